// Stand-in for the outside mediation SDK's internals holder.
package com.fyber.fairbid.internal

class FairBidInternals(val offerwallHandlerLazy: Lazy<*>)
