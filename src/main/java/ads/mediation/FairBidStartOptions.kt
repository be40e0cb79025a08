/*
 * Declares an empty options type with no properties; instances carry no data.
 */
package ads.mediation

class FairBidStartOptions
