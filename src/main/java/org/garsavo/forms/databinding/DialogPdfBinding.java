/*
 * Binds the PDF dialog layout, resolving a floating button, a PDF viewer and an info text beneath
 * a FrameLayout root and exposing them as final fields. inflate creates the view and delegates to
 * bind, which throws if any of the three children is missing.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garsavo.forms.R;

public final class DialogPdfBinding implements ViewBinding {
    public final FloatingActionButton btnNeutral;
    public final PDFView pdfView;
    private final FrameLayout rootView;
    public final TextView txtInfo;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private DialogPdfBinding(FrameLayout rootView, FloatingActionButton btnNeutral, PDFView pdfView, TextView txtInfo) {
        this.rootView = rootView;
        this.btnNeutral = btnNeutral;
        this.pdfView = pdfView;
        this.txtInfo = txtInfo;
    }

    public static DialogPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPdfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the parent's layout parameters while deferring the
        // add, which happens below only when attachToParent is set.
        View root = inflater.inflate(R.layout.dialog_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPdfBinding bind(View rootView) {
        // The field named btnNeutral is found by the btn_neutral ID; id tracks each ID in turn so
        // the exception message reports the one that failed.
        int id = R.id.btn_neutral;
        FloatingActionButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
        if (btnNeutral != null) {
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView != null) {
                id = R.id.txtInfo;
                TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
                if (txtInfo != null) {
                    return new DialogPdfBinding((FrameLayout) rootView, btnNeutral, pdfView, txtInfo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
