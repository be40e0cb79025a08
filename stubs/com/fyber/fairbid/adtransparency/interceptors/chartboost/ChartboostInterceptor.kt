// Stand-in for the outside mediation SDK's Chartboost metadata interceptor.
package com.fyber.fairbid.adtransparency.interceptors.chartboost

import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor

object ChartboostInterceptor : AbstractInterceptor() {
    override val network = "Chartboost"
    override val wasInjected = false
}
