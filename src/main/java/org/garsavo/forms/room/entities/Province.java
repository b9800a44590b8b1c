/*
 * Maps a provinces row. The same object is used for list display through toString and for JSON
 * output through toJson.
 */
package org.garsavo.forms.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

/**
 * Row of the provinces table.
 */
@Entity(tableName = "provinces")
public class Province {
    @PrimaryKey
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lists that show these objects display the name.
     */
    public String toString() {
        // Returns null when no name has been set.
        return getName();
    }

    public String toJson() {
        // A new Gson is made on each call, and it writes id and name, leaving out a null name.
        return new Gson().toJson(this);
    }
}
