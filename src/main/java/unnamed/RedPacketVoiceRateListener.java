/*
 * Turns the manager's result for a voice rate request into a SkinCallback call with resPath and
 * attribute. Results are dropped when info or the callback is null.
 */
package unnamed;

import com.tencent.mobileqq.activity.qwallet.redpacket.IRedPacket;
import com.tencent.mobileqq.activity.qwallet.redpacket.RedPacketInfoBase;

final class RedPacketVoiceRateListener implements IRedPacket.OnGetSkinListener {
    final SkinCallback callback;

    RedPacketVoiceRateListener(SkinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetSkin(RedPacketInfoBase info) {
        if (this.callback != null && info != null) {
            this.callback.onGetSkin(info.resPath, info.attribute);
        }
    }
}
