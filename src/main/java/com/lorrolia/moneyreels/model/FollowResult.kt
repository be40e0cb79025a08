/*
 * An author paired with an optional follow flag; both default to null.
 */
package com.lorrolia.moneyreels.model

class FollowResult(val user: Author? = null, val isFollowed: Boolean? = null)
