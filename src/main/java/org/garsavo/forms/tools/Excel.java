package org.garsavo.forms.tools;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.garsavo.forms.App;
import org.garsavo.forms.room.entities.Profile;

/**
 * Fixed column layout: A first name, B last name, C sex, D phone, E remarks; row 0 is a header.
 */
public class Excel {
    public static final int CELL_NUM_FIRSTNAME = 0;
    public static final int CELL_NUM_LASTNAME = 1;
    public static final int CELL_NUM_SEX = 2;
    public static final int CELL_NUM_PHONE = 3;
    public static final int CELL_NUM_REMARKS = 4;

    public static Intent createOpenFileIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // mime type .xlsx
        intent.setType(
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        return intent;
    }
    /**
     * Only the first sheet is read. Returns an empty list when the stream cannot be opened or the
     * file cannot be read; errors are logged, not thrown.
     */
    public static List<Profile> importProfiles(Uri uri) {
        List<Profile> list = new ArrayList<>();
        try (InputStream inputStream = App.getInstance().getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                try (Workbook workbook = new XSSFWorkbook(inputStream)) {
                    // first sheet
                    Sheet sheet = workbook.getSheetAt(0);
                    list = importProfiles(sheet);
                }
            }
        } catch (Exception e) {
            Log.e("exception", "Error reading Excel file: " + e.getMessage());
        }
        return list;
    }
    /**
     * Every profile from one import shares a single created and modified timestamp, formatted
     * "yyyy-MM-dd HH:mm:ss" in Latin digits.
     */
    public static List<Profile> importProfiles(Sheet sheet) {
        // Get the current date and time
        Date now = new Date();
        // Define the desired date and time format
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Format the current date and time
        String currentDateTime = dateFormat.format(now);

        List<Profile> list = new ArrayList<Profile>();


        if (sheet != null) {

            // The last row's index, not the count of rows: empty rows in between hold no row.
            int totalrows = sheet.getLastRowNum();
            Log.e("importProfiles", "totalrows:  "+totalrows);

            // Starts at 1 to skip the header row; a null row from getRow is rejected by
            // parseProfile.
            for (int i=1; i <= totalrows; i++) {
                Row row = sheet.getRow(i);
                Profile profile = parseProfile(row);
                if(profile!=null) {
                    profile.setDatetimeCreated(currentDateTime);
                    profile.setDatetimeModified(currentDateTime);
                    // A match keeps its id and original creation time, so the import updates that
                    // profile instead of adding a duplicate.
                    Profile oldprofile  = App.dao().getProfileByName(profile.getFirstname().trim(),profile.getLastname().trim());
                    if(oldprofile!=null) {
                        profile.setId(oldprofile.getId());
                        profile.setDatetimeCreated(oldprofile.getDatetimeCreated());
                    }
                    list.add(profile);
                }
            }

        }
        return list;
    }
    /**
     * Returns null unless both first and last name are text cells, non-empty once trimmed. Sex,
     * phone and remarks are optional, and cells of other types are ignored.
     */
    public static Profile parseProfile(Row row) {
        Profile profile = null;
        if(row!=null) {
            Cell cellFirstname = row.getCell(CELL_NUM_FIRSTNAME);
            Cell cellLastname = row.getCell(CELL_NUM_LASTNAME);
            if(cellFirstname != null && CellType.STRING == cellFirstname.getCellType()
            && cellLastname != null && CellType.STRING == cellLastname.getCellType()) {
                // Trimmed, as the stored-name lookup is, so a re-import finds the same person.
                String firstname = cellFirstname.getStringCellValue().trim();
                String lastname = cellLastname.getStringCellValue().trim();
                if(!TextUtils.isEmpty(firstname) && !TextUtils.isEmpty(lastname)) {
                    profile = new Profile();
                    profile.setName(firstname, lastname);
                    // sex
                    Cell cell = row.getCell(CELL_NUM_SEX);
                    if(cell != null && CellType.STRING == cell.getCellType()) {
                        profile.setSex(cell.getStringCellValue());
                    }
                    cell = row.getCell(CELL_NUM_REMARKS);
                    if(cell != null && CellType.STRING == cell.getCellType()) {
                        profile.setRemarks(cell.getStringCellValue());
                    }
                    cell = row.getCell(CELL_NUM_PHONE);
                    if(cell != null) {
                        CellType type = cell.getCellType();
                        if (CellType.STRING == type) {
                            profile.setPhone(cell.getStringCellValue());
                        } else if (CellType.NUMERIC == type) {
                            // Numeric cells hold doubles, so 123456789.0 is written as
                            // "123456789"; a leading zero already lost in the number cannot come
                            // back.
                            DecimalFormat df = new DecimalFormat("#");
                            df.setMaximumFractionDigits(0);
                            profile.setPhone(df.format(cell.getNumericCellValue()));
                        }
                    }
                }
            }
        }
        return profile;
    }
}
