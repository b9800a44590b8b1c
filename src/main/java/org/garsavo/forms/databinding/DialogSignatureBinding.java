/*
 * Binds the signature dialog layout. bind looks up cancel, clear and neutral buttons, a
 * SignatureView drawing surface and a heading text inside a LinearLayout root and stores them in
 * final fields. Both inflate overloads end in bind, after which callers wire the buttons and use
 * getRoot as the dialog content.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;
import org.garsavo.forms.ui.components.SignatureView;

public final class DialogSignatureBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnClear;
    public final Button btnNeutral;
    private final LinearLayout rootView;
    public final SignatureView signatureView;
    public final TextView textViewHeading;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogSignatureBinding(LinearLayout rootView, Button btnCancel, Button btnClear, Button btnNeutral, SignatureView signatureView, TextView textViewHeading) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnNeutral = btnNeutral;
        this.signatureView = signatureView;
        this.textViewHeading = textViewHeading;
    }

    public static DialogSignatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and adding afterwards lets the parent supply layout parameters
     * while keeping attachment optional.
     */
    public static DialogSignatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSignatureBinding bind(View rootView) {
        // Five lookups run in order, each only if the previous one succeeded; id records the
        // current ID so the exception names the first missing view, for example signatureView when
        // all three buttons are found but it is not.
        int id = R.id.btnCancel;
        Button btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnClear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear != null) {
                id = R.id.btn_neutral;
                Button btnNeutral = ViewBindings.findChildViewById(rootView, id);
                if (btnNeutral != null) {
                    id = R.id.signatureView;
                    SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
                    if (signatureView != null) {
                        id = R.id.textViewHeading;
                        TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
                        if (textViewHeading != null) {
                            // The cast assumes the layout's top element is a LinearLayout,
                            // matching the type getRoot returns.
                            return new DialogSignatureBinding((LinearLayout) rootView, btnCancel, btnClear, btnNeutral, signatureView, textViewHeading);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
