/*
 * Performs an interactive Microsoft sign-in through a single-account MSAL client and always starts
 * from a signed-out state. signIn creates the client from R.raw.msal_config on first use, then
 * asks for the current account. If an account is found, it is signed out and the sign-out callback
 * calls signIn again. When no account remains, it starts an interactive login with Prompt.LOGIN.
 * Success and every failure end up in the Callback. The context must be an Activity, because the
 * sign-in parameters cast it.
 */
package org.garsavo.forms.ms;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SignInParameters;
import com.microsoft.identity.client.exception.MsalException;

import org.garsavo.forms.R;

public class MsAuthManager {

    /**
     * onSuccess receives the signed-in account. onError receives a message for client creation,
     * account lookup, sign-out or login failures, and for a cancelled login.
     */
    public interface Callback {
        void onSuccess(IAccount account);

        void onError(String message);
    }

    private static final String TAG = MsAuthManager.class.getSimpleName();
    private static final String MSAL_SCOPE = "user.read";

    private final Context context;

    /**
     * Null until the first signIn has created it asynchronously, so each use sits inside a
     * callback that runs after creation.
     */
    private ISingleAccountPublicClientApplication msalClient;
    /**
     * Cleared at the start of each signIn and set again only after an interactive login succeeds.
     */
    private IAccount msAccount;
    /**
     * May be null, in which case results are only logged.
     */
    private Callback callback;

    public MsAuthManager(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The hint goes to MSAL as the login hint. For a device with an existing account, the order
     * is: lookup, sign-out, signIn again, lookup, interactive login.
     */
    public void signIn(final String hint) {
        msAccount = null;
        ISingleAccountPublicClientApplication.SignOutCallback signOutCallback =
                createSignOutCallback(hint);

        ISingleAccountPublicClientApplication.CurrentAccountCallback loadedAccountCallback =
                createCurrentAccountCallback(hint, signOutCallback);

        // On first use, the account lookup runs after the client is created, through the listener
        // in loadMsalClient.
        if (msalClient == null) {
            log("MsalClient is null. Loading MSAL Client...");
            loadMsalClient(loadedAccountCallback);
        } else {
            msalClient.getCurrentAccountAsync(loadedAccountCallback);
        }
    }

    /**
     * Calling signIn again after sign-out repeats the lookup. This time no account is found, so
     * the interactive login starts.
     */
    private ISingleAccountPublicClientApplication.SignOutCallback createSignOutCallback(
            String hint) {
        return new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                log("SignOutCallback: Successfully signed out.");
                signIn(hint);
            }

            @Override
            public void onError(MsalException exception) {
                loadErrorCallback("SignOutCallback: Error signing out - " +
                        exception.getMessage());
            }
        };
    }

    private ISingleAccountPublicClientApplication.CurrentAccountCallback createCurrentAccountCallback(
            String hint, ISingleAccountPublicClientApplication.SignOutCallback signOutCallback) {
        return new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                log("CurrentAccountCallback: Account loaded.");
                // Any cached account is signed out first, so the login always asks for credentials
                // from scratch.
                if (activeAccount != null) {
                    msalClient.signOut(signOutCallback);
                } else {
                    msalClient.signIn(getSignInParameters(hint));
                }
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                log("CurrentAccountCallback: Account changed.");
                if (currentAccount != null) {
                    msalClient.signOut(signOutCallback);
                }
            }

            @Override
            public void onError(MsalException exception) {
                loadErrorCallback("CurrentAccountCallback: Error - " +
                        exception.getMessage());
            }
        };
    }

    private void loadMsalClient(ISingleAccountPublicClientApplication.CurrentAccountCallback
                                        currentAccountCallback) {
        // Client creation is asynchronous. The result arrives in onCreated or onError.
        PublicClientApplication.createSingleAccountPublicClientApplication(
                this.context,
                R.raw.msal_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        msalClient = application;
                        if (msalClient == null) {
                            logError("Failed to load MSAL Client.");
                            return;
                        }
                        // A null callback only creates and stores the client, without looking up
                        // an account.
                        if (currentAccountCallback != null) {
                            msalClient.getCurrentAccountAsync(currentAccountCallback);
                        }
                    }

                    @Override
                    public void onError(MsalException exception) {
                        loadErrorCallback("Error creating MSAL Client: " +
                                exception.getMessage());
                    }
                });
    }

    private void loadSuccessCallback(IAccount msAccount) {
        log("loadSuccessCallback");
        if (callback != null) {
            callback.onSuccess(msAccount);
        }
    }

    private void loadErrorCallback(String errorMessage) {
        log("loadErrorCallback: " + errorMessage);
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }

    /**
     * The cast throws ClassCastException unless the context passed to the constructor is an
     * Activity.
     */
    private SignInParameters getSignInParameters(String loginHint) {
        return SignInParameters.builder()
                .withActivity((Activity) context)
                .withScope(MSAL_SCOPE)
                .withLoginHint(loginHint)
                .withPrompt(Prompt.LOGIN)
                .withCallback(new AuthenticationCallback() {
                    @Override
                    public void onSuccess(IAuthenticationResult authenticationResult) {
                        // Stored before the caller is notified, so msAccount is already set when
                        // onSuccess runs.
                        msAccount = authenticationResult.getAccount();
                        loadSuccessCallback(msAccount);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        loadErrorCallback("SignIn failed: " + exception.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        loadErrorCallback("SignIn canceled.");
                    }
                })
                .build();
    }

    /**
     * log and logError both write at error level under the class name tag.
     */
    private void log(String message) {
        Log.e(TAG, message);
    }

    private void logError(String errorMessage) {
        Log.e(TAG, errorMessage);
    }
}
