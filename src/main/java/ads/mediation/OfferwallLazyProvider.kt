/*
 * A zero-argument function that, on each call, reads the internals' lazy offerwall handler and
 * casts it to OfferwallHandler.
 */
package ads.mediation

import com.fyber.fairbid.internal.FairBidInternals
import com.fyber.offerwall.OfferwallHandler

import kotlin.jvm.internal.Lambda

class OfferwallLazyProvider(val internals: FairBidInternals) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return internals.offerwallHandlerLazy.value as OfferwallHandler
    }
}
