/*
 * Handler on the given looper that finishes image loads for an ImageManager. Message 1 carries a
 * MainPageItem. Under the pendingTasks lock, a finished item is delivered to its own callback and
 * then to each child, and is removed from the pending tasks. After the lock is released, an idle
 * manager that is not loading retries whatever is still pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrario.data.ImageManager;

public class ImageHandler extends Handler {

    public ImageHandler(ImageManager manager, Looper looper)
    {
        super(looper);
        this.manager = manager;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                synchronized (manager.pendingTasks)
                {
                    MainPageItem item = (MainPageItem)msg.obj;
                    // Deliver once loaded or after the second attempt
                    if (item.loaded || item.index >= 2)
                    {
                        if (!item.recycled)
                        {
                            item.callback.onItem(item);
                        }
                        if (item.children != null)
                        {
                            for (int i = 0; i < item.children.size(); i++)
                            {
                                // Each child first takes the parent's state through copyState, so
                                // one load answers every request attached to it.
                                manager.copyState(item, item.children.get(i));
                                if (!item.children.get(i).recycled)
                                {
                                    item.children.get(i).callback.onItem(item.children.get(i));
                                }
                            }

                        }
                        manager.pendingTasks.remove(item);
                    }
                }
                if (!manager.loading)
                {
                    if (manager.isAllIdle())
                    {
                        manager.retryPending();
                    }
                }
                break;

            default:
                break;
        }
    }


    final ImageManager manager;
}
