/*
 * Bridges the host's skin callback to a SkinListener, passing on the result's resPath and
 * attribute, and silently drops the call when either the listener or the result is null.
 */
package com.dorrario.qqproxy;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;

final class SkinCallbackAdapter implements IRedPacket.OnGetSkinListener {

    final SkinListener listener;

    SkinCallbackAdapter(final SkinListener listener) {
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
