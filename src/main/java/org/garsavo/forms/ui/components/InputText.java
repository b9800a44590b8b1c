/*
 * Binds a text field to a Tab's stored value. A value already held by the tab is copied into the
 * field when it is added to a container. setText writes to both the tab and the EditText. getValue
 * reads back whatever is currently typed.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.EditText;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

public class InputText extends FieldInput {

    protected EditText editTxt;

    public InputText(Context context, Tab tab) {
        super(context, tab);
    }

    protected void init() {
        // editTxt stays null until this assignment runs, which is why getValue checks for null and
        // then returns an empty string.
        editTxt = findViewById(R.id.txtEdit);
    }

    protected int getLayoutId() {
        return R.layout.input_text;
    }

    public void setText(String text) {
        // The tab is updated before the view, so the stored value and the shown text match after
        // the call.
        getTab().setValue(text);
        editTxt.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editTxt.setFocusable(enabled);
    }

    @Override
    protected void onAddedToContainer(Tab tab) {
        super.onAddedToContainer(tab);
        if (tab != null && tab.getValue() != null) {
            editTxt.setText(tab.getValue());
        }
    }

    @Override
    public String getValue() {
        if (editTxt != null) {
            return editTxt.getText().toString();
        }
        return "";
    }
}
