package org.garsavo.forms.room;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One field of a form, stored inside the form's and the entry's tabs column. The value is the
 * answer; data holds the parts of compound answers such as the name and the address.
 */
public class Tab {
    private int id;
    private TabType type;
    private String label;
    private String value;
    private int orderno;
    private boolean required;
    @SerializedName("manual_input")
    private boolean manualInput;
    private Map<String, Object> data;

    public int getId() {
        return id;
    }

    /**
     * The id of the tab's TabType, or 0 when the tab has none.
     */
    public int getTypeId() {
        return type == null ? 0 : type.getId();
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrderno() {
        return orderno;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isManualInput() {
        return manualInput;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void addData(String key, Object value) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, value);
    }
}
