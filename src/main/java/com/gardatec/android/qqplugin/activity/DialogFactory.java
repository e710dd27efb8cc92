/*
 * Turns the red-packet detail JSON into display items for HbDetailActivity and gathers static
 * helpers for the plug-in: dialogs, AES and RSA, MD5 hex, reflective request creation and a shared
 * text-to-speech engine. The constructor parses the send and self objects and keeps the raw
 * receive array. prepareItems must then run before the lists are used, because it builds sendItem
 * and fills receiverItems. After that, parseReceiveItem turns entries of receiveArray into items.
 * AvatarLoadThread later writes bitmap and sendItem.avatarPath on the same instance.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.PayRequest;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.util.CustomDialog;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.StringIds;
import com.gardatec.android.qqplugin.util.StyleIds;
import com.gardatec.android.qqplugin.util.Utils;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogFactory {
    /**
     * A single engine is shared by every caller of the static TTS methods; initTts creates it and
     * destroyTts releases it.
     */
    private static TextToSpeech tts;
    public static String sessionIvText;
    public static String sessionKeyText;
    public static String sessionSaltText;
    private String amountSuffix;
    private HbDetailActivity activity;
    public Bitmap bitmap;
    public boolean hasSelfItem;
    HbDetailItem selfItem;
    public HbDetailItem sendItem;
    public JSONArray receiveArray;
    public List receiverItems;
    public HbDetailItem luckyItem;
    public HbDetailInfo sendInfo;

    public int selectedIndex;

    public DialogFactory(HbDetailActivity activity, JSONObject result) {
        this.activity = activity;
        this.selfItem = null;
        this.hasSelfItem = false;
        // The currency suffix is appended to every amount string built here.
        this.amountSuffix = ResourceUtil.getString(activity.mContext, StringIds.AMOUNT_UNIT);
        JSONObject sendObject = result.optJSONObject("send_object");
        if (sendObject != null) {
            // sendInfo stays null when send_object is absent, and prepareItems dereferences it.
            this.sendInfo = parseSendInfo(sendObject);
        }

        JSONObject selfObject = result.optJSONObject("self_object");
        if (selfObject != null) {
            String selfUin = selfObject.optString("recv_uin", "");
            // A self item exists only when recv_uin is non-empty; it is marked as the current user
            // when it equals the activity's trimmed uin.
            this.hasSelfItem = !Utils.isEmpty(selfUin);
            if (this.hasSelfItem) {
                this.selfItem = new HbDetailItem(selfUin, selfUin.equals(this.activity.mUin.trim()), false, selfObject.optInt("like", 0),
                        selfObject.optString("recv_name", ""), selfObject.optString("create_time", ""),
                        Utils.fenToYuan(String.valueOf(selfObject.optLong("amount", 0L))) + this.amountSuffix);
            }
        }

        this.receiveArray = result.optJSONArray("recv_array");
        // The field has no initializer, so the list is created on every construction.
        if (this.receiverItems == null) {
            this.receiverItems = new ArrayList();
        }

        // Starts at -1 until something sets a selection.
        this.selectedIndex = -1;
    }

    /**
     * Fills each String, int and long field of HbDetailInfo from the JSON key of the same name,
     * defaulting to "", -1 and 0; fields of other types are left untouched by this loop. It then
     * derives the balance and lucky flags and may move state 1 to 3.
     */
    private HbDetailInfo parseSendInfo(JSONObject jsonobject) {
        HbDetailInfo sendInfo = new HbDetailInfo();

        // 按字段名和类型从 JSON 中反射取值
        Field[] fields = sendInfo.getClass().getDeclaredFields();
        Field[] cfields = fields;
        int i = cfields.length;
        for (int ci = 0; ci < i; ++ci) {
            Field field = cfields[ci];
            String cls = field.getType().getSimpleName();
            try {
                if (cls.equals("String")) {
                    field.set(sendInfo, jsonobject.optString(field.getName(), ""));
                } else if (cls.equals("int")) {
                    field.setInt(sendInfo, jsonobject.optInt(field.getName(), -1));
                } else if (cls.equals("long")) {
                    field.setLong(sendInfo, jsonobject.optLong(field.getName(), 0L));
                }
            } catch (Exception e) {
            }
        }

        sendInfo.hasBalance = sendInfo.total_amount > sendInfo.recv_amount;
        // The lucky receiver is shown only when every packet has been claimed (recv_num equals
        // total_num) and bus_type is 2.
        sendInfo.isShowLucky = (sendInfo.recv_num == sendInfo.total_num) && sendInfo.bus_type == 2;

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String jsonstring = jsonobject.getString("invalid_time");
            // If invalid_time is missing or unparsable, the exception skips the state adjustment
            // below, so state keeps its parsed value.
            sendInfo.invalid_time = f.parse(jsonstring);
            /* 状态更新 */
            if (((sendInfo.permit_like == 0) || (
                    (sendInfo.permit_like == -1) &&
                            (sendInfo.invalid_time != null) && (sendInfo.invalid_time.before(new Date()))
            )) &&
                    (sendInfo.state == 1)
                    ) {
                // For example, permit_like -1 (also what a missing key yields) with an
                // invalid_time of yesterday and state 1 ends as state 3. permit_like 0 with state
                // 1 becomes 3 whatever the time is.
                sendInfo.state = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sendInfo;
    }

    /**
     * Builds the sender row, with the wishing text in the time slot and the prefixed total, and
     * records whether the current user is the sender. It then lays out the fixed head of
     * receiverItems: the self item at index 0, and the lucky item at index 1 when a self item
     * exists, otherwise at index 0.
     */
    public final void prepareItems(String selfUin, Context context) {
        this.sendItem = new HbDetailItem(this.sendInfo.send_uin, this.sendInfo.isSender(selfUin.trim()), false,
                0, this.sendInfo.send_name, this.sendInfo.wishing, ResourceUtil.getString(context, StringIds.TOTAL_PREFIX) +
                Utils.formatMoney(String.valueOf(this.sendInfo.total_amount)) + ResourceUtil.getString(context, StringIds.AMOUNT_UNIT));
        this.sendInfo.isOwner = this.sendInfo.isSender(selfUin.trim());

        if (this.hasSelfItem) {
            this.receiverItems.add(this.selfItem);
        }

        if (this.sendInfo.isShowLucky) {
            this.luckyItem = new HbDetailItem(this.sendInfo.lucky_uin, this.sendInfo.lucky_uin.equals(selfUin.trim()), true, 0,
                    this.sendInfo.lucky_uin, this.sendInfo.lucky_create_time,
                    Utils.fenToYuan(String.valueOf(this.sendInfo.lucky_amount)) + this.amountSuffix);
            // The lucky item is not added separately when it is the user's own item; that item is
            // flagged isLucky below instead.
            if (!this.hasSelfItem || !this.luckyItem.uin.equals(this.selfItem.uin)) {
                // With zero or one entries the lucky item is appended. With more it overwrites
                // index 1, so a repeated call replaces the earlier lucky entry rather than adding
                // another.
                if (this.receiverItems.size() <= 1) {
                    this.receiverItems.add(this.luckyItem);
                } else {
                    this.receiverItems.set(1, this.luckyItem);
                }
            }

            if (this.hasSelfItem && this.luckyItem.uin.equals(this.selfItem.uin)) {
                this.selfItem.isLucky = true;
            }
        }

    }

    /**
     * Builds one receiver row from a recv_array entry. The row is the current user's when recv_uin
     * equals curUin exactly, untrimmed, and it is lucky only when lucky display is on and the uin
     * matches lucky_uin.
     */
    public final HbDetailItem parseReceiveItem(JSONObject jsonobject, String curUin) {
        String uin = jsonobject.optString("recv_uin", "");
        String name = jsonobject.optString("recv_name");
        String time = jsonobject.optString("create_time");
        String amount = Utils.fenToYuan(String.valueOf(jsonobject.optLong("amount", 0L))) + this.amountSuffix;
        int like = jsonobject.optInt("like", 0);
        return new HbDetailItem(uin, curUin.equals(uin), this.sendInfo.isShowLucky && uin.equals(this.sendInfo.lucky_uin),
                like, name, time, amount);
    }

    /**
     * Instantiates the named class through its no-argument constructor; any failure, including a
     * class that is not a BaseRequest, returns null.
     */
    public static BaseRequest getPluginInstance(final String textstring) {

        try {
            return ((BaseRequest) (Class.forName(textstring).newInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts with AES in CBC mode without padding, so the input is zero-filled to a whole number
     * of cipher blocks first. Text bytes come from the platform default charset, and null is
     * returned on any failure.
     */
    public static byte[] aesEncrypt(String data, byte[] key, byte[] iv) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int i = cipher.getBlockSize();
            byte[] bytes = data.getBytes();
            int n = bytes.length;

            if (n % i != 0) {
                // Example with a 16-byte block: 20 bytes become 20 + (16 − 4) = 32. A length that
                // is already a multiple, including 0, is kept.
                n += (i - (n % i));
            }

            byte[] toEncryptData = new byte[n];
            System.arraycopy(bytes, 0, toEncryptData, 0, bytes.length);

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            result = cipher.doFinal(toEncryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The button labels are resource ids: the positive button is placed on the right and the
     * negative one on the left. Neither the back key nor an outside touch closes the dialog, so
     * one of the listeners has to handle dismissal.
     */
    public static CustomDialog createDialog(Context context, String title, String message, int positiveButtonText, int negativeButtonText,
                                            DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        CustomDialog dialog = new CustomDialog(context, ResourceUtil.getStyleId(StyleIds.DIALOG));
        dialog.setContentView(ResourceUtil.getLayoutId(LayoutIds.DIALOG));
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setRightButton(positiveButtonText, positiveButtonListener);
        dialog.setLeftButton(negativeButtonText, negativeButtonListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same layout as createDialog, but with no title and with literal button labels instead of
     * resource ids.
     */
    public static CustomDialog createTwoButtonDialog(Context context, String message, String positiveButtonText, String negativeButtonText,
                                                     DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        CustomDialog dialog = new CustomDialog(context, ResourceUtil.getStyleId(StyleIds.DIALOG));
        dialog.setContentView(ResourceUtil.getLayoutId(LayoutIds.DIALOG));
        dialog.setTitleText((String) null);
        dialog.setMessageText(message);
        dialog.setRightButton(positiveButtonText, positiveButtonListener);
        dialog.setLeftButton(negativeButtonText, negativeButtonListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Same as createDialog. */
    public static CustomDialog create(Context context, String title, String message, int positiveButtonText, int negativeButtonText,
                                      DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createDialog(context, title, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as createDialog. */
    public static CustomDialog createAlertDialog(Context context, String title, String message, int positiveButtonText, int negativeButtonText,
                                                 DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createDialog(context, title, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as createDialog. */
    public static CustomDialog createConfirmDialog(Context context, String title, String message, int positiveButtonText, int negativeButtonText,
                                                   DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createDialog(context, title, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as createDialog. */
    public static CustomDialog createMessageDialog(Context context, String title, String message, int positiveButtonText, int negativeButtonText,
                                                   DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createDialog(context, title, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as createTwoButtonDialog. */
    public static CustomDialog create(Context context, String message, String positiveButtonText, String negativeButtonText,
                                      DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createTwoButtonDialog(context, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as createTwoButtonDialog. */
    public static CustomDialog createChoiceDialog(Context context, String message, String positiveButtonText, String negativeButtonText,
                                                  DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        return createTwoButtonDialog(context, message, positiveButtonText, negativeButtonText, negativeButtonListener, positiveButtonListener);
    }

    /** Same as aesEncrypt. */
    public static byte[] encrypt(String data, byte[] key, byte[] iv) {
        return aesEncrypt(data, key, iv);
    }

    /**
     * Builds the request whose class the action names, through its no-argument constructor; null
     * when that fails. A request of the plug-in's request layer (BaseRequest) is run through
     * BaseRequestAdapter, which hands its answers on under the same action name.
     */
    public static PayRequest createRequest(String action) {
        try {
            Object request = Class.forName(action).newInstance();
            if (request instanceof BaseRequest) {
                return new BaseRequestAdapter((BaseRequest) request);
            }
            return (PayRequest) request;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A one-button dialog that uses the icon layout; the OK button goes on the right and the left
     * button gets 0 and no listener.
     */
    public static CustomDialog createIconDialog(Context context, int iconResId, String title, String message,
                                                int okButtonTextResId, DialogInterface.OnClickListener okButtonListener) {
        CustomDialog dialog = new CustomDialog(context, ResourceUtil.getStyleId(StyleIds.DIALOG));
        dialog.setContentView(ResourceUtil.getLayoutId(LayoutIds.ICON_DIALOG));
        dialog.setIcon(context.getResources().getDrawable(iconResId));
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setRightButton(okButtonTextResId, okButtonListener);
        dialog.setLeftButton(0, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns the MD5 digest of the default-charset bytes as hex text. Null input gives an empty
     * string and a digest failure gives null.
     */
    public static String md5Hex(final String src) {
        String from;
        char[] cArray;

        if (src == null) {
            from = "";

            return from;
        }

        cArray = new char[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46};

        MessageDigest mdInstance;
        try {
            mdInstance = MessageDigest.getInstance("MD5");
            mdInstance.update(src.getBytes());

            byte[] digest = mdInstance.digest();
            int digestLen = digest.length;

            char[] strDigest = new char[digestLen * 2];
            int index = 0;
            // Each byte yields two characters from the 16-entry table, high nibble first, so the
            // 16-byte digest becomes 32 characters. The & 0xf after the shift removes the sign
            // bits of negative bytes.
            for (int n = 0; n < digestLen; ++n) {
                byte m = digest[n];
                strDigest[index++] = cArray[m >>> 4 & 0xf];
                strDigest[index++] = cArray[m & 0xf];
            }
            from = new String(strDigest);
        } catch (Exception e) {
            return null;
        }

        return from;
    }

    /**
     * Both numbers are parsed as decimal strings, the first as the modulus and the second as the
     * private exponent; null is returned on any failure.
     */
    public static RSAPrivateKey getPrivateKey(String tempstring, String biginteger) {
        RSAPrivateKey rsaPriveKey;
        try {
            BigInteger modulus = new BigInteger(tempstring);
            BigInteger privateExponent = new BigInteger(biginteger);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKeySpec rsaPriveKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
            rsaPriveKey = (RSAPrivateKey) keyFactory.generatePrivate(rsaPriveKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rsaPriveKey;
    }

    /**
     * Expects the ciphertext as hex text. It converts the text to bytes, cuts them into blocks of
     * the modulus length, decrypts each block on its own and joins the plaintexts as
     * default-charset strings. Cipher exceptions reach the caller.
     */
    public static String rsaDecrypt(String valueEncrypt, RSAPrivateKey rsaPriveKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, rsaPriveKey);
        // The block size in bytes: a 1024-bit modulus gives 128.
        int keych = rsaPriveKey.getModulus().bitLength() / 8;
        byte[] encryptedData = valueEncrypt.getBytes();
        int len = encryptedData.length;
        // 十六进制字符串转字节
        byte[] datas = new byte[len / 2];
        int pos = 0;
        for (int k = 0; k < (len + 1) / 2; ++k) {
            datas[k] = hexToByte(encryptedData[pos++]);
            byte low;
            if (pos >= len) {
                low = 0;
            } else {
                low = hexToByte(encryptedData[pos++]);
            }

            // Joins two digits into one byte, high digit first: "1F" gives 1 << 4 plus 15, which
            // is 31.
            datas[k] = (byte) (low + (datas[k] << 4));
        }

        System.err.println(datas.length);
        // 按密钥长度分块
        int blockCount = datas.length / keych;
        // Example with 128-byte blocks: 300 bytes give 2 full blocks plus a remainder of 44, so
        // there are 3 blocks.
        int remainder = datas.length % keych;
        if (remainder != 0) {
            ++blockCount;
        }

        byte[][] srcdatas = new byte[blockCount][];
        for (int j = 0; j < blockCount; ++j) {
            byte[] tempBytesOne = new byte[keych];
            // A final partial block is copied into a full-size array, so its tail stays zero.
            if (remainder != 0 && j == blockCount - 1) {
                System.arraycopy(datas, j * keych, tempBytesOne, 0, remainder);
            } else {
                System.arraycopy(datas, j * keych, tempBytesOne, 0, keych);
            }
            srcdatas[j] = tempBytesOne;
        }

        String result = "";
        for (byte[] block : srcdatas) {
            byte[] result_byte = cipher.doFinal(block);
            result = result + new String(result_byte);
        }

        return result;
    }

    /**
     * Maps an ASCII hex digit to its value: 0–9 stay 0–9, and A–F or a–f become 10–15. Any other
     * character falls through to value − 48.
     */
    private static byte hexToByte(byte value) {
        if (value < 48 || value > 57) {
            if (value >= 65 && value <= 70) {
                return (byte) (value - 65 + 10);
            }
            if (value >= 97 && value <= 102) {
                return (byte) (value - 97 + 10);
            }
        }

        return (byte) (value - 48);
    }

    public static void initTts(Context context) {
        if (tts == null) try {
            // Using the application context means the static engine does not hold a reference to
            // an activity.
            tts = new TextToSpeech(context.getApplicationContext(), null);
        } catch (Exception e) {
        }
    }

    public static void speak(String text) {
        if (tts != null && !TextUtils.isEmpty(text)) {
            // QUEUE_ADD queues the text after any speech already pending instead of cutting it
            // off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    public static void stopTts() {
        if (tts != null) {
            tts.stop();
        }
    }

    public static void destroyTts() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            // Clearing the field lets a later initTts create a new engine.
            tts = null;
        }
    }
}
