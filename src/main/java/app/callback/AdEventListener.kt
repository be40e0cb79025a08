package app.callback

import app.ad.AdInfo

/**
 * setListener accepts null, so implementers must handle having no AdInfo.
 */
interface AdEventListener {
    fun setListener(listener: AdInfo?)
    fun onComplete()
}
