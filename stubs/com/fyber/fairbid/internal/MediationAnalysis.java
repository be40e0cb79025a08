// Stand-in for the outside mediation SDK's integration analysis: the issues it found per network.
package com.fyber.fairbid.internal;

import java.util.List;

public final class MediationAnalysis {
    public final List<Issue> issues;

    public MediationAnalysis(List<Issue> issues) {
        this.issues = issues;
    }

    public static final class Issue {
        public final String network;
        /** A blocking issue keeps the network from mediating; the others are warnings. */
        public final boolean blocking;

        public Issue(String network, boolean blocking) {
            this.network = network;
            this.blocking = blocking;
        }
    }
}
