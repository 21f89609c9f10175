/*
 * Reports connectivity through ConnectivityManager and reads addresses either from WifiManager or
 * by walking java.net's network interfaces. The address lookups share findAddress, which filters
 * by name prefix and address family and returns the first match. Socket errors and a failed search
 * both end in an empty string.
 */
package app.fendetia.android.utils.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

/**
 * The device's connection and its addresses; an address that can't be found is "".
 */
public class NetworkUtil {

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, which counts as no connection.
        return info != null && info.isConnected();
    }

    /**
     * The IPv4 address of the mobile data interface (rmnet...).
     */
    public static String getMobileIPAddress() {
        return findAddress("rmnet", true);
    }

    public static String getWifiIPAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = manager.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    /**
     * The first address, other than loopback, of any interface: IPv4 or IPv6 as asked.
     */
    public static String getIPAddress(boolean useIPv4) {
        // The empty prefix matches every interface name.
        return findAddress("", useIPv4);
    }

    /**
     * The hardware address of the named interface, or of the first that has one when the name is
     * null, as "AA:BB:CC:DD:EE:FF".
     */
    public static String getMACAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Interfaces without a hardware address are skipped. The name match ignores case,
                // so "WLAN0" finds wlan0.
                if (mac == null || (interfaceName != null && !networkInterface.getName().equalsIgnoreCase(interfaceName))) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints two digits even for negative bytes: 0xAA prints AA and 0x02
                    // prints 02.
                    text.append(text.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                // The first matching interface wins. An empty address array returns an empty
                // string here.
                return text.toString();
            }
        } catch (SocketException ignored) {
        }
        return "";
    }

    private static String findAddress(String namePrefix, boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().startsWith(namePrefix)) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // When useIPv4 is false, any address that is not an Inet4Address is accepted,
                    // which means the IPv6 ones.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        // Strips an IPv6 zone suffix, so fe80::1%wlan0 becomes fe80::1.
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return "";
    }
}
