/*
 * Drives a downloaded form's entry screen through Robolectric, from sign-in to the rows that a
 * save writes to the database. openNewEntry walks the navigation to a new entry. shown stores the
 * FormEntryFragment in the entry field, and the tab helpers (view, value, type, click, pickDate,
 * pick) all read that field, so a test that uses them must call openNewEntry first. Dialogs,
 * suggestion lists, location and saves finish later on the main looper or in background work, so
 * each step waits through AppRun.waitFor. The amount and age tests skip navigation and build
 * single inputs from a Tab that has only an id.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.room.Tab;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.tools.Currency;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.components.FieldInput;
import org.garsavo.forms.ui.components.InputAddress;
import org.garsavo.forms.ui.components.InputAmount;
import org.garsavo.forms.ui.components.InputDate;
import org.garsavo.forms.ui.components.InputNumber;
import org.garsavo.forms.ui.components.InputPackageItem;
import org.garsavo.forms.ui.fragment.form.FormDetailsFragment;
import org.garsavo.forms.ui.fragment.form.FormEntryFragment;
import org.garsavo.forms.ui.fragment.form.FormListFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormEntryTest {
    /**
     * Set by openNewEntry. entry is replaced each time shown is asked for FormEntryFragment, so
     * after a second Add new entry it points at the new fragment.
     */
    private MainActivity activity;
    private FormEntryFragment entry;

    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void newEntryOfForm101IsFilledInAndSaved() throws IOException {
        openNewEntry();
        // Inputs follow the form's order, not tab id. Package items show their name instead of an
        // id and sit between the text tabs and the signature, which comes last.
        assertEquals("29:InputText 3:InputName 7:InputBirthSex 5:InputDate 6:InputNumber 11:InputGender"
                + " 9:InputPhone 10:InputEmail 16:InputAddress 14:InputYesNo 15:InputNumber 17:InputNumber"
                + " 19:InputAmount 20:InputText 25:InputPhoto 12:InputDate 13:InputNumber 24:InputText"
                + " 21:InputText Food Pack Hygiene Kit 1:InputSignature", screen());

        // Only the name tab's two boxes are typed; the saved tab 3 value joins first and last name
        // with one space.
        type(3, R.id.txtFirstnameLayout, "Ana");
        type(3, R.id.txtLastnameLayout, "Reyes");
        click(7, R.id.radioBtnFemale);
        pickDate(5, LocalDate.now().minusYears(30));
        click(11, R.id.radioBtnWoman);
        type(9, R.id.txtEdit, "09171234567");
        type(10, R.id.txtEdit, "ana@example.org");
        // Province, city and barangay are picked in that order, because each list is filled from
        // the choice above it.
        pick(R.id.txtProvince, "Iloilo");
        pick(R.id.txtMunCity, "Oton");
        pick(R.id.txtBrgy, "Trapiche");
        type(16, R.id.txtStreet, "12 Rizal St");
        click(14, R.id.radioBtnYes);
        // Tabs 15 and 17 hold their number in a TextInputLayout, so type() writes into that
        // layout's EditText.
        type(15, R.id.inputLayout, "5");
        type(17, R.id.inputLayout, "3");
        type(19, R.id.txtEdit, "2500");
        // Tabs 6, 13, 20, 21 and 29 are never filled in by the test, yet each has a saved value:
        // the ages come from the two dates and the words come from the amount.
        takePhoto();
        pickDate(12, LocalDate.now().minusYears(2));
        type(24, R.id.txtEdit, "first visit");
        item("Rice 5kg").findViewById(R.id.chkItem).performClick(); // checked: its full quantity, 1
        ((EditText) item("Canned sardines").findViewById(R.id.txtQty)).setText("3");
        item("Bath soap").findViewById(R.id.chkItem).performClick();
        // Strokes are drawn and then cancelled: the dialog closes and the tab stays empty.
        AlertDialog signature = signatureDialog();
        draw(signature);
        signature.findViewById(R.id.btnCancel).performClick();
        assertFalse(signature.isShowing());
        assertEquals("", value(1));
        signatureDialog().findViewById(R.id.btnClear).performClick(); // the cancelled strokes
        // Accepting a cleared pad with the neutral button stores nothing either.
        signature.findViewById(R.id.btn_neutral).performClick();
        assertEquals("", value(1));
        sign();
        // The simulated position must reach LocationService before the save; the last database
        // check reads it back from form_entries.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.72);
        here.setLongitude(122.56);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppRun.waitFor(() -> LocationService.getGeoLocation() != null);

        // save returns once navigation leaves the entry screen or the Save button is enabled
        // again.
        save();

        // Reaching the entry list means the save was accepted; a refused save stays on
        // formEntryFragment.
        assertEquals(R.id.formEntryListFragment, destination());
        // The entry is looked up by id 1, the only entry this test saves.
        FormEntry saved = App.dao().getFormEntryById(1);
        assertEquals("Ana Reyes", saved.getFirstname() + " " + saved.getLastname());
        StringBuilder values = new StringBuilder();
        for (Tab tab : saved.getTabs()) {
            // Signature (1) and photo (25) are checked only for being non-empty, because their
            // content depends on the drawn strokes and the bitmap.
            values.append(tab.getId()).append('=').append(tab.getId() == 1 || tab.getId() == 25
                    ? !tab.getValue().isEmpty() : tab.getValue()).append(';');
        }
        // Tabs 6 and 13 hold 30 and 2, the years back of the two picked dates. Tab 20 is 2500 in
        // words. Tab 16 joins street, barangay, city and province in that order.
        assertEquals("29=Relief Package Distribution;3=Ana Reyes;7=F;5=" + LocalDate.now().minusYears(30)
                + ";6=30;11=Woman;9=09171234567;10=ana@example.org;16=12 Rizal St Trapiche Oton Iloilo;"
                + "14=YES;15=5;17=3;19=2500;20=Two Thousand Five Hundred Pesos;25=true;12="
                + LocalDate.now().minusYears(2) + ";13=2;24=first visit;21=Juan Dela Cruz;1=true;", values.toString());
        // Both packages are saved with all of their items; an item never ticked or typed keeps
        // received quantity 0.
        assertEquals(2, App.dao().getFormEntryPackages(1).size());
        // Each item reads as id, name, package quantity/received quantity.
        assertEquals("601 Rice 5kg 1/1, 602 Canned sardines 6/3, 603 Instant noodles 10/0",
                items(App.dao().getFormEntryItems(1, 501)));
        assertEquals("604 Bath soap 2/2, 605 Toothpaste 1/0", items(App.dao().getFormEntryItems(1, 502)));
        // SQLite joins the two stored coordinates with a space, giving the simulated latitude and
        // longitude.
        assertEquals("10.72 122.56", query("SELECT latitude || ' ' || longitude FROM form_entries"));

        // back on the form's details, the next new entry starts blank
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back on the details screen, Add new entry builds a fresh FormEntryFragment, and shown
        // points entry at it.
        shown(FormDetailsFragment.class).findViewById(R.id.btnAddNewEntry).performClick();
        shown(FormEntryFragment.class);
        // Both the name and the address value must be empty, so their concatenation is the empty
        // string.
        assertEquals("", value(3) + value(16));
    }

    @Test
    public void amountInWords() {
        // Exactly one takes the singular unit. An amount under one peso is read in centavos alone.
        // 0.999 rounds to 1.00, so it reads as one peso, not 99 centavos.
        assertEquals("Zero Pesos", Currency.amountToWords(0));
        assertEquals("One Peso", Currency.amountToWords(1));
        assertEquals("One Centavo", Currency.amountToWords(0.01));
        assertEquals("One Peso", Currency.amountToWords(0.999));
        assertEquals("Twenty-One Pesos and Fifty Centavos", Currency.amountToWords(21.5));
        assertEquals("One Hundred Fifteen Pesos", Currency.amountToWords(115));
        assertEquals("One Thousand One Pesos", Currency.amountToWords(1001));
        // Tens are hyphenated, and "and" appears only before the centavos part.
        assertEquals("Two Million Three Hundred Thousand Pesos and Ninety-Nine Centavos",
                Currency.amountToWords(2300000.99));
        // the amount field drops the symbol and grouping separators and reads the number
        InputAmount amount = new InputAmount(RuntimeEnvironment.getApplication(), tab(19));
        EditText text = amount.findViewById(R.id.txtEdit);
        text.setText(InputAmount.CURRENCY_SYMBOL + "1,234.50");
        assertEquals("One Thousand Two Hundred Thirty-Four Pesos and Fifty Centavos", amount.getWordValue());
        text.setText("0.00");
        // A zero amount does not pass validation.
        assertFalse(amount.validate());
    }

    @Test
    public void ageFromDateCountsCompletedYears() {
        // The inputs are built with the app theme wrapped around the application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Forms);
        InputDate date = new InputDate(context, tab(5));
        InputNumber age = new InputNumber(context, tab(6));
        date.bindAgeInput(age);
        // The 30th birthday is tomorrow, so only 29 full years have passed.
        date.setDate(LocalDate.now().minusYears(30).plusDays(1).toString());
        assertEquals("29", age.getValue());
        // A birth date of today gives zero years, and the age box is left empty, not "0".
        date.setDate(LocalDate.now().toString());
        assertEquals("", age.getValue());
        date.setDate("2001-02-30"); // no such day: refused, nothing changes
        // The earlier date and age both stay as they were.
        assertEquals(LocalDate.now().toString(), date.getValue());
        assertEquals("", age.getValue());
    }

    @Test
    public void addressCityListFollowsProvinceAndClearingProvinceClearsTheRest() throws IOException {
        openNewEntry();
        InputAddress address = (InputAddress) entry.findFieldInputByTabId(16);
        pick(R.id.txtProvince, "Iloilo");
        assertEquals("[Iloilo City, Oton, Pavia]", names(R.id.txtMunCity));
        pick(R.id.txtMunCity, "Oton");
        assertEquals("[Poblacion North, Trapiche]", names(R.id.txtBrgy));
        pick(R.id.txtBrgy, "Trapiche");
        // Choosing another province swaps the city list and cuts the address value back to the
        // province alone.
        pick(R.id.txtProvince, "Cebu");
        assertEquals("[Cebu City, Mandaue City]", names(R.id.txtMunCity));
        assertEquals("Cebu", address.getValue());
        pick(R.id.txtMunCity, "Mandaue City");
        pick(R.id.txtBrgy, "Banilad");

        // The province is emptied and focus then moves to the street box; only after that move
        // does the test expect city, barangay and the city list to be cleared.
        view(16, R.id.txtProvince).requestFocus();
        type(16, R.id.txtProvince, "");
        view(16, R.id.txtStreet).requestFocus();

        assertEquals("", address.getValue());
        assertNull(address.getMunCity());
        assertNull(address.getBrgy());
        assertEquals("[]", names(R.id.txtMunCity));
    }

    @Test
    public void eachEmptyRequiredTabStopsTheSaveWithItsLabel() throws IOException {
        openNewEntry();
        // With every tab empty, the toast names the first required tab in screen order. Each fill
        // below moves the refusal on to the next required tab.
        saveRefused("Name");
        // A last name alone is enough for the name tab.
        type(3, R.id.txtLastnameLayout, "Reyes");
        saveRefused("Sex at birth");
        click(7, R.id.radioBtnMale);
        saveRefused("Birth date");
        pickDate(5, LocalDate.now().minusYears(40));
        saveRefused("Address");
        // A province alone is enough for the address tab.
        pick(R.id.txtProvince, "Cebu");
        saveRefused("Signature");
        // None of the refused saves wrote a row.
        assertEquals("0", query("SELECT COUNT(*) FROM form_entries"));

        sign();
        save();

        // the optional tabs left empty do not stop it
        assertEquals(R.id.formEntryListFragment, destination());
        assertEquals("Reyes", App.dao().getFormEntryById(1).getLastname());
    }

    /** Signed in, forms downloaded: Home, Package Distributions, form 101, Add new entry. */
    private void openNewEntry() throws IOException {
        AppRun.server();
        AppRun.signIn("juan", "secret123");
        // Location permissions are granted before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = AppRun.start();
        View button = activity.findViewById(R.id.btnPackageDistribs);
        // The button is clicked only after it is enabled.
        AppRun.waitFor(button::isEnabled);
        button.performClick();
        RecyclerView forms = shown(FormListFragment.class).findViewById(R.id.recyclerView);
        // Exactly one form must be listed; its row is then tapped.
        AppRun.waitFor(() -> forms.getChildCount() == 1);
        forms.getChildAt(0).performClick();
        View add = shown(FormDetailsFragment.class).findViewById(R.id.btnAddNewEntry);
        AppRun.waitFor(add::isEnabled);
        add.performClick();
        shown(FormEntryFragment.class);
    }

    /** Waits for the fragment to be shown; returns its view. */
    private View shown(Class<? extends Fragment> kind) {
        // The current screen is the primary navigation fragment of the navigation host's child
        // manager.
        FragmentManager fragments = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager();
        // The wait checks both the type and the view, because a fragment can be current before its
        // view exists.
        AppRun.waitFor(() -> kind.isInstance(fragments.getPrimaryNavigationFragment())
                && fragments.getPrimaryNavigationFragment().getView() != null);
        // Only an entry fragment is kept, so the tab helpers always act on the latest entry
        // screen.
        if (kind == FormEntryFragment.class) entry = (FormEntryFragment) fragments.getPrimaryNavigationFragment();
        return fragments.getPrimaryNavigationFragment().requireView();
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId();
    }

    /** The entry screen's inputs in screen order: tab id and kind, or package name. */
    private String screen() {
        ViewGroup container = entry.requireView().findViewById(R.id.inputsContainer);
        List<String> inputs = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            // A child that is neither a FieldInput nor an InputPackageItem fails the cast.
            inputs.add(v instanceof FieldInput ? ((FieldInput) v).getTabId() + ":" + v.getClass().getSimpleName()
                    : ((InputPackageItem) v).getLabel());
        }
        return String.join(" ", inputs);
    }

    private View view(int tabId, int viewId) {
        return entry.findFieldInputByTabId(tabId).findViewById(viewId);
    }

    private String value(int tabId) {
        return entry.findFieldInputByTabId(tabId).getValue();
    }

    private void click(int tabId, int viewId) {
        view(tabId, viewId).performClick();
    }

    private void type(int tabId, int viewId, String text) {
        View v = view(tabId, viewId);
        ((EditText) (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : v)).setText(text);
    }

    private void pickDate(int tabId, LocalDate date) {
        click(tabId, R.id.btnDatePicker);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 and LocalDate from 1, hence the minus one.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !dialog.isShowing()); // the dialog answers through the main looper
    }

    /** Types the start of a name into an address box and taps the name among the suggestions. */
    private void pick(int viewId, String name) {
        AutoCompleteTextView box = (AutoCompleteTextView) view(16, viewId);
        box.requestFocus();
        // Only the first two letters are typed, so the name must be at least two characters long.
        box.setText(name.substring(0, 2));
        // A device shows the suggestions now; Robolectric's window counts as gone, which stops that.
        box.showDropDown();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The wait lasts until the popup's list has laid out at least one row.
        AppRun.waitFor(() -> popup.getListView().getChildCount() > 0);
        // Every adapter position whose text equals the name is clicked. If the name is not
        // offered, nothing is clicked and the later value checks fail.
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (box.getAdapter().getItem(i).toString().equals(name)) popup.performItemClick(i);
        }
    }

    private String names(int viewId) {
        // Returns the suggestions an address box holds right now, in adapter order, such as the
        // cities after a province is picked.
        ListAdapter adapter = ((AutoCompleteTextView) view(16, viewId)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i).toString());
        return names.toString();
    }

    private AlertDialog signatureDialog() {
        // Tapping the signature tab's preview opens the pad, and the newest dialog is taken to be
        // it.
        click(1, R.id.imagePreview);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void sign() {
        AlertDialog dialog = signatureDialog();
        draw(dialog);
        // The neutral button accepts the drawing, after which the tab value is non-empty.
        dialog.findViewById(R.id.btn_neutral).performClick();
        assertFalse(value(1).isEmpty());
    }

    private static void draw(AlertDialog dialog) {
        View canvas = dialog.findViewById(R.id.signatureView);
        long t = SystemClock.uptimeMillis();
        // One stroke: down, move and up share a down time and have rising event times, so the view
        // sees one continuous gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 20, 0));
    }

    /** Taps the photo; a camera app answers with its thumbnail. */
    private void takePhoto() {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The camera activity and its IMAGE_CAPTURE filter are registered so the capture intent
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ; // the start's permission requests
        click(25, R.id.imagePreview);
        // The queue was just emptied, so the next started-for-result intent is the photo tab's.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // RESULT_OK comes back with an 8×8 bitmap under the "data" extra, which the tab takes as
        // the thumbnail.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** The checkbox-and-quantity row of a package item. */
    private View item(String name) {
        ArrayList<View> found = new ArrayList<>();
        // If several views show the name, the first match is used; the row is that view's parent.
        entry.requireView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private void save() {
        View button = entry.requireView().findViewById(R.id.btnSave);
        button.performClick();
        // The button is expected to be enabled again after a refused save, which ends the wait
        // without navigation.
        AppRun.waitFor(() -> destination() != R.id.formEntryFragment || button.isEnabled());
    }

    private void saveRefused(String label) {
        save();
        // A refusal shows the missing tab's label as a toast and keeps the entry screen.
        assertEquals(label, ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.formEntryFragment, destination());
    }

    private static Tab tab(int id) {
        // Only the id comes from JSON; every other Tab field keeps the default Gson leaves for a
        // missing key.
        return new Gson().fromJson("{\"id\": " + id + "}", Tab.class);
    }

    private static String query(String sql) {
        // Reads the first column of the first row as text; try-with-resources closes the cursor.
        try (Cursor c = App.db().query(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static String items(List<FormEntryItem> list) {
        List<String> items = new ArrayList<>();
        for (FormEntryItem i : list) {
            items.add(i.getItemId() + " " + i.getItemName() + " " + i.getItemQty() + "/" + i.getReceivedQty());
        }
        // Sorting the strings makes the result independent of DAO row order. With ids of equal
        // width, it is also numeric id order.
        items.sort(null);
        return String.join(", ", items);
    }
}
