/*
 * Binds the loading dialog's layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up an image, a progress bar and an info text under the root and throws if any
 * is absent. Callers show getRoot as the dialog content and use the public fields to change
 * progress and message.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class DialogLoadingBinding implements ViewBinding {
    public final ImageView imageView4;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final TextView txtInfo;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogLoadingBinding(ConstraintLayout rootView, ImageView imageView4, ProgressBar progressBar, TextView txtInfo) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.progressBar = progressBar;
        this.txtInfo = txtInfo;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only lends layout parameters and
     * the view is added by hand afterwards; parent must therefore be non-null whenever
     * attachToParent is true.
     */
    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View rootView) {
        // id always holds the last ID tried, so when a lookup returns null the exception names
        // that first missing view, for example txtInfo when only the text view is absent.
        int id = R.id.imageView4;
        ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
        if (imageView4 != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.txtInfo;
                TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
                if (txtInfo != null) {
                    return new DialogLoadingBinding((ConstraintLayout) rootView, imageView4, progressBar, txtInfo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
