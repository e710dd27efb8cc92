/*
 * Validates address text: IPv4 through Android's IP address pattern, IPv6 by splitting on colons
 * and checking each group, and isIpAddress accepts either.
 */
package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class IpAddressUtil {

	private static final Pattern IPv4_PATTERN = Pattern
			.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

	public static boolean isIpv4(String address) {
		return Patterns.IP_ADDRESS.matcher(address).matches();
	}

	public static boolean isIpAddress(String address) {
		return (isIpv4(address)) || (isIpv6(address));
	}

	public static boolean isIpv6(String address) {
		boolean valid = false;
		boolean hasDoubleColon = address.contains("::");
		// More than one "::" is rejected, as is a single colon at either end.
		if ((hasDoubleColon) && (address.indexOf("::") != address.lastIndexOf("::")))
			return valid;
		if ((address.startsWith(":")) && (!address.startsWith("::"))) {
			return valid;
		}
		if ((address.endsWith(":")) && (!address.endsWith("::"))) {
			return valid;
		}
		String[] groups = address.split(":");
		if (hasDoubleColon) {
			// split drops a trailing empty group and leaves two for a leading "::"
			ArrayList arrayList = new ArrayList(Arrays.asList(groups));
			// Example: "1::" splits to ["1"] and gains "", "::1" splits to ["", "", "1"] and loses
			// one, and "::" splits to nothing and becomes [""].
			if (address.endsWith("::"))
				arrayList.add("");
			else if (address.startsWith("::") && (!arrayList.isEmpty()))
				arrayList.remove(0);
			String[] trimmedGroups = new String[arrayList.size()];
			arrayList.toArray(trimmedGroups);
			groups = trimmedGroups;
		}
		if (groups.length > 8)
			return valid;
		// emptyRun counts adjacent empty groups and groupCount counts 16-bit groups, with an IPv4
		// tail worth two.
		int emptyRun = 0;
		int groupCount = 0;
		for (int j = 0; j < groups.length; j++) {
			String group = groups[j];
			if (group.length() == 0) {
				emptyRun++;
				if (emptyRun > 1)
					return valid;
			} else {
				// an embedded IPv4 address may only be the last group and counts as two
				if ((j == groups.length - 1) && (group.contains("."))) {
					if (!isIpv4(group))
						return valid;
					groupCount += 2;
					emptyRun = 0;
					continue;
				}
				if (group.length() > 4)
					return valid;
				try {
					int value = Integer.parseInt(group, 16);
					// parseInt accepts a sign, so "-1" parses to a negative value and is rejected
					// here.
					if ((value < 0) || (value > 65535))
						return valid;
					emptyRun = 0;
				} catch (NumberFormatException numberFormatException) {
					return valid;
				}
			}
			groupCount++;
		}
		// Eight groups are needed unless "::" stands for the rest: "1:2:3" fails, but "1::2"
		// passes with three groups, because its empty group counts as one.
		if ((groupCount <= 8) && ((groupCount >= 8) || (hasDoubleColon)))
			valid = true;
		return valid;
    }
}
