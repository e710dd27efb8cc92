/*
 * Backs the purchase list with one of two data sources. When ReportParams.getAmount() is 0 and the
 * shared sorted map has entries, rows come from the map's keys and their tier values; otherwise
 * they come from the arrays passed to the constructor. getView picks a goods layout or a charge
 * layout from the same getAmount() value. Decimal display is decided once, at construction, across
 * all items, so every row shows prices in the same form.
 */
package unnamed;

import com.dorrario.qres.MR;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;


import app.pay.MemberInfo;
import app.pay.MemberInfo.MemberStatus;

public final class BuyItemAdapter extends BaseAdapter {
    /**
     * Set only in the constructors; later changes to the map or ReportParams do not update it.
     */
    private boolean showDecimal = false;
    private Context context;
    private String[] names;
    private String[] prices;
    private String[] extras;
    /**
     * Position of the row drawn as selected in the charge layout; it starts at the first row.
     */
    private int selectedIndex = 0;
    /**
     * Written by getCount and read by buildGoodsView, so rows depend on getCount having run for
     * the current data.
     */
    private boolean hasGoodsList;

    @Override
    public int getCount() {
        // A non-zero amount or an empty map means the names array is the source; otherwise the row
        // count is the map size.
        if (ReportParams.getInstance().getAmount() != 0 || SortedMapHolder.getInstance().getSortedMap().size() <= 0) {
            this.hasGoodsList = false;
            return this.names.length;
        }
        this.hasGoodsList = true;
        return SortedMapHolder.getInstance().getSortedMap().size();
    }

    @Override
    public Object getItem(int index) {
        return this.names[index];
    }

    @Override
    public long getItemId(int index) {
        return (long) index;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public BuyItemAdapter(Context context, String[] price) {
        this.context = context;
        this.names = price;
        this.showDecimal = computeShowDecimal();
    }

    public BuyItemAdapter(Context context, String[] price, String[] extraPrice, String[] extra) {
        this.context = context;
        this.names = price;
        this.prices = extraPrice;
        this.extras = extra;
        this.showDecimal = computeShowDecimal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An amount of 0 selects the goods layout, any other value the charge layout.
        if (ReportParams.getInstance().getAmount() == 0) {
            return buildGoodsView(position, convertView, parent);
        }
        return buildChargeView(position, convertView, parent);
    }

    private View buildGoodsView(int position, View convertView, ViewGroup parent) {
        View rootLayout = convertView;
        // A layout is only inflated when there is no recycled view; if inflation fails, null is
        // returned.
        if (rootLayout == null) {
            try {
                rootLayout = LayoutInflater.from(this.context).inflate(MR.layout.s, null);
            } catch (Exception e) {
                e.printStackTrace();
                return rootLayout;
            }
        }
        try {
            rootLayout.findViewById(MR.id.bl);
            TextView showGoods = (TextView) rootLayout.findViewById(MR.id.bn);
            TextView title = (TextView) rootLayout.findViewById(MR.id.bm);
            TextView userPrice = (TextView) rootLayout.findViewById(MR.id.bk);
            String name;
            String tier;
            // Rows take the map key at their position in key-set order; the tier label is hidden
            // when the tier is empty or "0".
            if (this.hasGoodsList) {
                name = (String) SortedMapHolder.getInstance().getSortedMap().keySet().toArray()[position];
                tier = (String) SortedMapHolder.getInstance().getSortedMap().get(name);
                if (TextUtils.isEmpty(tier) || tier.equals("0")) {
                    title.setVisibility(View.INVISIBLE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText("(" + this.context.getString(MR.string.ax) + tier + ")");
                }
            } else {
                name = this.names[position];
                title.setVisibility(View.INVISIBLE);
            }
            showGoods.setText(name + ReportParams.getInstance().getRemark() + ReportParams.getInstance().getSessionKey());
            // The formatted price comes back in two parts. The second part is appended after a dot
            // only when showDecimal is set; for parts "12" and "50" that gives "12.50", otherwise
            // "12".
            String[] newValue = PayBuyController.splitDotted(UiCommonMethod.formatPriceString(ReportParams.getInstance().getAmount(), name, -1));
            String jd_price = newValue[0];
            if (this.showDecimal) {
                jd_price = newValue[0] + "." + newValue[1];
            }
            userPrice.setText(jd_price);
            return rootLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootLayout;
    }

    private View buildChargeView(int position, View convertView, ViewGroup parent) {
        View rootLayout = convertView;
        if (rootLayout == null) {
            try {
                rootLayout = LayoutInflater.from(this.context).inflate(MR.layout.t, null);
            } catch (Exception e) {
                e.printStackTrace();
                return rootLayout;
            }
        }
        try {
            rootLayout.findViewById(MR.id.bl);
            TextView showGoods = (TextView) rootLayout.findViewById(MR.id.bn);
            TextView jdPrice = (TextView) rootLayout.findViewById(MR.id.bk);
            ImageView imageselect = (ImageView) rootLayout.findViewById(MR.id.bo);
            String name = this.names[position];
            int payMode = ReportParams.getInstance().getAmount();
            // For amount values 4 or 5 with a member status, rows show the extras label and the
            // raw price string instead of a formatted name.
            if ((payMode == 4 || payMode == 5) && MemberInfo.getInstance().getMemberStatus() == MemberStatus.MEMBER) {
                showGoods.setText(this.extras[position]);
                // The price is converted to hundredths and rounded, so "9.99" becomes 999. The
                // coupon amount is subtracted only when all three coupon checks pass.
                int yuanCent = Math.round(Float.valueOf(this.prices[position]).floatValue() * 100.0f);
                if (CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponApplicable(yuanCent)) {
                    jdPrice.setText(UiCommonMethod.formatFen(yuanCent - CouponManager.getInstance().getSelectedAmount(), -1));
                } else {
                    jdPrice.setText(this.prices[position]);
                }
            } else {
                String jd_price;
                String[] newValue = PayBuyController.splitDotted(UiCommonMethod.formatPriceString(ReportParams.getInstance().getAmount(), name, -1));
                jd_price = newValue[0];
                if (this.showDecimal) {
                    jd_price = newValue[0] + "." + newValue[1];
                }
                // Value 4 shows the name followed by a fixed suffix string; any other value shows
                // the currency, " x " and the name.
                if (payMode == 4) {
                    showGoods.setText(name + this.context.getString(MR.string.ae));
                } else {
                    showGoods.setText(ReportParams.getInstance().getCurrency() + " x " + name);
                }
                jdPrice.setText(jd_price);
            }
            // Both branches set the image visibility and the text color because convertView may
            // carry the other row's state.
            if (this.selectedIndex == position) {
                imageselect.setVisibility(View.VISIBLE);
                int drawable = MR.color.b;
                showGoods.setTextColor(this.context.getResources().getColorStateList(drawable));
            } else {
                imageselect.setVisibility(View.INVISIBLE);
                int drawable = MR.color.a;
                showGoods.setTextColor(this.context.getResources().getColorStateList(drawable));
            }
            return rootLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootLayout;
    }

    /**
     * Returns true as soon as any item's second price part does not end in "00"; it uses the same
     * source choice as getCount. In member mode with value 4 or 5 it returns false at the first
     * item, since those rows show raw price strings. Any exception yields false.
     */
    private boolean computeShowDecimal() {
        try {
            int goodsSize = SortedMapHolder.getInstance().getSortedMap().size();
            if (ReportParams.getInstance().getAmount() != 0 || goodsSize <= 0) {
                for (int i = 0; i < this.names.length; i++) {
                    String name = this.names[i];
                    int payMode = ReportParams.getInstance().getAmount();
                    if ((payMode == 4 || payMode == 5) && MemberInfo.getInstance().getMemberStatus() == MemberStatus.MEMBER) {
                        return false;
                    }
                    String jd_decimal_price = PayBuyController.splitDotted(UiCommonMethod.formatPriceString(ReportParams.getInstance().getAmount(), name, -1))[1];
                    if (jd_decimal_price != null && !jd_decimal_price.endsWith("00")) {
                        return true;
                    }
                }
                return false;
            }
            for (int i = 0; i < goodsSize; i++) {
                String jd_decimal_price = PayBuyController.splitDotted(UiCommonMethod.formatPriceString(ReportParams.getInstance().getAmount(), (String) SortedMapHolder.getInstance().getSortedMap().keySet().toArray()[i], -1))[1];
                if (jd_decimal_price != null && !jd_decimal_price.endsWith("00")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
