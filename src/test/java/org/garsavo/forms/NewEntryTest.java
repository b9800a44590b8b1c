/*
 * Checks where the form details screen's Add new entry button leads: straight to a blank entry
 * when no profiles are stored, or else to the name list. There a search narrows the rows, a tap
 * prefills the entry and the dismiss button opens a blank one. awaitNames and shownEntry read the
 * screen only after AppRun.waitFor has seen the expected fragment and its views. shownEntry joins
 * the name, sex and remarks tabs with "|", so "||" means all three are empty.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.ui.fragment.form.FormEntryFragment;
import org.garsavo.forms.ui.fragment.form.NameListFragment;
import org.garsavo.forms.ui.fragment.form.NameListViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewEntryTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void withoutNamesAddNewEntryOpensABlankEntry() throws Exception {
        MainActivity activity = AppRun.openFormDetails(R.id.btnConsentForms);

        AppRun.find(activity, R.id.btnAddNewEntry).performClick();

        assertEquals("||", shownEntry(activity));
    }

    @Test
    public void withNamesTheListSearchesPrefillsThePickedOneOrDismissesToABlankEntry() throws Exception {
        MainActivity activity = AppRun.openFormDetails(R.id.btnConsentForms);
        // The second profile has form id 0 and no remarks, yet it is listed together with the
        // first.
        App.dao().insertProfiles(Arrays.asList(profile("Ana", "Cruz", "F", "Senior", 100),
                profile("Ben", "Reyes", "M", null, 0)));

        AppRun.find(activity, R.id.btnAddNewEntry).performClick();
        awaitNames(activity, null, "Cruz, Ana", "Reyes, Ben");
        // The search ignores case: mixed-case letters still match one last name.
        awaitNames(activity, "rEy", "Reyes, Ben");
        // The search also matches text beyond the names; this query keeps only the first profile.
        awaitNames(activity, "Consent", "Cruz, Ana");
        ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildAt(0).performClick();
        // The picked profile fills the name, sex and remarks tabs.
        assertEquals("Ana Cruz|F|Senior", shownEntry(activity));
        // The name list's view is gone, and so is its observer.
        AppRun.waitFor(() -> !new ViewModelProvider(activity).get(NameListViewModel.class).liveData.hasObservers());

        // Cancel goes back to the form details, and the button is waited for until it is usable
        // again.
        AppRun.find(activity, R.id.btnCancel).performClick();
        AppRun.waitFor(() -> AppRun.find(activity, R.id.btnAddNewEntry) != null
                && AppRun.find(activity, R.id.btnAddNewEntry).isEnabled());
        AppRun.find(activity, R.id.btnAddNewEntry).performClick();
        // Reopening lists both rows, so the earlier search is not carried over.
        awaitNames(activity, null, "Cruz, Ana", "Reyes, Ben");
        // The dismiss button leaves the list without a pick and opens a blank entry.
        AppRun.find(activity, R.id.floatingDismisButton).performClick();
        assertEquals("||", shownEntry(activity));
    }

    /** Types the query (if any) into the name list's search field and waits for these rows. */
    private static void awaitNames(MainActivity activity, String query, String... names) {
        AppRun.waitFor(() -> AppRun.fragment(activity) instanceof NameListFragment
                && AppRun.find(activity, R.id.recyclerView) != null
                && Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.search_view) != null);
        // The search view lives in the activity's options menu. It is expanded before the query is
        // set, and false sets the text without submitting it.
        if (query != null) {
            SearchView search = (SearchView) Shadows.shadowOf(activity).getOptionsMenu()
                    .findItem(R.id.search_view).getActionView();
            search.setIconified(false);
            search.setQuery(query, false);
        }
        RecyclerView list = (RecyclerView) AppRun.find(activity, R.id.recyclerView);
        // The wait lasts until the visible headings match exactly. The headings are sorted first,
        // so callers give names in sorted order and row order does not matter.
        AppRun.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtHeading)).getText().toString());
            }
            Collections.sort(shown);
            return shown.equals(Arrays.asList(names));
        });
    }

    /** The name, sex and remarks that the entry screen shows. */
    private static String shownEntry(MainActivity activity) {
        // Waiting for tab 24's input ensures the inputs were added, not just that the fragment
        // exists.
        AppRun.waitFor(() -> AppRun.fragment(activity) instanceof FormEntryFragment
                && ((FormEntryFragment) AppRun.fragment(activity)).findFieldInputByTabId(24) != null);
        FormEntryFragment entry = (FormEntryFragment) AppRun.fragment(activity);
        return entry.findFieldInputByTabId(3).getValue() + "|"
                + entry.findFieldInputByTabId(7).getValue() + "|" + entry.findFieldInputByTabId(24).getValue();
    }

    /**
     * Sets only the fields that the name list and the entry prefill read.
     */
    private static Profile profile(String firstname, String lastname, String sex, String remarks, int formId) {
        Profile profile = new Profile();
        profile.setName(firstname, lastname);
        profile.setSex(sex);
        profile.setRemarks(remarks);
        profile.setFormId(formId);
        return profile;
    }
}
