package org.garsavo.forms.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Signature Input Field Component
 */
public class InputSignature extends FieldInput {
    private ImageView imagePreview;
    private AlertDialog inputDialog;
    private byte[] signature;

    /**
     * InputSignature constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputSignature(Context context, Tab tab)
    {
        super(context, tab);
    }

    /**
     * Initializes Inputs
     */
    @Override
    protected void init() {

        imagePreview = findViewById(R.id.imagePreview);

        imagePreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCanvasDialog();
            }
        });
        // A new field starts with no signature.
        signature = null;
    }

    /**
     * Show Dialog
     */
    protected void showCanvasDialog()
    {
        // A disabled field never opens the dialog. Unlike InputPhoto, clear() still works while
        // disabled.
        if (isEnabled()) {
            getCanvasDialog().show();
        }
    }

    /**
     * Get Dialog with the signature canvas.
     * Create a dialog if not yet created.
     * @return AlertDialog
     */
    protected AlertDialog getCanvasDialog()
    {
        // Create a new dialog if null
        if (inputDialog == null) {
            // The dialog is built once and reused. Strokes stay on the canvas between openings,
            // including after Cancel, until Clear is pressed.
            inputDialog = newCanvasDialog();
        }
        return inputDialog;
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    /**
     * Create new AlertDialog
     * @return signatureDialog
     */
    protected AlertDialog newCanvasDialog()
    {
        // Create an AlertDialog builder
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // There is no parent yet. AlertDialog attaches the view when the dialog is built.
        final View dialogView = inflater.inflate(R.layout.dialog_signature, null);
        dialogBuilder.setView(dialogView);

        // signature canvas
        SignatureView signatureView = dialogView.findViewById(R.id.signatureView);

        // Button OK
        Button btnOk = dialogView.findViewById(R.id.btn_neutral);

        // Button Clear
        Button btnClear = dialogView.findViewById(R.id.btnClear);

        // Button Cancel
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);

        // Create the dialog
        AlertDialog dialog = dialogBuilder.create();

        // TextView Title
        TextView textViewTitle = dialogView.findViewById(R.id.textViewHeading);
        // Set Dialog Heading
        textViewTitle.setText(getLabel());

        // Clear on click event
        btnClear.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // This empties the canvas only. The stored signature changes on OK.
                signatureView.clearCanvas();
            }
        });

        // OK on click event
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK on an empty canvas erases any saved signature.
                if (signatureView.isEmpty()) {
                    clear();
                }
                else {
                    setSignature(signatureView.getBytes());
                }
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Cancel On Click Event
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Clear Image
     */
    public void clear()
    {
        signature = null;
        // Unlike InputPhoto.clear(), this runs even when the field is disabled.
        imagePreview.setImageResource(R.drawable.ic_edit_gray_24dp);
    }

    /**
     * Returns a Bitmap image from byte[]
     * @return Bitmap
     */
    public Bitmap getBitmap()
    {
        // Reading an empty signature also resets the preview to the edit icon.
        if (signature == null || signature.length < 1) {
            clear();
            return null;
        }
        return BitmapFactory.decodeByteArray(signature, 0, signature.length);
    }

    /**
     * Get Encoded Image
     * @return String Base64 Encoded image
     */
    public String getEncoded()
    {
        if (signature == null || signature.length < 1) {
            clear();
            return null;
        }
        return Base64.encodeToString(signature, Base64.DEFAULT);
    }

    /**
     * Set signature image
     * @param bytes byte[]
     * @return boolean
     */
    public boolean setSignature(byte[] bytes)
    {
        if (bytes == null || bytes.length < 2) {
            clear();
            return false;
        }
        // The bytes are stored before decoding. If decoding fails, false is returned but signature
        // keeps the bytes and the preview is unchanged.
        signature = bytes;
        // Get the image to preview, if bytes could not be converted to image then return.
        Bitmap bitmap = getBitmap();

        if (bitmap == null) {
            return false;
        }
        imagePreview.setImageBitmap(bitmap);
        return true;
    }

    /**
     * Set signature image
     * @return boolean
     */
    private boolean setSignature(String encoded)
    {
        if (encoded == null || encoded.length() < 2) {
            clear();
            return false;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and it is not caught
        // here.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return setSignature(bytes);
    }

    /**
     * Returns R layout filename of the signature input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_signature;
    }

    /**
     * After added as a child to its container.
     * Perform with Tab Data if set.
     * @param tab Tab
     */
    @Override
    protected void onAddedToContainer(Tab tab)
    {
        super.onAddedToContainer(tab);

        // Perform Data from Tab
        if (tab != null && tab.getValue() != null) {
            // The stored value is the Base64 text produced by getValue.
            setSignature(tab.getValue());
        }
    }

    /**
     * Returns the value of the signature input
     * @return String Value
     */
    @Override
    public String getValue() {
        String encoded = getEncoded();
        // No signature is saved as an empty string, never null.
        return (encoded == null) ? "": encoded;
    }
}
