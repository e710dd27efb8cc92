/*
 * Renders a list of ChannelItem entries as payment-channel rows for an Android list view, picking
 * the row layout from each item's name and, for "bank", its bindType. getView builds the row in a
 * first guarded block: header cards for qdqb, qbqd, cft, wechat, qpay and unbound bank, a separate
 * card for a bindBank card, a static button for "more", and a plain text row for any other name. A
 * second guarded block then adds a note to "zalberia" and "mcard" rows. Discount and saving labels
 * read the shared SdkConfig singleton, chiefly its buy type, so the same item can render
 * differently as that state changes. findFirstNormalItemIndex lets the first plain row get a
 * background of its own.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.ui.common.APUICommonMethod;
import com.gardatec.android.qqplugin.util.BankImageUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's list reference rather than a copy, so items the caller adds or removes are
 * seen here, and getCount reads the size live.
 */
public final class ChannelListAdapter extends BaseAdapter {
    /**
     * This empty list is replaced in the constructor; a null list passed there makes getCount
     * throw.
     */
    private List<ChannelItem> items = new ArrayList();
    private Context context;

    public ChannelListAdapter(Context context, List<ChannelItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so the same item gets a new id if the list is reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes back only when the first block fails before anything is inflated; on
        // every other path a fresh layout is inflated and convertView is not reused.
        View view = convertView;
        try {
            ChannelItem channelItem = (ChannelItem) this.items.get(position);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Header-card rows are the five fixed names plus a bank not bound as "bindBank". A
            // null name, or a null bindType on a bank item, throws here and ends in the catch
            // below.
            if (channelItem.name.equals("qdqb") || channelItem.name.equals("qbqd") || channelItem.name.equals("cft") || channelItem.name.equals("wechat") || channelItem.name.equals("qpay") || (channelItem.name.equals("bank") && !channelItem.bindType.equals("bindBank"))) {
                view = inflater.inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_channel_header_item"), null);
                RelativeLayout itemLayout = (RelativeLayout) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channel_itemlayout"));
                ImageView logoView = (ImageView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelLogo"));
                TextView nameView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelName"));
                TextView discountView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelDiscount"));
                TextView infoView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelInfo"));
                TextView kjView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelKJ"));
                // amountFen is the value of e(-1); every saving below is measured against it and
                // shown only when it lies strictly between 0 and this value.
                int amountFen = APUICommonMethod.e(-1);
                if (channelItem.name.equals("bank") && !channelItem.bindType.equals("bindBank")) {
                    String bankInfo = channelItem.info;
                    // The bank-tail view is only turned visible when info is non-empty; it is
                    // never hidden here, so otherwise the layout's default applies.
                    if (bankInfo != null && bankInfo.length() > 0) {
                        ((TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelBankTail"))).setVisibility(View.VISIBLE);
                    }
                    // Logo and background sit in separate try blocks, so a failure loading one
                    // still lets the other be set.
                    try {
                        BankImageUtil.getInstance(this.context).setBankCardWhiteLogoForQQ(channelItem.logo, logoView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        itemLayout.setBackgroundResource(BankImageUtil.getInstance(this.context).getBankCardBackgroundId(channelItem.logo));
                        // kjView turns visible only if the background call above succeeded,
                        // because both share this try.
                        kjView.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (channelItem.name.equals("qpay")) {
                    String label = channelItem.label;
                    kjView.setVisibility(View.VISIBLE);
                    kjView.setText(label);
                    try {
                        BankImageUtil.getInstance(this.context).setBankCardWhiteLogoForQQ(channelItem.logo, logoView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // cardType stays 2 when recommendType is null or not an integer; the parse
                    // failure is logged and the background lookup still runs with 2.
                    int cardType = 2;
                    try {
                        cardType = Integer.valueOf(channelItem.recommendType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        itemLayout.setBackgroundResource(BankImageUtil.getInstance(this.context).getBankCardBackgroundId(channelItem.logo, cardType));
                        ImageView recommendView = (ImageView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_recomend"));
                        // recommendType "1" shows the image from getLoadingText, "3" or "4" the
                        // one from getSuccessUrl, and any other value hides the badge; a null
                        // recommendType throws here and the badge is left as the layout has it.
                        if (channelItem.recommendType.equals("1")) {
                            recommendView.setVisibility(View.VISIBLE);
                            BankImageUtil.getInstance(this.context).setBankImage(SdkConfig.getInstance().getLoadingText(), recommendView);
                        } else if (channelItem.recommendType.equals("3") || channelItem.recommendType.equals("4")) {
                            recommendView.setVisibility(View.VISIBLE);
                            BankImageUtil.getInstance(this.context).setBankImage(SdkConfig.getInstance().getSuccessUrl(), recommendView);
                        } else {
                            recommendView.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // qdqb, qbqd, cft and wechat take logo and background from drawables named in
                    // the item; an id of 0 is skipped, leaving the layout's default in place.
                    String logoName = channelItem.logo;
                    int logoId = APCommMethod.getDrawableId(this.context, logoName);
                    if (logoId != 0) {
                        logoView.setBackgroundResource(logoId);
                    }
                    String backgroundName = channelItem.background;
                    int backgroundId = APCommMethod.getDrawableId(this.context, backgroundName);
                    if (backgroundId != 0) {
                        itemLayout.setBackgroundResource(backgroundId);
                    }
                }
                // A name containing this label is displayed as "余额" (balance), and the label
                // itself moves into the kj tag.
                if (channelItem.name.contains("财付通")) {
                    nameView.setText("余额");
                    kjView.setVisibility(View.VISIBLE);
                    kjView.setText("财付通");
                } else {
                    nameView.setText(channelItem.name);
                }
                // Hidden first so a row with neither a rate nor a saving shows nothing; the rate
                // is set only outside buy types 2 and 3 and the saving only inside them, so at
                // most one appears.
                discountView.setVisibility(View.GONE);
                String discount = channelItem.discount;
                // The value "100" is never shown; for example "85" renders as "85折" when the buy
                // type is neither 2 nor 3.
                if (discount != null && discount.length() > 0 && !discount.equals("100")) {
                    if (SdkConfig.getInstance().getBuyType() != 2 && SdkConfig.getInstance().getBuyType() != 3) {
                        String discountText = discount + "折";
                        discountView.setVisibility(View.VISIBLE);
                        discountView.setText(discountText);
                    } else {
                        discountView.setVisibility(View.GONE);
                    }
                }
                // Buy types 2 and 3 show the amount saved instead of the discount rate
                if (SdkConfig.getInstance().getBuyType() == 2 || SdkConfig.getInstance().getBuyType() == 3) {
                    // cft and unbound bank rows take the saving from SdkConfig values, while
                    // wechat rows derive it from their own discount.
                    if (channelItem.name.equals("cft") || (channelItem.name.equals("bank") && !channelItem.bindType.equals("bindBank"))) {
                        int reduceCostFen;
                        // With the flag on, protocolVersion is read as a percentage: 80 gives 1 -
                        // 0.80 = 0.20, so an amountFen of 1000 yields 200; intValue drops any
                        // fraction.
                        if (FeatureFlags2.isEnabled()) {
                            int rate = SdkConfig.getInstance().protocolVersion;
                            BigDecimal ratio = new BigDecimal(rate).divide(new BigDecimal(100));
                            BigDecimal remaining = new BigDecimal(1).subtract(ratio);
                            reduceCostFen = new BigDecimal(amountFen).multiply(remaining).intValue();
                            PayLog.debug("APChannelListAdapter", "special reduceCostFen = " + reduceCostFen);
                        } else {
                            // Otherwise the saving is a plain difference, for example amountFen
                            // 1000 minus sdkType 850 gives 150.
                            reduceCostFen = amountFen - SdkConfig.getInstance().sdkType;
                            PayLog.debug("APChannelListAdapter", "normal reduceCostFen = " + reduceCostFen);
                        }
                        // A negative result, zero, or one equal to the whole amount leaves the
                        // discount view hidden.
                        if (reduceCostFen > 0 && reduceCostFen < amountFen) {
                            discountView.setVisibility(View.VISIBLE);
                            discountView.setText("可省" + APUICommonMethod.a(reduceCostFen, -1) + "元");
                        }
                    } else if (channelItem.name.equals("wechat") && discount != null && discount.length() > 0 && !discount.equals("100")) {
                        // The discount string is parsed as a number: "85" gives 1 - 0.85 = 0.15,
                        // so 1000 becomes 150. A non-numeric discount throws and the outer catch
                        // returns the row as built so far.
                        BigDecimal ratio = new BigDecimal(discount).divide(new BigDecimal(100));
                        BigDecimal remaining = new BigDecimal(1).subtract(ratio);
                        int reduceCostFen = new BigDecimal(amountFen).multiply(remaining).intValue();
                        if (reduceCostFen > 0 && reduceCostFen < amountFen) {
                            discountView.setVisibility(View.VISIBLE);
                            discountView.setText("可省" + APUICommonMethod.a(reduceCostFen, -1) + "元");
                        }
                    }
                }
                // Info text is used as given for qpay, wechat and unbound bank; qdqb and qbqd
                // replace it with a balance figure, and cft appends "元" (yuan). In every case an
                // empty info hides the view.
                String info = channelItem.info;
                if (info != null && info.length() > 0) {
                    String infoText;
                    if (channelItem.name.equals("qpay")) {
                        infoText = channelItem.info;
                    } else {
                        String type = channelItem.name;
                        infoText = channelItem.info;
                        // The "0.##" pattern prints at most two decimals and drops trailing zeros,
                        // so 12.5 prints "12.5" and 12.0 prints "12".
                        DecimalFormat format = new DecimalFormat();
                        format.applyPattern("0.##");
                        // qdqb passes the balance and 10.0, qbqd the balance and 100.0, to
                        // MathUtil.divide; the result is formatted with the pattern above and
                        // followed by the suffix from a(type).
                        if (type.equals("qdqb")) {
                            infoText = format.format(MathUtil.divide(SdkConfig.getInstance().getBalance(), 10.0)) + APUICommonMethod.a(type);
                        } else if (type.equals("qbqd")) {
                            infoText = format.format(MathUtil.divide(SdkConfig.getInstance().getBalance(), 100.0)) + APUICommonMethod.a(type);
                        } else if (type.equals("cft")) {
                            infoText = infoText + "元";
                        }
                    }
                    infoView.setText(infoText);
                    infoView.setVisibility(View.VISIBLE);
                } else {
                    infoView.setVisibility(View.GONE);
                }
            } else if (channelItem.name.equals("bank") && channelItem.bindType.equals("bindBank")) {
                view = inflater.inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_channel_header_bindbank"), null);
                TextView nameView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelName"));
                TextView infoView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelInfo"));
                TextView discountView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelDiscount"));
                nameView.setText(channelItem.name);
                String info = channelItem.info;
                if (info == null || info.length() <= 0) {
                    infoView.setVisibility(View.GONE);
                } else {
                    infoView.setText(info);
                    infoView.setVisibility(View.VISIBLE);
                }
                String discount = channelItem.discount;
                // When a rate is set here its visibility is not changed, so the layout's default
                // decides whether it shows.
                if (discount != null && discount.length() > 0 && !discount.equals("100")) {
                    if (SdkConfig.getInstance().getBuyType() != 2 && SdkConfig.getInstance().getBuyType() != 3) {
                        discountView.setText(discount + "折");
                    } else {
                        discountView.setVisibility(View.GONE);
                    }
                } else {
                    discountView.setVisibility(View.GONE);
                }
                // The bind-card saving is computed only for buy types 2 and 3 and only when
                // isNeedRetry is false; the other two cases only log.
                if (SdkConfig.getInstance().getBuyType() != 2 && SdkConfig.getInstance().getBuyType() != 3) {
                    PayLog.debug("APChannelListAdapter", "bindBank Tag is No QdQb");
                } else if (SdkConfig.getInstance().isNeedRetry()) {
                    PayLog.debug("APChannelListAdapter", "bindBank Tag is kj");
                } else {
                    int amountFen = APUICommonMethod.e(-1);
                    int diffFen;
                    // A non-zero payMode subtracts sdkType. With payMode 0 the uin decides: a
                    // cached uin that is non-empty and differs from SdkConfig's subtracts sdkType,
                    // while an empty or matching cached uin subtracts errCode.
                    if (SdkConfig.getInstance().payMode != 0) {
                        diffFen = amountFen - SdkConfig.getInstance().sdkType;
                        PayLog.debug("APChannelListAdapter", "bindBank Tag is vip, diffFen = " + diffFen);
                    } else {
                        String uin = AccountCache.getInstance().getUin();
                        if (!TextUtils.isEmpty(uin) && !SdkConfig.getInstance().getUin().equals(uin)) {
                            diffFen = amountFen - SdkConfig.getInstance().sdkType;
                            PayLog.debug("APChannelListAdapter", "bindBank Tag diffFen normal = " + diffFen);
                        } else {
                            diffFen = amountFen - SdkConfig.getInstance().errCode;
                            PayLog.debug("APChannelListAdapter", "bindBank Tag diffFen special = " + diffFen);
                        }
                    }
                    // Same strict test as the header rows: with amountFen 1000, errCode 900 gives
                    // 100 and is shown as "绑卡可省…元", while errCode 1000 gives 0 and is not.
                    if (diffFen > 0 && diffFen < amountFen) {
                        discountView.setVisibility(View.VISIBLE);
                        discountView.setText("绑卡可省" + APUICommonMethod.a(diffFen, -1) + "元");
                    }
                }
            } else if (channelItem.name.equals("more")) {
                view = inflater.inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_channel_morebtn"), null);
            } else {
                view = inflater.inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_channel_list_item"), null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channel_normalitemlayout"));
                TextView nameView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelName"));
                nameView.setText(channelItem.name);
                // findFirstNormalItemIndex never returns -1 here, since only names that method
                // counts as plain reach this branch.
                if (position == findFirstNormalItemIndex()) {
                    linearLayout.setBackgroundResource(APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list"));
                } else {
                    linearLayout.setBackgroundResource(APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list_itembottom"));
                }
            }
        } catch (Exception ex) {
            // On any failure while building, the partly filled row, or convertView if nothing was
            // inflated, is returned and the notes below are skipped.
            ex.printStackTrace();
            return view;
        }
        try {
            // The item is fetched again by position; "zalberia" and "mcard" rows come from the
            // plain-row branch and get a note in their channelNameInfo view.
            if (((ChannelItem) this.items.get(position)).name.equals("zalberia")) {
                String serverUrl = SdkConfig.getInstance().getServerUrl();
                int buyType = SdkConfig.getInstance().getBuyType();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-6710887);
                ForegroundColorSpan amountColorSpan = new ForegroundColorSpan(-39424);
                // Buy type 0 with a non-empty server URL shows the amount to pay, built by
                // calculateAmount from the scheme and that URL.
                if (buyType == 0 && !TextUtils.isEmpty(serverUrl)) {
                    String amount = APCommMethod.calculateAmount(SdkConfig.getInstance().getScheme(), serverUrl);
                    SpannableString spannableString = new SpannableString("（需支付" + amount + "元）");
                    // Offsets count chars: the prefix "（需支付" is 4 long and "元）" is 2, so an amount
                    // of "6.00" gives a string of length 10.
                    int amountEnd = "（需支付".length() + amount.length();
                    // The first span covers the whole string, 0 to 10 in that example; the second,
                    // laid over it, colours only the amount, 4 to 8.
                    spannableString.setSpan(foregroundColorSpan, 0, "元）".length() + amountEnd, 17);
                    spannableString.setSpan(amountColorSpan, "（需支付".length(), amount.length() + "（需支付".length(), 17);
                    TextView nameInfoView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelNameInfo"));
                    nameInfoView.setVisibility(View.VISIBLE);
                    nameInfoView.setText(spannableString);
                }
                // Buy type 4 with FeatureFlags on shows "（暂不支持打折）" (discount not supported yet) in
                // the same view; buy types 0 and 4 cannot both hold, so the two notes never clash.
                if (buyType == 4 && FeatureFlags.isEnabled()) {
                    SpannableString notSupportedText = new SpannableString("（暂不支持打折）");
                    notSupportedText.setSpan(foregroundColorSpan, 0, "（暂不支持打折）".length(), 17);
                    TextView nameInfoView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelNameInfo"));
                    nameInfoView.setVisibility(View.VISIBLE);
                    nameInfoView.setText(notSupportedText);
                }
            }
            // "mcard" rows get only the buy-type-4 note.
            if (((ChannelItem) this.items.get(position)).name.equals("mcard")) {
                int buyType = SdkConfig.getInstance().getBuyType();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-6710887);
                if (buyType == 4 && FeatureFlags.isEnabled()) {
                    SpannableString notSupportedText = new SpannableString("（暂不支持打折）");
                    notSupportedText.setSpan(foregroundColorSpan, 0, "（暂不支持打折）".length(), 17);
                    TextView nameInfoView = (TextView) view.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_channelNameInfo"));
                    nameInfoView.setVisibility(View.VISIBLE);
                    nameInfoView.setText(notSupportedText);
                }
            }
            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failure in the note block still returns the row as built.
        return view;
    }

    /**
     * Gives the index of the first item whose name is none of the header names, "bank" or "more",
     * or -1 when there is none; it scans the list on every call, once per plain row drawn.
     */
    private int findFirstNormalItemIndex() {
        for (int i = 0; i < this.items.size(); i++) {
            ChannelItem channelItem = (ChannelItem) this.items.get(i);
            // Putting the constants first keeps a null name from throwing, so an item with a null
            // name counts as a plain row.
            if (!("qbqd".equals(channelItem.name) || "qdqb".equals(channelItem.name) || "cft".equals(channelItem.name) || "wechat".equals(channelItem.name) || "qpay".equals(channelItem.name) || "bank".equals(channelItem.name) || "more".equals(channelItem.name))) {
                return i;
            }
        }
        return -1;
    }
}
