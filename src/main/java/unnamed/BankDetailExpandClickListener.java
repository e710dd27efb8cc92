/*
 * Expands a bank card on the detail screen when it is clicked. It widens the card container to the
 * content view's width, moves the bank info and centre views into it, hides the header and footer,
 * and animates the card layout from its old scale into place. The controller's click-enabled flag
 * is cleared first, so taps made during the animation do nothing. BankDetailExpandEndListener
 * calls the controller's onExpandEnd when the scale animation ends, and the host context, cast to
 * QvipPayAccountActivity, is told the card has expanded.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.adapter.DorraRioBankDetailController;
import com.dorrario.utils.DorraRioUtils;

public class BankDetailExpandClickListener implements View.OnClickListener {
    final DorraRioBankDetailController controller;

    public BankDetailExpandClickListener(DorraRioBankDetailController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.controller.isClickEnabled()) {
            // This flag is cleared before any layout work so a second tap during the expansion is
            // ignored, and this listener never sets it back.
            DorraRioBankDetailController.setClickEnabled(this.controller, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) DorraRioBankDetailController.getCardContainer(this.controller).getLayoutParams();
            // The container's width before resizing is kept so the starting scale can be computed
            // below.
            int width = DorraRioBankDetailController.getCardContainer(this.controller).getWidth();
            int width2 = DorraRioBankDetailController.getContentView(this.controller).getWidth();
            layoutParams.width = width2;
            // Height is 0.58 of the width: a 1000 px content view gives a 580 px card.
            layoutParams.height = (int) (((float) width2) * 0.58f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            DorraRioBankDetailController.getCardContainer(this.controller).setLayoutParams(layoutParams);
            // Android's addView throws if the child still has a parent, so this removal has to
            // come before the two addView calls below whenever those views sat in the holder.
            DorraRioBankDetailController.getCardHolder(this.controller).removeAllViews();
            DorraRioBankDetailController.getCardContainer(this.controller).addView(DorraRioBankDetailController.getBankInfoView(this.controller));
            DorraRioBankDetailController.getCardContainer(this.controller).addView(DorraRioBankDetailController.getCardCenterView(this.controller));
            // These casts need the card container to be a RelativeLayout, because the children
            // just added to it carry that layout's params.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) DorraRioBankDetailController.getBankInfoView(this.controller).getLayoutParams();
            layoutParams2.addRule(9);
            layoutParams2.addRule(10);
            // Margins are given in dp and converted to pixels for the screen's density: 24 dp on
            // the left and 19 dp on the top.
            layoutParams2.leftMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(DorraRioBankDetailController.getContext(this.controller), 24.0f);
            layoutParams2.topMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(DorraRioBankDetailController.getContext(this.controller), 19.0f);
            DorraRioBankDetailController.getBankInfoView(this.controller).setLayoutParams(layoutParams2);
            // The bank info view starts at zero alpha so the 300 ms alpha animation below can fade
            // it in.
            DorraRioBankDetailController.getBankInfoView(this.controller).setAlpha(0.0f);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) DorraRioBankDetailController.getCardCenterView(this.controller).getLayoutParams();
            layoutParams3.addRule(13);
            DorraRioBankDetailController.getCardCenterView(this.controller).setLayoutParams(layoutParams3);
            Context context = DorraRioBankDetailController.getContext(this.controller);
            // The 5 dp corner radius is converted to pixels, and the fill colour is read from the
            // bank card, so the card must be non-null at this point.
            int rectCorner = com.tencent.mobileqq.util.DisplayUtil.dp2px(DorraRioBankDetailController.getContext(this.controller), 5.0f);
            Drawable customDrawable = DorraRioUtils.createCornerRectDrawable(context, rectCorner, DorraRioBankDetailController.getBankCard(this.controller).color, 0.0f, 0);
            DorraRioBankDetailController.getCardContainer(this.controller).setBackgroundDrawable(customDrawable);
            DorraRioBankDetailController.getHeaderView(this.controller).setVisibility(View.GONE);
            DorraRioBankDetailController.getFooterView(this.controller).setVisibility(View.GONE);
            // The starting scale is old width over new width, so the card first appears at its
            // earlier size: a 600 px container in a 1000 px content view starts at 0.6 and grows
            // to 1.0.
            DorraRioBankDetailController.getCardLayout(this.controller).setScaleX(((float) width) / ((float) width2));
            DorraRioBankDetailController.getBankInfoView(this.controller).animate().alpha(1.0f).setDuration(300);
            // A zero duration hides the detail container at once instead of fading it out.
            DorraRioBankDetailController.getDetailContainer(this.controller).animate().alpha(0.0f).setDuration(0);
            // An overshoot tension of 1.2 lets the card grow a little past full size before it
            // settles, and the end listener then calls the controller's end hook.
            DorraRioBankDetailController.getCardLayout(this.controller).animate().scaleX(1.0f).scaleY(1.0f).translationY(DorraRioBankDetailController.getTranslationOffset(this.controller)).setDuration(300).setInterpolator(new OvershootInterpolator(1.2f)).setListener(new BankDetailExpandEndListener(this));
            ((QvipPayAccountActivity) DorraRioBankDetailController.getContext(this.controller)).onCardExpanded();
        }
    }
}
