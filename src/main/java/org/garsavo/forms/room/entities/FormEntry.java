/*
 * Room row of form_entries that also converts to JSON through Gson. It holds who filled the entry,
 * its timestamps, its posted state, an embedded location and a list of tabs holding the answers.
 * loadProfile and setName copy profile data into the name fields and into matching tabs chosen by
 * fixed tab ids, so the tabs must be in place before these are called, or the tab values are
 * skipped. getTabs never returns null and creates an empty list on first use.
 */
package org.garsavo.forms.room.entities;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.room.GeoLocation;
import org.garsavo.forms.room.Tab;

@Entity(tableName = "form_entries")
public class FormEntry {
    /**
     * In JSON the primary key appears as "row_id", and in the table as _id. The separate code
     * field carries the entry's own code, in the table's id column. A new entry has id 0 and gets
     * the next row id when inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @SerializedName("row_id")
    private int id;
    @ColumnInfo(name = "id")
    private String code;
    @ColumnInfo(name = "form_id")
    @SerializedName("form_id")
    private int formId;
    private String firstname;
    private String lastname;
    private String username;
    @ColumnInfo(name = "datetime_created")
    @SerializedName("datetime_created")
    private String datetimeCreated;
    @ColumnInfo(name = "datetime_modified")
    @SerializedName("datetime_modified")
    private String datetimeModified;
    @ColumnInfo(name = "useraccount_id")
    @SerializedName("useraccount_id")
    private int useraccountId;
    private List<Tab> tabs;
    /**
     * Unlike the other timestamps this field has no SerializedName, so Gson writes it under the
     * key "datetimePosted".
     */
    @ColumnInfo(name = "datetime_posted")
    private String datetimePosted;
    /**
     * 1 once the entry has been posted to the server, else 0.
     */
    private int posted;
    /**
     * The fields of GeoLocation become extra columns of form_entries.
     */
    @Embedded
    private GeoLocation location;

    public GeoLocation getLocation() {
        return location;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    /**
     * Returns at once on a null profile. A missing first or last name leaves the stored one in
     * place: with firstname "Ana" and an empty lastname only firstname changes, and the name tab
     * (3) is left alone, since setName runs only when both names are present.
     */
    public void loadProfile(Profile profile) {
        if (profile == null) {
            return;
        }

        if (!TextUtils.isEmpty(profile.getFirstname()) && !TextUtils.isEmpty(profile.getLastname())) {
            setName(profile.getFirstname(), profile.getLastname());
        }

        if (!TextUtils.isEmpty(profile.getFirstname())) {
            this.firstname = profile.getFirstname();
        }

        if (!TextUtils.isEmpty(profile.getLastname())) {
            this.lastname = profile.getLastname();
        }

        // Remarks reach tab 24 only when the profile has some.
        if (!TextUtils.isEmpty(profile.getRemarks())) {
            this.getTabs().forEach(tab -> {
                if (tab.getId() == 24) { // remarks
                    tab.setValue(profile.getRemarks());
                }
            });
        }

        // Unlike remarks, tab 7 always takes the profile's sex, even when it is null or empty.
        this.getTabs().forEach(tab -> {
            if (tab.getId() == 7) { // sex
                tab.setValue(profile.getSex());
            }
        });
    }

    /**
     * Both fields are set first, so getName inside the loop already sees the new names; tab 3 gets
     * the joined name as its value, plus both parts as data.
     */
    public void setName(String firstname, String lastname) {
        setFirstname(firstname);
        setLastname(lastname);

        this.getTabs().forEach(tab -> {
            if (tab.getId() == 3) { // name
                tab.setValue(getName());
                tab.addData("firstname", firstname);
                tab.addData("lastname", lastname);
            }
        });
    }

    /**
     * Joins the names with one space and does not skip nulls: firstname "Ana" with lastname null
     * gives "Ana null".
     */
    public String getName() {
        return getFirstname() + " " + getLastname();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPosted() {
        return posted;
    }

    public void setPosted(int posted) {
        this.posted = posted;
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

    public int getUseraccountId() {
        return useraccountId;
    }

    public void setUseraccountId(int useraccountId) {
        this.useraccountId = useraccountId;
    }

    /**
     * Creating the list lazily and storing it lets callers such as loadProfile iterate and add
     * without a null check; after setTabs(null) the next call starts a fresh empty list.
     */
    public List<Tab> getTabs() {
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public String getDatetimePosted() {
        return datetimePosted;
    }

    public void setDatetimePosted(String datetimePosted) {
        this.datetimePosted = datetimePosted;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getFormId() {
        return formId;
    }

    /**
     * Reads datetimePosted only, not the posted flag that the unposted queries filter on; null or
     * "" counts as not posted.
     */
    public boolean isPosted() {
        return !(datetimePosted == null || datetimePosted.isEmpty());
    }

    /**
     * Gson uses SerializedName where one is given, so the row id goes out as "row_id" and the
     * entry code as "code".
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
