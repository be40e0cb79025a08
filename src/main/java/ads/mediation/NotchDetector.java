/*
 * Reports a display notch by asking a vendor-specific utility class through reflection, but only
 * below Android P.
 */
package ads.mediation;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class NotchDetector {

    public static boolean hasNotch(@NonNull Context context) {
        // From Android P on, the check is skipped and the answer is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        // Any failure, such as a missing class or method or a null result failing to unbox, is
        // swallowed and treated as no notch. The Class object passed as receiver is ignored for a
        // static method.
        try {
            Class<?> hwNotchSizeUtil = context.getClassLoader()
                    .loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(hwNotchSizeUtil);
        } catch (Throwable ignore) {
            // ignore
        }
        return false;
    }
}
