package org.garsavo.forms.ui.components;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.ui.adapters.ListAdapterFormEntryItems;

/**
 * Package Item Input Component
 */
public class InputPackageItem extends Input
{
    private FormEntryPackage formEntryPackage;
    private TextView textViewLabel;
    private RecyclerView recyclerView;
    private ListAdapterFormEntryItems listAdapterFormEntryItems;

    /**
     * InputPackageItem constructor
     * @param context app Context
     * @param formEntryPackage FormEntryPackage
     */
    public InputPackageItem(Context context, FormEntryPackage formEntryPackage)
    {
        // This is not a FieldInput and has no Tab. Everything is set up from the package at
        // construction.
        super(context);
        init(formEntryPackage);
    }

    /**
     * Initializes Inputs
     * @param formEntryPackage FormEntryPackage
     */
    private void init(FormEntryPackage formEntryPackage)
    {
        textViewLabel = findViewById(R.id.textViewLabel);

        recyclerView = findViewById(R.id.recyclerView);

        // formEntryPackage must be non-null here. Its name is read before the field is assigned.
        textViewLabel.setText(formEntryPackage.getName());
        this.formEntryPackage = formEntryPackage;

        List<FormEntryItem> formEntryItemList = formEntryPackage.getItems();

        // add item if list is not null
        if (formEntryItemList != null) {

            Log.e("formEntryFragmentList", new Gson().toJson(formEntryItemList));

            // Adapter
            listAdapterFormEntryItems = new ListAdapterFormEntryItems(formEntryItemList, isEnabled());

            // Recycler View
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(listAdapterFormEntryItems);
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

        if (listAdapterFormEntryItems != null) {
            listAdapterFormEntryItems.setEnabled(enabled);
        }
    }

    /**
     * Returns Inputs Label value
     * @return String
     */
    @Override
    public String getLabel()
    {
        // This fallback applies only while formEntryPackage is null.
        String label = "Package";
        if (formEntryPackage != null) {
            label = formEntryPackage.getName();
        }
        return label;
    }

    public FormEntryPackage getFormEntryPackage()
    {
        return formEntryPackage;
    }

    public List<FormEntryItem> getPackageItems()
    {
        // A package without an item list has no items to save.
        return listAdapterFormEntryItems != null ? listAdapterFormEntryItems.getPackageItems() : new ArrayList<>();
    }

    /**
     * Returns R layout filename of the package item input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_packageitem;
    }

    /**
     * Validates the input if this contains a value
     * @return boolean True if valid, otherwise false
     */
    @Override
    public boolean validate()
    {
        // Any non-null list counts as valid, including an empty one; a package without one does not.
        return listAdapterFormEntryItems != null && listAdapterFormEntryItems.getPackageItems() != null;
    }
}
