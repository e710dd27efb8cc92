/*
 * Caches the six child views of one channel row, so ChannelListAdapter looks them up only when a
 * row is inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ChannelViewHolder {
    public ImageView logoView;
    public TextView titleView;
    public TextView discountView;
    public TextView noticeView;
    public TextView tagView;
    public TextView priceView;
}
