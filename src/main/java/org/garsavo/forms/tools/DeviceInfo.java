/*
 * Joins manufacturer, brand and model into a device name, skipping brand or model when it already
 * starts with the manufacturer, ignoring case.
 */
package org.garsavo.forms.tools;

import android.os.Build;

public class DeviceInfo {
    public static String getName() {
        String result = Build.MANUFACTURER;
        if(!Build.BRAND.toLowerCase().startsWith(result.toLowerCase())) {
            result += " " + Build.BRAND;
        }
        if(!Build.MODEL.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase())) {
            result += " " + Build.MODEL;
        }
        return result;
    }
}
