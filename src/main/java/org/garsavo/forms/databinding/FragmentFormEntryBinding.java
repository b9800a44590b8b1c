/*
 * Binds the fragment_form_entry layout's four buttons and its inputs container into final fields.
 * inflate loads the layout unattached, adds it to the parent only on request, then calls bind.
 * bind finds each required view in turn and builds the binding only once all five are present.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

/**
 * Holds the views of the fragment_form_entry layout, rooted at a ScrollView. The inputs are
 * added to inputsContainer at run time.
 */
public final class FragmentFormEntryBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnDelete;
    public final Button btnSave;
    public final Button btnWithdraw;
    public final LinearLayout inputsContainer;
    private final ScrollView rootView;

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, with every view already checked non-null.
     */
    private FragmentFormEntryBinding(ScrollView rootView, Button btnCancel, Button btnDelete, Button btnSave, Button btnWithdraw, LinearLayout inputsContainer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.btnWithdraw = btnWithdraw;
        this.inputsContainer = inputsContainer;
    }

    public static FragmentFormEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent, since the root is added with
     * parent.addView after inflation rather than by the inflater.
     */
    public static FragmentFormEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_form_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order cancel, delete, save, withdraw, inputs container, and id is
     * reassigned before each lookup. When one lookup fails, the exception names that view and the
     * later views are not searched. For example, a layout missing btnSave throws with btnSave's
     * resource name even if btnWithdraw is missing too.
     */
    public static FragmentFormEntryBinding bind(View rootView) {
        int id = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete != null) {
                id = R.id.btnSave;
                Button btnSave = ViewBindings.findChildViewById(rootView, id);
                if (btnSave != null) {
                    id = R.id.btnWithdraw;
                    Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
                    if (btnWithdraw != null) {
                        id = R.id.inputsContainer;
                        LinearLayout inputsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (inputsContainer != null) {
                            // Throws ClassCastException if the layout's root is not a ScrollView.
                            return new FragmentFormEntryBinding((ScrollView) rootView, btnCancel, btnDelete, btnSave, btnWithdraw, inputsContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
