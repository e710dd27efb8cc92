/*
 * Shows an enlarged detail view of a bank card tapped in a list. bindCardPannel adds the panel and
 * a touch-blocking view to the activity's title layout. setupCardLayout then fills in the card,
 * the entry rows and the amounts, and animates the panel from the tapped card's size and position
 * to full width while queryBankInfo requests extra rows. Package-private fields are state shared
 * with the listener classes that fade rows in, collapse the panel and handle clicks. dismiss
 * detaches everything and drops the activity, parent and anchor references.
 */
package unnamed;

import com.dorrario.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.protocol.Wallet.GetBankInfoReq;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.view.StackedCardLayout;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.text.DecimalFormat;

/**
 * 银行卡详情面板。
 */
public class BankCardPanel {

    /**
     * View ids that createEntryRow sets on the repayment and insurance rows; PanelActionListener
     * switches on them to pick each row's action, so the two must stay distinct.
     */
    static final int REPAYMENT_ID = 1000;
    static final int INSURANCE_ID = 1001;

    private static final int ITEM_ANIM_DURATION = 300;
    private static final int PANEL_ANIM_DURATION = 300;

    private static final String CARD_URL = "https://pay.example/creditcard/card.shtml?_wv=4099&_vacf=qw";
    private static final String COVERAGE_URL = "https://pay.example/agreement/coverage.shtml?_wv=7";

    /**
     * Host activity; dismiss sets it to null, and BankInfoCallback checks for that before touching
     * the panel.
     */
    BaseActivity activity;
    private RelativeLayout parentLayout;
    View panelView;

    RelativeLayout cardContainer;
    TextView cardNameText;
    TextView statusText;
    private TextView tipText;
    LinearLayout cardInfoLayout;
    ImageView closeImage;
    ImageView moreImage;
    private View backgroundView;
    LinearLayout insuranceListLayout;
    private LinearLayout bankInfoLayout;
    /**
     * Copied from the tapped card's bank info strip when that strip is visible, so
     * PanelExpandListener can show the same icon and text on the panel's card while collapsing.
     */
    boolean hasBankInfo = false;
    Drawable bankIconDrawable;
    CharSequence bankTipText;

    /**
     * The tapped card's top on screen minus the status bar height; the panel starts shifted down
     * by this much and the collapse animates back to it.
     */
    float panelTopOffset;
    /**
     * Extra view over panelView; touches that reach it go to TouchBlockListener.
     */
    private View touchBlocker;
    /**
     * Vertical holder that stacks cardInfoLayout above cardNameText, centered on the card while
     * expanded; PanelExpandListener empties it and moves both back into cardContainer.
     */
    LinearLayout cardVerticalLayout;

    private RelativeLayout creditRow;

    private TextView repayLabelText;
    private TextView creditAmountText;
    private TextView creditBalanceText;

    private RelativeLayout repayAmountRow;
    private RelativeLayout balanceRow;

    private RelativeLayout debitRow;
    private TextView debitLabel;
    private TextView debitAmountText;
    private TextView debitBalanceText;

    private RelativeLayout debitAmountRow;
    private RelativeLayout debitBalanceRow;

    View anchorView;
    BankCard bankCard;
    Entry insuranceEntry;
    ProtocolCallback protocolCallback;
    /**
     * Set by PanelFadeInListener when the opening animation ends; bank info rows added before then
     * start gone so the fade-in can reveal them, and rows added later show at once.
     */
    boolean infoAnimationDone = false;
    /**
     * Close image handler: PanelExpandListener animates the panel back onto the tapped card and
     * then dismisses it.
     */
    private View.OnClickListener closeClickListener = new PanelExpandListener(this);

    private View.OnClickListener entryClickListener = new PanelActionListener(this);

    /**
     * Starts true and is cleared when the collapse begins and in dismiss; the close handler and
     * BankInfoCallback do nothing once it is false, so a second close click is ignored.
     */
    boolean expanded = true;

    CardActionListener cardActionListener;
    private String accountId;
    private BankCardStackBinder cardRenderer;

    /**
     * {@link BaseActivity} activity 当前Activity.
     * {@link CardActionListener} actionListener 按钮操作监听器.
     * {@link BankCardStackBinder} renderer 负责渲染银行卡的渲染器.
     */
    public BankCardPanel(BaseActivity activity, CardActionListener actionListener,
            BankCardStackBinder renderer) {
        this.activity = activity;
        this.accountId = DorraRioCommonUtil.getSession().getUin();
        this.cardActionListener = actionListener;
        this.cardRenderer = renderer;
    }

    /**
     * 显示银行卡详情面板，绑定银行卡和金额信息并播放展开动画。
     * @param anchorView 列表中被点击的银行卡视图
     * @param bankCard 银行卡
     * @param insuranceEntry 保险入口
     */
    public void bindCardPannel(View anchorView, BankCard bankCard, Entry insuranceEntry) {
        // The anchor must already be laid out, because setupCardLayout reads its width and screen
        // location to build the first frame of the opening animation.
        this.anchorView = anchorView;
        this.bankCard = bankCard;
        this.insuranceEntry = insuranceEntry;
        parentLayout = (RelativeLayout) activity.findViewById(R.id.native_title_layout);
        panelView = View.inflate(activity, R.layout.bank_card_panel, null);
        // Only the root is excluded from accessibility, not its descendants, so findViews excludes
        // inner texts one by one and bindAmount gives whole rows their descriptions.
        ViewCompat.setImportantForAccessibility(panelView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The panel and the blocker both use these params, filling the parent below title_layout
        // so the title bar stays uncovered; the blocker is added second and so lies on top.
        lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
        parentLayout.addView(panelView, lp);
        touchBlocker = new View(activity);
        parentLayout.addView(touchBlocker, lp);
        touchBlocker.setOnTouchListener(new TouchBlockListener(this));

        // findViews must run before setupCardLayout, which uses every view it looks up; both need
        // panelView and anchorView already set.
        findViews();
        setupCardLayout();

        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.show", "wallet", 0, 0,
                "", "", "", "");
        ((QvipPayAccountActivity) activity).onBankCardPanelShow();
    }

    // find views
    private void findViews() {
        cardContainer = (RelativeLayout) panelView.findViewById(R.id.card_layer);
        cardNameText = (TextView) panelView.findViewById(R.id.card_name);
        ViewCompat.setImportantForAccessibility(cardNameText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        statusText = (TextView) panelView.findViewById(R.id.card_status);
        ViewCompat.setImportantForAccessibility(statusText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        tipText = (TextView) panelView.findViewById(R.id.card_tip);
        ViewCompat.setImportantForAccessibility(tipText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        cardInfoLayout = (LinearLayout) panelView.findViewById(R.id.card_info);
        closeImage = (ImageView) panelView.findViewById(R.id.close_button);
        moreImage = (ImageView) panelView.findViewById(R.id.more_button);
        insuranceListLayout = (LinearLayout) panelView.findViewById(R.id.insurance_list_layout);
        // This strip is read from the tapped list card, not the panel; its icon and text are saved
        // only when it is visible, otherwise hasBankInfo stays false and the collapse leaves the
        // tip out.
        bankInfoLayout = (LinearLayout) anchorView.findViewById(R.id.bank_info_layout);
        if (bankInfoLayout.getVisibility() == View.VISIBLE) {
            hasBankInfo = true;
            bankIconDrawable = ((ImageView) bankInfoLayout.findViewById(R.id.bank_info_icon_imageview)).getDrawable();
            bankTipText = ((TextView) bankInfoLayout.findViewById(R.id.bank_info_text)).getText();
        }

        creditRow = (RelativeLayout) panelView.findViewById(R.id.credit_row);
        // Credit and debit rows share one row layout, so the same child ids are looked up inside
        // each row to keep the two apart.
        repayLabelText = (TextView) creditRow.findViewById(R.id.label_1);
        creditAmountText = (TextView) creditRow.findViewById(R.id.label_2);
        ViewCompat.setImportantForAccessibility(creditAmountText,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        creditBalanceText = (TextView) creditRow.findViewById(R.id.label_3);
        ViewCompat.setImportantForAccessibility(creditBalanceText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        repayAmountRow = (RelativeLayout) creditRow.findViewById(R.id.label_row_1);
        balanceRow = (RelativeLayout) creditRow.findViewById(R.id.label_row_2);
        // The value views are kept out of accessibility; the spoken text comes from the
        // descriptions that bindAmount sets on the label_row views.
        ViewCompat.setImportantForAccessibility(creditRow.findViewById(R.id.value_1), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(creditRow.findViewById(R.id.value_2), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        debitRow = (RelativeLayout) panelView.findViewById(R.id.debit_row);
        debitLabel = (TextView) debitRow.findViewById(R.id.label_1);
        debitAmountText = (TextView) debitRow.findViewById(R.id.label_2);
        ViewCompat.setImportantForAccessibility(debitAmountText,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        debitBalanceText = (TextView) debitRow.findViewById(R.id.label_3);
        ViewCompat.setImportantForAccessibility(debitBalanceText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        debitAmountRow = (RelativeLayout) debitRow.findViewById(R.id.label_row_1);
        debitBalanceRow = (RelativeLayout) debitRow.findViewById(R.id.label_row_2);
        ViewCompat.setImportantForAccessibility(debitRow.findViewById(R.id.value_1), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(debitRow.findViewById(R.id.value_2), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        backgroundView = panelView.findViewById(R.id.background);
    }

    /**
     * Shows an amount held in hundredths of a yuan with two decimals, so 12345 becomes 123.45元 and
     * -250 becomes -2.50元; only -1 is treated as not fetched and shows --.--元.
     */
    private void bindAmount(long value, TextView valueView, RelativeLayout labelRow, String labelName) {
        DecimalFormat nf = new DecimalFormat("0.00");
        String readableValue = null;
        if (value == -1) {
            readableValue = "--.--元";
            valueView.setText(readableValue);
            // The description differs from the display here: screen readers get the not-fetched
            // phrase instead of the dashes.
            readableValue = "未拉取到数据";
        } else {
            readableValue = nf.format(value * 1.0 / 100) + "元";
            valueView.setText(readableValue);
        }
        // The label name and the amount are joined without a separator and set on the whole row,
        // so it is read as one item.
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(labelRow, labelName + readableValue);
    }

    private void setupCardLayout() {
        // set width & height
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int defaultWidth = dm.widthPixels;

        LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
        // The expanded card spans the full screen width, with its height taken from
        // StackedCardLayout.HEIGHT_RATIO, the same ratio the collapse applies to the anchor's
        // width.
        cardLayoutParams.height = (int) (defaultWidth * StackedCardLayout.HEIGHT_RATIO);
        cardContainer.setLayoutParams(cardLayoutParams);
        cardContainer.setBackgroundColor(bankCard.cardColor);

        // card info and name layout
        cardContainer.removeView(cardInfoLayout);
        cardContainer.removeView(cardNameText);
        // Both views were first removed from cardContainer because a view can have only one
        // parent; regrouping them lets them stack and center together, with a 50 dp bottom margin.
        cardVerticalLayout = new LinearLayout(activity);
        cardVerticalLayout.setOrientation(LinearLayout.VERTICAL);
        cardVerticalLayout.addView(cardInfoLayout);
        cardVerticalLayout.addView(cardNameText);
        RelativeLayout.LayoutParams cardVerticalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardVerticalLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardVerticalLayoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 50.0f);
        cardContainer.addView(cardVerticalLayout, cardVerticalLayoutParams);

        // addView without params converted the old params to LinearLayout.LayoutParams, which is
        // why this cast holds now that cardInfoLayout lives in the vertical holder.
        LinearLayout.LayoutParams cardInfoLayoutParams = (LinearLayout.LayoutParams) cardInfoLayout.getLayoutParams();
        cardInfoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        cardInfoLayoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 10.0f);
        cardInfoLayout.setLayoutParams(cardInfoLayoutParams);

        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusLayoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 16.0f);
        statusLayoutParams.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 17.0f);
        statusText.setLayoutParams(statusLayoutParams);

        // 银行卡渲染器重新绑定
        cardRenderer.bindCard(bankCard, null, cardContainer, false);

        // generate list
        if (bankCard.cardType.equals("CREDIT")) {
            RelativeLayout entry = createEntryRow(activity.getResources().getString(R.string.repayment), REPAYMENT_ID);
            entry.setBackgroundResource(R.drawable.card_popup_item_top);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 46.0f));
            insuranceListLayout.addView(entry, params);

        }

        // The insurance row needs a credit or debit card and an entry with a non-empty name. On
        // credit cards it sits under the repayment row and takes the bottom background; on debit
        // cards it is the first row and takes the top one. Other card types get no rows here.
        if ((bankCard.cardType.equals("CREDIT") || bankCard.cardType.equals("DEBIT")) && insuranceEntry != null && !TextUtils.isEmpty(insuranceEntry.entryName)) {
            RelativeLayout entry = createEntryRow(insuranceEntry.entryName, INSURANCE_ID);
            if (bankCard.cardType.equals("CREDIT")) {
                entry.setBackgroundResource(R.drawable.card_popup_item_bottom);
            } else {
                entry.setBackgroundResource(R.drawable.card_popup_item_top);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 46.0f));
            insuranceListLayout.addView(entry, params);
        }

        ((GradientDrawable) backgroundView.getBackground()).setStroke(com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 0.5f), 0xffdedede, com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 10.0f), com.tencent.mobileqq.util.DisplayUtil.dp2px(activity, 4.0f));
        closeImage.setVisibility(View.VISIBLE);
        moreImage.setVisibility(View.VISIBLE);

        DecimalFormat df = new DecimalFormat("0.00");
        repayLabelText.setText(activity.getResources().getString(R.string.bank_card_last_time_repay_amount));
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(repayLabelText, activity.getResources().getString(R.string.bank_card_last_time_repay_amount));
        bindAmount(bankCard.repayAmount, creditAmountText, repayAmountRow, activity.getResources().getString(R.string.bank_card_repay_amount));
        bindAmount(bankCard.creditBalance, creditBalanceText, balanceRow, activity.getResources().getString(R.string.bank_card_repay_balance));
        debitLabel.setText(activity.getResources().getString(R.string.bank_card_balance));
        bindAmount(bankCard.debitAmount, debitAmountText, debitAmountRow, activity.getResources().getString(R.string.bank_card_repay_amount));
        bindAmount(bankCard.debitBalance, debitBalanceText, debitBalanceRow, activity.getResources().getString(R.string.bank_card_repay_balance));

        // The tapped list card is hidden while the panel stands in for it, drawn over it at its
        // size in the first frame; dismiss shows it again.
        anchorView.setVisibility(View.INVISIBLE);

        for (int i = 0; i < insuranceListLayout.getChildCount(); i++) {
            insuranceListLayout.getChildAt(i).setVisibility(View.GONE);
        }

        // animate
        final int[] coordinate = new int[2];
        anchorView.getLocationOnScreen(coordinate);
        int statusbarHeight = ImmersiveUtils.getStatusBarHeight(activity);
        // Example: a tapped card at screen y 600 under a 60 px status bar gives an offset of 540
        // px, so the panel starts 540 px down.
        panelTopOffset = coordinate[1] - statusbarHeight;

        // With a 1080 px screen and a 960 px wide card the start scale is 960 / 1080 ≈ 0.89, taken
        // about the panel's top center so its top edge stays on the card's top edge.
        float ratio = anchorView.getWidth() / (float) defaultWidth;
        panelView.setPivotX(defaultWidth * 0.5f);
        panelView.setPivotY(0);
        panelView.setTranslationY(panelTopOffset);
        panelView.setScaleX(ratio);
        panelView.setScaleY(ratio);

        // The bank info request goes out before the animation starts; rows from a reply that lands
        // mid-animation start gone and fade in with the rest.
        queryBankInfo();

        panelView.animate().translationY(0).scaleX(1).scaleY(1).setDuration(PANEL_ANIM_DURATION).setInterpolator(new OvershootInterpolator(1.2f)).setListener(new PanelFadeInListener(this));

        closeImage.setOnTouchListener(PathHelper.createPressEffect(0.7f));
        moreImage.setOnTouchListener(PathHelper.createPressEffect(0.7f));
        closeImage.setOnClickListener(closeClickListener);
        moreImage.setOnClickListener(new BankCardClickListener(this));
    }

    /**
     * 保险、还款入口
     * @param name 入口名称
     * @param id 入口Id
     * @return RelativeLayout
     */
    public RelativeLayout createEntryRow(String name, int id) {
        RelativeLayout insuranceRow = (RelativeLayout) View.inflate(activity, R.layout.bank_card_insurance_row, null);
        TextView text = (TextView) insuranceRow.findViewById(R.id.entry_text);
        text.setText(name);
        insuranceRow.setOnClickListener(entryClickListener);
        // The id carries the row's action: PanelActionListener reads it with getId, and with any
        // id other than REPAYMENT_ID or INSURANCE_ID a click does nothing.
        insuranceRow.setId(id);
        return insuranceRow;
    }


    /**
     * 请求银行附加信息
     */
    private void queryBankInfo() {
        if (bankCard != null) {
            // The callback is stored so dismiss can unregister it; the reply comes back through
            // this observer rather than from request.
            protocolCallback = new BankInfoCallback(this);
            DorraRioAppInterface app = activity.getDorraRioAppInterface();
            app.addObserver(protocolCallback);
            GetBankInfoReq request = new GetBankInfoReq();
            request.bankName = bankCard.bankName;
            request.cardType = bankCard.cardType;
            GetBankInfoProtocol protocol = (GetBankInfoProtocol) app.getProtocol(10);
            protocol.request(activity, true, null, new Object[]{request});
        }
    }

    /**
     * 模拟点击{@link #closeImage}
     */
    public void triggerClose() {
        closeImage.performClick();
    }

    /**
     * 是否展开
     * @return boolean
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 关闭面板，移除{@link #panelView}和{@link #touchBlocker}
     */
    public void dismiss() {
        expanded = false;
        // A second call finds activity and parentLayout already null and skips both blocks.
        if (activity != null) {
            ((QvipPayAccountActivity)activity).onBankCardPanelHide();
            activity.getDorraRioAppInterface().removeObserver(protocolCallback);
        }
        activity = null;
        if (parentLayout != null) {
            if (panelView.getParent() == parentLayout) {
                parentLayout.removeView(panelView);
            }
            if (touchBlocker.getParent() == parentLayout) {
                parentLayout.removeView(touchBlocker);
            }
            if (anchorView != null) {
                anchorView.setVisibility(View.VISIBLE);
            }
        }
        parentLayout = null;
        anchorView = null;
    }

}
