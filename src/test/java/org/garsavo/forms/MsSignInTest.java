/*
 * Signs in with btnLoginMs, using SignInTest.loginView to reach the login screen. One test covers
 * a successful sign-in of a known user; the other checks the messages for an unknown account and
 * for no network, and that the login controls are usable again afterwards.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.microsoft.identity.client.PublicClientApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: sign in with a Microsoft account (MSAL stand-in's ID token -> forms server). */
@RunWith(RobolectricTestRunner.class)
public class MsSignInTest {
    @After
    public void tearDown() {
        // The second test changes this username, so it is set back here for the tests that run
        // later.
        PublicClientApplication.setStandInUsername("field.officer@garsavo.org");
        AppRun.reset();
    }

    @Test
    public void microsoftAccountOfKnownUserSignsIn() {
        AppRun.server();
        View login = SignInTest.loginView(AppRun.start());

        login.findViewById(R.id.btnLoginMs).performClick();
        // Sign-in finishes asynchronously, so the wait is for App.isLoggedIn.
        AppRun.waitFor(App::isLoggedIn);

        assertEquals("field.officer@garsavo.org", App.getUserAccount().getUsername());
        // AppRun.cancelRestart is expected to return true after a successful sign-in and false
        // after the failed ones in the next test.
        assertTrue(AppRun.cancelRestart());
    }

    @Test
    public void unknownUserAndNoNetworkShowTheirMessages() {
        AppRun.server();
        MainActivity activity = AppRun.start();
        View login = SignInTest.loginView(activity);
        View button = login.findViewById(R.id.btnLoginMs);
        TextView error = login.findViewById(R.id.txtError);

        PublicClientApplication.setStandInUsername("nobody@garsavo.org");
        button.performClick();
        // The button is disabled as soon as it is clicked and enabled again once the refusal
        // arrives.
        assertFalse(button.isEnabled());
        AppRun.waitFor(button::isEnabled);
        assertEquals("No account for nobody@garsavo.org.", error.getText().toString());
        // After the refusal, the password login button and username field are usable again.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled() && login.findViewById(R.id.textInputUsername).isEnabled());
        assertFalse(App.isLoggedIn());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the message is shown at once, with no wait, and no button stays
        // disabled.
        shadowOf(cm).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals("Internet connection not available.", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(button.isEnabled() && login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(AppRun.cancelRestart());
    }
}
