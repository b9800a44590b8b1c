package org.garsavo.forms.ui.components;

import android.content.Context;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Phone Numeric Input Field Component
 */
public class InputPhone extends InputText {

    /**
     * InputPhone constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputPhone(Context context, Tab tab)
    {
        super(context , tab);
    }

    /**
     * Returns R layout filename of the phone input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_phone;
    }
}
