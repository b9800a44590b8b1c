/*
 * Maps the signed-in user's row. Gson fills it from the server's response, and Room stores it
 * under the account id in the _id column.
 */
package org.garsavo.forms.room.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the forms server returns it, with the tokens for later requests.
 */
@Entity(tableName = "useraccounts")
public class UserAccount {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private int id;
    private String name;
    private String username;
    /**
     * Gson reads the tokens from access_token and refresh_token, and Room stores them under the
     * same names.
     */
    @ColumnInfo(name = "access_token")
    @SerializedName("access_token")
    private String accessToken;
    @ColumnInfo(name = "refresh_token")
    @SerializedName("refresh_token")
    private String refreshToken;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
