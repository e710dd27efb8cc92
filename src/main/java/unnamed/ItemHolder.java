/*
 * Mutable state of one main-page entry, shared by the controller and its callbacks: the container
 * and image views, the image sequence and its decoded frames, the red point icon, the date range
 * and a download flag. ImageDownloadCallback and FrameLoadListener write into it directly.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.ImageSeq;

public class ItemHolder {

    public int lastIndex = -1;
    public int mode = 1;
    public int type;
    public int index = -1;
    public String redPointIcon = null;
    public Drawable placeholder = null;
    /**
     * Boxed Boolean; ImageDownloadCallback resets it to false when a download ends.
     */
    public Boolean isDownloading = Boolean.valueOf(false);
    public DateRange dateRange;
    public ImageView imageView = null;
    public int loadingCount;
    public View container = null;
    public AppService service = null;
    public int state = 0;
    public boolean isRedPoint;
    public boolean isBelt;
    public ImageSeq imageSeq = null;
    public ImageView icon;
    public Drawable frames[] = null;

    /**
     * Valid only with a non-null holder, an image sequence, and a date range that WalletHostUtils
     * accepts.
     */
    public static boolean isValid(ItemHolder item)
    {     
        if (item == null)
        {
            return false;
        }
        if (item.imageSeq == null)
        {
            return false;
        }
        // dateRange goes to isInValidPeriod as it is, null included; a false answer rejects the
        // holder.
        if (!com.dorrario.utils.DorraRioUtils.isInValidPeriod(item.dateRange))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public ItemHolder()
    {
    }
}
