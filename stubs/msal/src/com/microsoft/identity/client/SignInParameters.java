// Plain stand-in for Microsoft's MSAL sign-in library (the sign-in service is out of reach here):
// only the members the app calls.
package com.microsoft.identity.client;

import android.app.Activity;

/** Only the callback is kept: the stand-in's sign-in shows no screen, so the rest is unused. */
public class SignInParameters {
    final AuthenticationCallback callback;

    private SignInParameters(AuthenticationCallback callback) {
        this.callback = callback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private AuthenticationCallback callback;

        public Builder withActivity(Activity activity) {
            return this;
        }

        public Builder withScope(String scope) {
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public SignInParameters build() {
            return new SignInParameters(callback);
        }
    }
}
