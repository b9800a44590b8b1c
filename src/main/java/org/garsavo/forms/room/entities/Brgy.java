/*
 * Room row of the brgys table that also converts to JSON: Gson writes it by field name, with
 * muncityId under the key muncity_id. toJsonObject builds the same three keys by hand.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "brgys")
public class Brgy {
    @PrimaryKey
    private int id;
    private String name;
    /**
     * The JSON key and the Room column are both muncity_id.
     */
    @ColumnInfo(name = "muncity_id")
    @SerializedName("muncity_id")
    private int muncityId;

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

    public int getMuncityId() {
        return muncityId;
    }

    public void setMuncityId(int muncity_id) {
        this.muncityId = muncity_id;
    }

    /**
     * Returns the bare name, which is what any display based on toString shows; it is null if no
     * name was set.
     */
    public String toString() {
        return getName();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", this.getId());
        jsonObject.addProperty("muncity_id", this.getMuncityId());
        jsonObject.addProperty("name", this.getName());

        return jsonObject;
    }
}
