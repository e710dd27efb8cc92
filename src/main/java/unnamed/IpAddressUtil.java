package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class IpAddressUtil {

	private static final Pattern IPv4_PATTERN = Pattern
			.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

	public static boolean isIpv4(String paramString) {
		return Patterns.IP_ADDRESS.matcher(paramString).matches();
	}

	public static boolean isIpAddress(String paramString) {
		return (isIpv4(paramString)) || (isIpv6(paramString));
	}

	public static boolean isIpv6(String paramString) {
		boolean flag1 = false;
		boolean bool1 = paramString.contains("::");
		// At most one "::" is allowed, so "1::2::3" fails here.
		if ((bool1) && (paramString.indexOf("::") != paramString.lastIndexOf("::")))
			return flag1;
		if ((paramString.startsWith(":")) && (!paramString.startsWith("::"))) {
			return flag1;
		}
		if ((paramString.endsWith(":")) && (!paramString.endsWith("::"))) {
			return flag1;
		}
		String[] arrayOfString1 = paramString.split(":");
		if (bool1) {
			// split drops a trailing empty group and leaves two for a leading "::"
			ArrayList arrayList = new ArrayList(Arrays.asList(arrayOfString1));
			if (paramString.endsWith("::"))
				arrayList.add("");
			else if (paramString.startsWith("::") && (!arrayList.isEmpty()))
				arrayList.remove(0);
			String[] arrayOfString2 = new String[arrayList.size()];
			arrayList.toArray(arrayOfString2);
			arrayOfString1 = arrayOfString2;
		}
		if (arrayOfString1.length > 8)
			return flag1;
		// i counts adjacent empty groups and l counts 16-bit groups, with an IPv4 tail worth two.
		int i = 0;
		int l = 0;
		for (int j = 0; j < arrayOfString1.length; j++) {
			String str = arrayOfString1[j];
			if (str.length() == 0) {
				i++;
				if (i > 1)
					return flag1;
			} else {
				// an embedded IPv4 address may only be the last group and counts as two
				if ((j == arrayOfString1.length - 1) && (str.contains("."))) {
					if (!isIpv4(str))
						return flag1;
					l += 2;
					i = 0;
					continue;
				}
				if (str.length() > 4)
					return flag1;
				try {
					int i1 = Integer.parseInt(str, 16);
					// With at most four hex digits the value never exceeds 65535, so this check
					// only catches a leading minus sign such as "-1".
					if ((i1 < 0) || (i1 > 65535))
						return flag1;
					i = 0;
				} catch (NumberFormatException numberFormatException) {
					return flag1;
				}
			}
			l++;
		}
		if ((l <= 8) && ((l >= 8) || (bool1)))
			flag1 = true;
		return flag1;
    }
}
