package org.garsavo.forms.http;

/**
 * The server's answer to posted entries: the time it stored them.
 */
public class ApiResponse {
    private String datetime;

    public String getDatetime() {
        return datetime;
    }
}
