/*
 * Same forwarding as SkinCallbackAdapter, used by requestVoiceRate: resPath and attribute go to
 * the SkinListener, and a null listener or result drops the call.
 */
package com.dorrario.qqproxy;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;

final class VoiceRateCallbackAdapter implements IRedPacket.OnGetSkinListener {

    final SkinListener listener;

    VoiceRateCallbackAdapter(final SkinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGetSkin(RedPacketInfoBase base) {
        if (listener == null || base == null) {
            return;
        }
        listener.onGetSkin(base.resPath, base.attribute);
    }
}
