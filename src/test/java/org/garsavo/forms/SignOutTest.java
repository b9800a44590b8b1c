/*
 * One sign-out test. AppRun.signIn before start means no login dialog appears. Clicking Logout
 * clears the account at once and leaves a restart pending. Starting a new MainActivity then shows
 * the login dialog again.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.garsavo.forms.ui.dialog.LoginDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: Home's Logout signs out, and the next start shows the login dialog again. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void logoutForgetsAccountAndNextStartShowsLogin() throws Exception {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        MainActivity activity = AppRun.start();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG));

        // No wait follows, so the account must be gone as soon as the click returns.
        activity.findViewById(R.id.btnLogout).performClick();
        assertNull(App.getUserAccount());
        assertTrue(AppRun.cancelRestart());

        // A new MainActivity, as after the restart.
        LoginDialog dialog = (LoginDialog) AppRun.start().getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());
    }
}
