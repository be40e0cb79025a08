/*
 * Wraps a Unity banner view by delegating to AdViewResult, so the real banner view is that same
 * view.
 */
package ads.mediation

import com.fyber.fairbid.common.banner.BannerWrapper
import com.unity3d.services.banners.BannerView

/** A shown Unity banner. */
class BannerDisplay(view: BannerView, screenUtils: ScreenUtils) : BannerWrapper by AdViewResult(view)

typealias MetaBannerDisplayable = AdViewResult
