package unnamed;

import android.util.Base64;

import com.qq.taf.jce.HexUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts wallet data with a shared key (DES, key padded or cut to 8 bytes).
 */
public class CryptoUtils {

    /** The DES bytes of data, as Base64 when base64 is set, else as hex; null when it fails. */
    public static String encrypt(String data, String key, boolean base64) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] keyBytes = new byte[8];
            byte[] given = key.getBytes("UTF-8");
            System.arraycopy(given, 0, keyBytes, 0, Math.min(8, given.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
            return base64 ? Base64.encodeToString(out, Base64.NO_WRAP) : HexUtil.bytes2HexStr(out);
        } catch (Exception e) {
            return null;
        }
    }
}
