/*
 * A currency amount field. A stored value is shown formatted, and the text is parsed back to a
 * double for validation and for the amount in words. An optional text field can be bound to show
 * that amount in words; it is disabled and refreshed whenever getTab runs.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Tab;
import org.garsavo.forms.tools.Currency;

/**
 * The symbol and grouping separators are stripped from the amount text, which is read as a number.
 * For example, "1,234.50" and "1234.5" are both 1234.50.
 */
public class InputAmount extends FieldInput {
    /**
     * Used both when formatting the amount and when stripping it from typed text.
     */
    public static final String CURRENCY_SYMBOL = "\u20B1";
    private EditText editTxt;
    private InputText amountInWordInput;
    private DecimalFormat decimalFormat;
    private DecimalFormatSymbols decimalFormatSymbols;

    public InputAmount(Context context, Tab tab) {
        super(context, tab);
    }

    @Override
    protected void init() {
        // Uses the default locale's currency format with only the symbol replaced, so the grouping
        // and decimal separators still follow the locale.
        decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // DecimalFormat returns a copy of its symbols, so the changed copy must be set back for
        // the new symbol to take effect.
        decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol(CURRENCY_SYMBOL);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        editTxt = findViewById(R.id.txtEdit);
    }

    @Override
    protected void onAddedToContainer(Tab tab) {
        super.onAddedToContainer(tab);
        if (tab != null && tab.getValue() != null) {
            editTxt.setText(getFormatted(tab.getValue()));
        }
    }

    @Override
    public Tab getTab() {
        Tab tab = super.getTab();
        // Refreshing the words field here keeps it in step with the amount each time the form is
        // collected.
        loadAmountInWordText();
        return tab;
    }

    private void loadAmountInWordText() {
        if (amountInWordInput != null) {
            amountInWordInput.setText(getWordValue());
        }
    }

    public void bindAmountInWordInput(FieldInput inputField) {
        // Any FieldInput other than an InputText makes this cast throw ClassCastException; null is
        // accepted and means no words field.
        this.amountInWordInput = (InputText) inputField;
        if (amountInWordInput != null) {
            this.amountInWordInput.setEnabled(false);
            loadAmountInWordText();
        }
    }

    public Double getDoubleValue() {
        return parseAmount(editTxt.getText().toString());
    }

    /**
     * Empty or null text counts as 0. Text that is still not a number after stripping makes
     * Double.parseDouble throw NumberFormatException, which getDoubleValue, validate and
     * getWordValue do not catch.
     */
    private double parseAmount(String amountStr) {
        if (amountStr == null || amountStr.isEmpty()) {
            amountStr = "0";
        }
        // Removing the symbol and grouping separators leaves the number. For example, "12.30" gives
        // 12.3.
        amountStr = amountStr
                .replace(CURRENCY_SYMBOL, "")
                .replace(String.valueOf(decimalFormatSymbols.getGroupingSeparator()), "")
                .replace(decimalFormatSymbols.getDecimalSeparator(), '.');
        return Double.parseDouble(amountStr);
    }

    private String getFormatted(String amountStr) {
        // For example, a stored "150" is shown as 150.00.
        return decimalFormat.format(parseAmount(amountStr));
    }

    public String getWordValue() {
        return Currency.amountToWords(getDoubleValue());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_amount;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editTxt != null) {
            editTxt.setEnabled(enabled);
        }
    }

    @Override
    public boolean validate() {
        // Empty, zero and negative amounts fail. Unlike FieldInput.validate, this does not copy
        // the value into the tab.
        return getDoubleValue() > 0;
    }

    @Override
    public String getValue() {
        // Returns the text as typed, for example "1,234.50", not the parsed number;
        // onAddedToContainer parses it again on restore.
        String amountStr = editTxt.getText().toString();
        if (amountStr.isEmpty()) {
            amountStr = "0";
        }
        return amountStr;
    }
}
