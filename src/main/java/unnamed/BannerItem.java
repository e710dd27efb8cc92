/*
 * Mutable per-banner state shared by the banner manager and its loaders: the source banner, its
 * decoded bitmap or frames, whether they passed validation, its position and its views.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.data.BannerManager;
import com.dorrario.protocol.Wallet.Public.Banner;

public class BannerItem {
    public Banner banner;
    public Bitmap bitmap;
    public boolean checked;
    public TextView countdown;
    public Drawable[] drawables;
    public ImageView imageView;
    public int index;
    final BannerManager manager;
    public View view;

    public BannerItem(BannerManager manager, Banner banner) {
        super();
        this.manager = manager;
        this.banner = banner;
        // A new item starts unchecked, with index -1 and no bitmap, frames or views.
        this.checked = false;
        this.index = -1;
        this.bitmap = null;
        this.drawables = null;
        this.view = null;
        this.countdown = null;
        this.imageView = null;
    }

    @Override
    public String toString() {
        return this.banner + ",isChecked:" + this.checked + ",index:" + this.index;
    }
}
