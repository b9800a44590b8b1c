/*
 * Maps a row of form_entry_items. The three-column key allows one row for each item in each
 * package of each entry. Several field names differ from their column names, so SQL has to use the
 * column names: packageId is form_id and receivedQty is value.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Row of form_entry_items: one package item of an entry and the quantity received. The form_id
 * column holds the package the item belongs to; value holds the quantity received.
 */
@Entity(tableName = "form_entry_items", primaryKeys = {"formentry_id", "form_id", "form_item_id"})
public class FormEntryItem {
    @ColumnInfo(name = "formentry_id")
    private int formEntryId;
    @ColumnInfo(name = "form_id")
    private int packageId;
    @ColumnInfo(name = "form_item_id")
    private int itemId;
    // item_name and item_qty are stored on the entry's row itself rather than joined from
    // packageitems.
    @ColumnInfo(name = "item_name")
    private String itemName;
    @ColumnInfo(name = "item_qty")
    private int itemQty;
    // Because this is a primitive int, Room makes the value column NOT NULL, and a quantity that
    // was never set is stored as 0.
    @ColumnInfo(name = "value")
    private int receivedQty;

    public int getFormEntryId() {
        return formEntryId;
    }

    public void setFormEntryId(int formEntryId) {
        this.formEntryId = formEntryId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public int getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(int receivedQty) {
        this.receivedQty = receivedQty;
    }
}
