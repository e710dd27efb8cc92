/*
 * Wraps the host's red packet manager for skins, theme config, voice rate resources and pop-up
 * ads. Each call catches any Throwable and prints it, so a failure shows only as no callback,
 * false or null. Skin and voice rate results come back through listener adapters, which hand
 * resPath and attribute to a SkinCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketManager;

import org.json.JSONObject;

public class RedPacketHelper {

    public static void fetchSkin(int skinId, int channel, int skinType, int bigAnimId, SkinCallback callback) {
        try {
            IRedPacket redPacket = RedPacketManager.getInstance();
            // No request is made when the risk switch is open or skinId is not positive, and the
            // callback is then not called.
            if (!redPacket.isRiskSwitchOpen()) {
                if (skinId > 0) {
                    RedPacketInfoBase info = new RedPacketInfoBase();
                    info.skinId = skinId;
                    info.skinType = skinType;
                    info.channel = channel;
                    info.bigAnimId = bigAnimId;
                    redPacket.getSkin(info, new RedPacketSkinListener(callback));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isThemeEnabled(String themeId) {
        boolean result = false;
        try {
            // A themeId that is not a number throws NumberFormatException, which is caught below,
            // so the result stays false.
            result = RedPacketManager.getInstance().onGetThemeConfig(Integer.parseInt(themeId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void fetchVoiceRate(String templateId, SkinCallback callback) {
        try {
            // A null or empty templateId skips the request.
            if (!TextUtils.isEmpty(templateId)) {
                IRedPacket redPacket = RedPacketManager.getInstance();
                RedPacketInfoBase info = new RedPacketInfoBase();
                info.templateId = templateId;
                // The voice rate listener forwards the same two fields as the skin listener.
                redPacket.getVoiceRateRes(info, new RedPacketVoiceRateListener(callback));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getPopAd(int scene, int subScene) {
        JSONObject result = null;
        try {
            IRedPacket redPacket = RedPacketManager.getInstance();
            // Stays null when the risk switch is open, scene is not positive, or the call throws.
            if (!redPacket.isRiskSwitchOpen()) {
                if (scene > 0) {
                    result = redPacket.getPopAd(scene, subScene);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}
