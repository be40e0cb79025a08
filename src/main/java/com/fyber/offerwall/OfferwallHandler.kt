/*
 * Declares an empty class with no members and no behaviour.
 */
package com.fyber.offerwall

class OfferwallHandler
