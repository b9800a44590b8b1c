/*
 * Robolectric tests of the login dialog shown at start. Each test starts the FormsServer, then the
 * app, fills the dialog's username and password fields and clicks Login. The tests then check
 * either the stored account and a pending restart, or the field errors and server message.
 * loginView is package-visible so other tests can reach the dialog.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.garsavo.forms.ui.dialog.LoginDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: sign in with username and password through the login dialog shown at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    static View loginView(MainActivity activity) {
        // Casting a missing fragment gives a NullPointerException, and requireView throws if the
        // dialog has no view yet.
        return ((LoginDialog) activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG)).requireView();
    }

    /**
     * Sets the EditText inside each TextInputLayout, then clicks; an empty string is entered as
     * is.
     */
    private static void login(View login, String username, String password) {
        ((TextInputLayout) login.findViewById(R.id.textInputUsername)).getEditText().setText(username);
        ((TextInputLayout) login.findViewById(R.id.textInputPassword)).getEditText().setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void knownUserIsStoredAndAppRestarts() {
        // Called only so the server runs before the app starts; its result is not needed.
        AppRun.server();
        View login = loginView(AppRun.start());

        login(login, "juan", "secret123");
        AppRun.waitFor(App::isLoggedIn);

        assertEquals("juan", App.getUserAccount().getUsername());
        // A successful sign-in leaves a restart pending, which cancelRestart reports and stops.
        assertTrue(AppRun.cancelRestart());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        AppRun.server();
        View login = loginView(AppRun.start());
        TextInputLayout username = login.findViewById(R.id.textInputUsername);
        TextInputLayout password = login.findViewById(R.id.textInputPassword);
        TextView error = login.findViewById(R.id.txtError);
        View button = login.findViewById(R.id.btnLogin);

        // An empty field is refused before anything is sent, so the inputs stay enabled.
        login(login, "", "secret123");
        assertEquals("Enter Username", username.getError().toString());
        assertTrue(button.isEnabled());
        login(login, "juan", "");
        assertEquals("Enter Password", password.getError().toString());
        assertTrue(button.isEnabled());

        // The button is disabled while the request is pending, and it is enabled again once the
        // answer arrives; the wait relies on this.
        login(login, "juan", "wrong");
        assertFalse(button.isEnabled());
        AppRun.waitFor(button::isEnabled);

        assertEquals(View.VISIBLE, error.getVisibility());
        // Same text as FormsServer's 401 refusal for a wrong password.
        assertEquals("Invalid username or password.", error.getText().toString());
        assertTrue(username.isEnabled() && password.isEnabled());
        assertFalse(App.isLoggedIn());
        assertFalse(AppRun.cancelRestart());
    }
}
