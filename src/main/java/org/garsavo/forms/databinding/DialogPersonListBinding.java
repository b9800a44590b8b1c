/*
 * Binds the person list dialog layout, which needs only a search field under a ConstraintLayout
 * root; inflate creates the views and then calls bind to resolve that field.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class DialogPersonListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText searchEditText;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogPersonListBinding(ConstraintLayout rootView, EditText searchEditText) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
    }

    public static DialogPersonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and added to parent only on request, so parent may be null
     * only when attachToParent is false.
     */
    public static DialogPersonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_person_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPersonListBinding bind(View rootView) {
        // With a single lookup there is no id tracking; the failure message names searchEditText
        // directly.
        EditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEditText);
        if (searchEditText != null) {
            return new DialogPersonListBinding((ConstraintLayout) rootView, searchEditText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.searchEditText)));
    }
}
