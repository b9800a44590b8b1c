/*
 * Binds fragment_home's six buttons to typed fields. inflate builds the tree, and bind looks up
 * each button by id under the root. bind returns a binding only when all six are found; otherwise
 * it throws a NullPointerException that names the first missing id. The root must be a
 * LinearLayout, and since the constructor is private, bind is the only way to get an instance.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

/**
 * Holds the buttons of the fragment_home layout. The four form type buttons start disabled.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final Button btnCashDistribs;
    public final Button btnCashReceipts;
    public final Button btnConsentForms;
    public final Button btnDownload;
    public final Button btnLogout;
    public final Button btnPackageDistribs;
    /**
     * Returned unchanged by getRoot; it is the view bind received, which is the inflated layout
     * root.
     */
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FragmentHomeBinding(LinearLayout rootView, Button btnCashDistribs, Button btnCashReceipts, Button btnConsentForms, Button btnDownload, Button btnLogout, Button btnPackageDistribs) {
        this.rootView = rootView;
        this.btnCashDistribs = btnCashDistribs;
        this.btnCashReceipts = btnCashReceipts;
        this.btnConsentForms = btnConsentForms;
        this.btnDownload = btnDownload;
        this.btnLogout = btnLogout;
        this.btnPackageDistribs = btnPackageDistribs;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // For callers that attach the view themselves; the root comes back without a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent only when attachToParent is true. A true
     * flag with a null parent throws at addView.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToRoot were true here, inflate would return parent, and bind would search
        // parent instead of the layout; keeping it false and adding below avoids that.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id is set before each lookup so the exception names the first missing view.
        int id = R.id.btnCashDistribs;
        // Each lookup runs only after the previous one succeeded. For example, with btnDownload
        // absent, btnLogout and btnPackageDistribs are never looked up and id stays
        // R.id.btnDownload.
        Button btnCashDistribs = ViewBindings.findChildViewById(rootView, id);
        if (btnCashDistribs != null) {
            id = R.id.btnCashReceipts;
            Button btnCashReceipts = ViewBindings.findChildViewById(rootView, id);
            if (btnCashReceipts != null) {
                id = R.id.btnConsentForms;
                Button btnConsentForms = ViewBindings.findChildViewById(rootView, id);
                if (btnConsentForms != null) {
                    id = R.id.btnDownload;
                    Button btnDownload = ViewBindings.findChildViewById(rootView, id);
                    if (btnDownload != null) {
                        id = R.id.btnLogout;
                        Button btnLogout = ViewBindings.findChildViewById(rootView, id);
                        if (btnLogout != null) {
                            id = R.id.btnPackageDistribs;
                            Button btnPackageDistribs = ViewBindings.findChildViewById(rootView, id);
                            if (btnPackageDistribs != null) {
                                // Throws ClassCastException if the layout's root is not a LinearLayout.
                                return new FragmentHomeBinding((LinearLayout) rootView, btnCashDistribs, btnCashReceipts, btnConsentForms, btnDownload, btnLogout, btnPackageDistribs);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing button is reported even if several are absent; once that one is
        // restored, the next run may report another.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
