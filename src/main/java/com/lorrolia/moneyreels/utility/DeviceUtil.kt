/*
 * Returns the device id, taken as is from Util.deviceSerial.
 */
package com.lorrolia.moneyreels.utility

object DeviceUtil {
    fun getDeviceId(): String = Util.deviceSerial
}
