/*
 * Builds the credit-card application banner once its image has loaded. The banner is a full-width
 * image above a row of two equal-width buttons, placed into the activity's card layout. The image
 * opens the banner entry's URL, and each button opens its own button's action.
 * ApplyCardBannerClickListener, ApplySingleCardClickListener and ApplyCardListClickListener do
 * this by reading this object's fields. Unloaded items and items without an icon are recycled and
 * nothing is drawn.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.protocol.Wallet.Public.Button;
import com.dorrario.protocol.Wallet.Public.Entry;

public class ApplyCardBannerCallback extends ItemCallback {
    final QvipPayAccountActivity activity;
    final Button singleCardButton;
    final Button cardListButton;
    final Entry bannerEntry;

    public ApplyCardBannerCallback(QvipPayAccountActivity activity, Button singleCardButton, Button cardListButton, Entry bannerEntry) {
        this.activity = activity;
        this.singleCardButton = singleCardButton;
        this.cardListButton = cardListButton;
        this.bannerEntry = bannerEntry;
    }

    @Override
    public void onItem(MainPageItem item) {
        // With no card layout, or a finishing activity, the method returns before touching the
        // item, so the item is not recycled on these paths.
        if (QvipPayAccountActivity.getCardLayout(this.activity) == null) {
            return;
        }

        if (this.activity.isFinishing()) {
            return;
        }

        // Only a loaded item with a bitmap is drawn. Any other non-null item is recycled, and a
        // null item is simply ignored.
        if (item != null && item.loaded) {
            if (!item.loaded || item.icon == null) {
                item.recycle();
                return;
            }

            // Earlier content is cleared first, so a repeated callback replaces the banner instead
            // of stacking a second one.
            QvipPayAccountActivity.getCardLayout(this.activity).removeAllViews();
            LinearLayout layout = new LinearLayout(this.activity.getOutActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            QvipPayAccountActivity.getCardLayout(this.activity).addView(layout);
            // The params are read after addView. Adding a child without params gives it default
            // LinearLayout.LayoutParams, which can then be changed in place.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            ImageView img = new ImageView(this.activity.getOutActivity());
            layout.addView(img);
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) img.getLayoutParams();
            lp3.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp3.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Keeping the view bounds lets the wrap-content height follow the bitmap's aspect
            // ratio at full width.
            img.setAdjustViewBounds(true);

            LinearLayout layout2 = new LinearLayout(this.activity.getOutActivity());
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(layout2);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();
            lp2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // A zero top margin keeps the button row directly under the image.
            lp2.topMargin = 0;

            android.widget.Button button1 = new android.widget.Button(this.activity.getOutActivity());
            layout2.addView(button1);
            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) button1.getLayoutParams();
            // Width 0 with weight 1 on both buttons splits the row evenly between them, for
            // example 540 px each on a 1080 px row. Each button is 40 dp tall.
            lp4.width = 0;
            lp4.height = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this.activity.getOutActivity(), 40.0F);
            lp4.weight = 1.0F;
            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            button1.setTextColor(0xFF00CAFC);
            button1.setBackgroundColor(0xFFFFFFFF);

            android.widget.Button button2 = new android.widget.Button(this.activity.getOutActivity());
            layout2.addView(button2);
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) button2.getLayoutParams();
            lp5.width = 0;
            lp5.height = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this.activity.getOutActivity(), 40.0F);
            lp5.weight = 1.0F;
            button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            button2.setTextColor(0xFF03081A);
            button2.setBackgroundColor(0xFFFFFFFF);

            // The bitmap is set before fitImageOf, so fitting works on the view with its final
            // image.
            img.setImageBitmap(item.icon);
            QvipPayAccountActivity.fitImageOf(this.activity, img);
            // Button texts come from the two buttons given to the constructor; their actions are
            // read later by the click listeners.
            button1.setText(this.singleCardButton.text);
            button1.setOnClickListener(new ApplySingleCardClickListener(this));
            com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(button1, 0.6F);

            button2.setText(this.cardListButton.text);
            button2.setOnClickListener(new ApplyCardListClickListener(this));
            com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(button2, 0.6F);

            img.setOnClickListener(new ApplyCardBannerClickListener(this));
            com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(img, 0.6F);
            // The refresh runs only after every view and listener is in place.
            activity.refreshOnUiThread();
        } else {
            if (item != null) {
                item.recycle();
            }

            return;
        }
    }
}
