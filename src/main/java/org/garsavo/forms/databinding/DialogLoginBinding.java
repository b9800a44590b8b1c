/*
 * Wraps the login dialog layout. bind resolves two buttons, a progress bar, username and password
 * input layouts and an error text, and stores them with the root so a caller can wire clicks, read
 * input and show errors without further lookups. Instances come from inflate, which ends in bind,
 * or from bind on a view inflated elsewhere.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.garsavo.forms.R;

public final class DialogLoginBinding implements ViewBinding {
    public final Button btnLogin;
    public final Button btnLoginMs;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final TextInputLayout textInputPassword;
    public final TextInputLayout textInputUsername;
    public final TextView txtError;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogLoginBinding(ConstraintLayout rootView, Button btnLogin, Button btnLoginMs, ProgressBar progressBar, TextInputLayout textInputPassword, TextInputLayout textInputUsername, TextView txtError) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLoginMs = btnLoginMs;
        this.progressBar = progressBar;
        this.textInputPassword = textInputPassword;
        this.textInputUsername = textInputUsername;
        this.txtError = txtError;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, which suits a dialog whose content
     * view is set separately.
     */
    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than passed to the inflater; a
        // null parent combined with true throws on addView.
        View root = inflater.inflate(R.layout.dialog_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoginBinding bind(View rootView) {
        // Lookups nest in a fixed order and id is reassigned before each one, so the thrown
        // message names the first view not found; views later in the chain are never looked up
        // once one fails.
        int id = R.id.btnLogin;
        Button btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.btnLoginMs;
            Button btnLoginMs = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginMs != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.textInputPassword;
                    TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
                    if (textInputPassword != null) {
                        id = R.id.textInputUsername;
                        TextInputLayout textInputUsername = ViewBindings.findChildViewById(rootView, id);
                        if (textInputUsername != null) {
                            id = R.id.txtError;
                            TextView txtError = ViewBindings.findChildViewById(rootView, id);
                            if (txtError != null) {
                                // The root is cast to ConstraintLayout, so a layout whose top
                                // element is another type fails here with a ClassCastException
                                // instead of the missing-view error.
                                return new DialogLoginBinding((ConstraintLayout) rootView, btnLogin, btnLoginMs, progressBar, textInputPassword, textInputUsername, txtError);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
