/*
 * Maps a row of the forms table and the matching JSON object from the server to one object. Room
 * uses the @ColumnInfo names, Gson uses the @SerializedName names, and the PDF fields come from
 * Pdf. The tabs list is kept in a single column.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.garsavo.forms.room.Tab;

/**
 * Row of forms, as downloaded from the forms server. The form's document is the Base64 PDF held
 * by Pdf.
 */
@Entity(tableName = "forms")
public class Form extends Pdf {
    /**
     * The local row number that the list queries read; the server's key is id.
     */
    @ColumnInfo(name = "_id")
    private int rowId;
    /**
     * This is not autoGenerate, so the server's id is stored exactly as given.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String description;
    @ColumnInfo(name = "form_text")
    @SerializedName("form_text")
    private String formText;
    /**
     * Holds the id of a formtypes row, but no foreign key is declared, so Room does not check that
     * the type exists.
     */
    @ColumnInfo(name = "formtype_id")
    @SerializedName("formtype_id")
    private int typeId;
    private boolean published;
    /**
     * This is kept as the server's text rather than converted to a date.
     */
    @ColumnInfo(name = "datetime_modified")
    @SerializedName("datetime_modified")
    private String datetimeModified;
    /**
     * The list is stored in one column through one of the Database's type converters, so a change
     * to Tab's fields changes what the stored text holds.
     */
    private List<Tab> tabs;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The title shown for the form is its name.
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormText() {
        return formText;
    }

    public void setFormText(String formText) {
        this.formText = formText;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public String getDatetimeModified() {
        return datetimeModified;
    }

    public void setDatetimeModified(String datetimeModified) {
        this.datetimeModified = datetimeModified;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }
}
