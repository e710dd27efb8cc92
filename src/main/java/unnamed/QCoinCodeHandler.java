package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pay.ui.qdsafe.APSmmActivity;

/**
 * Puts the code taken from a forwarded SMS body into the activity's input field.
 */
public final class QCoinCodeHandler extends Handler {
    private APSmmActivity activity;

    public QCoinCodeHandler(APSmmActivity aPSmmActivity) {
        this.activity = aPSmmActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be a String, because any other type throws ClassCastException here.
        String parseCouponCode = (String) message.obj;
        if (!TextUtils.isEmpty(parseCouponCode)) {
            parseCouponCode = extractCouponCode(parseCouponCode);
            if (parseCouponCode != null) {
                this.activity.codeInput.setText(parseCouponCode);
                // Moves the cursor to the end of the code that was filled in.
                this.activity.codeInput.setSelection(parseCouponCode.length());
            }
        }
    }

    // Returns the leading digits of a Q-coin verification SMS, or null if the text does not match.
    private String extractCouponCode(String text) {
        int i = 0;
        int i2 = -1;
        String obj = null;
        try {
            if (text.length() > 8) {
                if (text.contains("消费Q币验证码")) {
                    while (i < text.length()) {
                        char charAt = text.charAt(i);
                        // The first non-digit ends the code. It must be a full-width '（' at index
                        // 6 or 8, so the code is 6 or 8 digits long. For example, "123456（QQ…"
                        // gives i2 = 6 and returns "123456".
                        if ((charAt > '9' || charAt < '0') && i2 == -1) {
                            if ((i != 6 && i != 8) || charAt != '（') {
                                return null;
                            }
                            i2 = i;
                        }
                        if (i2 != -1) {
                            // The two characters after the bracket must both be 'Q'.
                            if (i == i2 + 1 || i2 + 2 == i) {
                                if (charAt != 'Q') {
                                    return null;
                                }
                            } else if (i == i2 + 3 || i == i2 + 4) {
                                if (charAt < '0' && charAt > '9') {
                                    return null;
                                }
                            }
                        }
                        i++;
                    }
                    if (i2 != -1) {
                        obj = text.substring(0, i2);
                    }
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
