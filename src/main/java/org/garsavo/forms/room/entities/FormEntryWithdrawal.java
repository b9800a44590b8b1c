/*
 * Maps a withdrawal row. Each row has its own code as the key and points to its entry through
 * form_entry_code.
 */
package org.garsavo.forms.room.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of form_entry_withdrawals: why a person withdrew from an entry, with their signature.
 */
@Entity(tableName = "form_entry_withdrawals")
public class FormEntryWithdrawal {
    /**
     * Room needs a non-null String primary key. The initializer keeps a new object non-null until
     * setCode runs, and rows with the same code share one key.
     */
    @PrimaryKey
    @NonNull
    private String code = "";
    /**
     * No foreign key is declared, so a withdrawal is matched to its entry only by this code
     * string.
     */
    @ColumnInfo(name = "form_entry_code")
    private String formEntryCode;
    /**
     * The names are stored on the withdrawal itself, not looked up from the entry.
     */
    private String firstname;
    private String lastname;
    private String reason;
    /**
     * The signature image, Base64 encoded.
     */
    private String signature;

    @NonNull
    public String getCode() {
        return code;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public String getFormEntryCode() {
        return formEntryCode;
    }

    public void setFormEntryCode(String formEntryCode) {
        this.formEntryCode = formEntryCode;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
