package org.garsavo.forms.ui.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;

/**
 * Date Input Field Component
 */
public class InputDate extends FieldInput {
    /**
     * Holds the value most recently shown. It is cleared when the field loses focus with text that
     * is not shaped like yyyy-MM-dd.
     */
    private EditText editTxt;
    private ImageButton btnDatePicker;
    /**
     * These three seed the date picker. selectedMonth is zero-based like Calendar.MONTH, so
     * November is 10.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private InputNumber ageInput;

    /**
     * InputDate constructor
     * @param context app Context
     * @param tab Tab Entity
     */
    public InputDate(Context context, Tab tab)
    {
        super(context, tab);
    }

    /**
     * Initializes Input Fields
     */
    @Override
    protected void init() {
        // Get the current date
        final Calendar calendar = Calendar.getInstance();
        // Until a date is set, the picker opens on today.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        editTxt = findViewById(R.id.txtDate);

        // add on field focus change listener
        editTxt.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The check covers the shape only, so "2023-13-45" is kept here. getAge then
                    // returns 0 for it because parsing fails.
                    if (!InputDate.isDateValid(editTxt.getText().toString())) {
                        editTxt.setText("");
                    }
                    else {
                        // Age is refreshed only when focus leaves with well-shaped text, not on
                        // every keystroke.
                        loadAgeText();
                    }
                }
            }
        });

        btnDatePicker = findViewById(R.id.btnDatePicker);

        // add on-click listener for Date Picker
        btnDatePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
    }

    /**
     * Binds InputNumber field to this date field to get and set the age based on the date
     * @param ageInput InputNumber
     */
    public void bindAgeInput(FieldInput ageInput)
    {
        if (ageInput != null) {
            // The argument must be an InputNumber, or the cast throws ClassCastException. Age is
            // derived, so the user cannot edit it.
            this.ageInput = (InputNumber)ageInput;
            this.ageInput.setEnabled(false);
        }
    }

    /**
     * Loads Age text into the bind Age InputNumber
     */
    private void loadAgeText()
    {
        if (ageInput != null) {

            // Calculate Age based on Date of Birth
            int age = getAge();
            // Load Age to it's InputNumber if age is gt 0
            String textAge = age > 0 ? Integer.toString(age): "";

            this.ageInput.setText(textAge);
            this.ageInput.setEnabled(false);
        }
    }

    /**
     * Calculate Age based on Date of Birth
     * @return int Age
     */
    public int getAge()
    {
        String strDate = editTxt.getText().toString();

        // Validate Date format
        if (InputDate.isDateValid(strDate)) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // Date Of Birth
            LocalDate dateOfBirth;
            try {
                dateOfBirth = LocalDate.parse(strDate, formatter);
            } catch (DateTimeParseException e) {
                return 0;
            }
            // current date
            LocalDate currentDate = LocalDate.now();

            if (dateOfBirth == null || currentDate == null) {
                return 0;
            }

            // Period to get Years from Date of Birth
            Period period = Period.between(dateOfBirth, currentDate);
            // Only completed years count. Born 2010-06-15 and today 2024-06-14 gives 13.
            return period.getYears();
        }
        return 0;
    }

    /**
     * Set Date
     * @param strDate Date String
     * @return Date Array [int year, int month, int day]
     */
    public int[] setDate(String strDate)
    {
        // Validate Date format
        if (InputDate.isDateValid(strDate)) {
            // Date format
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Non-lenient parsing makes 2023-02-30 throw instead of rolling over to March 2.
            dateFormat.setLenient(false);
            try {
                // Parse the input date string
                Date date = dateFormat.parse(strDate);
                // Get the calendar instance and set the time to the input date
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Stored so the next picker opens on this date. The month stays zero-based.
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Set formatted date to this field
                editTxt.setText(strDate);

                // Loads Age
                loadAgeText();

                // Retain selected date
                return new int[]{selectedYear, selectedMonth, selectedDay};

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // On a bad shape or a failed parse, the text, picker start and age are left unchanged.
        return null;
    }

    /**
     * Validates a date string if it is in correct format and not empty date
     * @param date Date String
     * @return boolean True if valid and not empty date, otherwise false
     */
    public static boolean isDateValid(String date)
    {
        // If date string is formatted ex. 2023-11-08
        return date.matches("\\d{4}-\\d{2}-\\d{2}") && !date.equals("0000-00-00");
    }

    /**
     * Shows a DatePicker Dialog
     */
    public void showDatePickerDialog()
    {
        // setEnabled only makes the text unfocusable, so this guard is what stops the button.
        if (!isEnabled()) {
            return;
        }

        // Create a new instance of DatePickerDialog and show it
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getContext(),
                        (view, selectedYear, selectedMonth, selectedDay) -> {
                            // The picker month is zero-based. (2023, 10, 8) becomes "2023-11-08".
                            // setDate then updates the fields that these parameters shadow.
                            String selectedDate = String.format(Locale.US, "%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay);
                            setDate(selectedDate);
                        }, selectedYear, selectedMonth, selectedDay);

        // Show the dialog
        datePickerDialog.show();
    }

    /**
     * Returns R layout filename of the textfield input
     * @return int Resource id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.input_date;
    }

    /**
     * After added as a child to its container.
     * Perform with Tab Data if set.
     * @param tab Tab
     */
    @Override
    protected void onAddedToContainer(Tab tab)
    {
        super.onAddedToContainer(tab);

        // Perform Data from Tab
        if (tab != null && tab.getValue() != null) {
            // An invalid stored value leaves the field empty and the picker on today.
            setDate(tab.getValue());
        }
    }

    /**
     * Set Enable or Disable for Touch or Click
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if (editTxt != null) {
            editTxt.setFocusable(enabled);
        }
    }

    /**
     * Returns the value of the textfield input
     * @return String Value
     */
    @Override
    public String getValue() {
        // Raw text. It may not be checked yet if focus has not left the field.
        return editTxt.getText().toString();
    }
}
