/*
 * Full-screen dialog that shows a PDF held in memory as a byte array, using PDFView. The bytes
 * come from the constructor or from setBlob and are read once, in onViewCreated, so they must be
 * set before the view is created. Without them a text message replaces the viewer. An optional
 * ActionListener is told when the document has finished loading and when OK is pressed, after
 * which the dialog closes.
 */
package org.garsavo.forms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionInflater;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garsavo.forms.R;

public class PdfDialog extends DialogFragment {

    /**
     * Callbacks for the host: onOk runs just before the dialog is dismissed, and onLoadComplete
     * runs after PDFView reports that loading finished.
     */
    public interface ActionListener {
        void onOk();
        void onLoadComplete();
    }

    private byte[] blob = null;
    private ActionListener actionListener = null;

    /**
     * Used by the system when it recreates the dialog; the blob is not kept, so the message shows.
     */
    public PdfDialog() {
    }

    public PdfDialog(byte[] blob) {
        this.blob = blob;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pdf, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Normal style with a full-screen Material light theme without an action bar; entering
        // fades in and leaving slides to the right.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);

        TransitionInflater inflater = TransitionInflater.from(requireContext());
        setEnterTransition(inflater.inflateTransition(R.transition.fade));
        setExitTransition(inflater.inflateTransition(R.transition.slide_right));
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Both views must be found before loadPdf runs, since it uses each of them.
        pdfView = v.findViewById(R.id.pdfView);
        txtInfo = v.findViewById(R.id.txtInfo);

        FloatingActionButton btnOk = v.findViewById(R.id.btn_neutral);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onOk();
                }
                // The listener hears first, then the dialog closes whether or not a listener was
                // set.
                getDialog().dismiss();
            }
        });

        loadPdf();
    }

    private PDFView pdfView;
    private TextView txtInfo;

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    private void loadPdf() {
        if (blob != null) {
            // Opens on the first page with vertical scrolling, draws no annotations and adds a
            // scroll handle.
            pdfView.fromBytes(blob)
                    .defaultPage(0)
                    .swipeHorizontal(false)
                    .enableAnnotationRendering(false)
                    .scrollHandle(new DefaultScrollHandle(getActivity()))
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int totalPages) {
                            // Keeps the screen awake while the loaded document is showing.
                            pdfView.setKeepScreenOn(true);
                            if (actionListener != null) {
                                actionListener.onLoadComplete();
                            }
                        }
                    })
                    .load();
            pdfView.setKeepScreenOn(true);
        } else {
            // Hides the viewer so only the message is left in view.
            pdfView.setVisibility(View.GONE);
            txtInfo.setVisibility(View.VISIBLE);
            txtInfo.setText("Unable to load PDF.");
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
