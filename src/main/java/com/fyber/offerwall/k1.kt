package com.fyber.offerwall

/**
 * A network adapter as the test suite sees it.
 */
open class k1
