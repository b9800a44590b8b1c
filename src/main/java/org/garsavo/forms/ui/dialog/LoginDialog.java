/*
 * Full-screen sign-in dialog with two routes that end in the same server check. Username and
 * password go to the sign-in endpoint. The Microsoft route first obtains an account through
 * MsAuthManager and then sends that account's ID token for validation. Both requests report to a
 * callback from createAuthCallback, which on success replaces the stored user account and restarts
 * the app, and otherwise shows a message. disableInputs runs before each request and showError
 * re-enables the form, so every failure path leaves the dialog usable for another try.
 */
package org.garsavo.forms.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionInflater;

import com.microsoft.identity.client.IAccount;

import org.garsavo.forms.App;
import org.garsavo.forms.R;
import org.garsavo.forms.databinding.DialogLoginBinding;
import org.garsavo.forms.http.ApiClient;
import org.garsavo.forms.http.ApiService;
import org.garsavo.forms.http.NetworkUtil;
import org.garsavo.forms.http.repository.AuthPayload;
import org.garsavo.forms.ms.MsAuthManager;
import org.garsavo.forms.room.entities.UserAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialog extends DialogFragment {
    public static final String TAG = LoginDialog.class.getSimpleName();
    private DialogLoginBinding binding;
    private Callback<AuthPayload> callback;
    private EditText txtUsername;
    private EditText txtPassword;

    public LoginDialog() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drawn without a frame in the Holo light theme; entering fades in and leaving slides to
        // the right.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        TransitionInflater inflater = TransitionInflater.from(requireContext());
        setEnterTransition(inflater.inflateTransition(R.transition.fade));
        setExitTransition(inflater.inflateTransition(R.transition.slide_right));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DialogLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.btnLogin.setOnClickListener(v -> login());
        binding.btnLoginMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMsLogin();
            }
        });
        getDialog().setCancelable(false);
        // login reads these two fields, so they are filled here once the inflated layout exists.
        txtUsername = binding.textInputUsername.getEditText();
        txtPassword = binding.textInputPassword.getEditText();
    }

    public void setCallback(Callback<AuthPayload> callback) {
        this.callback = callback;
    }

    private void login() {
        String username = txtUsername.getText().toString();
        String password = txtPassword.getText().toString();

        // Clearing both errors first removes messages left from a previous attempt before
        // validation runs again.
        binding.textInputUsername.setError("");
        binding.textInputPassword.setError("");
        // Username is checked before password, so with both empty only the username shows an error
        // and takes focus; no request is sent and the inputs stay enabled.
        if (TextUtils.isEmpty(username)) {
            binding.textInputUsername.setError("Enter Username");
            binding.textInputUsername.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            binding.textInputPassword.setError("Enter Password");
            binding.textInputPassword.requestFocus();
            return;
        }

        // Locking the buttons before the asynchronous request keeps a second tap from sending
        // another one while this one is pending.
        disableInputs();

        ApiService apiService = ApiClient.getAuthClient().create(ApiService.class);
        Call<AuthPayload> call = apiService.signIn(username, password);
        call.enqueue(createAuthCallback());
    }

    private void showMsLogin() {
        // Without a connection the Microsoft flow never starts and the inputs are never disabled,
        // so nothing needs re-enabling.
        if (!NetworkUtil.isInternetAvailable(requireContext())) {
            showError("Internet connection not available.");
            return;
        }

        disableInputs();
        MsAuthManager.Callback callback = new MsAuthManager.Callback() {
            @Override
            public void onSuccess(@NonNull IAccount msAccount) {
                // Once Microsoft sign-in succeeds, the account's ID token goes to the server, and
                // the reply is handled exactly like a password login.
                ApiService apiService = ApiClient.getAuthClient().create(ApiService.class);
                Call<AuthPayload> call = apiService.validateMsalToken(msAccount.getIdToken());
                call.enqueue(createAuthCallback());
            }


            @Override
            public void onError(@NonNull String errorMessage) {
                // showError also re-enables the inputs that were disabled before the Microsoft
                // flow started.
                showError(errorMessage);
            }
        };

        MsAuthManager msAuthManager = new MsAuthManager(getContext(), callback);
        msAuthManager.signIn("");
    }

    private Callback<AuthPayload> createAuthCallback() {
        // A new callback is built for each request, and both login routes share its handling.
        return new Callback<AuthPayload>() {

            @Override
            public void onResponse(@NonNull Call<AuthPayload> call,
                                   @NonNull Response<AuthPayload> response) {
                // A successful HTTP status still counts as a failure if the body is missing or
                // carries no user account.
                if (response.isSuccessful()) {
                    AuthPayload payload = response.body();
                    if (payload == null) {
                        showError("Invalid response body.");
                        return;
                    }
                    UserAccount userAcct = payload.getUserAccount();
                    if (userAcct != null) {
                        // Removing before inserting leaves only the new account stored.
                        App.dao().deleteUserAccounts();
                        App.dao().insertUserAccount(userAcct);
                        App.restart();
                        // Returning here keeps the Login failed message below from showing after
                        // an account was stored.
                        return;
                    }

                    showError("Login failed.");

                } else {
                    // For an error status, the server's own message is shown when it can be
                    // parsed, otherwise the generic text; the status is logged too, e.g. a 401
                    // logs Sign-in failed with code: 401.
                    ApiClient.ErrorResponse responseError = ApiClient.parseErrorResponse(response);
                    String errorMessage = "Login failed.";
                    if (responseError != null) {
                        errorMessage = responseError.getMessage();
                    }
                    showError(errorMessage);
                    Log.e("SignIn", "Sign-in failed with code: " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthPayload> call, @NonNull Throwable t) {
                // Network errors and other exceptions raised while making the call arrive here
                // instead of in onResponse.
                showError("Login failed.");
                Log.e("SignIn", "Sign-in failed: " + t.getMessage());
            }
        };
    }

    private void showError(String message) {
        // Every failure path ends here, and re-enabling the inputs lets the user try again.
        binding.txtError.setText(message);
        binding.txtError.setVisibility(View.VISIBLE);
        enableInputs();
    }

    private void disableInputs() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE hides an old error but keeps its space in the layout.
        binding.txtError.setVisibility(View.INVISIBLE);
        binding.btnLogin.setEnabled(false);
        binding.btnLoginMs.setEnabled(false);
        binding.textInputUsername.setEnabled(false);
        binding.textInputPassword.setEnabled(false);
    }

    private void enableInputs() {
        binding.textInputUsername.setEnabled(true);
        binding.textInputPassword.setEnabled(true);
        binding.btnLogin.setEnabled(true);
        binding.btnLoginMs.setEnabled(true);
        // The progress bar is removed entirely, while any error text set by showError stays
        // visible.
        binding.progressBar.setVisibility(View.GONE);
    }
}
