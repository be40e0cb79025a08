/*
 * Holds one reason string, which Gson maps to and from the JSON key "reason".
 */
package model

import com.google.gson.annotations.SerializedName

class LeaveReason(@SerializedName("reason") val reason: String)
