/*
 * Builds a progress dialog from the loading layout, either only created or created and shown at
 * once. The dialog cannot be cancelled by back presses or outside taps. The caller keeps the
 * returned dialog and must dismiss it itself.
 */
package org.garsavo.forms.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.garsavo.forms.R;

public class DialogUtil {

    public static AlertDialog showLoadingDialog(Context context) {
        return showLoadingDialog(context, null);
    }

    public static AlertDialog showLoadingDialog(Context context, String txtInfo) {
        AlertDialog dialog = createLoadingDialog(context, txtInfo);
        dialog.show();

        return dialog;
    }

    public static AlertDialog createLoadingDialog(Context context, String txtInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        // Null or empty text leaves the label the layout already defines.
        if (!TextUtils.isEmpty(txtInfo)) {
            TextView textView = view.findViewById(R.id.txtInfo);
            textView.setText(txtInfo);
        }

        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }
}
