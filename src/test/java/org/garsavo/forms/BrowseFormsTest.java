/*
 * Drives the Home screen through Robolectric to check that the four form-type buttons start
 * disabled and become enabled later, and that each one opens a list of exactly that type's form
 * names under the type's title. Each test starts the forms server, signs in as juan and launches
 * MainActivity through AppRun. tearDown resets the database and other singletons so that the next
 * test starts as a fresh process would. The list checks and the search checks both read the screen
 * through shown(), which collects the heading text of each attached row.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseFormsTest {
    /**
     * Indexes line up with the rows of the lists table in the first test, so lists[i] describes
     * the button BUTTONS[i].
     */
    private static final int[] BUTTONS = {R.id.btnCashReceipts, R.id.btnCashDistribs, R.id.btnPackageDistribs, R.id.btnConsentForms};

    @After
    public void tearDown() {
        // Removes any queued restart runnable, closes the database and clears the singletons, so
        // that state from one test does not leak into the next.
        AppRun.reset();
    }

    @Test
    public void eachHomeButtonListsItsTypesFormsWhichSearchFiltersAndPickOpensDetails() throws Exception {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        MainActivity activity = AppRun.start();
        // Right after start none of the type buttons is enabled yet; the waits below depend on
        // them turning on later.
        for (int id : BUTTONS) assertFalse(AppRun.find(activity, id).isEnabled());

        // The first string of each row is the action bar title expected for that type; the rest
        // are its form names in list order.
        String[][] lists = {
                {"Cash Receipts", "Cash Receipt - Transport Allowance", "Cash Receipt - Livelihood Grant"},
                {"Cash Distributions", "Emergency Cash Assistance"},
                {"Package Distributions", "Relief Package Distribution"},
                {"Consent Forms", "Consent to Data Processing"}};
        // Cash receipts last, so that the search goes on in its list.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            // Runs from index 3 down to 0, so the consent forms are visited first and cash
            // receipts last.
            int button = BUTTONS[i];
            String title = lists[i][0];
            List<String> forms = Arrays.asList(lists[i]).subList(1, lists[i].length);
            // The button is looked up in the fragment shown now, so Home must be resumed again
            // after the previous back click before it can be found.
            AppRun.waitFor(() -> AppRun.shows(activity, button) && AppRun.find(activity, button).isEnabled());
            AppRun.find(activity, button).performClick();
            // Both the rows and the action bar title must match in the same check; they update on
            // later looper tasks, so they are polled rather than asserted once.
            AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView) && shown(activity).equals(forms)
                    && title.equals(String.valueOf(activity.getSupportActionBar().getTitle())));
            // Goes back to Home for every type except cash receipts (i = 0), whose list stays open
            // for the searches below.
            if (i > 0) AppRun.find(activity, R.id.floatingBackButton).performClick();
        }

        // The search view appears only once the list screen's menu is in place, hence the wait
        // before it is read.
        AppRun.waitFor(() -> activity.findViewById(R.id.search_view) != null);
        SearchView search = activity.findViewById(R.id.search_view);
        // Each text is found in one field only: the name, the description, the form's text.
        search.setQuery("Receipt - Transport", false);
        // The match must be exact, so the other cash receipt form has to drop out of the list
        // before the wait ends.
        AppRun.waitFor(() -> shown(activity).equals(List.of("Cash Receipt - Transport Allowance")));
        search.setQuery("for the livelihood", false);
        AppRun.waitFor(() -> shown(activity).equals(List.of("Cash Receipt - Livelihood Grant")));
        // The third query targets the form's text, and it brings the transport form back after the
        // description query had hidden it.
        search.setQuery("acknowledge receipt of the transport", false);
        AppRun.waitFor(() -> shown(activity).equals(List.of("Cash Receipt - Transport Allowance")));

        ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildAt(0).performClick();
        // After filtering, position 0 holds the only remaining row, so this click opens the
        // transport form's details, which are recognised by the view-document button.
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.btnViewDocument));
    }

    @Test
    public void aTypeOpenedFromHomeListsAllItsFormsWhateverWasSearchedBefore() throws Exception {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        MainActivity activity = AppRun.start();
        AppRun.waitFor(() -> AppRun.find(activity, R.id.btnCashReceipts).isEnabled());
        AppRun.find(activity, R.id.btnCashReceipts).performClick();
        // Also waits for the search view, because the query is set on it right after.
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView) && activity.findViewById(R.id.search_view) != null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("Transport", false);
        AppRun.waitFor(() -> shown(activity).equals(List.of("Cash Receipt - Transport Allowance")));

        AppRun.find(activity, R.id.floatingBackButton).performClick();
        // The consent button is looked up in the shown fragment, so Home must be showing again
        // first.
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.btnConsentForms));
        AppRun.find(activity, R.id.btnConsentForms).performClick();
        AppRun.waitFor(() -> AppRun.shows(activity, R.id.recyclerView) && shown(activity).equals(List.of("Consent to Data Processing")));
    }

    /** The form names that the list shows. */
    private static List<String> shown(MainActivity activity) {
        // While the list view is absent the loop never runs and an empty list is returned, so a
        // condition comparing it with expected names stays false instead of failing.
        RecyclerView list = (RecyclerView) AppRun.find(activity, R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Reads only the rows attached as children, in screen order, which is the order the
            // equality checks expect.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtHeading)).getText().toString());
        }
        return names;
    }
}
