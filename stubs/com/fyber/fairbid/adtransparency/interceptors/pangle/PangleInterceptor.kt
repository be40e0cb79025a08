// Stand-in for the outside mediation SDK's Pangle metadata interceptor.
package com.fyber.fairbid.adtransparency.interceptors.pangle

import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor

object PangleInterceptor : AbstractInterceptor() {
    override val network = "Pangle"
    override val wasInjected = false
}
