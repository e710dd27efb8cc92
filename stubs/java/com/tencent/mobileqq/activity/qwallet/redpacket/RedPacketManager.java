// Stand-in for the host's red-packet skin manager com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketManager.
// The host here has no skins, themes or pop ads: each request answers at once with the entry as it
// was given (no resource path), themes are off and the risk switch is off.
package com.tencent.mobileqq.activity.qwallet.redpacket;

import org.json.JSONObject;

public class RedPacketManager implements IRedPacket {
    private static final RedPacketManager INSTANCE = new RedPacketManager();

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    public void getSkin(RedPacketInfoBase info, OnGetSkinListener listener) {
        listener.onGetSkin(info);
    }

    public void getVoiceRateRes(RedPacketInfoBase info, OnGetSkinListener listener) {
        listener.onGetSkin(info);
    }

    public JSONObject getPopAd(int skinId, int channel) {
        return null;
    }

    public boolean isRiskSwitchOpen() {
        return false;
    }

    public boolean onGetThemeConfig(int themeId) {
        return false;
    }
}
