package org.garsavo.forms.http.repository;

import com.google.gson.annotations.SerializedName;

import org.garsavo.forms.room.entities.UserAccount;

/**
 * The server's answer to a sign-in: the signed-in account with its tokens.
 */
public class AuthPayload {
    @SerializedName("user_account")
    private UserAccount userAccount;

    public UserAccount getUserAccount() {
        return userAccount;
    }
}
