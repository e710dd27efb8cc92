/*
 * Adapts a list of ChannelInfo entries to list rows that show a logo, title, discount line,
 * promotion notice, price line and tag line. getView reuses or inflates a row, caches its child
 * views in a ChannelViewHolder, and hands each view to a helper that sets or hides it. Several
 * helpers read the shared ReportParams singleton, so a row depends on that state as well as on its
 * channel. In particular, its getAmount value picks the discount mode and the tag rules.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.ui.channel.BankLogoLoader;
import com.dorrario.qres.MR;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.pay.MemberInfo;

public final class ChannelListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Public and held by reference, so changes made to this list elsewhere show up on the next
     * getCount or getView.
     */
    public ArrayList<ChannelInfo> channels;

    public ChannelListAdapter(Context context, ArrayList<ChannelInfo> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        // wraps the position around the list size
        return channels.get((i + channels.size()) % channels.size());
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChannelViewHolder channelViewHolder;
        // A new row is inflated with no parent, and its child views are looked up once and stored
        // as the row's tag. A recycled row gets them back from that tag, so both paths must use
        // the same tag type.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(MR.layout.u, null);
            channelViewHolder = new ChannelViewHolder();
            channelViewHolder.logoView = (ImageView) view.findViewById(MR.id.br);
            channelViewHolder.titleView = (TextView) view.findViewById(MR.id.bs);
            channelViewHolder.discountView = (TextView) view.findViewById(MR.id.bp);
            channelViewHolder.noticeView = (TextView) view.findViewById(MR.id.bt);
            channelViewHolder.priceView = (TextView) view.findViewById(MR.id.bu);
            channelViewHolder.tagView = (TextView) view.findViewById(MR.id.bq);
            view.setTag(channelViewHolder);
        } else {
            channelViewHolder = (ChannelViewHolder) view.getTag();
        }
        // Every helper except setTitleText sets its view's visibility on every path. This matters
        // because a recycled row still carries the previous channel's state.
        ChannelInfo channelInfo = (ChannelInfo) getItem(i);
        
        loadLogo(channelViewHolder.logoView, channelInfo);
        setTitleText(channelViewHolder.titleView, channelInfo);
        setDiscountText(channelViewHolder.discountView, channelInfo);
        setNoticeText(channelViewHolder.noticeView, channelInfo);
        setPriceText(channelViewHolder.priceView, channelInfo);
        setTagText(channelViewHolder.tagView, channelInfo);
        return view;
    }

    /**
     * Bank channels other than the bindBank sub-channel use the bankLogoPath entry from reserve. A
     * path that loads shows the drawable, a path that fails hides the logo, and no path hides it
     * and starts loadAsync, whose errors are only printed. Other channels map channelLogo to a
     * resource id, and a result of 0 or less hides the logo.
     */
    private void loadLogo(ImageView imageView, ChannelInfo channelInfo) {
	    // Set on every bind, recycled rows included, so the tag always belongs to the channel now
	    // shown.
	    imageView.setTag(BankLogoLoader.getIconTag(channelInfo));
        if ((channelInfo.channelId.equals("bank")) && (!(channelInfo.subChannelId.equals("bindBank")))){
            String bankLogoPath = null;
            if (channelInfo.reserve != null)
            	bankLogoPath = channelInfo.reserve.getString("bankLogoPath");
            if (!TextUtils.isEmpty(bankLogoPath)) {
                Drawable drawable = BankLogoLoader.loadLogo(context, bankLogoPath);
                if (drawable != null){
                    imageView.setVisibility(View.VISIBLE);
                    // View.setBackground exists only from API level 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16)
                        imageView.setBackgroundDrawable(drawable);
                    else
                        imageView.setBackground(drawable);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);
                try {
                    BankLogoLoader.loadAsync(context, channelInfo, imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            int result = ChannelManager.getIconResId(channelInfo.channelLogo);
            if (result > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(result);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A name that contains the first literal but not the second is shown as 余额. Every other name
     * is shown unchanged, including one that contains both literals.
     */
    private void setTitleText(TextView textView, ChannelInfo channelInfo) {
        String title;
        if ((!channelInfo.channelName.contains("财付通")) || (channelInfo.channelName.contains("QQ钱包"))){
            title = channelInfo.channelName;
        } else {
            title = "余额";
        }
        textView.setText(title);
    }

    /**
     * The view starts hidden and two stages may show it. A discount that is non-empty and not
     * "100" is shown with 折 appended, unless getAmount() is 2 or 3. In those two modes only the 可省
     * saving line from the second stage can appear.
     */
    private void setDiscountText(TextView textView, ChannelInfo channelInfo) {
        // Price in fen; every saving below is compared against it.
        int cash = UiCommonMethod.getPriceFen(-1);
        textView.setVisibility(View.GONE);
        String discount = channelInfo.channelDiscount;
        if ((discount != null) && (discount.length() > 0) && (!discount.equals("100"))) {
            if ((ReportParams.getInstance().getAmount() != 2) && (ReportParams.getInstance().getAmount() != 3)){
            	discount += "折";
                textView.setVisibility(View.VISIBLE);
                textView.setText(discount);
            } else {
                //只显示可省金额，不显示打几折
                textView.setVisibility(View.GONE);
            }
        }
        
        if ((ReportParams.getInstance().getAmount() == 2) || (ReportParams.getInstance().getAmount() == 3)){
            int realPayCount;
            if ((channelInfo.channelId.equals("qqwallet")) || (channelInfo.channelId.equals("cft")) 
                    || (channelInfo.channelId.equals("kj")) 
                    || ((channelInfo.channelId.equals("bank")) && (!(channelInfo.subChannelId.equals("bindBank"))))){
                // getSdkVersion() is read as a percentage, and the saving is the cash times one
                // minus that rate, truncated by intValue. For example, cash 1000 and 80 give 0.8,
                // then 0.2, then 200. Dividing by 100 always gives a finite decimal, so divide
                // without a scale cannot throw.
                if (BuildFlags.isSpecialDiscount()){
                    int discountCount = ReportParams.getInstance().getSdkVersion();
                    BigDecimal discountRate = new BigDecimal(discountCount).divide(new BigDecimal(100));
                    BigDecimal reduceCostRate = new BigDecimal(1).subtract(discountRate);
                    int defaultPrice = new BigDecimal(cash).multiply(reduceCostRate).intValue();
                    
                    PayBuyController.logDebug("APChannelListAdapter", "special reduceCostFen = " + defaultPrice);
                    realPayCount = defaultPrice;
                } else {
                    // Subtracts getRetryTimes() from the cash: cash 1000 and 150 give 850.
                    int reduceCostFenCount = ReportParams.getInstance().getRetryTimes();
                    int defaultPrice = cash - reduceCostFenCount;
                    PayBuyController.logDebug("APChannelListAdapter", "normal reduceCostFen = " + defaultPrice);
                    realPayCount = defaultPrice;
                }
                // Shown only for a result strictly between 0 and the cash. Zero, negatives and
                // values at or above the price leave the view as it was.
                if ((realPayCount > 0) && (realPayCount < cash)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("可省" + UiCommonMethod.formatFen(realPayCount, -1) + "元");
                }
            }
            // This separate channel id takes its saving from the discount string. "85" gives 0.85,
            // then 0.15, and a cash of 999 gives 149.85, truncated to 149. A discount that is not
            // a number makes new BigDecimal throw NumberFormatException.
            if ((channelInfo.channelId.equals("wechat")) && (discount != null) && (
                    discount.length() > 0) && (
                    !discount.equals("100"))){
                BigDecimal bigDecimal_wechat = new BigDecimal(discount).divide(new BigDecimal(100));
                BigDecimal discountCount = new BigDecimal(1).subtract(bigDecimal_wechat);
                BigDecimal defaultPrice = new BigDecimal(cash).multiply(discountCount);
                int realPayCount_wechat = defaultPrice.intValue();
                if ((realPayCount_wechat > 0) && (realPayCount_wechat < cash)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("可省" + UiCommonMethod.formatFen(realPayCount_wechat, -1) + "元");
                }
            }
        }
    }

    private void setNoticeText(TextView textView, ChannelInfo channelInfo) {
        if (!TextUtils.isEmpty(channelInfo.channelPromotion)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(channelInfo.channelPromotion);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * channelSupplement is the default tag. For the code-6 channel in mode 4, a custom environment
     * sets the first fixed text, and an empty tag gets the second. The second check needs an empty
     * tag, so the first text wins. Other channels in modes 4 or 5 with auto-renew flag "1" get a
     * third text when BuildFlags rejects auto-renew for them.
     */
    private void setTagText(TextView textView, ChannelInfo channelInfo) {
        String channelTag = channelInfo.channelSupplement;
        int payMode = ReportParams.getInstance().getAmount();
        if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(6))) {
            if ((payMode == 4) && (EnvConfig.isCustomEnv()))
                channelTag = "（暂不支持打折）";
            if ((TextUtils.isEmpty(channelTag)) && (payMode == 4))
                channelTag = "（每次买一个月）";
        } else if (((payMode == 4) || (payMode == 5)) && ("1".equals(MemberInfo.getInstance().getAutoRenewFlag()))) {
            if (!BuildFlags.isAutoRenewSupported(channelInfo.channelId))
            	channelTag = "(不支持自动续费)";
        }
        // An empty tag hides the view, so a recycled row loses any old text.
        if (!TextUtils.isEmpty(channelTag)){
            textView.setText(channelTag);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The channel's own channelInfo text is the default. Codes 11 and 0 format getReportType()
     * with their own currency unit. Code 6 shows a divideToFixed amount only when getAmount() is 0
     * and getCallbackUrl() is non-empty.
     */
    private void setPriceText(TextView priceView, ChannelInfo channelInfo) {
        String channelPrice = channelInfo.channelInfo;
        if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(11))) {
            channelPrice = UiCommonMethod.formatFen(ReportParams.getInstance().getReportType(), 11) + UiCommonMethod.getCurrencyUnitByKey(PayChannelCodes.toChannelName(11));
        } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(0))) {
            channelPrice = UiCommonMethod.formatFen(ReportParams.getInstance().getReportType(), 0) + UiCommonMethod.getCurrencyUnitByKey(PayChannelCodes.toChannelName(0));
        } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(6))) {
            String numberAccount = ReportParams.getInstance().getCallbackUrl();
            if ((ReportParams.getInstance().getAmount() == 0) && (!TextUtils.isEmpty(numberAccount)))
                channelPrice = "（需支付" + PayBuyController.divideToFixed(ReportParams.getInstance().getSandboxUrl(), numberAccount) + "元）";
            
        } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(1))) {
            // Text starting with a digit gets 元 appended, so "30" becomes "30元". Other text,
            // including empty, is kept.
            if (!TextUtils.isEmpty(channelInfo.channelInfo) && Character.isDigit(channelInfo.channelInfo.charAt(0)))
                channelPrice = channelInfo.channelInfo + "元";
            else
            	channelPrice = channelInfo.channelInfo;

        } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(2))) {
            // Text starting with a digit gets the 尾号 prefix, so "1234" becomes "尾号1234".
            if (!TextUtils.isEmpty(channelInfo.channelInfo) && Character.isDigit(channelInfo.channelInfo.charAt(0)))
                channelPrice = "尾号" + channelInfo.channelInfo;
            else
            	channelPrice = channelInfo.channelInfo;

        } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(5))) {
            // A positive value is read as fen and shown as yuan with at most two decimals. 12345
            // gives 余额123.45元, and 12300 gives 余额123元, because the pattern 0.## drops trailing
            // zeros. Zero or less falls back to the channel text.
            int balance = ReportParams.getInstance().getErrorCode();
            if (balance > 0){

                BigDecimal b = new BigDecimal(balance).divide(new BigDecimal(100.0));
                float f = b.floatValue();
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("0.##");

                channelPrice = "余额" + decimalFormat.format(f) + "元";
            } else {
            	channelPrice = channelInfo.channelInfo;
            }
        } else {
        	channelPrice = channelInfo.channelInfo;
        }
        if (!TextUtils.isEmpty(channelPrice)) {
        	priceView.setText(channelPrice);
        	priceView.setVisibility(View.VISIBLE);
        } else {
        	priceView.setVisibility(View.GONE);
        }
    }
}
