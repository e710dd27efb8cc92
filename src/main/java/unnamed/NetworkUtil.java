/*
 * Network helpers built around a few static caches. getNetworkType classifies the active
 * connection into a code, and getTimeoutTime2 turns that code into a timeout from PayConfig.
 * buildHostPort uses IpAddressUtil to put brackets around IPv6 literals in endpoints. The IP mode
 * string lives both in ipMode and in shared preferences. getLocalIpFlags scans link or interface
 * addresses into a bitmask of address families, caches it in ipFlags, and the has*Flag helpers
 * test that mask.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import app.pay.PayManager;

public final class NetworkUtil {
	/**
	 * Cached IP mode; null or empty means not yet read, so getIpMode loads it from preferences on
	 * demand.
	 */
	private static String ipMode = null;
	/**
	 * Cached result of supportsIpv6: -1 before the first check, then 1 for supported or 0 for not.
	 */
	private static int ipv6Support = -1;
	/**
	 * Cached address-family bitmask from getLocalIpFlags, -1 until the first scan; volatile so a
	 * scan written on one thread is visible to readers on others.
	 */
	private static volatile int ipFlags = -1;
	private static final int IPFLAG_IPV4 = 1;

	/**
	 * True only when PayConfig's environment is anything other than "release" and its login flag
	 * is set.
	 */
	public static boolean isDebugMode() {
		boolean bool1 = !"release".equals(PayConfig.getInstance().getEnvironment());
        boolean bool2;
		bool2 = PayConfig.getInstance().isLoggedIn();
		return (bool1) && (bool2);
	}

    //获取网络模式
	public static int getNetworkType(Context context) {
		// Returns 0 with no connected network, 1000 for Wi-Fi, 2, 3 or 4 for the listed mobile
		// network types, and -1 for unknown types or any exception.
		int networkType = -1;
		if (BuildFlags.isDebugMode()) {
			// In debug builds, a non-negative value stored in preferences overrides detection.
			int storedMode = BuildFlags.getPrefInt(context, "TencentUnipay", "net_mode", -1);
			if (storedMode >= 0) {
				return storedMode;
			}
		}
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo;
			if (connectivityManager == null) {
				networkinfo = null;
			} else {
				networkinfo = connectivityManager.getActiveNetworkInfo();
			}
			// A missing ConnectivityManager also ends up here as no network, giving 0.
			if (networkinfo == null || !networkinfo.isConnected()) {
				return 0;
			}
			if (isConnected(networkinfo)) {
				if (!isWifi(networkinfo)) {
					// On a mobile connection, the telephony network type is grouped into three
					// buckets; a missing TelephonyManager or an unlisted type keeps -1.
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null) {
						int deviceNetworkType = telephonyManager.getNetworkType();
						switch (deviceNetworkType) {
							case 1:
							case 2:
							case 4:
							case 7:
							case 11:
							case 16:
								return 2;
							case 3:
							case 5:
							case 6:
							case 8:
							case 9:
							case 10:
							case 12:
							case 14:
							case 15:
							case 17:
								return 3;
							case 13:
							case 18:
								return 4;
							default:
								return networkType;
						}
					}
					return networkType;
				}
				// Wi-Fi is matched by type name rather than type constant; the 1000 result selects
				// the Wi-Fi timeout in getTimeoutTime2.
				networkType = 1000;
			} else {
				networkType = -1;
			}
		} catch (Exception exception) {
			networkType = -1;
		}
		// Mobile and no-network results return before this log, so it records only the remaining
		// outcomes.
		PayBuyController.logInfo("networktype", String.valueOf(networkType));
		return networkType;
	}

	/**
	 * Null or disconnected info gives false; otherwise the type name is compared to "WIFI"
	 * ignoring case.
	 */
	public static boolean isWifi(NetworkInfo networkinfo) {
		boolean flag = false;
		if (networkinfo != null) {
			boolean connected = networkinfo.isConnected();
			if (connected) {
				String typeName = networkinfo.getTypeName();
				flag = typeName.equalsIgnoreCase("WIFI");
			}
		}
		return flag;
	}

	public static boolean isConnected(NetworkInfo networkinfo) {
		boolean flag = false;
		if (networkinfo != null) {
			boolean connected = networkinfo.isConnected();
			flag = connected;
		}
		return flag;
	}

    //获取超时时间
	public static int getTimeoutTime2() {
        // 15000 is kept when the network type matches no case, such as 0 for no connection.
        int timeOutTime = 15000;
        PayConfig config = PayConfig.getInstance();
        switch (getNetworkType(PayManager.getInstance().appContext)) {
            case 1000:
                timeOutTime = config.getWifiFlag();
                break;
            case 4:
                timeOutTime = config.getT4Flag();
                break;
            case 3:
                timeOutTime = config.getT3Flag();
                break;
            // Types 2, 1 and -1 share the T2 setting, so an unknown mobile type times out like
            // type 2.
            case 2:
            case -1:
            case 1:
                timeOutTime = config.getT2Flag();
                break;
        }
        // A configured value of 0 counts as unset: on type 3 with getT3Flag returning 0, the
        // result is 15000.
        if (timeOutTime == 0) {
            timeOutTime = 15000;
        }
        PayBuyController.logDebug("APToolNetwork", "getTimeoutTime() = " + timeOutTime);
        return timeOutTime;
	}

	public static String buildHostPort(String host, String port) {
		if (!TextUtils.isEmpty(port)) {
			if (IpAddressUtil.isIpv4(host)) {
                host = host + ":" + port;
            } else if (IpAddressUtil.isIpv6(host)) {
                host = "[" + host + "]:" + port;
            } else {
                host = host + ":" + port;
            }
		} else if ((!IpAddressUtil.isIpv4(host)) && (IpAddressUtil.isIpv6(host))) {
            host = "[" + host + "]";
        }
		return host;
	}

	/**
	 * Bit 0x1 marks IPv4 and bit 0x2 marks IPv6, as set by getAddressFlag; a mask of 3 passes all
	 * three tests.
	 */
	public static boolean hasIpv4Flag(int flags) {
		return (flags & 0x1) == 1;
	}

	public static boolean hasIpv6Flag(int flags) {
		return (flags & 0x2) == 2;
	}

	public static boolean hasBothFlags(int flags) {
		return (hasIpv4Flag(flags)) && (hasIpv6Flag(flags));
	}

	/**
	 * An empty mode is stored as "0"; the value is cached before the preference write, so a failed
	 * write still leaves it in memory.
	 */
	public static void setIpMode(String modeS) {
		if (TextUtils.isEmpty(modeS))
            modeS = "0";
		ipMode = modeS;
		try {

			PayBuyController.logDebug("APToolNetwork", "setIPMode() ipMode=" + ipMode);
			new SharedPrefsUtil().setPref(PayManager.getInstance().appContext, "TencentUnipay",
					"ip_mode", ipMode);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Loads from preferences once; a missing or empty stored value becomes "0" and is then cached
	 * like any other value.
	 */
	public static String getIpMode() {
		if (TextUtils.isEmpty(ipMode)) {

			ipMode = new SharedPrefsUtil().getPref(PayManager.getInstance().appContext,
					"TencentUnipay", "ip_mode");

			if (TextUtils.isEmpty(ipMode))
				ipMode = "0";
		}
		return ipMode;
	}

	/**
	 * Reads a public static boolean field of a class looked up by name, only once, and caches the
	 * answer in ipv6Support.
	 */
	private static boolean supportsIpv6() {
		if (ipv6Support == -1) {
			boolean mDoesSupportIPv6 = true;
			try {
				Class<?> classLocal = Class
						.forName("com.tencent.common.config.AppSetting");
				Field field = classLocal.getField("doesSupportIPv6");
				mDoesSupportIPv6 = field.getBoolean(null);
				ipv6Support = mDoesSupportIPv6 ? 1 : 0;
			} catch (Exception exception) {
				// If the class or field cannot be read, IPv6 is assumed supported.
				ipv6Support = 1;
				exception.printStackTrace();
			}
		}
		return ipv6Support > 0;
	}

	/**
	 * Returns the flag bits of usable local addresses, or 0 when there are none. Without IPv6
	 * support it always returns the IPv4 bit. The cached result is reused unless forceRefresh
	 * forces a fresh scan.
	 */
	public static int getLocalIpFlags(Context context,
			boolean forceRefresh) {
		int scanFailed = 0;
		int flags = 0;
		int result = 1;
		if (!supportsIpv6()) {
			PayBuyController.logInfo("APToolNetwork",
					"getLocalIPvX() AppSetting.doesSupportIPv6() = False, so return ipv4");
			return IPFLAG_IPV4;
		}
		// A cached scan result (0 or more) is returned unless forceRefresh is set.
		if ((ipFlags >= 0) && (!forceRefresh)) {
            result = ipFlags;
        } else {
            try {
                // A null ConnectivityManager throws inside this try and sends the scan to the
                // interface fallback below.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LinkProperties lp = null;
                    // API 23 and up read the active network; API 21 and 22 take the first network
                    // that is both available and connected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        lp = cm.getLinkProperties(cm.getActiveNetwork());
                    } else {
                        Network[] networks = cm.getAllNetworks();
                        for (Network network : networks) {
                            NetworkInfo ni = cm.getNetworkInfo(network);
                            if (ni != null && ni.isAvailable() && ni.isConnected()) {
                                lp = cm.getLinkProperties(network);
                                break;
                            }
                        }
                    }
                    flags = 0;
                    // If there are no link properties, flags stays at 0; this still counts as a
                    // successful scan and caches 0.
                    if (lp != null) {
                        Iterator<LinkAddress> iterator = lp.getLinkAddresses().iterator();
                        while (iterator.hasNext()) {
                            LinkAddress la = iterator.next();
                            InetAddress address = null;
                            if (la != null) {
                                address = la.getAddress();
                            }
                            flags = getAddressFlag(address) | flags;
                        }
                    }
                } else {
                    // link properties are not public before API 21, so they are read by reflection
                    int type = -1;
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null) {
                        type = ni.getType();
                    }
                    // If the hidden method or field is missing, the exception is caught below and
                    // the interface fallback runs.
                    Method getLinkProperties = ConnectivityManager.class.getDeclaredMethod("getLinkProperties", int.class);
                    Object lp = getLinkProperties.invoke(cm, type);
                    Field linkAddresses = lp.getClass().getDeclaredField("mLinkAddresses");
                    linkAddresses.setAccessible(true);
                    ArrayList<?> linkAddress = (ArrayList<?>) linkAddresses.get(lp);
                    flags = 0;
                    if (linkAddress != null && linkAddress.size() > 0) {
                        Class<?> cls = Class.forName("android.net.LinkAddress");
                        Method getAddress = cls.getDeclaredMethod("getAddress");
                        Iterator<?> iterator = linkAddress.iterator();
                        while (iterator.hasNext()) {
                            Object la = iterator.next();
                            InetAddress address = null;
                            if (la != null) {
                                address = (InetAddress) getAddress.invoke(la);
                            }
                            flags = flags | getAddressFlag(address);
                        }
                    }
                }
                scanFailed = 0;
            } catch (Throwable throwable) {
                scanFailed = 1;
            }
            if (scanFailed == 0) {
                PayBuyController.logDebug("APToolNetwork", "getLocalIPvX() by 1.ConnectivityManager");
                if (ipFlags != flags) {
                    ipFlags = flags;
                }
            } else {
                PayBuyController.logDebug("APToolNetwork", "getLocalIPvX() by 2.NetworkInterface");
                // Only interfaces that report up are scanned; flags keeps any bits the failed
                // first attempt had already added.
                try {
                    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                    if (interfaces != null) {
                        while (interfaces.hasMoreElements()) {
                            Object networkInterface = interfaces.nextElement();
                            int isUp = 0;
                            try {
                                // An isUp failure treats the interface as down.
                                isUp = ((NetworkInterface) networkInterface).isUp() ? 1 : 0;
                            } catch (SocketException socketException) {
                            }
                            if (isUp != 0) {
                                Enumeration<InetAddress> addresses = ((NetworkInterface) networkInterface).getInetAddresses();
                                if (addresses != null) {
                                    while (addresses.hasMoreElements()) {
                                        flags |= getAddressFlag(addresses.nextElement());
                                    }
                                }
                            }
                        }
                    }
                } catch (SocketException socketException) {
                }
                if (ipFlags != flags) {
                    ipFlags = flags;
                }
            }
            if (ipFlags < 0) {
                ipFlags = 0;
            }
            result = ipFlags;
        }
		return result;
	}

	/**
	 * Loopback, link-local and wildcard addresses give 0, so a network with only an fe80:: IPv6
	 * address and a routable IPv4 address yields mask 1.
	 */
	private static int getAddressFlag(InetAddress inetAddress) {
		if ((inetAddress == null) || (inetAddress.isLoopbackAddress())
				|| (inetAddress.isLinkLocalAddress())
				|| (inetAddress.isAnyLocalAddress())) {
			return 0;
		}
		if ((inetAddress instanceof Inet6Address)) {
			return 2;
		}
		if ((inetAddress instanceof Inet4Address)) {
			return 1;
		}
		return 0;
	}
}
