/*
 * Static wrappers over the RedPacketManager singleton for skins, theme checks, voice-rate
 * resources and pop-up ads. Every method catches Throwable and prints it, so failures show up only
 * as a missing callback, false or null. requestSkin and fetchPopAd do nothing when the risk switch
 * is open or skinId is not positive.
 */
package com.dorrario.qqproxy;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketManager;

import org.json.JSONObject;

public class RedPacketSkinHelper {

    public static void requestSkin(final int skinId, final int channel, final int skinType, final int bigAnimId, final SkinListener listener) {
        try {
            IRedPacket rp = RedPacketManager.getInstance();
            // This early return means the listener is never called and no error is reported.
            if (rp.isRiskSwitchOpen() || skinId <= 0)return;
            RedPacketInfoBase base = new RedPacketInfoBase();
            base.skinId = skinId;
            base.skinType = skinType;
            base.channel = channel;
            base.bigAnimId = bigAnimId;
            rp.getSkin(base, new SkinCallbackAdapter(listener));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isThemeEnabled(final String themeId) {
        try {
            // A null or non-numeric themeId makes parseInt throw, which is caught and gives false.
            return RedPacketManager.getInstance().onGetThemeConfig(Integer.parseInt(themeId));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static void requestVoiceRate(final String templateId, final SkinListener listener) {
        try {
            if (TextUtils.isEmpty(templateId))return;
            IRedPacket rp = RedPacketManager.getInstance();
            RedPacketInfoBase base = new RedPacketInfoBase();
            base.templateId = templateId;
            // The voice-rate result comes back through the same SkinListener interface, via
            // VoiceRateCallbackAdapter.
            rp.getVoiceRateRes(base, new VoiceRateCallbackAdapter(listener));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Returns null when the request is skipped or when getPopAd throws.
     */
    public static org.json.JSONObject fetchPopAd(final int skinId, final int channel) {
        org.json.JSONObject ad = null;
        try {
            IRedPacket rp = RedPacketManager.getInstance();
            if (!rp.isRiskSwitchOpen() && skinId >0) {
                ad = rp.getPopAd(skinId, channel);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ad;
    }

}
