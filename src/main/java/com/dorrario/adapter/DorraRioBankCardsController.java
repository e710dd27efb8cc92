/*
 * Builds and manages the swipeable bank-card area of the account screen and the detail panel
 * opened from a card. showCards rebuilds a DorraRioCardContainer and a row of dot views when the
 * list size changes. bindCardView fills one card's texts and accessibility description and starts
 * loading the bank's white-mark image. showBankDetail creates a DorraRioBankDetailController,
 * which calls back into bindCardView for its enlarged card. release closes the detail, drops the
 * activity so that pending image callbacks stop, and destroys the cached drawable pairs.
 */
package com.dorrario.adapter;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.DorraRioCardContainer;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.gardatec.android.qqplugin.util.BankImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class DorraRioBankCardsController {

    private HashMap imageCache = new HashMap();
    BasePluginActivity activity;
    private DorraRioCardContainer cardContainer;
    /**
     * Values are DrawablePair objects; release destroys both of their drawables before it clears
     * the map.
     */
    private HashMap drawablePairMap = new HashMap();
    private List cardList;
    private DorraRioBankDetailController detailController;

    /**
     * These static accessors let other classes in the package read and fill the two private maps.
     */
    public static HashMap getImageCache(DorraRioBankCardsController controller) {
        return controller.imageCache;
    }

    public static HashMap getDrawablePairMap(DorraRioBankCardsController controller) {
        return controller.drawablePairMap;
    }

    public DorraRioBankCardsController(BasePluginActivity basePluginActivity) {
        this.activity = basePluginActivity;
    }

    /**
     * Only sizes are compared. A new list with as many cards as the old one counts as unchanged,
     * for example three different cards replacing three cards. A null on either side always counts
     * as changed.
     */
    private boolean isCardListChanged(List list) {
        return this.cardList == null || list == null || this.cardList.size() != list.size();
    }

    public void showCards(LinearLayout linearLayout, List list, DorraRioCardContainer.OnBankCardClickListener onBankCardClickListener, View.OnClickListener onClickListener) {
        // When nothing has changed, the existing views are left as they are.
        if (isCardListChanged(list)) {
            this.cardList = list;
            linearLayout.removeAllViews();
            this.cardContainer = new DorraRioCardContainer(this.activity, this);
            // The container takes the full width (-1) and the container's own card height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.cardContainer.cardHeight);
            layoutParams.gravity = 1;
            linearLayout.addView(this.cardContainer, layoutParams);
            // A null or empty list shows the default card, wired to onClickListener, and adds no
            // dots.
            if (this.cardList == null || this.cardList.size() <= 0) {
                this.cardContainer.setDefaultCard(onClickListener);
                return;
            }
            this.cardContainer.setCard(this.cardList, addCardViews(linearLayout, this.cardList.size()), onBankCardClickListener);
        }
    }

    /**
     * Adds a horizontally centred row of i dot views of 7dp each below the container, one dot per
     * card. The dots are returned in card order for setCard. Every dot after the first gets a 6dp
     * left margin, so three dots span 3×7 + 2×6 = 33dp.
     */
    private View[] addCardViews(LinearLayout linearLayout, int i) {
        View[] viewArr = new View[i];
        LinearLayout linearLayout2 = new LinearLayout(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 1;

        linearLayout.addView(linearLayout2, layoutParams);
        for (int i2 = 0; i2 < viewArr.length; i2++) {
            View view = new View(this.activity);
            view.setBackgroundDrawable(DorraRioUtils.createCircleDrawable(this.activity, 7.0f, 7.0f, -13421773));
            view.setAlpha(0.3f);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 7.0f), com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 7.0f));
            if (i2 != 0) {
                layoutParams2.leftMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 6.0f);
            }
            linearLayout2.addView(view, layoutParams2);
            viewArr[i2] = view;
        }
        return viewArr;
    }

    public void showBankDetail(View view, TenPayInfo.BankCardInfo bankCardInfo, DorraRioCardContainer.OnBankCardClickListener onBankCardClickListener) {
        // Each call creates a new detail controller and replaces the previous reference.
        this.detailController = new DorraRioBankDetailController(this.activity, onBankCardClickListener, this);
        this.detailController.show(view, bankCardInfo);
    }

    /**
     * False when no detail has been opened yet.
     */
    public boolean isDetailShowing() {
        return this.detailController != null && this.detailController.isDetailShowing();
    }

    /**
     * Closes by way of the close button's click listener, whereas hideDetail calls dismiss
     * directly.
     */
    public void dismissDetail() {
        if (this.detailController != null) {
            this.detailController.clickClose();
        }
    }

    public void hideDetail() {
        if (this.detailController != null) {
            this.detailController.dismiss();
        }
    }

    public void release() {
        hideDetail();
        // With the activity set to null, a pending white-mark callback returns before it posts its
        // load task.
        this.activity = null;
        this.cardContainer = null;
        for (Map.Entry value : (Set<Map.Entry>) this.drawablePairMap.entrySet()) {
            DorraRioBankCardsController$DrawablePair drawablePair = (DorraRioBankCardsController$DrawablePair) value.getValue();
            if (drawablePair != null) {
                DorraRioUtils.destroyDrawable(drawablePair.normalDrawable);
                DorraRioUtils.destroyDrawable(drawablePair.pressedDrawable);
            }
        }
        this.drawablePairMap.clear();
    }

    public void bindCardView(TenPayInfo.BankCardInfo bankCardInfo, View view, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, boolean showBgHint) {
        if (bankCardInfo != null) {
            textView.setText("****   ****   " + bankCardInfo.cardNo);
            textView2.setTextColor(bankCardInfo.color);
            String codnit = this.activity.getResources().getString(2131432268);
            String debit = this.activity.getResources().getString(2131432267);
            textView2.setText(bankCardInfo.isCredit ? codnit : debit);
            textView2.setBackgroundDrawable(DorraRioUtils.createCornerRectDrawable(this.activity, 0.0f, 0, 1.0f, -1));
            textView3.setText(bankCardInfo.bankName);
            // Spaces out the digits so that a screen reader reads them one by one; for example,
            // "1234" becomes "1 2 3 4".
            StringBuilder path = new StringBuilder();
            for (int i = 0; i < bankCardInfo.cardNo.length(); i++) {
                path.append(bankCardInfo.cardNo.charAt(i));
                if (i != bankCardInfo.cardNo.length() - 1) {
                    path.append(" ");
                }
            }
            String bankContent;
            if (bankCardInfo.isCredit) {
                bankContent = bankCardInfo.bankName + " " + codnit + " 尾号" + path;
            } else {
                // For debit cards, hyphens in the bank name become spaces and the debit label
                // follows the name with no space.
                bankContent = bankCardInfo.bankName.replace("-", " ") + debit + " 尾号" + path;
            }
            // cardList is read only when showBgHint is true, so a caller passing true needs
            // showCards to have set it first. The two-finger swipe hint is added only for two or
            // more cards.
            if (showBgHint && this.cardList.size() > 1) {
                bankContent = bankContent + "  两个手指向右轻扫可浏览其他银行卡";
            }
            DorraRioUtils.setViewContentDescription(view, bankContent);
            loadBankWhiteMark(bankCardInfo.imageId, imageView, imageView2);
        }
    }

    /**
     * Does nothing for an empty path or a missing view. The result arrives through a
     * ResultReceiver that has no Handler, so onReceiveResult runs on the thread that delivers it.
     * The resolved image path is then handed to a WhiteMarkLoadTask posted on ThreadManager.
     */
    public void loadBankWhiteMark(String path, ImageView iconView, ImageView bgView) {
        if (!TextUtils.isEmpty(path) && iconView != null && bgView != null) {
            BankImageUtil.getInstance(this.activity).getBankCardWhiteMark(path, new ResultReceiver(null) {
                public final DorraRioBankCardsController controller = DorraRioBankCardsController.this;
                public final ImageView markView = iconView;
                public final ImageView markBgView = bgView;

                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    BasePluginActivity hostActivity = DorraRioBankCardsController.this.activity;
                    // An image is loaded only for result code 0 with a non-empty "image_res_path";
                    // a finishing or released activity drops the result.
                    if (hostActivity != null && !hostActivity.isFinishing() && resultCode == 0) {
                        String path = resultData.getString("image_res_path");
                        if (!TextUtils.isEmpty(path)) {
                            ThreadManager.post(new WhiteMarkLoadTask(this.controller, this.markView, this.markBgView, path), 5, null, true);
                        }
                    }
                }
            });
        }
    }
}
