package org.garsavo.forms.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of formtypes: the kind of a form, such as a cash receipt.
 */
@Entity(tableName = "formtypes")
public class FormType {
    @PrimaryKey
    private int id;
    private String name;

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
}
