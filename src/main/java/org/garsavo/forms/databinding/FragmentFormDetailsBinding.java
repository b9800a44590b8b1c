/*
 * Binds the form details fragment's layout to typed fields in the same way as the dialog binding.
 * inflate inflates fragment_form_details and passes the root to bind, which resolves all ten child
 * views in alphabetical field order. If one is missing, bind throws a NullPointerException naming
 * the first such view. The root here is a FrameLayout, so getRoot returns that type. Because
 * PDFView comes from a PDF viewer library, a layout change that renames or removes it fails in
 * bind rather than at first use.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import org.garsavo.forms.R;

/**
 * Holds the views of the fragment_form_details layout: the details and buttons inside
 * scrollViewContainer, and the PDF view over them. All public fields are non-null after bind.
 */
public final class FragmentFormDetailsBinding implements ViewBinding {
    public final Button btnAddNewEntry;
    public final Button btnFormEntryList;
    public final Button btnImportNames;
    public final Button btnPostData;
    public final Button btnUpdate;
    public final Button btnViewDocument;
    /**
     * findChildViewById's generic result is cast to PDFView on assignment, so a view with this id
     * but of another class would throw ClassCastException in bind.
     */
    public final PDFView pdfView;
    /**
     * A FrameLayout here, not a LinearLayout as in the dialog binding; getRoot's return type
     * follows it.
     */
    private final FrameLayout rootView;
    public final ScrollView scrollViewContainer;
    public final TextView textTitle;
    public final TextView textType;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentFormDetailsBinding(FrameLayout rootView, Button btnAddNewEntry, Button btnFormEntryList, Button btnImportNames, Button btnPostData, Button btnUpdate, Button btnViewDocument, PDFView pdfView, ScrollView scrollViewContainer, TextView textTitle, TextView textType) {
        this.rootView = rootView;
        this.btnAddNewEntry = btnAddNewEntry;
        this.btnFormEntryList = btnFormEntryList;
        this.btnImportNames = btnImportNames;
        this.btnPostData = btnPostData;
        this.btnUpdate = btnUpdate;
        this.btnViewDocument = btnViewDocument;
        this.pdfView = pdfView;
        this.scrollViewContainer = scrollViewContainer;
        this.textTitle = textTitle;
        this.textType = textType;
    }

    /**
     * Same as the three-argument form with no parent: the root keeps no layout params derived from
     * a parent.
     */
    public static FragmentFormDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent only when attachToParent is true. A true
     * flag with a null parent throws at addView.
     */
    public static FragmentFormDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When given, parent only supplies the layout params type; attaching is left to the branch
        // below so that bind always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_form_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFormDetailsBinding bind(View rootView) {
        // id is set before each lookup so the exception names the first missing view.
        int id = R.id.btnAddNewEntry;
        // Lookups run in alphabetical field order and stop at the first null, so views after a
        // missing one are never searched.
        Button btnAddNewEntry = ViewBindings.findChildViewById(rootView, id);
        if (btnAddNewEntry != null) {
            id = R.id.btnFormEntryList;
            Button btnFormEntryList = ViewBindings.findChildViewById(rootView, id);
            if (btnFormEntryList != null) {
                id = R.id.btnImportNames;
                Button btnImportNames = ViewBindings.findChildViewById(rootView, id);
                if (btnImportNames != null) {
                    id = R.id.btnPostData;
                    Button btnPostData = ViewBindings.findChildViewById(rootView, id);
                    if (btnPostData != null) {
                        id = R.id.btnUpdate;
                        Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
                        if (btnUpdate != null) {
                            id = R.id.btnViewDocument;
                            Button btnViewDocument = ViewBindings.findChildViewById(rootView, id);
                            if (btnViewDocument != null) {
                                id = R.id.pdfView;
                                // If pdfView is missing, id now holds R.id.pdfView; the checks for
                                // scrollViewContainer, textTitle and textType are skipped, and the
                                // throw below reports pdfView.
                                PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
                                if (pdfView != null) {
                                    id = R.id.scrollViewContainer;
                                    ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (scrollViewContainer != null) {
                                        id = R.id.textTitle;
                                        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (textTitle != null) {
                                            id = R.id.textType;
                                            TextView textType = ViewBindings.findChildViewById(rootView, id);
                                            if (textType != null) {
                                                // Throws ClassCastException if the layout's root is not a FrameLayout.
                                                return new FragmentFormDetailsBinding((FrameLayout) rootView, btnAddNewEntry, btnFormEntryList, btnImportNames, btnPostData, btnUpdate, btnViewDocument, pdfView, scrollViewContainer, textTitle, textType);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int id into its package:type/entry name, so the message
        // names the view by its layout id instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
