package ads.mediation

import java.util.Observable

/**
 * Test-mode state of one network in the test suite.
 */
class NetworkStateObservable : Observable()
