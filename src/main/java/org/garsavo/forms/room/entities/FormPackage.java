/*
 * Maps a formpackages row. The key is the pair of form and package, so one package id can appear
 * under several forms but each pair only once.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * Row of formpackages: a package of items handed out with a form.
 */
@Entity(tableName = "formpackages", primaryKeys = {"form_id", "package_id"})
public class FormPackage {
    // Room and Gson use the same snake_case names, so one object serves both the download and the
    // table.
    @ColumnInfo(name = "form_id")
    @SerializedName("form_id")
    private int formId;
    @ColumnInfo(name = "package_id")
    @SerializedName("package_id")
    private int packageId;
    private String name;

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
