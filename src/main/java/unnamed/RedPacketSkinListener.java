/*
 * Turns the manager's skin result into a SkinCallback call with the resource path and attribute
 * bundle. Nothing is forwarded when the callback or info is null.
 */
package unnamed;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;

final class RedPacketSkinListener implements IRedPacket.OnGetSkinListener {
    final SkinCallback callback;

    RedPacketSkinListener(SkinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetSkin(RedPacketInfoBase info) {
        if (this.callback != null && info != null) {
            this.callback.onGetSkin(info.resPath, info.attribute);
        }
    }
}
