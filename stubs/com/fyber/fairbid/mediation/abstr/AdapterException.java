// Stand-in for the outside mediation SDK's adapter start failure.
package com.fyber.fairbid.mediation.abstr;

public class AdapterException extends Exception {
    public final Reason reason;

    public AdapterException(Reason reason) {
        super(reason.description);
        this.reason = reason;
    }

    public static final class Reason {
        public final String description;

        public Reason(String description) {
            this.description = description;
        }
    }
}
