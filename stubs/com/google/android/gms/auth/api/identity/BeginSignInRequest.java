// Stand-in for Google Identity sign-in (play-services-auth), which cannot be had here: only the server client id is used.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    final String serverClientId;

    private BeginSignInRequest(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private GoogleIdTokenRequestOptions options = new GoogleIdTokenRequestOptions(null);

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Ignored here; play-services-auth keeps it on the request.
         */
        public Builder setAutoSelectEnabled(boolean autoSelect) {
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(options.serverClientId);
        }
    }

    public static class GoogleIdTokenRequestOptions {
        final String serverClientId;

        private GoogleIdTokenRequestOptions(String serverClientId) {
            this.serverClientId = serverClientId;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String serverClientId;

            /**
             * Ignored here, as is the filter below; play-services-auth keeps both on the options.
             */
            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(serverClientId);
            }
        }
    }
}
