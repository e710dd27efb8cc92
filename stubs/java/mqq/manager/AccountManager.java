// Stand-in for the host's mqq.manager.AccountManager: checks the account's password. The host's
// sign-in is plain: the password comes from the start's arguments (system property
// "host.password" or setPassword); a wrong one fails with a message. After two wrong passwords
// the host asks a picture code before it checks the next one: the answer carries the picture
// (a PNG of four random letters, pictureCode gives them); a right code lets the password be
// checked (a wrong password then fails with reason 1), a wrong one brings a new picture.
package mqq.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import mqq.observer.AccountObserver;

public class AccountManager implements Manager {
    private static String sPassword;
    private static final Map<String, Integer> sFailures = new HashMap<>();
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final Map<String, String> sPending = new HashMap<>();

    public static void setPassword(String password) {
        sPassword = password;
        sFailures.clear();
        sCodes.clear();
        sPending.clear();
    }

    /** The letters of the picture code the host last showed for the account (null when none is asked). */
    public static synchronized String pictureCode(String uin) {
        return sCodes.get(uin);
    }

    private static boolean rightPassword(String password) {
        String real = sPassword != null ? sPassword : System.getProperty("host.password");
        return real != null && real.equals(password);
    }

    private static synchronized byte[] newPicture(String uin) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        sCodes.put(uin, code.toString());
        Bitmap bitmap = Bitmap.createBitmap(130, 53, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        canvas.drawText(code.toString(), 10, 40, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public void verifyPasswd(String uin, String password, AccountObserver observer) {
        int failures;
        synchronized (AccountManager.class) {
            failures = sFailures.getOrDefault(uin, 0);
        }
        if (failures >= 2) {
            synchronized (AccountManager.class) {
                sPending.put(uin, password);
            }
            observer.onVerifyPasswd(uin, false, "请输入图片中的验证码", newPicture(uin));
            return;
        }
        boolean ok = rightPassword(password);
        synchronized (AccountManager.class) {
            sFailures.put(uin, ok ? 0 : failures + 1);
        }
        observer.onVerifyPasswd(uin, ok, ok ? "" : "wrong password", null);
    }

    public void verifyPasswdRefreshImage(String uin, AccountObserver observer) {
        boolean asked = pictureCode(uin) != null;
        observer.onRefreshImageCode(asked, uin, asked ? newPicture(uin) : null);
    }

    public void verifyPasswdSubmitImage(String uin, String code, AccountObserver observer) {
        String asked = pictureCode(uin);
        if (asked == null || !asked.equalsIgnoreCase(code)) {
            observer.onVerifyPasswdImage(uin, false, uin, 1, "验证码错误", null, 0, null, asked == null ? null : newPicture(uin));
            return;
        }
        String password;
        synchronized (AccountManager.class) {
            sCodes.remove(uin);
            password = sPending.remove(uin);
        }
        boolean ok = rightPassword(password);
        synchronized (AccountManager.class) {
            sFailures.put(uin, ok ? 0 : sFailures.getOrDefault(uin, 0) + 1);
        }
        observer.onVerifyPasswdImage(uin, ok, uin, ok ? 0 : 1, ok ? "" : "密码错误", null, ok ? 0 : 1, null, null);
    }

    public void onDestroy() {
    }
}
