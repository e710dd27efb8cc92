/*
 * Pairs every channel in the list with its bitmap from the manager, in list order. It delivers the
 * resulting BannerItem array as message 4133 through the manager's handler, so the array is
 * consumed on that handler's thread. An empty list still sends a zero-length array.
 */
package unnamed;

import Wallet.AppChannel;

import com.dorrario.data.DorraRioBannerManager;

import java.util.Iterator;
import java.util.List;

public class BannerChannelsTask implements Runnable {
    final DorraRioBannerManager manager;
    final List channels;

    public BannerChannelsTask(DorraRioBannerManager manager, List channels) {
        this.manager = manager;
        this.channels = channels;
    }

    @Override
    public void run() {
        BannerItem[] items = new BannerItem[this.channels.size()];
        Iterator iterator = this.channels.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            AppChannel channel = (AppChannel)iterator.next();
            items[index] = new BannerItem();
            items[index].channel = channel;
            items[index].bitmap = DorraRioBannerManager.getBitmap(this.manager, channel);
            ++index;
        }

        DorraRioBannerManager.getHandler(this.manager).obtainMessage(4133, items).sendToTarget();
    }
}
