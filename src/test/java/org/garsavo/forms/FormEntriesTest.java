/*
 * Exercises a form's entry list end to end through the UI, as a person would use it. Entries are
 * filled in on the entry screen and saved, then filtered by search, opened, edited and deleted,
 * and a blank one is added. Every helper waits on the main looper through AppRun.waitFor rather
 * than asserting at once, because screens and lists update on later looper tasks. input() finds
 * the entry screen's inputs by their class among the children of inputsContainer. entryList()
 * returns null until the list screen is shown and laid out, so rows() reads an empty set and
 * clickRow() returns false while the list is still settling.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.garsavo.forms.room.entities.Muncity;
import org.garsavo.forms.room.entities.Province;
import org.garsavo.forms.ui.components.InputAddress;
import org.garsavo.forms.ui.components.InputBirthSex;
import org.garsavo.forms.ui.components.InputDate;
import org.garsavo.forms.ui.components.InputName;
import org.garsavo.forms.ui.components.InputPackageItem;
import org.garsavo.forms.ui.components.InputSignature;
import org.garsavo.forms.ui.fragment.form.FormEntryFragment;
import org.garsavo.forms.ui.fragment.form.FormEntryListFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J11: a form's entries listed, searched, opened, edited, deleted and added. Its helpers (fill in
 * and save form 101's entry, read the entry list) serve the post and withdrawal tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class FormEntriesTest {
    @After
    public void tearDown() {
        // Also removes a queued restart runnable, so the app cannot end the JVM after this test.
        AppRun.reset();
    }

    @Test
    public void entriesAreListedSearchedOpenedEditedDeletedAndAdded() throws IOException {
        // Package distributions leads to a form whose entry screen has the package item list that
        // fillAndSave needs for the sardines row.
        MainActivity activity = AppRun.openFormDetails(R.id.btnPackageDistribs);
        activity.findViewById(R.id.btnAddNewEntry).performClick();
        // Saving lands on the entry list, whose + button starts the next entry.
        fillAndSave(activity, "Ana", "Cruz", true);
        AppRun.find(activity, R.id.floatingAddButton).performClick();
        fillAndSave(activity, "Ben", "Diaz", false);
        // Back from the entry list returns to the details screen, where the entry count must reach
        // 2.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TextView entries = activity.findViewById(R.id.btnFormEntryList);
        AppRun.waitFor(() -> "Form Entries (2)".equals(entries.getText().toString()));
        entries.performClick();
        // Compared as sets, so row order is not checked; each heading reads lastname, firstname.
        AppRun.waitFor(() -> rows(activity).equals(Set.of("Cruz, Ana", "Diaz, Ben")));

        // Only Ana received 6 cans of sardines.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // The search item lives in the action bar's toolbar menu, which is built for the list
        // screen after it shows, so the test waits for it.
        AppRun.waitFor(() -> menu.findItem(R.id.search_view) != null);
        SearchView search = (SearchView) menu.findItem(R.id.search_view).getActionView();
        // The query 6 matches the quantity on Ana's sardines row, so Ben's entry drops out.
        search.setQuery("6", false);
        AppRun.waitFor(() -> rows(activity).equals(Set.of("Cruz, Ana")));
        // Clears the query so that both rows show again before Ana's row is clicked.
        search.setQuery("", false);
        // clickRow returns false until the row is laid out, so the wait keeps trying the click
        // until it lands.
        AppRun.waitFor(() -> clickRow(activity, "Cruz, Ana"));
        InputName name = input(activity, InputName.class);
        // The name input's value joins first name and last name with a space.
        assertEquals("Ana Cruz", name.getValue());
        assertEquals("6", ((EditText) sardines(activity, R.id.txtQty)).getText().toString());
        // Changes the last name and blanks the street, so that both a changed value and a cleared
        // value go through the save.
        name.setLastname("Reyes");
        EditText street = input(activity, InputAddress.class).findViewById(R.id.txtStreet);
        assertEquals("12 Rizal St", street.getText().toString());
        street.setText("");
        AppRun.find(activity, R.id.btnSave).performClick();
        AppRun.waitFor(() -> rows(activity).equals(Set.of("Reyes, Ana", "Diaz, Ben")));
        // Reopened, the cleared street stays empty; the list's view and its observer are gone.
        AppRun.waitFor(() -> clickRow(activity, "Reyes, Ana"));
        assertEquals("", ((EditText) input(activity, InputAddress.class).findViewById(R.id.txtStreet)).getText().toString());
        AppRun.waitFor(() -> !activity.getFormEntriesViewModel().listLiveData.hasObservers());
        // The search view taken from the menu earlier is reused after returning to the list, so it
        // must still filter the reloaded rows.
        activity.getOnBackPressedDispatcher().onBackPressed();
        search.setQuery("6", false);
        // The edited entry keeps its sardines quantity, so the query still finds it under its new
        // heading.
        AppRun.waitFor(() -> rows(activity).equals(Set.of("Reyes, Ana")));
        search.setQuery("", false);

        AppRun.waitFor(() -> clickRow(activity, "Diaz, Ben"));
        // Waits for the entry screen before pressing delete, because btnDelete is looked up in the
        // shown fragment.
        input(activity, InputName.class);
        AppRun.find(activity, R.id.btnDelete).performClick();
        // Delete returns to the list, leaving only Ana's entry.
        AppRun.waitFor(() -> rows(activity).equals(Set.of("Reyes, Ana")));

        // + opens a new, blank entry.
        AppRun.find(activity, R.id.floatingAddButton).performClick();
        // An empty name shows that the + button opens a new entry rather than the one viewed last.
        assertEquals("", input(activity, InputName.class).getValue());
    }

    @Test
    public void entryOfFormWithoutPackagesIsListedAndOpens() throws IOException {
        MainActivity activity = AppRun.openFormDetails(R.id.btnConsentForms);
        activity.findViewById(R.id.btnAddNewEntry).performClick();
        // Only name, sex and signature are filled in before saving here.
        input(activity, InputName.class).setFirstname("Liza");
        input(activity, InputName.class).setLastname("Manalo");
        input(activity, InputBirthSex.class).findViewById(R.id.radioBtnFemale).performClick();
        sign(activity);
        AppRun.find(activity, R.id.btnSave).performClick();
        // Saving opens the entry list, and clicking the row reopens the entry so that its name can
        // be read back.
        AppRun.waitFor(() -> clickRow(activity, "Manalo, Liza"));
        assertEquals("Liza Manalo", input(activity, InputName.class).getValue());
    }

    /**
     * On form 101's entry screen, fills in the required inputs as a person does, ticks 6 canned
     * sardines if asked, and saves, which opens the entry list.
     */
    static void fillAndSave(MainActivity activity, String firstname, String lastname, boolean sardines) {
        input(activity, InputName.class).setFirstname(firstname);
        input(activity, InputName.class).setLastname(lastname);
        // Clicked as a person would, so the input's own click handling records the choice.
        input(activity, InputBirthSex.class).findViewById(R.id.radioBtnFemale).performClick();
        ((EditText) input(activity, InputDate.class).findViewById(R.id.txtDate)).setText("1990-04-01");
        InputAddress address = input(activity, InputAddress.class);
        // Takes the first province, then its first municipality, then that municipality's first
        // barangay, so the three picks belong together and are set in that order.
        Province province = App.dao().getProvinces().get(0);
        Muncity city = App.dao().getMuncities(province.getId()).get(0);
        address.setProvince(province);
        address.setMunCity(city);
        address.setBrgy(App.dao().getBrgys(city.getId()).get(0));
        ((EditText) address.findViewById(R.id.txtStreet)).setText("12 Rizal St");
        sign(activity);
        // Ticked by a click, so the row's own handling records it.
        if (sardines) sardines(activity, R.id.chkItem).performClick();
        AppRun.find(activity, R.id.btnSave).performClick();
        // Saving is complete once the entry list is the shown fragment, which is where callers
        // carry on.
        AppRun.waitFor(() -> AppRun.fragment(activity) instanceof FormEntryListFragment);
    }

    /** Draws a signature in the entry's signature dialog and confirms it. */
    static void sign(MainActivity activity) {
        // Tapping the preview opens the signature dialog, which ShadowDialog then returns as the
        // latest dialog.
        input(activity, InputSignature.class).findViewById(R.id.imagePreview).performClick();
        Dialog signature = ShadowDialog.getLatestDialog();
        draw(signature.findViewById(R.id.signatureView));
        // The neutral button confirms the drawing and closes the dialog.
        signature.findViewById(R.id.btn_neutral).performClick();
    }

    static void draw(View canvas) {
        // All three events share one timestamp; the pointer goes down at (10, 10), moves to (60,
        // 40) and lifts at (90, 20), so the view receives a full stroke.
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 20, 0));
    }

    /** Waits for the entry screen and returns its first input of this kind. */
    static <T extends View> T input(MainActivity activity, Class<T> kind) {
        AppRun.waitFor(() -> AppRun.fragment(activity) instanceof FormEntryFragment
                && AppRun.find(activity, R.id.inputsContainer) != null);
        ViewGroup inputs = (ViewGroup) AppRun.find(activity, R.id.inputsContainer);
        for (int i = 0; i < inputs.getChildCount(); i++) {
            // Returns the first child that is an instance of the class, subclasses included, so
            // the order of the inputs in the container decides which one matches.
            if (kind.isInstance(inputs.getChildAt(i))) return kind.cast(inputs.getChildAt(i));
        }
        // Fails with the class's simple name, for example InputName, when the screen has no such
        // input.
        throw new AssertionError(kind.getSimpleName());
    }

    /** A view of the Food Pack's Canned sardines row. */
    static View sardines(MainActivity activity, int id) {
        // The package item input holds its own RecyclerView of items, whose rows appear only after
        // it lays out.
        RecyclerView items = input(activity, InputPackageItem.class).findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each row's checkbox carries the item's name, so it is used to pick out the sardines
            // row; the view asked for, checkbox or quantity, is then taken from that same row.
            TextView item = items.getChildAt(i).findViewById(R.id.chkItem);
            if (item.getText().toString().equals("Canned sardines")) return items.getChildAt(i).findViewById(id);
        }
        throw new AssertionError("Canned sardines");
    }

    /** The headings that the entry list shows. */
    static Set<String> rows(MainActivity activity) {
        // A set, so equal headings collapse into one and order does not matter.
        Set<String> headings = new HashSet<>();
        RecyclerView list = entryList(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            headings.add(((TextView) list.getChildAt(i).findViewById(R.id.txtHeading)).getText().toString());
        }
        return headings;
    }

    /**
     * Returns whether a row with this heading was found and clicked, and false while the list is
     * absent or awaiting layout, so it can serve directly as a waitFor condition.
     */
    static boolean clickRow(MainActivity activity, String heading) {
        RecyclerView list = entryList(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.txtHeading);
            if (text.getText().toString().equals(heading)) return row.performClick();
        }
        return false;
    }

    private static RecyclerView entryList(MainActivity activity) {
        if (!(AppRun.fragment(activity) instanceof FormEntryListFragment)) return null;
        RecyclerView list = (RecyclerView) AppRun.find(activity, R.id.recyclerView);
        // A list that is awaiting layout may still hold earlier rows, for example from before a
        // search changed, so it is treated as not ready.
        return list == null || list.isLayoutRequested() ? null : list;
    }
}
