/*
 * Binds the withdrawal dialog's layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id. bind either returns a binding holding
 * all of them or throws, naming the first id it could not find. The constructor is private, so
 * every instance comes from bind and describes a fully resolved layout. Callers read the views
 * through the public fields and attach the tree through getRoot.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;
import org.garsavo.forms.ui.components.SignatureView;

/**
 * Holds the views of the dialog_withdrawal layout, rooted at a LinearLayout. All public fields
 * are non-null after bind.
 */
public final class DialogWithdrawalBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnClear;
    public final Button btnDelete;
    public final Button btnSave;
    public final ImageView imagePreview;
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    private final LinearLayout rootView;
    public final SignatureView signatureView;
    public final EditText txtEditReason;
    public final TextView txtViewError;
    public final TextView txtViewInfo;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after every lookup has returned non-null.
     */
    private DialogWithdrawalBinding(LinearLayout rootView, Button btnCancel, Button btnClear, Button btnDelete, Button btnSave, ImageView imagePreview, SignatureView signatureView, EditText txtEditReason, TextView txtViewError, TextView txtViewInfo) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.imagePreview = imagePreview;
        this.signatureView = signatureView;
        this.txtEditReason = txtEditReason;
        this.txtViewError = txtViewError;
        this.txtViewInfo = txtViewInfo;
    }

    public static DialogWithdrawalBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater gives the root no layout params, so its own layout_
        // attributes are dropped until whoever adds it supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent only when attachToParent is true. A true
     * flag with a null parent throws at addView.
     */
    public static DialogWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets LayoutInflater build layout params for
        // the root from the parent's type, while the addView branch below decides the attaching.
        View root = inflater.inflate(R.layout.dialog_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWithdrawalBinding bind(View rootView) {
        // id is set before each lookup so the exception names the first missing view.
        int id = R.id.btnCancel;
        // findChildViewById searches the children of rootView, so a view whose id sits on the root
        // itself is not found here.
        Button btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnClear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear != null) {
                id = R.id.btnDelete;
                Button btnDelete = ViewBindings.findChildViewById(rootView, id);
                if (btnDelete != null) {
                    id = R.id.btnSave;
                    Button btnSave = ViewBindings.findChildViewById(rootView, id);
                    if (btnSave != null) {
                        id = R.id.imagePreview;
                        ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
                        if (imagePreview != null) {
                            id = R.id.signatureView;
                            SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
                            if (signatureView != null) {
                                id = R.id.txtEditReason;
                                EditText txtEditReason = ViewBindings.findChildViewById(rootView, id);
                                if (txtEditReason != null) {
                                    id = R.id.txtViewError;
                                    TextView txtViewError = ViewBindings.findChildViewById(rootView, id);
                                    if (txtViewError != null) {
                                        id = R.id.txtViewInfo;
                                        TextView txtViewInfo = ViewBindings.findChildViewById(rootView, id);
                                        if (txtViewInfo != null) {
                                            // Throws ClassCastException if the layout's root is not a LinearLayout.
                                            return new DialogWithdrawalBinding((LinearLayout) rootView, btnCancel, btnClear, btnDelete, btnSave, imagePreview, signatureView, txtEditReason, txtViewError, txtViewInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if txtEditReason is absent, id
        // still holds R.id.txtEditReason, and getResourceName turns it into its full
        // package:id/txtEditReason name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
