package org.garsavo.forms.http.repository;

import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.garsavo.forms.App;
import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.FormEntry;

/**
 * The unposted entries of one form, with their items, as they are sent to the server.
 */
public class PostData {
    @SerializedName("form_id")
    private final int formId;
    private final List<FormEntryUnposted> entries;

    /**
     * An entry read from form_entries, carrying its items for the post.
     */
    public static class FormEntryUnposted extends FormEntry {
        @Ignore
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * One item of an entry: the item's id, the quantity received and the page it belongs to.
     */
    public static class Item {
        private int id;
        private String value;
        private Integer formid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Integer getFormid() {
            return formid;
        }

        public void setFormid(Integer formid) {
            this.formid = formid;
        }
    }

    /**
     * Reads the form's unposted entries and their items.
     */
    public PostData(int formId) {
        AppDao dao = App.dao();
        this.formId = formId;
        this.entries = dao.getUnpostedFormEntries(formId);
        for (FormEntryUnposted entry : entries) {
            entry.setItems(dao.getUnpostedFormEntryItems(entry.getId()));
        }
    }

    /**
     * Marks the sent entries as posted at the server's time.
     */
    public void updateDatabase(String datetime) {
        AppDao dao = App.dao();
        for (FormEntryUnposted entry : entries) {
            entry.setPosted(1);
            entry.setDatetimePosted(datetime);
            dao.updateFormEntry(entry);
        }
    }
}
