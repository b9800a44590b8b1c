/*
 * A birth sex field made of three radio buttons. A stored value is restored by matching a letter
 * or a word in any case. The value read back is the first letter of the checked button's label.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

public class InputBirthSex extends FieldInput {
    private RadioGroup radioGroupBirthSex;
    private RadioButton radioBtnMale, radioBtnFemale, radioBtnIntersex;

    public InputBirthSex(Context context, Tab tab) {
        super(context, tab);
    }

    @Override
    protected void init() {
        radioGroupBirthSex = findViewById(R.id.radioGroupBirthSex);
        radioBtnMale = findViewById(R.id.radioBtnMale);
        radioBtnFemale = findViewById(R.id.radioBtnFemale);
        radioBtnIntersex = findViewById(R.id.radioBtnIntersex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_birthsex;
    }

    @Override
    protected void onAddedToContainer(Tab tab) {
        super.onAddedToContainer(tab);
        if (tab != null && tab.getValue() != null) {
            setRadioCheckedButton(tab.getValue());
        }
    }

    /**
     * Matches "m" or "male", "f" or "female", and "i" or "intersex" after lower-casing. Any other
     * value leaves no button checked.
     */
    private void setRadioCheckedButton(String sex) {
        if (sex != null) {
            String sexLower = sex.toLowerCase();
            if (sexLower.equals("m") || sexLower.equals("male")) {
                radioBtnMale.setChecked(true);
            } else if (sexLower.equals("f") || sexLower.equals("female")) {
                radioBtnFemale.setChecked(true);
            } else if (sexLower.equals("i") || sexLower.equals("intersex")) {
                radioBtnIntersex.setChecked(true);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Each button is set on its own, because enabling or disabling the LinearLayout does not
        // reach its children.
        radioBtnMale.setEnabled(enabled);
        radioBtnFemale.setEnabled(enabled);
        radioBtnIntersex.setEnabled(enabled);
    }

    @Override
    public String getValue() {
        String value = "";
        int radioButtonId = radioGroupBirthSex.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked, which gives "", and
        // FieldInput.validate rejects that. A label "Female" gives "F", which
        // setRadioCheckedButton accepts on restore.
        if (radioButtonId > 0) {
            RadioButton radioButton = findViewById(radioButtonId);
            // keep only the first letter of the selected button's label
            value = radioButton.getText().toString().substring(0, 1);
        }
        return value;
    }
}
