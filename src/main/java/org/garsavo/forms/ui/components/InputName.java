package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Name Input Field Component
 */
public class InputName extends FieldInput {
    private EditText editTxtFirstname;
    private EditText editTextLastname;

    /**
     * InputName constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputName(Context context, Tab tab)
    {
        super(context, tab);
    }

    /**
     * Initializes UI Inputs
     */
    @Override
    protected void init() {
        TextInputLayout txtFirstnameLayout = findViewById(R.id.txtFirstnameLayout);
        TextInputLayout txtLastnameLayout = findViewById(R.id.txtLastnameLayout);

        // getEditText returns null when the layout has no EditText child. Every later method
        // relies on these being set.
        editTxtFirstname = txtFirstnameLayout.getEditText();
        editTextLastname = txtLastnameLayout.getEditText();
    }

    /**
     * Sets Firstname
     * @param value Firstname
     */
    public void setFirstname(String value)
    {
        editTxtFirstname.setText(value);
    }

    /**
     * Sets Lastname
     * @param value Lastname
     */
    public void setLastname(String value)
    {
        editTextLastname.setText(value);
    }

    /**
     * Returns Firstname
     * @return Firstname
     */
    public String getFirstname()
    {
        return editTxtFirstname.getText().toString();
    }

    /**
     * Returns Lastname
     * @return Lastname
     */
    public String getLastname()
    {
        return editTextLastname.getText().toString();
    }

    /**
     * Layout TextView Id
     * @return int Label TextView resource id
     */
    @Override
    protected int getLabelViewId()
    {
        return R.id.textViewLabel;
    }

    /**
     * Returns R layout filename of the name input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_name;
    }

    /**
     * After added as a child to its container.
     * Perform with Tab Data if set.
     * @param tab Tab
     */
    @Override
    protected void onAddedToContainer(Tab tab)
    {
        // The name is stored in the tab's data map under "firstname" and "lastname", not in
        // tab.getValue().
        if (tab == null) {
            return;
        }
        // Get Data of Name
        Map<String, Object> data = tab.getData();
        if (data == null) {
            return;
        }
        // Show data into textbox
        Object value;

        if (data.containsKey("firstname")) {
            value = data.get("firstname");
            // Null entries are skipped. Values that are not strings are shown through toString.
            if (value != null) {
                editTxtFirstname.setText(value.toString());
            }
        }
        if (data.containsKey("lastname")) {
            value = data.get("lastname");
            if (value != null) {
                editTextLastname.setText(value.toString());
            }
        }
    }

    /**
     * Returns Tab Entity
     * @return Tab
     */
    @Override
    public Tab getTab() {
        // Get Name
        Tab tab = super.getTab();
        // add Firstname value
        tab.addData("firstname", editTxtFirstname.getText().toString());
        // add Lastname value
        tab.addData("lastname", editTextLastname.getText().toString());

        // Both keys are written even when empty. They must match the keys read in
        // onAddedToContainer, or saved names will not reload.
        return tab;
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // These guards let setEnabled run before init has assigned the fields.
        if (editTxtFirstname != null) {
            editTxtFirstname.setFocusable(enabled);
        }
        if (editTextLastname != null) {
            editTextLastname.setFocusable(enabled);
        }
    }

    /**
     * Returns Fullname
     * @return String
     */
    @Override
    public String getValue() {
        // Trimming drops the joining space when one part is empty. "" and "Lee" gives "Lee", and
        // two empty parts give "".
        String fullname = getFirstname() + " " + getLastname();
        return fullname.trim();
    }
}
