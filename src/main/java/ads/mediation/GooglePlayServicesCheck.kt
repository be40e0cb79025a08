/*
 * Checks whether Google Play services report SUCCESS, lazily on first read and then cached; any
 * other status counts as unavailable.
 */
package ads.mediation

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayServicesCheck(val context: Context) {

    val googlePlayAvailable by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }
}
