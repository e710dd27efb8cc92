package unnamed;

import com.pay.buyManager.IAPGetBuyInfoCallBack;
import com.pay.ui.channel.APChannelInfo;
import com.pay.ui.channel.APChannelList;

import java.util.ArrayList;

public final class RefreshListener implements IntResultListener, IAPGetBuyInfoCallBack {
    final PayBuyController owner;

    RefreshListener(PayBuyController controller) {
        this.owner = controller;
    }

    /**
     * Re-dispatches the purchase with the owner's current buyCount field.
     */
    @Override
    public void onChanged(int buyCount) {
        owner.dispatchBuy(owner.buyCount);
    }

    /**
     * The buy information is there (APGetBuyInfoManager): its answer left the channels in
     * APChannelList, which the channel screen reads through ChannelManager; then the same
     * re-dispatch.
     */
    @Override
    public void onSucc(int saveType) {
        handOnChannels();
        onChanged(saveType);
    }

    /**
     * The buy page's channels (APChannelList) to ChannelManager, for the pay scene that
     * ReportParams' amount names: also where the buy page opens a pay screen itself (APBuyPage).
     */
    public static void handOnChannels() {
        ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        if (APChannelList.singleton().getCommChannelList() != null) {
            for (APChannelInfo c : APChannelList.singleton().getCommChannelList()) {
                ChannelInfo info = new ChannelInfo();
                info.channelId = c.channelId;
                info.channelName = c.channelName;
                info.channelDiscount = c.channelDiscount;
                info.channelInfo = c.channelInfo;
                channels.add(info);
            }
        }
        ChannelManager.getInstance().updateChannels(channels);
    }
}
