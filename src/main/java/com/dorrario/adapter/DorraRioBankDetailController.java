/*
 * Shows an expanded detail panel for one bank card on top of the account screen, growing it out of
 * the tapped card view. show inflates the panel into the activity's root layout, and bindViews
 * looks up its child views. setupLayout then sizes the card, rebinds it through
 * DorraRioBankCardsController.bindCardView, fills the balance, limit, today and month rows, and
 * starts a scale-and-slide animation from the anchor's position. Listener classes in the unnamed
 * package reach the private state through the static accessors. dismiss removes the panel,
 * restores the anchor and notifies the activity, which must be a QvipPayAccountActivity because
 * show and dismiss both cast to that type.
 */
package com.dorrario.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.util.AccessibilityUtil;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.text.DecimalFormat;

import unnamed.CloseClickListener;
import unnamed.DetailAnimatorListener;
import unnamed.DetailCloseClickListener;
import unnamed.DetailTouchListener;
import unnamed.PayClickListener;

public class DorraRioBankDetailController {
    private FormSimpleItem actionItem;
    private BasePluginActivity activity;
    /**
     * The card view the panel grows from; it stays invisible while the panel is shown and is made
     * visible again by dismiss.
     */
    private View anchorView;
    private TextView bankNameView;
    private ImageView bankIconView;
    private LinearLayout topContainer;
    private RelativeLayout cardRoot;
    private TenPayInfo.BankCardInfo cardInfo;
    private View buttonView;
    private DorraRioCardContainer.OnBankCardClickListener cardClickListener;
    private DorraRioBankCardsController cardsController;
    private ImageView closeButton;
    private ImageView closeIcon;
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    private LinearLayout wrapper;
    /**
     * Starts as true as soon as the controller exists, even before show runs; only dismiss and
     * setDetailShowing clear it.
     */
    private boolean detailShowing = true;
    private View detailView;
    private ImageView iconView;
    private LinearLayout infoContainer;
    private RelativeLayout rootLayout;
    private RelativeLayout row1;
    private RelativeLayout row1Left;
    private RelativeLayout row1Right;
    private RelativeLayout row2;
    private RelativeLayout row2Left;
    private RelativeLayout row2Right;
    private TextView hintView;
    private TextView row1Amount;
    private TextView row1Title;
    private TextView row1Value;
    private TextView row2Amount;
    private TextView row2Title;
    private TextView row2Value;
    private TextView subtitleView;
    /**
     * The anchor's distance from the bottom of the status bar, used as the panel's starting Y
     * translation; it is set in setupLayout.
     */
    private float offsetY;
    private View.OnClickListener payClickListener = new PayClickListener(this);
    private String userKey;

    // Accessors used by the detail listeners.
    public static float getOffsetY(DorraRioBankDetailController controller) {
        return controller.offsetY;
    }

    public static View getDetailView(DorraRioBankDetailController controller) {
        return controller.detailView;
    }

    public static ImageView getCloseButton(DorraRioBankDetailController controller) {
        return controller.closeButton;
    }

    public static LinearLayout getInfoContainer(DorraRioBankDetailController controller) {
        return controller.infoContainer;
    }

    public static RelativeLayout getCardRoot(DorraRioBankDetailController controller) {
        return controller.cardRoot;
    }

    public static TextView getBankNameView(DorraRioBankDetailController controller) {
        return controller.bankNameView;
    }

    public static TenPayInfo.BankCardInfo getCardInfo(DorraRioBankDetailController controller) {
        return controller.cardInfo;
    }

    public static DorraRioCardContainer.OnBankCardClickListener getCardClickListener(DorraRioBankDetailController controller) {
        return controller.cardClickListener;
    }

    public static BasePluginActivity getActivity(DorraRioBankDetailController controller) {
        return controller.activity;
    }

    /**
     * Returns the value it stores, so a listener can set the flag and test it in one expression.
     */
    public static boolean setDetailShowing(DorraRioBankDetailController controller, boolean detailShowing) {
        controller.detailShowing = detailShowing;
        return detailShowing;
    }

    public static View getAnchorView(DorraRioBankDetailController controller) {
        return controller.anchorView;
    }

    public static ImageView getCloseIcon(DorraRioBankDetailController controller) {
        return controller.closeIcon;
    }

    public static LinearLayout getWrapper(DorraRioBankDetailController controller) {
        return controller.wrapper;
    }

    public static LinearLayout getTopContainer(DorraRioBankDetailController controller) {
        return controller.topContainer;
    }

    /**
     * The activity and the cards controller must be non-null for show to work; the user key is
     * read only once, here.
     */
    public DorraRioBankDetailController(BasePluginActivity activity, DorraRioCardContainer.OnBankCardClickListener listener, DorraRioBankCardsController controller) {
        this.activity = activity;
        this.userKey = DorraRioUtils.getInstance().getUserKey();
        this.cardClickListener = listener;
        this.cardsController = controller;
    }

    public void show(View anchor, TenPayInfo.BankCardInfo info) {
        this.anchorView = anchor;
        this.cardInfo = info;
        // The root must be a RelativeLayout, because the panel is placed with a relative rule.
        this.rootLayout = (RelativeLayout) this.activity.findViewById(2131370534);
        this.detailView = View.inflate(this.activity, 2130970583, null);
        // Hides the panel root from accessibility services (2 is IMPORTANT_FOR_ACCESSIBILITY_NO).
        ViewCompat.setImportantForAccessibility(this.detailView, 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 3 places the panel below the given view, and the panel fills the rest of the root.
        layoutParams.addRule(3, 2131366643);
        this.rootLayout.addView(this.detailView, layoutParams);
        // bindViews must run before setupLayout, because setupLayout uses every view that
        // bindViews looks up.
        bindViews();
        setupLayout();
        DorraRioUtils.reportClickEvent("", "account.bankcard.show", "wallet", 0, 0, "", "", "", "");
        ((QvipPayAccountActivity) this.activity).onBankDetailShow();
    }

    /**
     * row1 and row2 use the same child ids, so each row's children are looked up inside that row
     * rather than in detailView. Most value texts are hidden from accessibility because
     * setAmountText puts a spoken description on the enclosing half of the row instead.
     */
    private void bindViews() {
        this.cardRoot = (RelativeLayout) this.detailView.findViewById(2131370877);
        this.bankNameView = (TextView) this.detailView.findViewById(2131370873);
        ViewCompat.setImportantForAccessibility(this.bankNameView, 2);
        this.subtitleView = (TextView) this.detailView.findViewById(2131370874);
        ViewCompat.setImportantForAccessibility(this.subtitleView, 2);
        this.bankIconView = (ImageView) this.detailView.findViewById(2131370870);
        this.hintView = (TextView) this.detailView.findViewById(2131370871);
        ViewCompat.setImportantForAccessibility(this.hintView, 2);
        this.topContainer = (LinearLayout) this.detailView.findViewById(2131370869);
        this.closeButton = (ImageView) this.detailView.findViewById(2131370875);
        this.closeIcon = (ImageView) this.detailView.findViewById(2131370876);
        this.iconView = (ImageView) this.detailView.findViewById(2131370872);
        this.infoContainer = (LinearLayout) this.detailView.findViewById(2131370878);
        this.row1 = (RelativeLayout) this.detailView.findViewById(2131370879);
        this.row1Title = (TextView) this.row1.findViewById(2131370883);
        this.row1Value = (TextView) this.row1.findViewById(2131370886);
        ViewCompat.setImportantForAccessibility(this.row1Value, 2);
        this.row1Amount = (TextView) this.row1.findViewById(2131370889);
        ViewCompat.setImportantForAccessibility(this.row1Amount, 2);
        this.row1Left = (RelativeLayout) this.row1.findViewById(2131370884);
        this.row1Right = (RelativeLayout) this.row1.findViewById(2131370887);
        ViewCompat.setImportantForAccessibility(this.row1.findViewById(2131370885), 2);
        ViewCompat.setImportantForAccessibility(this.row1.findViewById(2131370888), 2);
        this.row2 = (RelativeLayout) this.detailView.findViewById(2131370881);
        this.row2Title = (TextView) this.row2.findViewById(2131370883);
        this.row2Value = (TextView) this.row2.findViewById(2131370886);
        ViewCompat.setImportantForAccessibility(this.row2Value, 2);
        this.row2Amount = (TextView) this.row2.findViewById(2131370889);
        ViewCompat.setImportantForAccessibility(this.row2Amount, 2);
        this.row2Left = (RelativeLayout) this.row2.findViewById(2131370884);
        this.row2Right = (RelativeLayout) this.row2.findViewById(2131370887);
        ViewCompat.setImportantForAccessibility(this.row2.findViewById(2131370885), 2);
        ViewCompat.setImportantForAccessibility(this.row2.findViewById(2131370888), 2);
        this.buttonView = this.detailView.findViewById(2131370880);
        this.actionItem = (FormSimpleItem) this.detailView.findViewById(2131370882);
    }

    /**
     * Turns an amount in hundredths into a two-decimal yuan string; for example, 12345 gives
     * "123.45元". The value -1 marks missing data and shows "--.--元", with "未拉取到数据" as the spoken
     * text. root's description is prefix followed by that text, so a screen reader reads the half
     * of the row as one item.
     */
    private void setAmountText(long l, TextView amountView, RelativeLayout root, String prefix) {
        String str;
        DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
        if (l == -1) {
            amountView.setText("--.--元");
            str = "未拉取到数据";
        } else {
            str = mDecimalFormat.format(((double) l) * 1.0d / 100.0d) + "元";
            amountView.setText(str);
        }
        DorraRioUtils.setViewContentDescription(root, prefix + str);
    }

    private void setupLayout() {
        int statusBarHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.activity.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        int sWidth = dm.widthPixels;
        // The card height is 58% of the screen width; on a 1080px-wide screen that is 626px.
        int cardHeight = (int) (((float) sWidth) * 0.58f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.cardRoot.getLayoutParams();
        params.height = cardHeight;
        this.cardRoot.setLayoutParams(params);
        this.cardRoot.setBackgroundColor(this.cardInfo.color);
        // The top icon row and the bank name move out of cardRoot into a vertical wrapper, which
        // is centred in the card (rule 13) with a 50dp bottom margin.
        this.cardRoot.removeView(this.topContainer);
        this.cardRoot.removeView(this.bankNameView);
        this.wrapper = new LinearLayout(this.activity);
        this.wrapper.setOrientation(LinearLayout.VERTICAL);
        this.wrapper.addView(this.topContainer);
        this.wrapper.addView(this.bankNameView);
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(-2, -2);
        wrapperParams.addRule(13);
        wrapperParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 50.0f);
        this.cardRoot.addView(this.wrapper, wrapperParams);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) this.topContainer.getLayoutParams();
        topParams.gravity = 1;
        topParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0f);
        this.topContainer.setLayoutParams(topParams);
        // Passing false for showBgHint keeps the swipe hint out and avoids reading the cards
        // controller's list.
        this.cardsController.bindCardView(this.cardInfo, this.cardRoot, this.bankNameView, this.subtitleView, this.hintView, this.bankIconView, this.iconView, false);
        boolean isCredit = this.cardInfo.isCredit;
        // Only credit cards get the pay listener on the action item.
        if (isCredit) {
            this.actionItem.setOnClickListener(this.payClickListener);
        }
        // The button background must be a GradientDrawable; its stroke becomes a 0.5dp dashed line
        // with 10dp dashes and 4dp gaps.
        GradientDrawable gd = (GradientDrawable) this.buttonView.getBackground();
        gd.setStroke(com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 0.5f), -2171170, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0f), com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 4.0f));
        this.closeButton.setVisibility(0);
        this.closeIcon.setVisibility(0);
        DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
        this.row1Title.setText(this.activity.getResources().getString(2131432269));
        DorraRioUtils.setViewContentDescription(this.row1Title, this.activity.getResources().getString(2131432269));
        setAmountText(this.cardInfo.balance, this.row1Value, this.row1Left, this.activity.getResources().getString(2131432271));
        setAmountText(this.cardInfo.limit, this.row1Amount, this.row1Right, this.activity.getResources().getString(2131432272));
        this.row2Title.setText(this.activity.getResources().getString(2131432270));
        setAmountText(this.cardInfo.today, this.row2Value, this.row2Left, this.activity.getResources().getString(2131432271));
        setAmountText(this.cardInfo.month, this.row2Amount, this.row2Right, this.activity.getResources().getString(2131432272));
        // INVISIBLE keeps the anchor in the layout, so the screen position read below stays valid.
        this.anchorView.setVisibility(4);
        // Every child of infoContainer starts as GONE; statusBarHeight serves as the loop index
        // here and only gets its real value afterwards.
        while (statusBarHeight < this.infoContainer.getChildCount()) {
            this.infoContainer.getChildAt(statusBarHeight).setVisibility(8);
            statusBarHeight++;
        }
        int[] location = new int[2];
        this.anchorView.getLocationOnScreen(location);
        statusBarHeight = ImmersiveUtils.getStatusBarHeight(this.activity);
        this.offsetY = (float) (location[1] - statusBarHeight);
        // The panel starts at the anchor's offset and scaled to the anchor's width ratio; for
        // example, a 900px anchor on a 1080px screen gives 0.833. With the pivot at the top
        // centre, it then grows to full size at zero offset in 300ms with a slight overshoot.
        float ratio = ((float) this.anchorView.getWidth()) / ((float) sWidth);
        this.detailView.setPivotX(((float) sWidth) * 0.5f);
        this.detailView.setPivotY(0.0f);
        this.detailView.setTranslationY(this.offsetY);
        this.detailView.setScaleX(ratio);
        this.detailView.setScaleY(ratio);
        // DetailAnimatorListener is told whether the card is a credit card.
        this.detailView.animate().translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new OvershootInterpolator(1.2f)).setListener(new DetailAnimatorListener(this, isCredit));
        this.closeButton.setOnTouchListener(DorraRioUtils.createPressAlphaTouchListener(0.7f));
        this.closeIcon.setOnTouchListener(DorraRioUtils.createPressAlphaTouchListener(0.7f));
        AccessibilityUtil.setAccessibilityInfo(this.closeButton, this.activity.getResources().getString(2131432274), null);
        AccessibilityUtil.setAccessibilityInfo(this.closeIcon, this.activity.getResources().getString(2131432275), null);
        // The two close controls use different listeners, and clickClose triggers only the
        // closeButton one.
        this.closeButton.setOnClickListener(this.closeClickListener);
        this.closeIcon.setOnClickListener(new DetailCloseClickListener(this));
        this.detailView.setOnTouchListener(new DetailTouchListener(this));
    }

    /**
     * Needs show to have run first, since closeButton stays null until bindViews.
     */
    public void clickClose() {
        this.closeButton.performClick();
    }

    public boolean isDetailShowing() {
        return this.detailShowing;
    }

    /**
     * Can be called more than once: activity and rootLayout are set to null, so later calls
     * neither notify the activity again nor touch the views.
     */
    public void dismiss() {
        this.detailShowing = false;
        if (this.activity != null) {
            ((QvipPayAccountActivity) this.activity).onBankDetailDismiss();
        }
        this.activity = null;
        // The panel is removed, and the anchor shown again, only if the panel is still attached to
        // this root.
        if (this.rootLayout != null && this.detailView.getParent() == this.rootLayout) {
            this.rootLayout.removeView(this.detailView);
            if (this.anchorView != null) {
                this.anchorView.setVisibility(0);
            }
        }
        this.rootLayout = null;
        this.anchorView = null;
    }
}
