// Stand-in for the outside mediation SDK's mediation configuration (from its config server).
package com.fyber.fairbid.mediation.config;

import org.json.JSONObject;

public final class MediationConfig {
    public boolean testSuitePopupEnabled = true;
    public JSONObject sdkConfiguration = new JSONObject();

    public boolean isTestSuitePopupEnabled() {
        return testSuitePopupEnabled;
    }

    public JSONObject getSdkConfiguration() {
        return sdkConfiguration;
    }
}
