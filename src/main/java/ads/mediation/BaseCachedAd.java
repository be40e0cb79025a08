/*
 * Abstract base for the CachedAd contract that adds no members of its own.
 */
package ads.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class BaseCachedAd implements CachedAd {}
