// Stand-in for the outside mediation SDK's Vungle metadata interceptor.
package com.fyber.fairbid.adtransparency.interceptors.vungle

import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor

object VungleInterceptor : AbstractInterceptor() {
    override val network = "Vungle"
    override val wasInjected = false
}
