package org.garsavo.forms.http;

/**
 * The server's answer to posted entries: its message and the time it stored them.
 */
public class ApiResponse {
    private String message;
    private String datetime;

    public String getMessage() {
        return message;
    }

    public String getDatetime() {
        return datetime;
    }
}
