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

import unnamed.AppResources2;
import unnamed.EntryClickListener2;
import unnamed.EntryIconCallback;
import unnamed.IconLoadCallback;
import unnamed.ImageTask;
import unnamed.ImageTaskCallback;
import unnamed.RedTouchManager;
import unnamed.ScrollCallback;
import unnamed.WalletUtils;

/**
 * Wallet entry row with a title, a description, an icon, a market corner badge and a red point.
 * onTop and onBottom dismiss the badge and the red point and record that in prefs.
 */
public class EntryView2 extends RelativeLayout implements View.OnClickListener, ScrollCallback
{

    private Entry entry;

    SharedPreferences prefs = null;

    ImageManager imageManager = null;

    String uin;

    private RelativeLayout container;

    private ImageView entryIcon;

    private ImageView redPointView;

    private TextView titleView;

    private TextView descView;

    private ImageView marketIcon;

    private boolean redPointShown;

    private EntryClickListener2 clickListener;

    QWalletRedTouchInfo redTouchInfo = null;

    // Accessors for the image load callbacks
    public static ImageView getMarketIcon(EntryView2 view)
    {
        return view.marketIcon;
    }

    public static ImageView getEntryIcon(EntryView2 view)
    {
        return view.entryIcon;
    }

    public EntryView2(Context context, Entry entry, SharedPreferences prefs, ImageManager imageManager)
    {
        super(context);
        this.entry = entry;
        this.prefs = prefs;
        this.imageManager = imageManager;
        // Pref keys are built with this account id, so "seen" state is kept per account.
        this.uin = WalletUtils.getAccount().getUin();
    }

    /**
     * The load callbacks reach the icon views through the static accessors. Those views are looked
     * up only in initView, so loads must start after that.
     */
    private ImageTaskCallback imageCallback = new IconLoadCallback(this);

    /**
     * Requires initView's view lookups. The accessibility text is "title,desc", for example
     * "Cards,2 cards bound".
     */
    public void bind(TenPayInfo payInfo)
    {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(entry.entryName))
        {
            titleView.setText(entry.entryName);
            sb.append(entry.entryName);
        }

        if (entry.text != null && !TextUtils.isEmpty(entry.text.desc)
                && WalletUtils.isInRange(entry.text.range))
        {
            descView.setText(entry.text.desc);
            descView.setVisibility(View.VISIBLE);
        }
        else
        {
            descView.setVisibility(View.GONE);
        }

        // This may replace the description set above, so the accessibility text is read back from
        // descView afterwards.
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

        WalletUtils.setAccessibilityText(container, sb.toString());

        if (payInfo != null)
        {
            // Changes the shared entry, so later clicks use the url from payInfo.
            if (entry.type == 10L && !TextUtils.isEmpty(payInfo.url))
            {
                entry.url = payInfo.url;
            }
        }
    }

    public boolean isSpecialEntry()
    {
        if (entry.type == 10L)
        {
            return true;
        }
        else if (AppResources2.getResourceString(2131704139).equals(entry.entryName))
        {
            return true;
        }
        return false;
    }

    //更新描述
    private void updateDescription(TenPayInfo payInfo)
    {
        // A type 10 entry keeps the visibility chosen in bind when payInfo has no text.
        if (entry.type == 10L)
        {
            if (payInfo != null && !TextUtils.isEmpty(payInfo.text))
            {
                descView.setText(payInfo.text);
                descView.setVisibility(View.VISIBLE);
            }
        }
        else if (AppResources2.getResourceString(2131704138).equals(entry.entryName))
        {
            // Cards of type "SPFA" are not counted. For example, 3 cards with one SPFA give 2,
            // shown between the two resource strings. A null payInfo or an empty card list falls
            // to the zero branch.
            int bindingBankNum = 0;
            if (payInfo != null)
            {
                if (payInfo.bankCards != null)
                {
                    for (TenPayInfo.BankCardInfo cardInfo : payInfo.bankCards)
                    {
                        if (!cardInfo.cardType.equals("SPFA"))
                        {
                            bindingBankNum++;
                        }
                    }
                }
            }
            if (bindingBankNum > 0)
            {
                descView.setText(AppResources2.getResourceString(2131704142) + bindingBankNum + AppResources2.getResourceString(2131704141));
                descView.setTextColor(getResources().getColor(2131166387));
            }
            else
            {
                descView.setText(AppResources2.getResourceString(2131704140));
                descView.setTextColor(getResources().getColor(2131166388));
            }
            descView.setVisibility(View.VISIBLE);
        }
    }

    public void initView(TenPayInfo payInfo)
    {
        // The layout is inflated even with no entry, and then the whole row is hidden.
        inflate(getContext(), 2131561540, this);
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
            // Without a url or an image manager the icon slot is hidden instead of loaded.
            if (!TextUtils.isEmpty(entry.iconUrl) && imageManager != null)
            {
                ImageTask task = new ImageTask();
                task.callback = imageCallback;
                task.url = entry.iconUrl;
                task.isLoading = true;
                task.keepBitmap = true;
                imageManager.loadImage(task);
            }
            else
            {
                entryIcon.setVisibility(View.GONE);
            }

            // The badge shows only inside its range. Types 1 and 2 use fixed icons, type 5 loads
            // market.url, and type 6 shows until seen. Any other type leaves show false.
            if (entry.market != null && WalletUtils.isInRange(entry.market.range) && marketIcon != null)
            {
                int type = entry.market.type;
                boolean show = false;
                // Fallback icon, which type 6 uses.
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
                    String key = "is_account_entry_type_corner_valid_" + uin + "_" + type;
                    if (prefs != null)
                    {
                        long shownTime = prefs.getLong(key, 0L);
                        // A missing key reads as 0. The badge reappears once the stored time falls
                        // outside the current range.
                        if (shownTime < entry.market.range.begin || shownTime > entry.market.range.end)
                        {
                            show = true;
                        }
                    }
                    else
                    {
                        // Without prefs the seen time can't be checked, so the badge is shown.
                        show = true;
                    }
                }

                if (show)
                {
                    if (type == 1 || type == 2 || type == 6)
                    {
                        marketIcon.setImageResource(iconResId);

                        marketIcon.setVisibility(View.VISIBLE);
                    }
                    else if (type == 5 && imageManager != null)
                    {
                        ImageTask task = new ImageTask();
                        task.callback = new EntryIconCallback(this);
                        task.url = entry.market.url;
                        task.isLoading = true;
                        task.keepBitmap = true;
                        imageManager.loadImage(task);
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
                // red point, so onBottom knows which one to clear.
                redTouchInfo = WalletUtils.getRedTouchInfo(entry.type);
                if (redTouchInfo != null)
                {
                    redPointView.setVisibility(View.VISIBLE);
                }
                else
                {
                    boolean show = WalletUtils.isRedPointValid(prefs, "is_account_business_redpoint_valid_", uin, entry.redPoint);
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
            setTag(entry);
        }
    }

    public void setOnEntryClickListener(EntryClickListener2 l)
    {
        this.clickListener = l;
        // Clicks are ignored while entry is null.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (clickListener != null && entry != null)
        {
            clickListener.onEntryClick(this, entry);
        }
    }

    @Override
    public void onTop()
    {
        // Marks the badge as seen. The stored server time lies inside the current range, so
        // initView keeps a type 6 badge hidden next time.
        if (marketIcon.getVisibility() == View.VISIBLE)
        {
            marketIcon.setVisibility(View.GONE);
        }
        String key = "is_account_entry_type_corner_valid_" + uin + "_" + entry.market.type;
        long shownTime = NetConnInfoCenter.getServerTime();
        if (prefs != null)
        {
            // commit writes synchronously, so the flag exists before the next initView.
            prefs.edit().putLong(key, shownTime).commit();
        }
    }

    @Override
    public void onBottom()
    {
        // Red touch is cleared in its manager. The entry's own red point is cleared through a
        // false flag keyed by its id.
        if (redTouchInfo != null)
        {
            redPointView.setVisibility(View.GONE);
            RedTouchManager.clearRedTouch(redTouchInfo.path);
        }
        else if (redPointShown)
        {
            redPointView.setVisibility(View.GONE);
            if (prefs != null)
            {
                String b_key = WalletUtils.buildPrefKey("is_account_business_redpoint_valid_", uin, "" + entry.redPoint.id);
                prefs.edit().putBoolean(b_key, false).commit();
            }
        }
    }

}
