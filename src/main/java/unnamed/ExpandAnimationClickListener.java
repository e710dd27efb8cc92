/*
 * On a tap while the panel is showing, rebuilds the card in its compact form inside rootCardLayout
 * and dismisses the panel when the popup animation ends. It clears the showing flag first so
 * repeated taps do nothing, resizes the card to the anchor's width, moves the card content and
 * bank name into it, restyles the entry row and background and hides the close and detail buttons.
 * popupView is then stretched to the old card width and scaled back to 1, with
 * ExpandAnimatorListener finishing the flow.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandAnimationClickListener implements View.OnClickListener {
    final BankCardDetailPanel owner;

    ExpandAnimationClickListener(BankCardDetailPanel panel) {
        this.owner = panel;
    }

    public void onClick(View view) {
        if (!this.owner.isShowing()) {
            return;
        }
        this.owner.isShowing = false;
        LinearLayout.LayoutParams params1 =
            (LinearLayout.LayoutParams)this.owner.rootCardLayout.getLayoutParams();
        // Both widths are read before the new params apply, so cardWidth is still the card's
        // current width, which sets the starting scale below.
        int cardWidth = this.owner.rootCardLayout.getWidth();
        int anchorWidth = this.owner.anchorView.getWidth();
        params1.width = anchorWidth;
        // Height follows the anchor width: 600 px gives 600 * HEIGHT_RATIO, truncated to an int.
        params1.height = ((int)((((float)anchorWidth)) * BankCardDetailPanel.HEIGHT_RATIO));
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        this.owner.rootCardLayout.setLayoutParams(params1);
        // Android refuses to add a view that still has a parent, so cardWrapper is emptied before
        // these views are added to rootCardLayout.
        this.owner.cardWrapper.removeAllViews();
        this.owner.rootCardLayout.addView(this.owner.cardContentLayout);
        this.owner.rootCardLayout.addView(this.owner.bankNameText);
        // The casts assume rootCardLayout sits in a LinearLayout and is itself a RelativeLayout;
        // rules 9 and 10 align the content to the parent's left and top.
        RelativeLayout.LayoutParams params2 =
            (RelativeLayout.LayoutParams)this.owner.cardContentLayout.getLayoutParams();
        params2.addRule(9);
        params2.addRule(10);
        params2.leftMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.owner.activity, 24f);
        params2.topMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.owner.activity, 19f);
        this.owner.cardContentLayout.setLayoutParams(params2);
        // The content starts transparent; the zero-length alpha animation below makes it opaque.
        this.owner.cardContentLayout.setAlpha(0f);
        RelativeLayout.LayoutParams params3 =
            (RelativeLayout.LayoutParams)this.owner.bankNameText.getLayoutParams();
        // Rule 13 centres the bank name in the card.
        params3.addRule(13);
        this.owner.bankNameText.setLayoutParams(params3);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rules 10 and 11 pin the tail text to the top right, 20 dp in from each edge.
        params.addRule(10);
        params.addRule(11);
        params.topMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.owner.activity, 20f);
        params.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.owner.activity, 20f);
        this.owner.cardTailText.setLayoutParams(params);
        // The entry row is filled only when the panel has an entry icon; the icon shows only if
        // its drawable loaded, and the text is set only when non-empty.
        if (this.owner.hasEntryIcon) {
            LinearLayout entryLayout =
                (LinearLayout)this.owner.rootCardLayout.findViewById(2131440476);
            ImageView iconView = (ImageView)entryLayout.findViewById(2131440477);
            if (this.owner.entryIconDrawable != null) {
                iconView.setImageDrawable(this.owner.entryIconDrawable);
                iconView.setVisibility(View.VISIBLE);
            }

            TextView entryTextView = (TextView)entryLayout.findViewById(2131440478);
            if (!TextUtils.isEmpty(this.owner.entryText)) {
                entryTextView.setText(this.owner.entryText);
            }

            Drawable drawable = WalletHostUtils.createRoundDrawable(
                this.owner.activity, 30f, -1, 0f, 0);
            entryLayout.setBackgroundDrawable(drawable);
            entryLayout.setVisibility(View.VISIBLE);
        }

        Drawable bgDrawable = WalletHostUtils.createRoundDrawable(
            this.owner.activity, 10f, this.owner.cardInfo.color, 0f, 0);
        this.owner.rootCardLayout.setBackgroundDrawable(bgDrawable);
        this.owner.closeButton.setVisibility(View.GONE);
        this.owner.detailButton.setVisibility(View.GONE);
        // A card 900 px wide over a 600 px anchor starts at scale 1.5 and is animated back to 1.
        this.owner.popupView.setScaleX(((float)cardWidth) / ((float)anchorWidth));
        this.owner.cardContentLayout.animate().alpha(1f).setDuration(0);
        this.owner.itemsContainer.animate().alpha(0f).setDuration(0);
        // With duration 0 the changes apply at once, and the listener's end callback then
        // dismisses the panel.
        this.owner.popupView.animate().scaleX(1f).scaleY(1f)
            .translationY(this.owner.translationOffset).setDuration(0)
            .setInterpolator(new OvershootInterpolator(1.2f))
            .setListener(new ExpandAnimatorListener(this));
    }
}
