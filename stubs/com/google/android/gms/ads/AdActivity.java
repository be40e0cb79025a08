// Stand-in for Google Mobile Ads' full-screen ad activity.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
