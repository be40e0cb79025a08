// Stand-in for the outside mediation SDK's device helper.
package com.fyber.fairbid.internal.utils;

public class DeviceUtils {
}
