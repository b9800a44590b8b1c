/*
 * Shows a yes/no choice as two radio buttons tied to a Tab. A stored value of yes or no, in any
 * letter case, pre-selects the matching button when the field is added to a container. getValue
 * turns the checked button's label into upper case and returns an empty string when nothing is
 * checked.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

public class InputYesNo extends FieldInput {
    private RadioGroup radioGroup;
    private RadioButton radioBtnYes;
    private RadioButton radioBtnNo;

    public InputYesNo(Context context, Tab tab) {
        super(context, tab);
    }

    protected void init() {
        radioGroup = findViewById(R.id.radioGroup);
        radioBtnYes = findViewById(R.id.radioBtnYes);
        radioBtnNo = findViewById(R.id.radioBtnNo);
    }

    protected int getLayoutId() {
        return R.layout.input_yesno;
    }

    @Override
    protected void onAddedToContainer(Tab tab) {
        super.onAddedToContainer(tab);
        if (tab != null && tab.getValue() != null) {
            setRadioCheckedButton(tab.getValue());
        }
    }

    private void setRadioCheckedButton(String text) {
        if (text != null) {
            // Lower-casing makes the match case-insensitive, so YES or Yes checks the yes button;
            // any other text leaves the group as it was.
            text = text.toLowerCase();
            if (text.equals("yes")) {
                radioBtnYes.setChecked(true);
            } else if (text.equals("no")) {
                radioBtnNo.setChecked(true);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        radioBtnYes.setEnabled(enabled);
        radioBtnNo.setEnabled(enabled);
    }

    @Override
    public String getValue() {
        int selectedRadioBtnID = radioGroup.getCheckedRadioButtonId();

        String value = "";
        // getCheckedRadioButtonId returns -1 when no button is checked, so an untouched group
        // yields an empty string.
        if (selectedRadioBtnID > 0) {
            RadioButton selectedRadioButton = findViewById(selectedRadioBtnID);
            value = selectedRadioButton.getText().toString();
        }
        // The result comes from the button's displayed text, so a button labelled Yes returns YES.
        return value.toUpperCase();
    }


}
