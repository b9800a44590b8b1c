package org.garsavo.forms.ui.adapters;

import androidx.room.ColumnInfo;

/**
 * One row of the form, name and entry lists, read from the search queries. Each query fills the
 * columns it selects; the others stay null or 0.
 */
public class ListItem {
    @ColumnInfo(name = "_id")
    private int rowId;
    private Integer id;
    private String code;
    private String name;
    private String description;
    private String firstname;
    private String lastname;
    @ColumnInfo(name = "type_name")
    private String typeName;
    @ColumnInfo(name = "form_name")
    private String formName;
    @ColumnInfo(name = "datetime_modified")
    private String datetimeModified;
    @ColumnInfo(name = "datetime_posted")
    private String datetimePosted;

    /**
     * The id column when the query selects one (forms, profiles), else the row id (entries).
     */
    public int getId() {
        return id != null ? id : rowId;
    }

    /**
     * The form's name, or the person's "Lastname, Firstname".
     */
    public String getTitle() {
        if (name != null) return name;
        return lastname + ", " + firstname;
    }

    /**
     * The form's description, the form a person belongs to, or when an entry was posted or last
     * changed.
     */
    public String getSubtitle() {
        if (description != null) return description;
        if (formName != null) return formName;
        if (datetimePosted != null && !datetimePosted.isEmpty()) return "Posted " + datetimePosted;
        return datetimeModified != null ? datetimeModified : "";
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getDatetimeModified() {
        return datetimeModified;
    }

    public void setDatetimeModified(String datetimeModified) {
        this.datetimeModified = datetimeModified;
    }

    public String getDatetimePosted() {
        return datetimePosted;
    }

    public void setDatetimePosted(String datetimePosted) {
        this.datetimePosted = datetimePosted;
    }
}
