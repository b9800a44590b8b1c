/*
 * Two start-up checks. Without a stored user, the login dialog shows over Home, whose Cash
 * Receipts button is disabled. With a user signed in through AppRun.signIn, calling initUser again
 * adds no login dialog.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import org.garsavo.forms.ui.dialog.LoginDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void startWithoutUserShowsHomeUnderLoginDialog() {
        MainActivity activity = AppRun.start();

        assertFalse(App.isLoggedIn());
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG);
        assertNotNull(dialog);
        assertTrue(((LoginDialog) dialog).getDialog().isShowing());
        // StartApp.describe gives one line per shown text view, with "[title]" for the action bar
        // and "[button, disabled]" for disabled clickable text.
        String screen = StartApp.describe(activity);
        assertTrue(screen, screen.contains("[title] Home") && screen.contains("[button, disabled] Cash Receipts"));
    }

    @Test
    public void initUserShowsNoLoginDialogToASignedInUser() throws IOException {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        MainActivity activity = AppRun.start();

        activity.initUser();
        // Runs any transaction initUser committed, so a dialog it tried to show would be found by
        // the lookup below.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_login"));
    }
}
