// Stand-in for the outside mediation SDK's test-suite activity: a plain host for the test-suite screens.
package com.fyber.fairbid.sdk.testsuite.views;

import androidx.fragment.app.FragmentActivity;

public class TestSuiteActivity extends FragmentActivity {
}
