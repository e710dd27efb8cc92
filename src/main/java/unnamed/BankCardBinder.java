/*
 * Fills a bank card view from the card's data and owns the single detail panel opened from it.
 * bindCardView fills one of two layouts: CREDIT and DEBIT cards show the masked tail, type label
 * and an optional entry row, and any other type shows the friend-pay nickname and monthly limit.
 * It then builds the view's accessibility description and starts the image loads. showDetail
 * creates a BankCardDetailPanel, which calls bindCardView again for its enlarged card, and the
 * other methods act on that latest panel. release dismisses the panel and clears the activity
 * reference, which BankIconCallback and WhiteMarkCallback check through the static accessors
 * before touching views.
 */
package unnamed;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.adapter.DorraRioBankCardsController$WhiteMarkReceiver;
import com.dorrario.data.ImageManager;
import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.gardatec.android.qqplugin.util.BankImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankCardBinder {
    /**
     * Read only for its size in bindCardView, and only when showSwipeHint is true.
     */
    public List<TenPayInfo.BankCardInfo> cardList;

    private BaseActivity activity;
    private ImageManager imageManager;
    /**
     * Loaded once in the constructor and used both as the visible type label and in the spoken
     * description.
     */
    public String creditLabel;
    public String debitLabel;
    /**
     * Exposed only through getExtraMap; nothing in this class reads or writes it.
     */
    private HashMap<String, Object> extraMap = new HashMap<>();
    /**
     * Only the panel from the most recent showDetail call; isDetailShowing, clickCloseButton and
     * dismissDetail all act on this one.
     */
    private BankCardDetailPanel detailPanel;
    /**
     * A concurrent map. In this class it is touched only by release, which destroys each stored
     * pair and then empties it.
     */
    private Map<String, CachedDrawables> drawableCache = new ConcurrentHashMap<>();

    /**
     * Helper classes in the package read private state through these accessors. After release this
     * returns null, and the image callbacks test for that before touching views.
     */
    public static BaseActivity getActivity(BankCardBinder binder) {
        return binder.activity;
    }

    public static HashMap getExtraMap(BankCardBinder binder) {
        return binder.extraMap;
    }

    public static Map getDrawableCache(BankCardBinder binder) {
        return binder.drawableCache;
    }

    /**
     * activity must be non-null, because both labels are read from its resources here.
     */
    public BankCardBinder(BaseActivity activity, ImageManager imageManager) {
        this.activity = activity;
        this.imageManager = imageManager;
        this.debitLabel = this.activity.getResources().getString(2131497441);
        this.creditLabel = this.activity.getResources().getString(2131497442);
    }

    public void showDetail(View anchorView, TenPayInfo.BankCardInfo cardInfo, OnCardClickListener listener, Entry entry, TipsCallback dismissListener) {
        // A released binder (activity null) or a finishing activity opens no panel.
        if (this.activity == null || this.activity.isFinishing()) return;
        // A new panel is built on every call. dismissListener is handed on and runs once when that
        // panel is dismissed.
        detailPanel = new BankCardDetailPanel(this.activity, listener, this, dismissListener);
        detailPanel.show(anchorView, cardInfo, entry);
    }

    public boolean isDetailShowing() {
        return detailPanel != null && detailPanel.isShowing();
    }

    /**
     * Goes through performClick so that the close button's own click listener runs, as it would on
     * a tap.
     */
    public void clickCloseButton() {
        if (detailPanel != null) {
            detailPanel.clickClose();
        }
    }

    public void dismissDetail() {
        if (detailPanel != null) {
            detailPanel.dismiss();
        }
    }

    /**
     * The panel is dismissed first, while everything is still attached. The activity is then
     * cleared so that image loads finishing later leave the views alone. Finally each cached
     * normal/pressed pair is destroyed and the map is emptied.
     */
    public void release() {
        dismissDetail();
        this.activity = null;

        for (Map.Entry<String, CachedDrawables> cachedDrawables : drawableCache.entrySet()) {
            CachedDrawables cachedDrawables2 = cachedDrawables.getValue();
            if (cachedDrawables2 != null) {
                com.dorrario.utils.DorraRioUtils.destroyDrawable(cachedDrawables2.normalDrawable);
                com.dorrario.utils.DorraRioUtils.destroyDrawable(cachedDrawables2.pressedDrawable);
            }
        }

        drawableCache.clear();
    }

    /**
     * cardInfo.cardType must be non-null, because it is compared with equals. cardList must be set
     * when showSwipeHint is true, because its size is read. showSwipeHint adds the swipe hint only
     * when there is more than one card.
     */
    public void bindCardView(TenPayInfo.BankCardInfo cardInfo, Entry entry, View cardView, boolean showSwipeHint) {
        // With a null card the view keeps whatever it showed before.
        if (cardInfo == null) {
            return;
        }

        TextView cardTail = (TextView) cardView.findViewById(2131440472);
        TextView bankName = (TextView) cardView.findViewById(2131440468);
        TextView cardType = (TextView) cardView.findViewById(2131440473);
        ImageView imageView = (ImageView) cardView.findViewById(2131440477);
        TextView entryName = (TextView) cardView.findViewById(2131440478);

        TextView desc = (TextView) cardView.findViewById(2131440469);
        TextView amount = (TextView) cardView.findViewById(2131440470);

        // These views start hidden on every bind and each branch turns back on only what it needs.
        // That way a view bound earlier for another card type does not keep stale parts.
        desc.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);

        LinearLayout insuranceProfit = (LinearLayout) cardView.findViewById(2131440476);
        insuranceProfit.setVisibility(View.GONE);

        StringBuilder stringBuilder = new StringBuilder();

        // Any type other than exactly CREDIT or DEBIT takes the friend-pay layout. monthLimit is
        // divided by 100 and cut to an int, so 50000 shows as "¥500".
        if (!cardInfo.cardType.equals("CREDIT") && !cardInfo.cardType.equals("DEBIT")) {
            cardTail.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
            amount.setText("\u00a5" + ((int) (cardInfo.monthLimit / 100)));
            amount.setTextScaleX(0.9f);
            stringBuilder.append(cardInfo.friendPayNickName).append("赠送的自动代付卡，每月额度").append((int) (cardInfo.monthLimit / 100)).append("元");
            cardType.setVisibility(View.GONE);
            // The nickname is cut with an ellipsis once it is wider than 130dp when drawn with the
            // bank name's paint.
            bankName.setText(android.text.TextUtils.ellipsize(cardInfo.friendPayNickName, bankName.getPaint(), ScreenUtils.dpToPx(this.activity, 130.0f), android.text.TextUtils.TruncateAt.END));
        } else {
            cardTail.setVisibility(View.VISIBLE);
            cardTail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
            // For a tail of "1234" the card shows "****   ****   1234".
            cardTail.setText("****   ****   " + cardInfo.cardTail);
            cardType.setVisibility(View.VISIBLE);
            cardType.setTextColor(cardInfo.color);
            cardType.setText(cardInfo.cardType.equals("CREDIT") ? this.creditLabel : this.debitLabel);
            cardType.setBackgroundDrawable(com.dorrario.utils.DorraRioUtils.createCornerRectDrawable(this.activity, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 1.0f), 0xffffffff, 0.0f, 0));

            // Puts a space between the digits of the tail ("1234" becomes "1 2 3 4") for the
            // spoken description, so each digit is read on its own.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cardInfo.cardTail.length(); i++) {
                builder.append(cardInfo.cardTail.charAt(i));
                if (i != cardInfo.cardTail.length() - 1) {
                    builder.append(" ");
                }
            }

            if (cardInfo.cardType.equals("CREDIT")) {
                stringBuilder.append(cardInfo.bankName).append(" ").append(this.creditLabel).append(" 尾号").append(builder);
            } else {
                stringBuilder.append(cardInfo.bankName).append(" ").append(this.debitLabel).append(" 尾号").append(builder);
            }

            bankName.setText(cardInfo.bankName);

            // The entry row is only possible for CREDIT and DEBIT cards, and only when an entry is
            // given. The detail panel passes null, so its card never gets one.
            if (entry != null) {
                boolean showEntry = false;

                // The icon arrives later through BankIconCallback, which shows a default image if
                // loading fails.
                if (imageView != null && !TextUtils.isEmpty(entry.iconUrl) && this.imageManager != null) {
                    showEntry = true;
                    MainPageItem item = new MainPageItem();
                    item.callback = new BankIconCallback(this, imageView);
                    item.name = entry.iconUrl;
                    item.visible = true;
                    item.recyclable = true;
                    this.imageManager.loadAsync(item);
                }

                if (entryName != null && !TextUtils.isEmpty(entry.entryName)) {
                    DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
                    if (metrics != null) {
                        // Caps the entry name at the screen width minus 133.5dp. On a 1080px-wide
                        // screen at density 3 that is about 1080 − 400 = 680px.
                        entryName.setMaxWidth(metrics.widthPixels - com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 133.5f));
                    }
                    entryName.setText(entry.entryName);
                    showEntry = true;
                }

                // The row appears if it has an icon to load, a name, or both. Tapping it opens
                // entry.url through InsuranceClickListener.
                if (showEntry) {
                    insuranceProfit.setVisibility(View.VISIBLE);
                    insuranceProfit.setBackgroundDrawable(com.dorrario.utils.DorraRioUtils.createCornerRectDrawable(this.activity, 30.0f, 0xffffffff, 0.0f, 0));
                    insuranceProfit.setOnClickListener(new InsuranceClickListener(this, entry));
                }
            }
        }

        // With two or more cards in cardList, the two-finger swipe hint is added after two spaces.
        if (showSwipeHint && cardList.size() > 1) {
            stringBuilder.append("  两个手指向右轻扫可浏览其他银行卡");
        }

        com.dorrario.utils.DorraRioUtils.setViewContentDescription(cardView, stringBuilder.toString());
        // Card images are requested for every card type, after the text has been bound.
        loadCardImages(cardInfo, cardView);
    }

    /**
     * Starts up to two independent loads. The bank white mark loads when imageId is set. The topic
     * image loads through imageManager only for "SPFA" cards that have a topic, and
     * WhiteMarkCallback shows it in the card view.
     */
    public void loadCardImages(TenPayInfo.BankCardInfo bankCardInfo, View cardView) {
        if (bankCardInfo == null) return;
        if (cardView == null) return;
        if (!TextUtils.isEmpty(bankCardInfo.imageId)) {
            BankImageUtil.getInstance(this.activity).getBankCardWhiteMark(bankCardInfo.imageId, new DorraRioBankCardsController$WhiteMarkReceiver(this, null, bankCardInfo, cardView));
        }
        if ("SPFA".equals(bankCardInfo.cardType) && !TextUtils.isEmpty(bankCardInfo.topic) && this.imageManager != null) {
            MainPageItem item = new MainPageItem();
            item.callback = new WhiteMarkCallback(this, cardView);
            item.name = bankCardInfo.topic;
            item.visible = true;
            item.recyclable = true;
            this.imageManager.loadAsync(item);
        }
    }
}
