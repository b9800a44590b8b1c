package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Gender Radio Input Component
 */
public class InputGender extends FieldInput {

    private RadioButton radioBtnMan;
    private RadioButton radioBtnWoman;
    private RadioButton radioBtnTransgender;
    private RadioButton radioBtnOther;
    private RadioGroup radioGroupGender;
    /**
     * Set by getValue. RadioGroup reports -1 when no button is checked.
     */
    private int selectedRadioBtnID;

    /**
     * InputGender constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputGender(Context context, Tab tab)
    {
        super(context, tab);
    }

    /**
     * Initializes Inputs
     */
    @Override
    protected void init()
    {
        radioGroupGender  = findViewById(R.id.radioGroupGender);
        radioBtnMan = findViewById(R.id.radioBtnMan);
        radioBtnWoman = findViewById(R.id.radioBtnWoman);
        radioBtnTransgender = findViewById(R.id.radioBtnTransgender);
        radioBtnOther = findViewById(R.id.radioBtnOther);
    }

    /**
     * Returns R layout filename of the gender input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_gender;
    }

    /**
     * After added as a child to its container.
     * Perform with Tab Data if set.
     * @param tab Tab
     */
    @Override
    protected void onAddedToContainer(Tab tab)
    {
        super.onAddedToContainer(tab);

        // Perform Data from Tab
        if (tab != null && tab.getValue() != null) {
            setRadioCheckedButton(tab.getValue());
        }
    }

    /**
     * Sets Radio Button based on Text string value
     * @param text Text
     */
    private void setRadioCheckedButton(String text)
    {
        if (text != null) {

            // Matching ignores case. Unknown text checks nothing and leaves any earlier choice
            // checked. getValue stores the button label, so labels must lower-case to these words
            // to reload.
            text = text.toLowerCase();

            if (text.equals("man")) radioBtnMan.setChecked(true);
            else if (text.equals("woman")) radioBtnWoman.setChecked(true);
            else if (text.equals("transgender")) radioBtnTransgender.setChecked(true);
            else if (text.equals("other")) radioBtnOther.setChecked(true);
        }
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // View.setEnabled does not cascade to children, so each button is disabled on its own.
        radioBtnMan.setEnabled(enabled);
        radioBtnWoman.setEnabled(enabled);
        radioBtnTransgender.setEnabled(enabled);
        radioBtnOther.setEnabled(enabled);
    }

    @Override
    public String getValue()
    {
        String gender = "";

        selectedRadioBtnID = radioGroupGender.getCheckedRadioButtonId();
        // A result of -1 means nothing is checked, and the value is then an empty string.
        if (selectedRadioBtnID > 0) {
            RadioButton radioButton = findViewById(selectedRadioBtnID);
            // This returns the displayed label, not a fixed key.
            gender = radioButton.getText().toString();
        }
        return gender;
    }
}
