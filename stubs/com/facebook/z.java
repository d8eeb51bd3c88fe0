// Plain stand-in for the obfuscated com.facebook.z (FacebookServiceException under its obfuscated name, which the
// served facebook-core jar does not have): a FacebookException carrying the Graph request error.
package com.facebook;

public class z extends FacebookException {
    /** The request error. */
    public final RequestError b;

    public z(RequestError requestError, String errorMessage) {
        super(errorMessage);
        this.b = requestError;
    }

    /** The fields of a Graph request error. */
    public static class RequestError {
        /** Error code. */
        public final int c;
        /** Error type. */
        public final String f;
        private final String errorMessage;

        public RequestError(int errorCode, String errorType, String errorMessage) {
            this.c = errorCode;
            this.f = errorType;
            this.errorMessage = errorMessage;
        }

        /** Error message. */
        public String c() {
            return errorMessage;
        }
    }
}
