/*
 * Mutable holder of a numeric id and a name for a kind of tab, stored by TabTypeConverter as JSON.
 * It also defines named int constants for the kinds.
 */
package org.garsavo.forms.room;

public class TabType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The constants are distinct values from 1 to 18, so code can compare them with getId() to
     * tell kinds apart.
     */
    public static final int SIGNATURE = 1;
    public static final int NAME = 2;
    public static final int ADDRESS = 3;
    public static final int DATETIME = 4;
    public static final int DATE = 5;
    public static final int PACKAGE = 6;
    public static final int TEXT = 7;
    public static final int SEX = 8;
    public static final int GENDER = 9;
    public static final int NUMBER = 10;
    public static final int CURRENCY = 11;
    public static final int IMAGE = 12;
    public static final int GEOLOCATION = 13;
    public static final int ORGUNIT = 14;
    public static final int YESNO_ANSWER = 15;
    public static final int QRCODE = 16;

    public static final int DEMOGRAPH = 17;
    public static final int WASHINGTON = 18;
}
