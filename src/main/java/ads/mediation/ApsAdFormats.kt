/*
 * Lists the APS ad formats; only interstitial is defined.
 */
package ads.mediation

enum class ApsAdFormats { INTERSTITIAL }
