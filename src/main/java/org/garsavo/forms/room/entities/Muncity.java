/*
 * Room row of the muncities table that also converts to JSON: Gson writes it by field name, with
 * provinceId under the key province_id. toJsonObject builds the same three keys by hand.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "muncities")
public class Muncity {
    @PrimaryKey
    private int id;
    private String name;
    /**
     * The JSON key and the Room column are both province_id.
     */
    @ColumnInfo(name = "province_id")
    @SerializedName("province_id")
    private int provinceId;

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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int province_id) {
        this.provinceId = province_id;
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
        jsonObject.addProperty("province_id", this.getProvinceId());
        jsonObject.addProperty("name", this.getName());

        return jsonObject;
    }
}
