/*
 * Binds the activity_main layout's views into typed fields. inflate loads the layout without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind looks up the
 * bottom navigation by id and throws a NullPointerException naming that id when the view is
 * absent. bind is the only caller of the private constructor, so every instance holds a non-null
 * view.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.garsavo.forms.R;

/**
 * Holds the views of the activity_main layout; only the bottom navigation is bound. The nav
 * host fragment is found through the NavController instead.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final BottomNavigationView navView;
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and then added by hand, so passing
     * true needs a non-null parent or addView throws.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
        if (navView != null) {
            return new ActivityMainBinding((LinearLayout) rootView, navView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.nav_view)));
    }
}
