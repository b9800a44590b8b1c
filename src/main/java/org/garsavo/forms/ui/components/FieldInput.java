/*
 * Base for form fields that are backed by a Tab. It fills the label from the tab and hides the
 * field when the tab is not manual input. Subclasses supply getValue. validate and getTab copy
 * that value into the tab before returning.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

public abstract class FieldInput extends Input {
    protected final Tab tab;
    private TextView textViewLabel;

    public FieldInput(Context context, Tab tabField) {
        super(context);
        tab = tabField;
        // init runs inside this constructor, before the subclass's own field initializers, so
        // fields that init assigns must not also have initializers.
        init();
    }

    protected abstract void init();
    protected void onAddedToContainer(Tab tab) {}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach to a window, so onAddedToContainer can run again if the view
        // is detached and reattached.
        this.textViewLabel = findViewById(getLabelViewId());
        if (tab != null) {
            if (this.textViewLabel != null) {
                this.textViewLabel.setText(tab.getLabel());
            }
            if (!tab.isManualInput()) {
                // The field is hidden but stays in the form, so it is still validated and
                // collected.
                this.setVisibility(GONE);
            }

        }
        onAddedToContainer(tab);
    }

    protected int getLabelViewId() {
        return R.id.textViewLabel;
    }

    @Override
    public boolean validate() {
       // As a side effect, the tab's value is updated; a field with no tab still validates on its
       // text alone.
       String value = getValue();
       if (tab != null) {
           tab.setValue(value);
       }
       return !TextUtils.isEmpty(value);
    }

    public int getTabId() {
        if (tab != null) {
            return tab.getId();
        } else {
            return 0;
        }
    }

    public Tab getTab() {
        if (tab != null) {
            tab.setValue(getValue());
        }
        return tab;
    }

    public abstract String getValue();

    @Override
    public String getLabel() {
        return tab != null ? tab.getLabel() : null;
    }
}
