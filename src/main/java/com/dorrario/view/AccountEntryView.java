/*
 * Renders one wallet entry row from an Entry and optional TenPayInfo, and clears its badges when
 * the user acts on them. initView inflates the layout, looks up the child views, calls bind for
 * the title, description and accessibility text, and starts asynchronous icon loads whose
 * callbacks go through showIcon. It then decides whether the market corner and the red point are
 * shown. onConfirm and onCancel later record dismissals in SharedPreferences under keys built from
 * the account uin, and initView reads those keys back when the row is built again. initView must
 * therefore run before any other instance method touches the views.
 */
package com.dorrario.view;

import com.dorrario.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.data.ImageManager;
import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import com.dorrario.utils.DorraRioUtils;

import unnamed.ActionCallback;
import unnamed.EntryConsumer;
import unnamed.ItemCallback;
import unnamed.MainPageItem;
import unnamed.RedTouchManager;

/**
 * Wallet entry row with a title, a description, an icon, a market corner badge and a red point.
 * onConfirm and onCancel dismiss the badge and the red point and record that in prefs.
 */
public class AccountEntryView extends RelativeLayout implements View.OnClickListener, ActionCallback
{

    /**
     * Shared with the caller: bind may overwrite its url, and initView also stores it as the view
     * tag.
     */
    private Entry entry;

    /**
     * May be null, so each direct read or write below checks it first; with no prefs, a type 6
     * corner is always shown.
     */
    SharedPreferences prefs = null;

    ImageManager imageManager = null;

    /**
     * Read once at construction and made part of every pref key, so dismissals are kept per
     * account.
     */
    String uin;

    private RelativeLayout container;

    private ImageView entryIcon;

    private ImageView redPointView;

    private TextView titleView;

    private TextView descView;

    private ImageView marketIcon;

    private boolean redPointShown;

    private EntryConsumer clickListener;

    /**
     * Non-null when a red touch item exists for the entry; onCancel then removes that item by its
     * path instead of writing to prefs.
     */
    QWalletRedTouchInfo redTouchInfo = null;

    // Accessors for the image load callbacks
    public static ImageView getMarketIcon(AccountEntryView view)
    {
        return view.marketIcon;
    }

    public static ImageView getEntryIcon(AccountEntryView view)
    {
        return view.entryIcon;
    }

    /**
     * Only stores its inputs; every view field stays null until initView runs.
     */
    public AccountEntryView(Context context, Entry entry, SharedPreferences prefs, ImageManager imageManager)
    {
        super(context);
        this.entry = entry;
        this.prefs = prefs;
        this.imageManager = imageManager;
        this.uin = DorraRioUtils.getAccount().getUin();
    }

    /**
     * Runs when the async load of entry.iconUrl finishes.
     */
    private ItemCallback imageCallback = new ItemCallback() {
        public void onItem(MainPageItem item) {
            showIcon(getEntryIcon(AccountEntryView.this), item);
        }
    };

    private ItemCallback marketCallback = new ItemCallback() {
        public void onItem(MainPageItem item) {
            showIcon(getMarketIcon(AccountEntryView.this), item);
        }
    };

    // A loaded image is shown in its slot; a failed one leaves the slot as it is.
    static void showIcon(ImageView view, MainPageItem item) {
        if (view != null && item.loaded && item.drawable != null) {
            view.setImageDrawable(item.drawable);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void bind(TenPayInfo payInfo)
    {
        // Collects the accessibility text as the title, a comma, then the final description: title
        // "A" with description "B" gives "A,B", and with no visible description just "A".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(entry.entryName))
        {
            titleView.setText(entry.entryName);
            sb.append(entry.entryName);
        }

        // The generic description is shown only inside its valid period; otherwise it is hidden,
        // though updateDescription may show it again.
        if (entry.text != null && !TextUtils.isEmpty(entry.text.desc)
                && DorraRioUtils.isInValidPeriod(entry.text.range))
        {
            descView.setText(entry.text.desc);
            descView.setVisibility(View.VISIBLE);
        }
        else
        {
            descView.setVisibility(View.GONE);
        }

        // Runs after the generic text so type 10 tips and the card count override it, and before
        // the accessibility text is read so that text matches what is shown.
        updateDescription(payInfo);

        if (descView.getVisibility() == VISIBLE)
        {
            String desc = descView.getText().toString();
            if (!TextUtils.isEmpty(desc))
            {
                sb.append(",");
                sb.append(desc);
            }
        }

        DorraRioUtils.setViewContentDescription(container, sb.toString());

        if (payInfo != null)
        {
            // Type 10 entries take their link from payInfo; this writes into the shared Entry, so
            // the click consumer later receives the new url.
            if (entry.type == 10L && !TextUtils.isEmpty(payInfo.tipsUrl))
            {
                entry.url = payInfo.tipsUrl;
            }
        }
    }

    public boolean isSpecialEntry()
    {
        // Uses the same two tests as updateDescription, so it is true exactly for the rows whose
        // description comes from payInfo.
        if (entry.type == 10L)
        {
            return true;
        }
        else if (getResources().getString(R.string.qwallet_account_entry_cards).equals(entry.entryName))
        {
            return true;
        }
        return false;
    }

    //更新描述
    private void updateDescription(TenPayInfo payInfo)
    {
        if (entry.type == 10L)
        {
            // Without tips text, the description set by bind is kept as it is.
            if (payInfo != null && !TextUtils.isEmpty(payInfo.tipsText))
            {
                descView.setText(payInfo.tipsText);
                descView.setVisibility(View.VISIBLE);
            }
        }
        else if (getResources().getString(R.string.qwallet_account_entry_cards).equals(entry.entryName))
        {
            int bindingBankNum = 0;
            if (payInfo != null)
            {
                if (payInfo.bankCards != null)
                {
                    for (TenPayInfo.BankCardInfo cardInfo : payInfo.bankCards)
                    {
                        // Cards of type SPFA are not counted: three cards with one SPFA give a
                        // count of 2.
                        if (!cardInfo.cardType.equals("SPFA"))
                        {
                            bindingBankNum++;
                        }
                    }
                }
            }
            // A count of zero also covers a null payInfo or card list, which shows the no-card
            // text in its own color.
            if (bindingBankNum > 0)
            {
                descView.setText(getResources().getString(R.string.qwallet_account_entry_bound) + bindingBankNum + getResources().getString(R.string.qwallet_account_entry_bound_unit));
                descView.setTextColor(getResources().getColor(R.color.qwallet_account_entry_desc));
            }
            else
            {
                descView.setText(getResources().getString(R.string.qwallet_account_entry_no_card));
                descView.setTextColor(getResources().getColor(R.color.qwallet_account_entry_desc_none));
            }
            // The cards row always shows a description, even when bind hid the generic one.
            descView.setVisibility(View.VISIBLE);
        }
    }

    public void initView(TenPayInfo payInfo)
    {
        // Inflated even for a null entry, so the row exists but is hidden and its view fields stay
        // null.
        inflate(getContext(), R.layout.qwallet_account_entry, this);
        if (entry == null)
        {
            setVisibility(GONE);
        }
        else
        {
            container = (RelativeLayout) findViewById(R.id.rl_container);
            entryIcon = (ImageView) findViewById(R.id.iv_entry_icon);
            titleView = (TextView) findViewById(R.id.tv_title);
            descView = (TextView) findViewById(R.id.tv_desc);
            redPointView = (ImageView) findViewById(R.id.iv_red_point);
            marketIcon = (ImageView) findViewById(R.id.iv_market_icon);

            bind(payInfo);
            // With no icon URL or no image manager the icon slot is hidden; otherwise it keeps its
            // layout state until imageCallback shows the loaded image.
            if (!TextUtils.isEmpty(entry.iconUrl) && imageManager != null)
            {
                MainPageItem task = new MainPageItem();
                task.callback = imageCallback;
                task.name = entry.iconUrl;
                task.visible = true;
                task.recyclable = true;
                imageManager.loadAsync(task);
            }
            else
            {
                entryIcon.setVisibility(View.GONE);
            }

            // The corner is decided only inside the market's valid period; outside it, or with no
            // market, the corner keeps its layout visibility.
            if (entry.market != null && DorraRioUtils.isInValidPeriod(entry.market.range) && marketIcon != null)
            {
                int type = entry.market.type;
                boolean show = false;
                // Default resource, used as is for type 6; type 1 picks another resource, type 2
                // the same one, and type 5 loads an image from market.url instead.
                int iconResId = 2130846273;
                if (type == 1)
                {
                    show = true;
                    iconResId = 2130846271;
                }
                else if (type == 2)
                {
                    show = true;
                    iconResId = 2130846273;
                }
                else if (type == 5)
                {
                    show = true;
                }
                else if (type == 6)
                {
                    // Same key format that onConfirm writes.
                    String key = "is_account_entry_type_corner_valid_" + uin + "_" + type;
                    if (prefs != null)
                    {
                        long shownTime = prefs.getLong(key, 0L);
                        // A dismissal time stored inside the current range hides the corner. With
                        // range 100 to 200, a stored 150 hides it, while 0 (never dismissed) or 90
                        // (from an earlier range) shows it.
                        if (shownTime < entry.market.range.begin || shownTime > entry.market.range.end)
                        {
                            show = true;
                        }
                    }
                    else
                    {
                        show = true;
                    }
                }

                // Any type other than 1, 2, 5 or 6 leaves show false and hides the corner.
                if (show)
                {
                    if (type == 1 || type == 2 || type == 6)
                    {
                        marketIcon.setImageResource(iconResId);

                        marketIcon.setVisibility(View.VISIBLE);
                    }
                    else if (type == 5 && imageManager != null)
                    {
                        MainPageItem task = new MainPageItem();
                        task.callback = marketCallback;
                        task.name = entry.market.url;
                        task.visible = true;
                        task.recyclable = true;
                        imageManager.loadAsync(task);
                    }
                }
                else
                {
                    marketIcon.setVisibility(View.GONE);
                }
            }

            if (redPointView != null)
            {
                // Red touch info takes precedence. redPointShown is set only for the entry's own
                // red point, so onCancel knows which one to clear.
                redTouchInfo = DorraRioUtils.getEntryRedTouch(entry);
                if (redTouchInfo != null)
                {
                    redPointView.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Checked under the same prefix that onCancel later writes with buildKey.
                    boolean show = DorraRioUtils.isRedPointValid(prefs, "is_account_business_redpoint_valid_", uin, entry.redPoint);
                    if (show)
                    {
                        redPointShown = true;
                        redPointView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        redPointView.setVisibility(View.GONE);
                    }
                }
            }
            // Lets code that holds only the view get back to its Entry.
            setTag(entry);
        }
    }

    public void setOnEntryClickListener(EntryConsumer l)
    {
        this.clickListener = l;
        // Registers this view as its own click listener, so a click goes to onClick and then on to
        // the consumer together with the entry.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (clickListener != null && entry != null)
        {
            clickListener.accept(this, entry);
        }
    }

    @Override
    public void onConfirm()
    {
        if (marketIcon.getVisibility() == View.VISIBLE)
        {
            marketIcon.setVisibility(View.GONE);
        }
        // Built from the current market type, so it matches the key initView reads only when that
        // type is 6.
        String key = "is_account_entry_type_corner_valid_" + uin + "_" + entry.market.type;
        // Server time is stored, so the range check in initView compares against the server clock
        // rather than the device clock.
        long shownTime = NetConnInfoCenter.getServerTime();
        if (prefs != null)
        {
            // commit writes synchronously before returning.
            prefs.edit().putLong(key, shownTime).commit();
        }
    }

    @Override
    public void onCancel()
    {
        // Clears only the one red point source that initView chose.
        if (redTouchInfo != null)
        {
            redPointView.setVisibility(View.GONE);
            RedTouchManager.removeRedTouchInfo(redTouchInfo.path);
        }
        else if (redPointShown)
        {
            redPointView.setVisibility(View.GONE);
            if (prefs != null)
            {
                // Marks this entry's red point, identified by its id, as no longer valid for this
                // account.
                String b_key = DorraRioUtils.buildKey("is_account_business_redpoint_valid_", uin, "" + entry.redPoint.id);
                prefs.edit().putBoolean(b_key, false).commit();
            }
        }
    }

}
