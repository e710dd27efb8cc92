/*
 * Collapses the panel back onto the tapped list card when the close image is clicked. It shrinks
 * the card container to the anchor's size, moves the card info and name back into list-card
 * positions, restores the bank tip strip and rounds the card. It then animates the panel down to
 * panelTopOffset, and PanelCollapseListener dismisses it at the end.
 */
package unnamed;

import com.dorrario.R;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.view.StackedCardLayout;

class PanelExpandListener implements View.OnClickListener {

    final BankCardPanel panel;

    PanelExpandListener(BankCardPanel bankCardPanel) {
        this.panel = bankCardPanel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.isExpanded()) {
            return;
        }
        // Cleared before any layout work, so a second click during the animation returns at once
        // and late bank info replies are dropped.
        panel.expanded = false;

        // reset card width and height
        LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) panel.cardContainer.getLayoutParams();
        // Width before the resize; the panel is then scaled horizontally by prevWidth /
        // targetWidth so the card looks unchanged at first, for example 1080 / 960 = 1.125, and it
        // shrinks to scale 1 at list size.
        int prevWidth = panel.cardContainer.getWidth();
        int targetWidth = panel.anchorView.getWidth();
        cardLayoutParams.width = targetWidth;
        cardLayoutParams.height = (int) (targetWidth * StackedCardLayout.HEIGHT_RATIO);
        cardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        panel.cardContainer.setLayoutParams(cardLayoutParams);

        // move & hide
        // 将卡片信息和卡名移回卡片容器
        panel.cardVerticalLayout.removeAllViews();
        // Re-adding to cardContainer gives both views RelativeLayout params again, which the casts
        // below rely on; they had to leave cardVerticalLayout first since a view can have only one
        // parent.
        panel.cardContainer.addView(panel.cardInfoLayout);
        panel.cardContainer.addView(panel.cardNameText);
        // 卡片信息靠左上
        RelativeLayout.LayoutParams cardInfoLayoutParams = (RelativeLayout.LayoutParams) panel.cardInfoLayout.getLayoutParams();
        cardInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cardInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cardInfoLayoutParams.leftMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(panel.activity, 24f);
        cardInfoLayoutParams.topMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(panel.activity, 19f);
        panel.cardInfoLayout.setLayoutParams(cardInfoLayoutParams);
        // Card info starts transparent and fades in over 300 ms while the panel shrinks.
        panel.cardInfoLayout.setAlpha(0);
        // 卡名居中
        RelativeLayout.LayoutParams cardNameLayoutParams = (RelativeLayout.LayoutParams) panel.cardNameText.getLayoutParams();
        cardNameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.cardNameText.setLayoutParams(cardNameLayoutParams);

        // status
        // 状态文字靠右上
        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusLayoutParams.topMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(panel.activity, 20f);
        statusLayoutParams.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(panel.activity, 20f);
        panel.statusText.setLayoutParams(statusLayoutParams);

        // 如果有提示信息则显示
        if (panel.hasBankInfo) {
            // The tip strip inside the panel's card is filled from what findViews saved from the
            // list card; the icon and text are set only when saved values exist.
            LinearLayout tipLayout = (LinearLayout) panel.cardContainer.findViewById(R.id.bank_info_layout);
            ImageView bankInfoIconImageView = (ImageView) tipLayout.findViewById(R.id.bank_info_icon_imageview);
            if (panel.bankIconDrawable != null) {
                bankInfoIconImageView.setImageDrawable(panel.bankIconDrawable);
                bankInfoIconImageView.setVisibility(View.VISIBLE);
            }
            TextView infoTextView = (TextView) tipLayout.findViewById(R.id.bank_info_text);
            if (!TextUtils.isEmpty(panel.bankTipText)) {
                infoTextView.setText(panel.bankTipText);
            }
            tipLayout.setBackgroundDrawable(com.dorrario.utils.DorraRioUtils.createCornerRectDrawable(
                    panel.activity, 30f, 0xffffffff, 0f, 0));
            tipLayout.setVisibility(View.VISIBLE);
        }

        // round rect bg layer
        Drawable d = com.dorrario.utils.DorraRioUtils.createCornerRectDrawable(panel.activity, 10f, panel.bankCard.cardColor, 0f, 0);
        // A rounded rectangle in the card color replaces the flat color set when opening.
        panel.cardContainer.setBackgroundDrawable(d);
        panel.closeImage.setVisibility(View.GONE);
        panel.moreImage.setVisibility(View.GONE);

        // animate
        panel.panelView.setScaleX(prevWidth / (float) targetWidth);
        panel.cardInfoLayout.animate().alpha(1).setDuration(300L);
        // The entry list vanishes at once instead of fading.
        panel.insuranceListLayout.animate().alpha(0).setDuration(0L);
        // Uses the same overshoot as opening, running back to the tapped card's position.
        panel.panelView.animate().scaleX(1).scaleY(1).translationY(panel.panelTopOffset)
                .setDuration(300L).setInterpolator(new OvershootInterpolator(1.2f))
                .setListener(new PanelCollapseListener(this));
        ((QvipPayAccountActivity) panel.activity).onBankCardPanelHide();
    }
}
