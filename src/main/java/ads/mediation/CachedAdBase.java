/*
 * Empty abstract base that marks its subclasses as CachedAd implementations.
 */
package ads.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class CachedAdBase implements CachedAd {

}
