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
        int index = 0;
        int bracketIndex = -1;
        String code = null;
        try {
            if (text.length() > 8) {
                if (text.contains("消费Q币验证码")) {
                    while (index < text.length()) {
                        char charAt = text.charAt(index);
                        // The first non-digit ends the code. It must be a full-width '（' at index
                        // 6 or 8, so the code is 6 or 8 digits long. For example, "123456（QQ…"
                        // gives bracketIndex = 6 and returns "123456".
                        if ((charAt > '9' || charAt < '0') && bracketIndex == -1) {
                            if ((index != 6 && index != 8) || charAt != '（') {
                                return null;
                            }
                            bracketIndex = index;
                        }
                        if (bracketIndex != -1) {
                            // The two characters after the bracket must both be 'Q'.
                            if (index == bracketIndex + 1 || bracketIndex + 2 == index) {
                                if (charAt != 'Q') {
                                    return null;
                                }
                            } else if (index == bracketIndex + 3 || index == bracketIndex + 4) {
                                if (charAt < '0' && charAt > '9') {
                                    return null;
                                }
                            }
                        }
                        index++;
                    }
                    if (bracketIndex != -1) {
                        code = text.substring(0, bracketIndex);
                    }
                }
            }
        } catch (Exception e) {
        }
        return code;
    }
}
