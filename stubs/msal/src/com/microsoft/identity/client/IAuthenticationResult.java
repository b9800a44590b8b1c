// Plain stand-in for Microsoft's MSAL sign-in library (the sign-in service is out of reach here):
// only the members the app calls.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    IAccount getAccount();
}
