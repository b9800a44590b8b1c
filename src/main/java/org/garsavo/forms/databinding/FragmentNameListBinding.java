/*
 * Binds the fragment_name_list layout's dismiss button and RecyclerView into final fields. inflate
 * creates the view unattached, adds it to the parent when attachToParent is true, and calls bind.
 * bind is the only route to the private constructor, so a built binding always holds both views.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garsavo.forms.R;

/**
 * Holds the views of the fragment_name_list layout: the name list and the button that goes on
 * without a name.
 */
public final class FragmentNameListBinding implements ViewBinding {
    public final FloatingActionButton floatingDismisButton;
    public final RecyclerView recyclerView;
    private final FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentNameListBinding(FrameLayout rootView, FloatingActionButton floatingDismisButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.floatingDismisButton = floatingDismisButton;
        this.recyclerView = recyclerView;
    }

    public static FragmentNameListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false; otherwise parent.addView throws.
     */
    public static FragmentNameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_name_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up floatingDismisButton, then recyclerView, updating id before each lookup. The thrown
     * NullPointerException therefore carries the resource name of the first missing view, for
     * example recyclerView's when only the list is absent. A root other than FrameLayout fails the
     * cast with ClassCastException.
     */
    public static FragmentNameListBinding bind(View rootView) {
        int id = R.id.floatingDismisButton;
        FloatingActionButton floatingDismisButton = ViewBindings.findChildViewById(rootView, id);
        if (floatingDismisButton != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new FragmentNameListBinding((FrameLayout) rootView, floatingDismisButton, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
