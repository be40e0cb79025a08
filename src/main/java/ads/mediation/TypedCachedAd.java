/*
 * Empty abstract CachedAd base carrying a type parameter; it is the bound AdMapProvider places on
 * its type argument.
 */
package ads.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class TypedCachedAd<T> implements CachedAd {

}
