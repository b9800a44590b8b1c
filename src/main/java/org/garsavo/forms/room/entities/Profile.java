/*
 * Maps a profiles row: a person's name parts, sex, phone and remarks, tied to a form by form_id,
 * with its creation and change times kept as text. The row number in _id is kept apart from the
 * key, which Room assigns.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of profiles: a person imported from an Excel sheet, offered when a new entry is started.
 */
@Entity(tableName = "profiles")
public class Profile {
    /**
     * The local row number that the search queries read; the key is id.
     */
    @ColumnInfo(name = "_id")
    private int rowId;
    /**
     * Because of autoGenerate, inserting with id 0 lets SQLite assign the next id, while a nonzero
     * id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * No foreign key is declared, so a profile can point at a form id that has no row.
     */
    @ColumnInfo(name = "form_id")
    private int formId;
    private String firstname;
    private String middlename;
    private String lastname;
    private String suffix;
    /**
     * This is free text; no allowed values are checked here.
     */
    private String sex;
    private String phone;
    private String remarks;
    /**
     * Both times are plain strings and do not pass through DateConverter.
     */
    @ColumnInfo(name = "datetime_created")
    private String datetimeCreated;
    @ColumnInfo(name = "datetime_modified")
    private String datetimeModified;

    /**
     * Only the first and last names are set; middlename and suffix keep whatever they held before.
     */
    public void setName(String firstname, String lastname) {
        this.firstname = firstname;
        this.lastname = lastname;
    }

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

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDatetimeCreated() {
        return datetimeCreated;
    }

    public void setDatetimeCreated(String datetimeCreated) {
        this.datetimeCreated = datetimeCreated;
    }

    public String getDatetimeModified() {
        return datetimeModified;
    }

    public void setDatetimeModified(String datetimeModified) {
        this.datetimeModified = datetimeModified;
    }
}
