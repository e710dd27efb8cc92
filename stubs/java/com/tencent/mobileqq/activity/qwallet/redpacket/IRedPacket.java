// Stand-in for the host's red-packet skin service com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket.
// The host here has no skins: each request answers at once with the entry as it was given (no
// resource path), and the risk switch is off.
package com.tencent.mobileqq.activity.qwallet.redpacket;

public interface IRedPacket {
    interface OnGetSkinListener {
        void onGetSkin(RedPacketInfoBase info);
    }

    void getSkin(RedPacketInfoBase info, OnGetSkinListener listener);

    void getVoiceRateRes(RedPacketInfoBase info, OnGetSkinListener listener);

    org.json.JSONObject getPopAd(int skinId, int channel);

    boolean isRiskSwitchOpen();
}
