/*
 * Fragment-based loading screen whose message can be set before or after its view exists. setText
 * stores the text and also updates the label while the view is alive. onCreateView applies the
 * stored text when the view is built.
 */
package org.garsavo.forms.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.garsavo.forms.databinding.DialogLoadingBinding;

public class LoadingDialog extends DialogFragment {
    public static final String TAG = LoadingDialog.class.getSimpleName();
    private DialogLoadingBinding binding;
    private String text;

    public LoadingDialog() {
        this.text = "";
    }

    public void setText(String text) {
        // Null becomes an empty string, so onCreateView never puts null on the label.
        this.text = TextUtils.isEmpty(text) ? "" : text;

        if (binding != null) {
            binding.txtInfo.setText(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        binding.txtInfo.setText(text);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone means later setText calls only store the text
        // for the next view.
        binding = null;
    }

}
