// Plain stand-in for Microsoft's MSAL sign-in library (the sign-in service is out of reach here):
// only the members the app calls.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
