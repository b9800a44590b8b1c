package org.garsavo.forms.ui.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Photo Camera Input Field Component
 */
public class InputPhoto extends FieldInput {

    public static final int REQUEST_IMAGE_CAPTURE = 119;

    private Button btnClear;
    private ImageView imagePreview;
    /**
     * JPEG bytes when set from a Bitmap, or the exact bytes given otherwise. Null or empty means
     * no photo.
     */
    private byte[] image = null;

    /**
     * Supplied from outside. Until it is set, tapping the preview does nothing.
     */
    private ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * InputPhoto constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputPhoto(Context context, Tab tab)
    {
        super(context, tab);
    }

    /**
     * Initializes Inputs
     */
    @Override
    protected void init() {

        btnClear = findViewById(R.id.btnClear);
        imagePreview = findViewById(R.id.imagePreview);

        imagePreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });

        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });
    }

    /**
     * Create a png image file
     */
    public File createPNGFile()
    {
        return createImageFile(".png");
    }

    /**
     * Create a jpg image file
     */
    public File createJPGFile()
    {
        return createImageFile(".jpg");
    }

    /**
     * Create an image file
     * @param fileExt File Extension or Extension type
     * @return File
     */
    public File createImageFile(String fileExt)
    {
        // Define the name and extension of the image file
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has one-second resolution. createTempFile adds random digits, so two
        // photos in the same second still get distinct names.
        String fileName = "IMG_" + timeStamp;

        // validate ext, if null set it to .jpg
        fileExt = (fileExt == null || fileExt.length() < 1) ? ".jpg": fileExt;

        // Create the file
        return createFile(fileName, fileExt);
    }

    /**
     * Create a File
     * @param fileName Name of the file to create
     * @param fileExt File Extension
     * @return File
     */
    public File createFile(String fileName, String fileExt)
    {
        // Get the application's directory for saving images
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A null suffix would make createTempFile use ".tmp". Mapping it to "" keeps no extension.
        fileExt = (fileExt == null) ? "": fileExt;
        // Create the image file
        try {
            // getExternalFilesDir may return null. createTempFile then falls back to the default
            // temporary directory.
            return File.createTempFile(fileName, fileExt, storageDir);

        } catch (IOException e) {
            // Callers must handle null when the file cannot be created.
            return null;
        }
    }

    /**
     * Set ActivityResultLauncher Camera Launcher
     * @param cameraLauncher ActivityResultLauncher<Intent>
     */
    public void setCameraLauncher(ActivityResultLauncher<Intent> cameraLauncher)
    {
        this.cameraLauncher = cameraLauncher;
    }

    /**
     * Launch Camera
     */
    public void launchCamera() {
        // Check if there is a camera available on the device
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The launch is skipped silently when no camera app resolves or no launcher was set.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null && cameraLauncher != null) {
            cameraLauncher.launch(takePictureIntent);
        }
    }

    /**
     * Get Encoded Image
     * @return String Base64 Encoded image
     */
    public String getEncoded()
    {
        if (image == null || image.length < 1) {
            // Reading an empty photo also resets the preview and hides the clear button, unless
            // the field is disabled.
            clear();
            return null;
        }
        return Base64.encodeToString(image, Base64.DEFAULT);
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if (!enabled) {
            // Re-enabling does not show the button again. It comes back only through previewImage.
            btnClear.setVisibility(View.GONE);
        }
    }

    /**
     * Clear Image
     */
    public void clear()
    {
        // Dont clear if disabled
        if (!isEnabled()) {
            // A disabled form keeps its photo. This includes resets triggered by getEncoded,
            // getBitmap and failed setImage calls.
            return;
        }
        image = null;
        imagePreview.setImageResource(R.drawable.ic_camera_blue_24dp);
        btnClear.setVisibility(View.GONE);
    }

    /**
     * Returns a Bitmap image from byte[]
     * @return Bitmap
     */
    public Bitmap getBitmap()
    {
        if (image == null || image.length < 1) {
            clear();
            return null;
        }
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Set photo image
     * @param bitmap Bitmap
     */
    public boolean setImage(Bitmap bitmap)
    {
        if (bitmap == null) {
            clear();
            return false;
        }
        previewImage(bitmap);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The photo is always re-encoded as JPEG at quality 100, whatever the source was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        image  = byteArrayOutputStream.toByteArray();
        return true;
    }

    /**
     * Set photo image
     * @param bytes byte[]
     * @return boolean
     */
    public boolean setImage(byte[] bytes)
    {
        // Fewer than two bytes counts as no image.
        if (bytes == null || bytes.length < 2) {
            clear();
            return false;
        }
        previewImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        // The bytes are kept even when decoding fails. The preview then shows the camera icon
        // while image still holds them.
        image = bytes;
        return true;
    }

    /**
     * Display in the preview
     * @param bitmap Bitmap
     */
    public void previewImage(Bitmap bitmap)
    {
        if (bitmap == null) {
            imagePreview.setImageResource(R.drawable.ic_camera_blue_24dp);
        }
        else {
            imagePreview.setImageBitmap(bitmap);
        }

        // The clear button shows even when the bitmap is null, if the field is enabled.
        if (isEnabled()) {
            btnClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set Image from Base64 image encoded
     * @return boolean
     */
    private boolean setImage(String encoded)
    {
        if (encoded == null || encoded.length() < 2) {
            clear();
            return false;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and it is not caught
        // here.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return setImage(bytes);
    }

    /**
     * Returns R layout filename of the photo input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_photo;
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
            setImage(tab.getValue());
        }
    }

    /**
     * Returns the value of the photo input
     * @return String Value
     */
    @Override
    public String getValue() {
        String encoded = getEncoded();
        // No photo is saved as an empty string, never null.
        return (encoded == null) ? "": encoded;
    }
}
