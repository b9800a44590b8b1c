/*
 * Maps a packageitems row. The form_items view reads id and formpackage_id from this table, so
 * renaming either column breaks that view.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Row of packageitems: one item of a package and the quantity it holds.
 */
@Entity(tableName = "packageitems")
public class PackageItem {
    /**
     * This id comes from the server and is not autoGenerate. The form_items view also uses it as
     * the item's position.
     */
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "formpackage_id")
    @SerializedName("formpackage_id")
    private int formpackageId;
    /**
     * The item's name and its quantity in the package.
     */
    private String item;
    private int qty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFormpackageId() {
        return formpackageId;
    }

    public void setFormpackageId(int formpackageId) {
        this.formpackageId = formpackageId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
