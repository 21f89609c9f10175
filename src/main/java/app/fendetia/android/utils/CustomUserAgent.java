/*
 * Builds a user-agent string from the project name and the installed app's version name. It falls
 * back to a fixed version 1.0 form when any step inside the try throws.
 */
package app.fendetia.android.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.fendetia.android.utils.Network.NetworkUtil;

public class CustomUserAgent {
    public static String customizeUserAgent(Context context, String projectName) {
        String userAgent = "";
        // With projectName "shop" and version "2.3", the empty third argument gives
        // "app=shop/2.3/android  " with two trailing spaces.
        String userAgentFormat = "app=%s/%s/android %s ";
        String version = "1.0";

        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;

            // The device values and the four network addresses are only read or logged; none of
            // them appear in the returned string.
            int version_build = android.os.Build.VERSION.SDK_INT;
            String device = Build.DEVICE;
            String version_code = Build.VERSION.CODENAME;
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String host = Build.HOST;
            String manufacturer = Build.MANUFACTURER;
            Long time = Build.TIME;
            String product = Build.PRODUCT;
            String mobileIP = NetworkUtil.getMobileIPAddress();
            String wifiIP = NetworkUtil.getWifiIPAddress(context);
            String ipAddress = NetworkUtil.getIPAddress(true);
            String mac = NetworkUtil.getMACAddress(null);

            Log.d("mobileIP", mobileIP);
            Log.d("wifiIPAddress", wifiIP);
            Log.d("ipAddress", ipAddress);
            Log.d("macAddress", mac);

            userAgent = String.format(userAgentFormat, projectName, version, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the normal result, the fallback has no trailing spaces.
            userAgent = String.format("app=%s/1.0/android", projectName);
        }

        return userAgent;
    }


}
