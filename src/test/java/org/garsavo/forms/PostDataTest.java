/*
 * Robolectric tests of posting saved entries to the FormsServer. Each test first runs
 * openWithOneEntry. The first test then clicks Post Data Entries, checks what the server received
 * and how the local entry is marked, and reopens that entry to see it read-only. The second test
 * replaces the stored access token so the upload is refused, and the third enqueues uploads for
 * two forms through DataUploadWorker. State kept by AppRun and App's DAO carries between steps,
 * and tearDown calls AppRun.reset after each test.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.ui.components.InputName;
import org.garsavo.forms.worker.DataUploadWorker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.formsserver.FormsServer;

/**
 * J12: Post Data Entries sends the form's unposted entries with their items to the forms server
 * and marks them posted; a posted entry then opens read-only (J11).
 */
@RunWith(RobolectricTestRunner.class)
public class PostDataTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void postSendsEntriesWithItemsAndMarksThemPosted() throws IOException {
        MainActivity activity = openWithOneEntry();
        FormsServer server = AppRun.server();
        // The server's list may already hold entries, so this test counts from the current size
        // rather than from zero.
        int before = server.postedEntries().size();
        // Taken before the click so the posted time can be bounded on both sides. Zero-padded
        // fields make string order match time order, e.g. "09:59:59" sorts before "10:00:00".
        String start = now();
        TextView post = activity.findViewById(R.id.btnPostData);
        post.performClick();
        // The button going GONE is taken as the end of the upload, so the server's list is read
        // only after this point.
        AppRun.waitFor(() -> post.getVisibility() == View.GONE);

        List<JsonObject> sent = server.postedEntries();
        assertEquals(before + 1, sent.size());
        // postedEntries is oldest first, so index before is the first entry this click added.
        JsonObject ana = sent.get(before);
        assertEquals(5, ana.getAsJsonArray("items").size());
        // Item 602 carries "6", the sardines count saved by openWithOneEntry. Matching a prefix of
        // the JSON text lets other fields follow in that item.
        assertTrue(ana.getAsJsonArray("items").toString().contains("{\"id\":602,\"value\":\"6\""));
        // The row_id the app sent is used to find the local row, which must have the same code and
        // posted set to 1.
        FormEntry posted = App.dao().getFormEntryById(ana.get("row_id").getAsInt());
        assertEquals(ana.get("code").getAsString(), posted.getCode());
        assertEquals(1, posted.getPosted());
        String time = posted.getDatetimePosted();
        assertTrue(time, time.compareTo(start) >= 0 && time.compareTo(now()) <= 0);

        // Reopening the posted entry should give the read-only form: inputs and Save disabled,
        // Cancel labelled Back, Delete hidden.
        activity.findViewById(R.id.btnFormEntryList).performClick();
        AppRun.waitFor(() -> FormEntriesTest.clickRow(activity, "Cruz, Ana"));
        assertFalse(FormEntriesTest.input(activity, InputName.class).isEnabled());
        assertFalse(FormEntriesTest.sardines(activity, R.id.chkItem).isEnabled());
        assertFalse(AppRun.find(activity, R.id.btnSave).isEnabled());
        assertEquals("Back", ((TextView) AppRun.find(activity, R.id.btnCancel)).getText().toString());
        assertEquals(View.GONE, AppRun.find(activity, R.id.btnDelete).getVisibility());
    }

    @Test
    public void refusedTokenSignsOut() throws IOException {
        MainActivity activity = openWithOneEntry();
        UserAccount account = App.getUserAccount();
        // FormsServer looks up Bearer tokens among those it issued, so "expired" is answered with
        // 401.
        account.setAccessToken("expired");
        App.dao().insertUserAccount(account);
        activity.findViewById(R.id.btnPostData).performClick();
        AppRun.waitFor(() -> !App.isLoggedIn());
        // cancelRestart gives true here, as after a sign-in in SignInTest, and false after a
        // refused sign-in.
        assertTrue(AppRun.cancelRestart());
        // The refused upload leaves form 101's entry unposted.
        assertEquals(1, App.dao().getUnpostedFormEntries(101).size());
    }

    @Test
    public void uploadsOfTwoFormsRequestedTogetherPostBoth() throws IOException {
        MainActivity activity = openWithOneEntry();
        // A second entry, for form 100, goes straight into the DAO without the UI.
        FormEntry consent = new FormEntry();
        consent.setFormId(100);
        consent.setCode("consent-1");
        App.dao().insertFormEntry(consent);
        FormsServer server = AppRun.server();
        int before = server.postedEntries().size();

        // Two requests back to back; the test expects both to run rather than the second to drop
        // the first.
        DataUploadWorker.loadWorkRequest(activity, 101);
        DataUploadWorker.loadWorkRequest(activity, 100);

        // The no-argument query covers all forms, so this waits for both forms' entries.
        AppRun.waitFor(() -> App.dao().getUnpostedFormEntries().isEmpty());
        assertEquals(before + 2, server.postedEntries().size());
    }

    /** Online, form 101's details with one saved entry: Ana, 6 sardines. */
    private static MainActivity openWithOneEntry() throws IOException {
        // Per the method's comment, btnPackageDistribs opens form 101.
        MainActivity activity = AppRun.openFormDetails(R.id.btnPackageDistribs);
        activity.findViewById(R.id.btnAddNewEntry).performClick();
        FormEntriesTest.fillAndSave(activity, "Ana", "Cruz", true);
        // Back returns from the entry form to the details screen, where the post button counts
        // unposted entries.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TextView post = activity.findViewById(R.id.btnPostData);
        // The label reading "(1)" shows the saved entry has been counted. The null check covers a
        // details view without that button.
        AppRun.waitFor(() -> post != null && "Post Data Entries (1)".equals(post.getText().toString()));
        return activity;
    }

    private static String now() {
        // Same pattern as the datetime in FormsServer's answer, so plain string comparison orders
        // the times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
