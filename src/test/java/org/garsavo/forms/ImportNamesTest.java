/*
 * Checks that spreadsheet rows become stored profiles, through the form details screen's import
 * button and by calling Excel.importProfiles and ImportProfileWorker directly. xlsx writes a
 * workbook in memory and registers its bytes with Robolectric's content resolver under a document
 * Uri, so the app reads it as a file picked in the system document picker. Each test then checks
 * what the DAO holds; the first also checks the rows the name list shows.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.tools.Excel;
import org.garsavo.forms.ui.fragment.form.NameListFragment;
import org.garsavo.forms.worker.ImportProfileWorker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ImportNamesTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void importNamesPicksAnXlsxStoresItsPeopleAndOpensTheNameList() throws Exception {
        // The import starts from the form details screen opened through btnConsentForms.
        MainActivity activity = AppRun.openFormDetails(R.id.btnConsentForms);
        // The third row has no last name, so only two profiles are expected.
        Uri uri = xlsx("names.xlsx", new Object[] {"Ana", "Cruz", "F", 9171234567.0, "Senior"},
                new Object[] {"Ben", "Reyes", "M"}, new Object[] {"Carl", null, "M"});

        AppRun.find(activity, R.id.btnImportNames).performClick();
        // The import button must launch ACTION_OPEN_DOCUMENT for the xlsx MIME type; the picked
        // Uri is handed back as that request's result.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The wait covers the move to NameListFragment, its list view and both rows.
        AppRun.waitFor(() -> AppRun.fragment(activity) instanceof NameListFragment
                && AppRun.find(activity, R.id.recyclerView) != null
                && ((RecyclerView) AppRun.find(activity, R.id.recyclerView)).getChildCount() == 2);
        RecyclerView list = (RecyclerView) AppRun.find(activity, R.id.recyclerView);
        // The TreeSet makes the check independent of row order; each heading reads last name,
        // comma, first name.
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtHeading)).getText().toString());
        }
        assertEquals("[Cruz, Ana, Reyes, Ben]", shown.toString());
        Profile ana = App.dao().getProfileByName("Ana", "Cruz");
        // The numeric phone cell comes back as plain digits, with no decimal part or exponent.
        assertEquals("F 9171234567 Senior 100",
                ana.getSex() + " " + ana.getPhone() + " " + ana.getRemarks() + " " + ana.getFormId());
        assertEquals(2, App.dao().profileCount());
    }

    @Test
    public void sheetRowsNeedBothNamesAndImportingAgainUpdatesThePerson() throws IOException {
        // Rows 2 and 3 stay empty; spaces around a name, a number as last name, no last name.
        Uri first = xlsx("first.xlsx", new Object[] {" Ana ", "Cruz ", "F", 9171234567.0}, null, null,
                new Object[] {"Dina", 42.0}, new Object[] {"Ed", null, "M"},
                new Object[] {"Ben", "Reyes", "M", "0917 555"});
        // The file is parsed here without the worker and stored with insertProfiles.
        App.dao().insertProfiles(Excel.importProfiles(first));
        // Surrounding spaces were trimmed, so the lookup by the bare names succeeds.
        Profile ana = App.dao().getProfileByName("Ana", "Cruz");
        assertEquals("9171234567", ana.getPhone());
        // A phone stored as a text cell is kept as typed, inner space included.
        assertEquals("0917 555", App.dao().getProfileByName("Ben", "Reyes").getPhone());
        // Of the four filled rows, only two are stored: the numeric last name and the missing last
        // name are both refused.
        assertEquals(2, App.dao().profileCount());

        // The second file repeats a first and last name with new sex and remarks and no phone.
        App.dao().insertProfiles(Excel.importProfiles(
                xlsx("second.xlsx", new Object[] {"Ana", "Cruz", "M", null, "Moved"})));
        Profile again = App.dao().getProfileByName("Ana", "Cruz");
        // The count stays 2, and id and creation time are unchanged. The same first and last name
        // update the existing profile, replacing sex and remarks.
        assertEquals(2, App.dao().profileCount());
        assertEquals(ana.getId() + " " + ana.getDatetimeCreated() + " M Moved",
                again.getId() + " " + again.getDatetimeCreated() + " " + again.getSex() + " " + again.getRemarks());
    }

    @Test
    public void twoImportsRequestedTogetherImportBothFiles() throws Exception {
        MainActivity activity = AppRun.start();
        // Both requests are queued at once with the same Uri-independent arguments; the wait
        // passes only when both files' people are stored.
        ImportProfileWorker.loadWorkRequest(activity, xlsx("ana.xlsx", new Object[] {"Ana", "Cruz"}), 100);
        ImportProfileWorker.loadWorkRequest(activity, xlsx("ben.xlsx", new Object[] {"Ben", "Cruz"}), 100);

        AppRun.waitFor(() -> App.dao().getProfileByName("Ana", "Cruz") != null
                && App.dao().getProfileByName("Ben", "Cruz") != null);
    }

    /**
     * Writes a header and the rows (a null row stays empty; a Double is a number cell) to an
     * .xlsx that the content resolver serves under a document Uri, as a document picker's is.
     */
    private static Uri xlsx(String name, Object[]... rows) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            String[] titles = {"First name", "Last name", "Sex", "Phone", "Remarks"};
            // Row 0 holds the column titles, and data starts on row 1.
            for (int c = 0; c < titles.length; c++) header.createCell(c).setCellValue(titles[c]);
            for (int r = 0; r < rows.length; r++) {
                // A skipped null row leaves an empty row inside the sheet.
                if (rows[r] == null) continue;
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    Object value = rows[r][c];
                    // Any value other than a Double or a String fails the cast.
                    if (value instanceof Double) row.createCell(c).setCellValue((Double) value);
                    else if (value != null) row.createCell(c).setCellValue((String) value);
                }
            }
            workbook.write(out);
        }
        byte[] bytes = out.toByteArray();
        // The name only sets the last segment of the Uri.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + name);
        // Each open gets a new stream over the same bytes, so the file can be read more than once.
        shadowOf(App.getInstance().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }
}
