/*
 * Checks the details screen of the cash receipt forms: their type, the counts of saved and
 * unposted entries, and the PDF shown in a dialog tagged pdf. It also covers the error text shown
 * when a form's document cannot be loaded, and the dialog being rebuilt after the activity is
 * recreated. Entries are written straight into the database before start, so the counts are known
 * in advance. The helpers open a listed form and wait for its counts, open the document dialog,
 * and close it through its neutral button. Each helper waits on the fragment manager, because
 * dialogs attach and build their views on later looper tasks.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.ui.dialog.PdfDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FormDetailsTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void detailsShowTheFormItsEntryCountsAndItsDocument() throws Exception {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        // Three entries for form 103 and only the first one posted, so the entry list button
        // should count 3 and the post button should count the 2 with posted set to 0.
        for (int posted : new int[] {1, 0, 0}) {
            FormEntry entry = new FormEntry();
            entry.setFormId(103);
            entry.setPosted(posted);
            App.dao().insertFormEntry(entry);
        }
        MainActivity activity = AppRun.start();
        // The button is enabled only after the download, so the wait must come before the click.
        AppRun.waitFor(() -> AppRun.find(activity, R.id.btnCashReceipts).isEnabled());
        AppRun.find(activity, R.id.btnCashReceipts).performClick();

        // Listed newest first: 104 (no PDF, no entries), then 103.
        open(activity, 1, "Cash Receipt - Livelihood Grant");
        assertEquals("Cash Receipt", text(activity, R.id.textType));
        // All three stored entries are counted here, the posted one included.
        assertEquals("Form Entries (3)", text(activity, R.id.btnFormEntryList));
        // Only the two entries with posted 0 are counted as waiting to be posted.
        assertEquals("Post Data Entries (2)", text(activity, R.id.btnPostData));
        PdfDialog dialog = viewDocument(activity);
        // The dialog's blob field must hold exactly the bytes of this file on the server, so the
        // whole document arrived unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/forms-server/data/pdf/consent.pdf")),
                ReflectionHelpers.getField(dialog, "blob"));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.pdfView).getVisibility());
        closeDocument(activity, dialog);

        // Back on the list, the form without a PDF is the one at position 0.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView));
        open(activity, 0, "Cash Receipt - Transport Allowance");
        // With no entries, both count buttons are hidden instead of showing a count.
        assertEquals(View.GONE, AppRun.find(activity, R.id.btnFormEntryList).getVisibility());
        assertEquals(View.GONE, AppRun.find(activity, R.id.btnPostData).getVisibility());
        dialog = viewDocument(activity);
        // Form 104 has no PDF, so the dialog shows its info text in place of the document.
        TextView info = dialog.requireView().findViewById(R.id.txtInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Unable to load PDF.", info.getText().toString());

        // Recreated while the dialog shows (as on a rotation), the app rebuilds the dialog.
        MainActivity recreated = AppRun.controller.recreate().get();
        // The rebuilt dialog is looked up in the recreated activity's fragment manager, since the
        // earlier one belonged to the destroyed activity.
        AppRun.waitFor(() -> recreated.getSupportFragmentManager().findFragmentByTag("pdf") != null
                && ((DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag("pdf")).getView() != null);
        // Closing the restored dialog checks that its buttons work after the rebuild.
        closeDocument(recreated, (PdfDialog) recreated.getSupportFragmentManager().findFragmentByTag("pdf"));
    }

    /** Picks the form listed at this position and waits for its details with all counts shown. */
    private static void open(MainActivity activity, int position, String title) {
        // Waiting for exactly two rows ensures that both cash receipt forms are laid out before a
        // row is clicked by position.
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView)
                && ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildCount() == 2);
        ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildAt(position).performClick();
        // Besides the title, both count buttons' text must contain a parenthesis, which marks the
        // counts as loaded before the test reads them.
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.textTitle) && title.equals(text(activity, R.id.textTitle))
                && text(activity, R.id.btnFormEntryList).contains("(") && text(activity, R.id.btnPostData).contains("("));
    }

    private static PdfDialog viewDocument(MainActivity activity) {
        // The dialog fragment attaches after the click and builds its view later, so the wait
        // checks both the tag and the view.
        AppRun.find(activity, R.id.btnViewDocument).performClick();
        AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pdf") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pdf")).getView() != null);
        return (PdfDialog) activity.getSupportFragmentManager().findFragmentByTag("pdf");
    }

    private static void closeDocument(MainActivity activity, PdfDialog dialog) {
        // Closes through the neutral button, then waits until no pdf dialog is left in the
        // fragment manager, so later steps start without it.
        dialog.requireView().findViewById(R.id.btn_neutral).performClick();
        AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pdf") == null);
    }

    private static String text(MainActivity activity, int id) {
        // The cast fails if the view with this id is not a TextView.
        return ((TextView) AppRun.find(activity, id)).getText().toString();
    }
}
