// Stand-in for the host's com.tencent.qphone.base.util.MD5: the hex MD5 of a string's bytes.
package com.tencent.qphone.base.util;

import java.security.MessageDigest;

public class MD5 {
    public static String toMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
