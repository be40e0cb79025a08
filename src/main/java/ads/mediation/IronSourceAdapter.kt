package ads.mediation

import com.fyber.fairbid.common.lifecycle.AdDisplay

/** IronSource's side of one ad: the display its metadata goes to. */
class IronSourceAdapter(val adDisplay: AdDisplay)
