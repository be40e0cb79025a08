// Stand-in for the outside mediation SDK's UnityAds metadata interceptor.
package com.fyber.fairbid.adtransparency.interceptors.unityads

import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor

object UnityAdsInterceptor : AbstractInterceptor() {
    override val network = "UnityAds"
    override val wasInjected = false
}
