package org.garsavo.forms.ui.components;

/**
 * Interface to implement for all input components
 */
public interface InputInterface {

    /**
     * Tab Label. For displaying as name of the field
     */
    String getLabel();

    /**
     * Tab Value. Depends on type of input field.
     * ex. Day of month in String for date field.
     */
    String getValue();

    /**
     * Set Input Field Name
     */
    void setLabel();

    /**
     * Set Input Value of the field
     * @param value Value
     */
    void setValue(String value);

    /**
     * Validate input field
     */
    boolean validate();
}
