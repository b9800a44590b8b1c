// Plain stand-in for Microsoft's MSAL sign-in library (the sign-in service is out of reach here):
// only the members the app calls. Its one fixed account is field.officer@garsavo.org;
// setStandInUsername exists for the tests, to name another account.
package com.microsoft.identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

/**
 * A single-account client. The "interactive" sign-in completes at once with one stand-in account,
 * whose ID token is an unsigned JWT naming that account's username. At most one account is signed
 * in, process-wide. Callbacks arrive on the main thread.
 */
public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    private static final String JWT_HEADER = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
    private static String standInUsername = "field.officer@garsavo.org";
    private static IAccount currentAccount;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PublicClientApplication() {
    }

    /** Names the account the next sign-in returns (for example, a user the forms server lacks). */
    public static void setStandInUsername(String username) {
        standInUsername = username;
    }

    /** Fails when the configuration resource cannot be read as JSON. */
    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            MsalException error = new MsalException("Invalid MSAL configuration: " + e.getMessage());
            main.post(() -> listener.onError(error));
            return;
        }
        PublicClientApplication app = new PublicClientApplication();
        main.post(() -> listener.onCreated(app));
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount account = currentAccount;
        handler.post(() -> callback.onAccountLoaded(account));
    }

    @Override
    public void signIn(SignInParameters signInParameters) {
        AuthenticationCallback callback = signInParameters.callback;
        IAccount account = newAccount(standInUsername);
        currentAccount = account;
        handler.post(() -> callback.onSuccess(() -> account));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        currentAccount = null;
        handler.post(callback::onSignOut);
    }

    private static IAccount newAccount(String username) {
        String idToken;
        try {
            JSONObject claims = new JSONObject()
                    .put("preferred_username", username)
                    .put("name", username.split("@")[0])
                    .put("iat", System.currentTimeMillis() / 1000)
                    .put("oid", UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8))
                            .toString());
            idToken = base64Url(JWT_HEADER) + "." + base64Url(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return () -> idToken;
    }

    private static String base64Url(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
