/*
 * Expands a bank card view into a full-width detail panel laid over the activity's container, and
 * removes it again. The call order is construction, then show. show adds the inflated panel and a
 * transparent touch view to the container, bindViews looks up the panel's views, and layoutPanel
 * resizes and rebinds the card through BankCardBinder, adds action rows, fills the quota rows and
 * hides the anchor. layoutPanel then starts the panel at the anchor's position and size and
 * animates it to full screen. BankInfoObserver adds rows from the bank info response, and
 * ItemFadeInListener reveals all rows once the expand animation ends. dismiss marks the panel
 * closed, unregisters the observer, removes both views, restores the anchor and runs the dismiss
 * listener once.
 */
package unnamed;

import com.dorrario.activity.sso.DorraRioUIObserver;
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
import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.GetBankInfoReq;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.text.DecimalFormat;

public class BankCardDetailPanel {
    /**
     * The card's height as a share of screen width. A 1080px-wide screen gives a card 626px tall.
     */
    public static float HEIGHT_RATIO = 0.58f;
    private View.OnClickListener closeListener = new ExpandAnimationClickListener(this);
    private View.OnClickListener detailListener = new BankCardActionListener(this);
    DorraRioUIObserver observer;
    private TipsCallback dismissListener;
    /**
     * true from construction; dismiss sets it false, and BankInfoObserver ignores responses after
     * that.
     */
    boolean isShowing = true;
    BaseActivity activity;
    ImageView detailButton;
    TextView cardTailText;
    /**
     * These three copy the anchor's entry row in bindViews, and only when that row is visible.
     */
    boolean hasEntryIcon;
    Drawable entryIconDrawable;
    CharSequence entryText;
    /**
     * The anchor's distance below the status bar, set in layoutPanel as the panel's starting
     * translation.
     */
    float translationOffset;
    OnCardClickListener cardClickListener;
    RelativeLayout rootCardLayout;
    TextView bankNameText;
    View popupView;
    View anchorView;
    private String accountKey;
    /**
     * Set by ItemFadeInListener when the expand animation ends. Until then BankInfoObserver adds
     * its rows hidden.
     */
    boolean animationDone = false;
    TenPayInfo.BankCardInfo cardInfo;
    Entry entry;
    LinearLayout cardWrapper;
    private RelativeLayout creditQuotaRow;
    private RelativeLayout debitQuotaRow;
    private RelativeLayout realQuotaRow;
    private RelativeLayout virtualSingleRow;
    private RelativeLayout dayRealRow;
    private RelativeLayout dayVirtualRow;
    private RelativeLayout container;
    private TextView debitTitle;
    private TextView quotaTitle;
    private TextView bankNameTitle;
    private TextView singleRealText;
    private TextView singleVirtualText;
    private TextView dayRealText;
    private TextView dayVirtualText;
    LinearLayout cardContentLayout;
    ImageView closeButton;
    private LinearLayout entryRow;
    private View cardFrame;
    LinearLayout itemsContainer;
    private View touchInterceptor;

    private BankCardBinder binder;

    /**
     * The account key is read once here. activity must be non-null, because show and layoutPanel
     * use it without checks.
     */
    public BankCardDetailPanel(BaseActivity activity, OnCardClickListener cardClickListener, BankCardBinder bankCardBinder, TipsCallback dismissListener) {
        this.activity = activity;
        this.accountKey = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        this.cardClickListener = cardClickListener;
        this.binder = bankCardBinder;
        this.dismissListener = dismissListener;
    }

    public void show(View anchorView, TenPayInfo.BankCardInfo cardInfo, Entry entry) {
        this.anchorView = anchorView;
        this.cardInfo = cardInfo;
        this.entry = entry;

        // The activity layout must contain this container, and the panel is attached to it rather
        // than to a window.
        container = (RelativeLayout) activity.findViewById(2131439901);
        popupView = View.inflate(activity, 2130906115, null);
        // Hides the panel itself from accessibility, leaving the views inside it to be reached one
        // by one.
        ViewCompat.setImportantForAccessibility(popupView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both added views sit below a fixed view in the container and fill the rest of it.
        params.addRule(RelativeLayout.BELOW, 2131430095);
        container.addView(popupView, params);

        // Transparent overlay above the panel that receives touches
        touchInterceptor = new View(activity);
        // Added after popupView with the same params, so it is drawn on top and gets touches
        // first.
        container.addView(touchInterceptor, params);
        touchInterceptor.setOnTouchListener(new CardTouchListener(this));

        // bindViews must run first, because layoutPanel uses the fields it sets.
        bindViews();
        layoutPanel();

        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.show", "wallet", 0, 0, "", "", "", "");

    }

    private void bindViews() {
        rootCardLayout = (RelativeLayout) popupView.findViewById(2131440479);
        bankNameText = (TextView) popupView.findViewById(2131440472);
        ViewCompat.setImportantForAccessibility(bankNameText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        cardTailText = (TextView) popupView.findViewById(2131440473);
        ViewCompat.setImportantForAccessibility(cardTailText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        bankNameTitle = (TextView) popupView.findViewById(2131440468);
        ViewCompat.setImportantForAccessibility(bankNameTitle, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        cardContentLayout = (LinearLayout) popupView.findViewById(2131440466);
        closeButton = (ImageView) popupView.findViewById(2131440474);
        detailButton = (ImageView) popupView.findViewById(2131440475);
        itemsContainer = (LinearLayout) popupView.findViewById(2131440480);

        // The anchor is searched with the same id that bindCardView uses for its entry row. The
        // anchor must contain that view, since its visibility is read without a null check.
        entryRow = (LinearLayout) anchorView.findViewById(2131440476);
        if (entryRow.getVisibility() == View.VISIBLE) {
            hasEntryIcon = true;
            entryIconDrawable = ((ImageView) entryRow.findViewById(2131440477)).getDrawable();
            entryText = ((TextView) entryRow.findViewById(2131440478)).getText();
        }

        creditQuotaRow = (RelativeLayout) popupView.findViewById(2131440481);
        // Both quota rows use the same child ids, so each lookup is made inside its own row.
        quotaTitle = (TextView) creditQuotaRow.findViewById(2131440484);
        singleRealText = (TextView) creditQuotaRow.findViewById(2131440487);
        ViewCompat.setImportantForAccessibility(singleRealText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        singleVirtualText = (TextView) creditQuotaRow.findViewById(2131440490);
        ViewCompat.setImportantForAccessibility(singleVirtualText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        realQuotaRow = (RelativeLayout) creditQuotaRow.findViewById(2131440485);
        virtualSingleRow = (RelativeLayout) creditQuotaRow.findViewById(2131440488);
        ViewCompat.setImportantForAccessibility(creditQuotaRow.findViewById(2131440486), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(creditQuotaRow.findViewById(2131440489), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        debitQuotaRow = (RelativeLayout) popupView.findViewById(2131440483);
        debitTitle = (TextView) debitQuotaRow.findViewById(2131440484);
        dayRealText = (TextView) debitQuotaRow.findViewById(2131440487);
        ViewCompat.setImportantForAccessibility(dayRealText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        dayVirtualText = (TextView) debitQuotaRow.findViewById(2131440490);
        ViewCompat.setImportantForAccessibility(dayVirtualText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        dayRealRow = (RelativeLayout) debitQuotaRow.findViewById(2131440485);
        dayVirtualRow = (RelativeLayout) debitQuotaRow.findViewById(2131440488);
        ViewCompat.setImportantForAccessibility(debitQuotaRow.findViewById(2131440486), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(debitQuotaRow.findViewById(2131440489), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        cardFrame = popupView.findViewById(2131440482);
    }

    /**
     * amount is in hundredths, so 123456 shows as "1234.56元". A value of -1 means no data was
     * fetched and shows placeholders. The row's description is the label followed by the shown text.
     */
    private void setQuotaText(long amount, TextView textView, RelativeLayout relativeLayout, String label) {
        String shownText;
        // Always two decimals: 5 becomes "0.05元" and 100000 becomes "1000.00元".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Only exactly -1 counts as missing; any other negative amount is formatted as a number.
        if (amount == -1) {
            textView.setText("--.--元");
            shownText = "未拉取到数据";
        } else {
            shownText = decimalFormat.format(((double) amount) * 1.0d / 100.0d) + "元";
            textView.setText(shownText);
        }
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(relativeLayout, label + shownText);
    }

    private void layoutPanel() {
        int screenWidth;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) this.rootCardLayout.getLayoutParams();
        rootLayoutParams.height = (int) (((float) screenWidth) * HEIGHT_RATIO);
        this.rootCardLayout.setLayoutParams(rootLayoutParams);
        this.rootCardLayout.setBackgroundColor(this.cardInfo.color);

        // Moves the content block and bank name out of the card into a new vertical wrapper. The
        // wrapper is centered in the card and pushed up by a 50dp bottom margin.
        this.rootCardLayout.removeView(this.cardContentLayout);
        this.rootCardLayout.removeView(this.bankNameText);
        this.cardWrapper = new LinearLayout(this.activity);
        this.cardWrapper.setOrientation(LinearLayout.VERTICAL);
        this.cardWrapper.addView(this.cardContentLayout);
        this.cardWrapper.addView(this.bankNameText);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 50.0f);
        this.rootCardLayout.addView(this.cardWrapper, layoutParams);

        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) this.cardContentLayout
                .getLayoutParams();
        contentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0f);
        this.cardContentLayout.setLayoutParams(contentLayoutParams);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 16.0f);
        layoutParams.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 17.0f);
        // The tail text is moved to the card's bottom-right corner, 16dp from the bottom and 17dp
        // from the right.
        this.cardTailText.setLayoutParams(layoutParams);

        // Rebinds the enlarged card with no entry and no swipe hint. bindCardView finds its views
        // inside rootCardLayout without null checks, so this layout must contain them.
        this.binder.bindCardView(this.cardInfo, null, this.rootCardLayout, false);

        // Only credit cards get this first row. Ids 1000 and 1001 tell the rows apart, since both
        // share detailListener.
        if (this.cardInfo.cardType.equals("CREDIT")) {
            RelativeLayout creditRow = createEntryRow(this.activity.getResources().getString(2131497448), 1000);
            creditRow.setBackgroundResource(2130845798);
            LinearLayout.LayoutParams creditRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 46.0f));
            this.itemsContainer.addView(creditRow, creditRowParams);
        }
        // The entry row needs a CREDIT or DEBIT card and a non-empty entry name. Its background
        // depends on whether the credit row sits above it.
        if ((this.cardInfo.cardType.equals("CREDIT") || this.cardInfo.cardType.equals("DEBIT"))
                && this.entry != null && !TextUtils.isEmpty(this.entry.entryName)) {
            RelativeLayout entryRow = createEntryRow(this.entry.entryName, 1001);
            if (this.cardInfo.cardType.equals("CREDIT")) {
                entryRow.setBackgroundResource(2130845797);
            } else {
                entryRow.setBackgroundResource(2130845798);
            }
            LinearLayout.LayoutParams entryRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 46.0f));
            this.itemsContainer.addView(entryRow, entryRowParams);
        }

        GradientDrawable frameBg = (GradientDrawable) this.cardFrame.getBackground();
        // Gives the frame a dashed 0.5dp border with 10dp dashes and 4dp gaps. The cast needs the
        // frame's background to be a GradientDrawable.
        frameBg.setStroke(com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 0.5f), -2171170,
                (float) com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0f), (float) com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 4.0f));

        this.closeButton.setVisibility(View.VISIBLE);
        this.detailButton.setVisibility(View.VISIBLE);

        new DecimalFormat("0.00");
        // Both the credit and the debit quota sections are filled for every card type. Each
        // section shows a real and a virtual amount, under the same two labels.
        quotaTitle.setText(activity.getResources().getString(2131497444));
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(quotaTitle, activity.getResources().getString(2131497444));
        setQuotaText(cardInfo.singleQuotaReal, singleRealText, realQuotaRow, this.activity.getResources().getString(2131497446));
        setQuotaText(cardInfo.singleQuotaVirtual, singleVirtualText, virtualSingleRow, this.activity.getResources().getString(2131497447));

        debitTitle.setText(activity.getResources().getString(2131497445));
        setQuotaText(cardInfo.dayQuotaReal, dayRealText, dayRealRow, this.activity.getResources().getString(2131497446));
        setQuotaText(cardInfo.dayQuotaVirtual, dayVirtualText, dayVirtualRow, this.activity.getResources().getString(2131497447));

        // Hiding the anchor leaves only the panel visible over it; dismiss makes the anchor
        // visible again.
        this.anchorView.setVisibility(View.INVISIBLE);

        // Every row added so far starts hidden, and ItemFadeInListener reveals them once the panel
        // reaches full size.
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            itemsContainer.getChildAt(i).setVisibility(View.GONE);
        }

        // Start the panel at the anchor's on-screen position and scale it up from there
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int statusBarHeight = ImmersiveUtils.getStatusBarHeight(activity);
        // With the anchor's top at y=600 on screen and a 75px status bar, the panel starts 525px
        // down.
        float translationY = (float) (location[1] - statusBarHeight);
        translationOffset = translationY;

        // A 1000px-wide anchor on a 1080px screen gives a scale of about 0.926. The pivot is at
        // top center, so the shrunken panel keeps its top edge at the translation and stays
        // centered horizontally.
        float scale = ((float) anchorView.getWidth()) / ((float) screenWidth);
        popupView.setPivotX(((float) screenWidth) * 0.5f);
        popupView.setPivotY(0.0f);
        popupView.setTranslationY(translationY);
        popupView.setScaleX(scale);
        popupView.setScaleY(scale);

        // The request goes out before the animation starts. Rows that arrive early are added
        // hidden because animationDone is still false.
        requestBankInfo();

        // The panel slides and grows to full size over the platform's medium animation time. The
        // overshoot of 1.2 makes it pass its final size slightly before settling.
        popupView.animate()
                .translationY(0.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new OvershootInterpolator(1.2f))
                .setListener(new ItemFadeInListener(this));

        closeButton.setOnTouchListener(new FadeOnTouchListener(0.7f));
        detailButton.setOnTouchListener(new FadeOnTouchListener(0.7f));
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(closeButton, activity.getResources().getString(2131497449));
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(detailButton, activity.getResources().getString(2131497450));
        closeButton.setOnClickListener(closeListener);
        // The detail button hands the card to cardClickListener; the close button uses
        // closeListener.
        detailButton.setOnClickListener(new DetailButtonListener(this));
    }

    /**
     * The observer is registered before the request is sent, so the response cannot arrive
     * unobserved. dismiss unregisters it.
     */
    private void requestBankInfo() {
        if (this.cardInfo == null) return;
        this.observer = new BankInfoObserver(this);
        DorraRioAppInterface app = this.activity.getDorraRioAppInterface();
        app.addObserver(this.observer);
        GetBankInfoReq req = new GetBankInfoReq();
        req.bankName = this.cardInfo.bankName;
        // The request carries the card's bank name and its cardTypeHanzi value, not the cardType
        // code.
        req.cardType = this.cardInfo.cardTypeHanzi;
        BankInfoProtocol protocol = (BankInfoProtocol) app.getProtocol(DorraRioAppInterface.TYPE_BANK_INFO);
        // Sends the request with the activity, a true flag and a null argument. The only payload
        // is an array holding the request.
        protocol.sendRequest(this.activity, true, null, new Object[]{req});
    }

    public void clickClose() {
        // closeButton is set in bindViews, so this needs show to have run first.
        this.closeButton.performClick();
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    public void dismiss() {
        // Cleared first so that a response already in flight is ignored by BankInfoObserver.
        isShowing = false;
        if (activity != null) {
            activity.getDorraRioAppInterface().removeObserver(observer);
        }
        // With activity null, a second dismiss skips removeObserver.
        activity = null;
        // container is null before show and after a first dismiss, which makes repeated calls skip
        // view removal. The parent checks avoid removing a view the container no longer holds.
        if (container != null) {
            if (popupView.getParent() == container) {
                container.removeView(popupView);
            }
            if (touchInterceptor.getParent() == container) {
                container.removeView(touchInterceptor);
            }
            if (anchorView != null) {
                anchorView.setVisibility(View.VISIBLE);
            }
        }
        container = null;
        anchorView = null;
        // The listener is cleared after it runs, so it fires at most once.
        if (dismissListener != null) {
            dismissListener.onComplete();
            dismissListener = null;
        }
    }


    /**
     * Inflates one action row, sets its label and gives it the shared detailListener. The id lets
     * that listener tell which row was tapped.
     */
    public RelativeLayout createEntryRow(String label, int id) {
        RelativeLayout relativeLayout =
                (RelativeLayout) View.inflate(this.activity, 2130906117, null);
        ((TextView) relativeLayout.findViewById(2131440491)).setText(label);
        relativeLayout.setOnClickListener(this.detailListener);
        relativeLayout.setId(id);
        return relativeLayout;
    }
}
