package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Numeric Input Field Component
 */
public class InputNumber extends FieldInput {
    private TextInputLayout inputLayout;
    private EditText editTxt;

    /**
     * InputNumber constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputNumber(Context context, Tab tab)
    {
        super(context , tab);
    }

    /**
     * Initializes UI Inputs
     */
    @Override
    protected void init() {
        inputLayout = findViewById(R.id.inputLayout);
        // This is null when the layout has no EditText child, and every later method relies on it.
        editTxt = inputLayout.getEditText();
    }

    /**
     * Returns R layout filename of the textfield input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_number;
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
        if (tab != null) {
            // The tab label becomes the floating hint instead of a separate label.
            inputLayout.setHint(tab.getLabel());
            // A null value is passed on as is. TextView shows null as empty.
            editTxt.setText(tab.getValue());
        }
    }

    /**
     * Sets Text to this Input
     * @param text Text
     */
    public void setText(String text)
    {
        // InputDate writes derived ages through here. It works even while the field is disabled.
        editTxt.setText(text);
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if (editTxt != null) {
            // Unfocusable blocks typing only. setText still changes the value.
            editTxt.setFocusable(enabled);
        }
    }

    /**
     * Returns the value of the textfield input
     * @return String Value
     */
    @Override
    public String getValue() {
        return editTxt.getText().toString();
    }
}
