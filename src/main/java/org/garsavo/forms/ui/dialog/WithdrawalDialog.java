/*
 * Lets the user give a reason and draw a signature for a withdrawal, shows the person's name and
 * any validation message, and saves through a WithdrawalViewModel. Because the view model is
 * scoped to the activity, the code and names set on that same instance elsewhere are what this
 * dialog saves. Validation happens inside the view model's setters. The dialog only checks whether
 * an error was recorded before it saves and closes.
 */
package org.garsavo.forms.ui.dialog;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import org.garsavo.forms.databinding.DialogWithdrawalBinding;
import org.garsavo.forms.ui.components.SignatureView;

public class WithdrawalDialog extends DialogFragment {

    private DialogWithdrawalBinding binding;
    private Button btnSave;
    private Button btnClear;
    private Button btnCancel;
    private Button btnDelete;
    private EditText txtEditReason;
    private TextView txtViewError;
    private TextView txtViewInfo;
    private byte[] signature;
    private SignatureView signatureView;
    private ImageView imagePreview;
    private WithdrawalViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DialogWithdrawalBinding.inflate(inflater, container, false);
        // With requireActivity as owner, the dialog shares one view model with the activity
        // instead of getting one of its own.
        viewModel = new ViewModelProvider(requireActivity()).get(WithdrawalViewModel.class);


        btnSave = binding.btnSave;
        btnClear = binding.btnClear;
        btnCancel = binding.btnCancel;
        btnDelete = binding.btnDelete;
        txtEditReason = binding.txtEditReason;
        txtViewError = binding.txtViewError;
        txtViewInfo = binding.txtViewInfo;
        signatureView = binding.signatureView;
        imagePreview = binding.imagePreview;

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // Clear wipes only the drawing; the reason text is kept.
        btnClear.setOnClickListener(view -> signatureView.clearCanvas());
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), message -> {
            txtViewError.setText(message);
            // A null message hides the error line, and save sets null before validating.
            txtViewError.setVisibility(message == null ? View.GONE : View.VISIBLE);
        });

        // Both names write into the same TextView, so each update replaces the other and the view
        // shows whichever value arrived last.
        viewModel.getFirstnameLiveData().observe(getViewLifecycleOwner(),
                txtViewInfo::setText);

        viewModel.getLastnameLiveData().observe(getViewLifecycleOwner(),
            txtViewInfo::setText);

        return binding.getRoot();
    }

    public static WithdrawalDialog newInstance() {
        return new WithdrawalDialog();
    }

    /**
     * Stores the reason and signature and closes; an empty one leaves the dialog open with the
     * view model's message.
     */
    private void save() {
        // Clearing first means only errors raised during this attempt can block saving; this also
        // drops any name errors recorded earlier.
        viewModel.getErrorLiveData().setValue(null);
        // A blank canvas gives null, which is passed on as an empty string so that setSignature
        // records an error.
        signature = signatureView.isEmpty() ? null : signatureView.getBytes();
        viewModel.setReason(txtEditReason.getText().toString());
        viewModel.setSignature(signature == null ? "" : Base64.encodeToString(signature, Base64.NO_WRAP));
        // setSignature runs after setReason, so with an empty reason and a blank canvas the
        // signature message is the one shown.
        if (viewModel.getErrorLiveData().getValue() != null) {
            return;
        }
        viewModel.save();
        getDialog().dismiss();
    }
}
