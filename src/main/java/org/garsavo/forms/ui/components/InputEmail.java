package org.garsavo.forms.ui.components;

import android.content.Context;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Email Input Field Component
 */
public class InputEmail extends InputText {

    /**
     * InputEmail constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputEmail(Context context, Tab tab)
    {
        super(context , tab);
    }

    /**
     * Returns R layout filename of the email input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        // Only the layout differs. All text handling comes from InputText.
        return R.layout.input_email;
    }
}
