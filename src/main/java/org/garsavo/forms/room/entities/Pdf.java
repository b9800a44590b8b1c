package org.garsavo.forms.room.entities;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Holds a PDF as Base64 text. Decoding happens on demand.
 */
public abstract class Pdf {
    private static final String TAG = Pdf.class.getSimpleName();
    private String base64Encoded;

    public Pdf() {
    }

    public String getBase64Encoded() {
        return this.base64Encoded;
    }

    public void setBase64Encoded(String base64Encoded) {
        this.base64Encoded = base64Encoded;
    }

    /**
     * Returns null when the text is null or not valid Base64.
     */
    public byte[] getDecoded() {
        return Pdf.decodeBase64(base64Encoded);
    }

    @Override
    public String toString() {
        return toJson();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Uses the basic decoder, so line breaks or URL-safe characters fail. Any failure, including
     * null input, is logged and returns null.
     */
    public static byte[] decodeBase64(String encodedBase64) {
        byte[] decodedData = null;
        try {
            decodedData = Base64.getDecoder().decode(encodedBase64.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "Error decoding Base64: " + e.getMessage(), e);
        }

        return decodedData;
    }

    /**
     * Decodes the given Base64 encoded string and writes the decoded data
     * to the specified output file.
     *
     * @param encodedBase64 The Base64 encoded string to be decoded.
     * @param outputFile    The File object where the decoded data should be written.
     * @return true if the decoding and writing to file were successful
     * return false if an error occurred.
     */
    public static boolean decodeBase64ToFile(String encodedBase64, File outputFile) {
        byte[] decodedData = decodeBase64(encodedBase64);

        // When decoding fails, the output file is never opened, so an existing file is left
        // untouched.
        if(decodedData != null) {
            // An existing file is overwritten. try-with-resources closes the stream on both paths,
            // but a failed write can leave a partial file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                fileOutputStream.write(decodedData);
                return true;
            }  catch (IOException e) {
                Log.e(TAG, "Error writing to file: " + e.getMessage(), e);
                return false;
            }
        } else {
            Log.e(TAG, "Decoded data is null, cannot write to file.");
        }
        return false;
    }
}
