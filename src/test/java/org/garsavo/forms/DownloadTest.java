/*
 * Checks the data download that Home starts on its own, and the three other ways of starting it
 * again: Home's download button, the list's download menu item and the details screen's update
 * button. Progress is measured by counting DataDownloadWorker runs in the SUCCEEDED state, found
 * in WorkManager by the worker's class name used as a tag, together with the loading dialog being
 * gone. A second test seeds an account with tokens that signIn never issued. It then checks that
 * the app empties both tokens, shows the login dialog and stores no forms.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.ui.dialog.LoadingDialog;
import org.garsavo.forms.ui.dialog.LoginDialog;
import org.garsavo.forms.worker.DataDownloadWorker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void homeDownloadsOnItsOwnAndEachDownloadControlDownloadsAgain() throws Exception {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        MainActivity activity = AppRun.start();
        int[] buttons = {R.id.btnCashReceipts, R.id.btnCashDistribs, R.id.btnPackageDistribs, R.id.btnConsentForms};
        // Home starts one download on launch without any click, and waiting for it makes the later
        // counts start from one.
        awaitDownloads(activity, 1);
        View home = AppRun.fragment(activity).requireView();
        // The buttons turn on on a later looper task, so the first one is polled before all four
        // are asserted.
        AppRun.waitFor(() -> home.findViewById(buttons[0]).isEnabled());
        for (int id : buttons) assertTrue(home.findViewById(id).isEnabled());

        AppDao dao = App.dao();
        // These counts and ids come from the server's data under stubs/forms-server/data; changing
        // that data means changing them here.
        assertEquals(5, dao.countForms());
        assertEquals("Cash Receipt", dao.getFormType(18).getName());
        assertEquals(2, dao.getFormPackages(101).size());
        assertEquals(3, dao.getPackageItems(501).size());
        assertEquals(2, dao.getProvinces().size());
        assertEquals(3, dao.getMuncities(1).size());
        assertEquals(2, dao.getBrgys(11).size());

        home.findViewById(R.id.btnDownload).performClick();
        // Each control must add exactly one more succeeded run; if a click started none, the wait
        // for 2 times out.
        awaitDownloads(activity, 2);

        home.findViewById(R.id.btnCashReceipts).performClick();
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView));
        // Robolectric's clickMenuItem delivers the item to the activity's menu handling without
        // needing a visible view to click.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_download);
        awaitDownloads(activity, 3);

        ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildAt(0).performClick();
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.btnUpdate));
        AppRun.find(activity, R.id.btnUpdate).performClick();
        awaitDownloads(activity, 4);
    }

    @Test
    public void unknownTokenClearsTheTokensAndAsksForLogin() {
        AppRun.server();
        UserAccount account = new UserAccount();
        account.setId(7);
        account.setUsername("juan");
        // Neither token was handed out by the server, so the app's first authorized request with
        // them cannot succeed.
        account.setAccessToken("not-issued");
        account.setRefreshToken("not-issued-either");
        App.dao().insertUserAccount(account);
        MainActivity activity = AppRun.start();

        // The login dialog is attached by its tag, so the wait checks the fragment manager rather
        // than a view.
        AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG) != null);
        assertTrue(((LoginDialog) activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG)).getDialog().isShowing());
        // Both tokens are cleared to empty strings, not to null.
        assertEquals("", App.dao().getAccessToken());
        assertEquals("", App.dao().getRefreshToken());
        // The rejected tokens leave the forms table empty.
        assertEquals(0, App.dao().countForms());
    }

    /** Waits until n downloads have succeeded and the loading dialog has closed. */
    private static void awaitDownloads(MainActivity activity, int n) {
        // The count must equal n exactly, so a stray extra download makes this wait time out
        // instead of passing.
        AppRun.waitFor(() -> succeeded() == n
                && activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG) == null);
    }

    private static long succeeded() {
        try {
            // get() blocks on the future that WorkManager returns; any failure becomes an
            // AssertionError, so the lambda passed to waitFor needs no checked exception.
            return WorkManager.getInstance(App.getInstance()).getWorkInfosByTag(DataDownloadWorker.class.getName())
                    .get().stream().filter(w -> w.getState() == WorkInfo.State.SUCCEEDED).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
