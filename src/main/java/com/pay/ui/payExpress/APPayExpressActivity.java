/*
 * Shows a one-screen express payment page for one preselected channel and sends the purchase to a
 * payment flow. onCreate checks the session and restores subChannel from the intent extras or
 * saved state. initViews then fills the header, the price block and the channel row from a
 * ChannelManager lookup keyed by subChannel and subChannelIdName. A result for request 1001 can
 * swap those two fields and rebuild every view. A payment request passes through the coupon checks
 * in checkCouponAndPay and checkCouponFallback, and doPay then routes on the resolved channelId to
 * one of the inherited to...Pay methods.
 */
package com.pay.ui.payExpress;

import com.pay.tool.APDataInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.channel.BankLogoLoader;
import com.dorrario.qres.MR;
import com.pay.ui.common.APUICommonMethod;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.pay.MemberInfo;
import app.pay.PayManager;

import unnamed.ResultCallback;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.UiCommonMethod;
import unnamed.PayExpressCloseClickListener;
import unnamed.PayBuyController;
import unnamed.CouponManager;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.PayChannelCodes;
import unnamed.EnvConfig;
import unnamed.BuildFlags;

public class APPayExpressActivity extends APRecoChannelActivity
{
  /**
   * Numeric channel code for the shown channel; PayChannelCodes.toChannelName turns it into the
   * name used for lookups. Stays 0 when neither extras nor saved state carry the key, because
   * Bundle.getInt returns 0 for a missing key.
   */
  int subChannel = 0;
  /**
   * Sub-channel name paired with subChannel in every findChannel call. It starts empty and is
   * assigned only in onActivityResult.
   */
  String subChannelIdName = "";

  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    getWindow();
    // The feature must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(MR.layout.activity_pay_express);

    // Without a valid pay session, the activity closes before it reads any extras or builds views.
    if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
      finish();
      UiCommonMethod.closeActivity(this);
      return;
    }
    // Extras are read first and saved state second, so a recreated instance keeps its saved code
    // over the launching intent's value.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
      this.subChannel = extras.getInt("subChannel");
    if (bundle != null) {
      this.subChannel = bundle.getInt("subChannel");
    }

    initRecoChannel(false);

    initViews();

    // The launching flag is set only after the views are built; the early finish path above
    // returns without touching it.
    PayManager.getInstance().launching = true;
  }

  /**
   * Only subChannel is written, so after recreation subChannelIdName holds its initial empty
   * string.
   */
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt("subChannel", this.subChannel);
    super.onSaveInstanceState(outState);
  }

  public void onResume() {
    super.onResume();
    try {
      // Rebuilds the price block on every resume. An exception from the helpers is printed and
      // does not stop onResume.
      refreshPriceViews();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // A show event tagged with payMode is recorded on every resume, not just the first.
    DataReportManager.getInstance().addRecord("sdk.payexpress.show", this.payMode);
  }

  public void onStart() {
    super.onStart();
  }

  /**
   * Builds the page in order: header, price, channel row, pay button. onActivityResult calls it
   * again after a channel change, which also attaches new listener instances to the channel row
   * and the button.
   */
  private void initViews() {
    initHeaderViews();
    refreshPriceViews();
    initChannelUI();
    bindPayButton();
  }

  /**
   * Hides the left image, the title and the right view. The close image gets a
   * PayExpressCloseClickListener bound to this activity.
   */
  private void initHeaderViews() {
    ImageView leftImage = (ImageView)findViewById(MR.id.title_left_image);
    TextView titleText = (TextView)findViewById(MR.id.title_text);
    ImageView closeImage = (ImageView)findViewById(MR.id.title_close_image);
    // Only the close image stays visible.
    findViewById(MR.id.title_right_view).setVisibility(View.GONE);
    titleText.setVisibility(View.INVISIBLE);
    leftImage.setVisibility(View.INVISIBLE);
    closeImage.setVisibility(View.VISIBLE);

    closeImage.setOnClickListener(new PayExpressCloseClickListener(this));
  }

  /**
   * Reads the description and the amount from ReportParams, and reads price and currency from
   * subChannel. It hides the four extra views on every call, so a refresh always leaves them
   * hidden. Public refreshView also reaches it.
   */
  private void refreshPriceViews()
  {
    TextView descText = (TextView)findViewById(MR.id.product_desc_text);
    String description = UiCommonMethod.buildDescription(ReportParams.getInstance().getSandboxUrl(), ReportParams.getInstance().getAmount());
    descText.setText(description);

    TextView priceText = (TextView)findViewById(MR.id.price_text);
    // Depends on subChannel, so the price changes when onActivityResult switches the channel and
    // the views are rebuilt.
    priceText.setText(UiCommonMethod.getPriceText(this, this.subChannel));

    TextView unitText = (TextView)findViewById(MR.id.price_unit_text);
    TextView labelText = (TextView)findViewById(MR.id.price_label_text);
    UiCommonMethod.setCurrencyLabel(this, this.subChannel, unitText, labelText);

    ((TextView)findViewById(MR.id.extra_tip_text)).setVisibility(View.GONE);
    ((TextView)findViewById(MR.id.extra_desc_text)).setVisibility(View.GONE);
    ((LinearLayout)findViewById(MR.id.extra_layout)).setVisibility(View.GONE);
    findViewById(MR.id.extra_divider).setVisibility(View.GONE);
  }

  private void initChannelUI()
  {
    // When this returns null, only a warning is logged and the channel row views keep whatever
    // content they already had.
    ChannelInfo channelInfo = ChannelManager.getInstance().findChannel(PayChannelCodes.toChannelName(this.subChannel), this.subChannelIdName);
    if (channelInfo != null) {
      ImageView iconImage = (ImageView)findViewById(MR.id.channel_icon);
      TextView nameText = (TextView)findViewById(MR.id.channel_name_text);
      TextView discountText = (TextView)findViewById(MR.id.channel_discount_text);
      TextView descText = (TextView)findViewById(MR.id.channel_desc_text);
      TextView subtitleText = (TextView)findViewById(MR.id.channel_subtitle_text);
      TextView infoText = (TextView)findViewById(MR.id.channel_info_text);

      loadChannelIcon(iconImage, channelInfo);

      setChannelName(nameText, channelInfo);

      setDiscountLabel(discountText, channelInfo);

      setDescription(descText, channelInfo);

      setSubtitle(subtitleText, channelInfo);

      setPriceText(infoText, channelInfo);
    } else {
      PayBuyController.logWarn("APPayExpressActivity", "initChannelUI channelInfo==null");
    }

    LinearLayout channelLayout = (LinearLayout)findViewById(MR.id.channel_layout);
    // Attached whether or not the lookup succeeded, so the user can still pick a channel when the
    // current one is missing.
    channelLayout.setOnClickListener(new ChangeChannelClickListener(this));
  }

  /**
   * Bank channels other than bindBank take a logo path from the reserve bundle. With a path the
   * logo loads at once, and a null drawable hides the view. Without a path the view is hidden and
   * BankLogoLoader.loadAsync is called. Every other channel resolves a resource id from
   * channelLogo, and an id of zero or less hides the view.
   */
  private void loadChannelIcon(ImageView imageView, ChannelInfo channelInfo) {
    // Set before any branch, so every path leaves the view tagged for this channel.
    imageView.setTag(BankLogoLoader.getIconTag(channelInfo));

    if ((channelInfo.channelId.equals("bank")) && (!channelInfo.subChannelId.equals("bindBank"))) {
      // A null reserve bundle is treated the same as a missing path and goes to the async branch.
      String logoPath = channelInfo.reserve == null ? null : channelInfo.reserve.getString("bankLogoPath");
      if (!TextUtils.isEmpty(logoPath)) {
        Drawable drawable = BankLogoLoader.loadLogo(this, logoPath);
        if (drawable != null) {
          imageView.setVisibility(View.VISIBLE);
          // setBackground exists only from API 16; older devices use the deprecated
          // setBackgroundDrawable.
          if (Build.VERSION.SDK_INT < 16)
            imageView.setBackgroundDrawable(drawable);
          else {
            imageView.setBackground(drawable);
          }
        }
        else {
          imageView.setVisibility(View.INVISIBLE);
        }
      } else {
        imageView.setVisibility(View.INVISIBLE);
        try {
          BankLogoLoader.loadAsync(this, channelInfo, imageView);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      int iconResId = ChannelManager.getIconResId(channelInfo.channelLogo);
      if (iconResId > 0) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(iconResId);
      } else {
        imageView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * A name that contains the first marker but not the second is shown as a fixed balance label;
   * any other name is shown as it stands. channelName must be non-null here or contains throws.
   */
  private void setChannelName(TextView txt, ChannelInfo channelInfo) {
    if ((channelInfo.channelName.contains("财付通")) && (!channelInfo.channelName.contains("QQ钱包"))) {
      txt.setText("余额");
    } else {
      txt.setText(channelInfo.channelName);
    }
  }

  /**
   * Shows either a discount label or a savings label, and starts from GONE. A discount that is not
   * empty and not "100" shows as the discount text plus a suffix, unless the amount is 2 or 3.
   * Only amounts 2 and 3 go on to compute a savings value in fen, which can then replace the
   * hidden label.
   */
  @SuppressWarnings("deprecation")
private void setDiscountLabel(TextView txt, ChannelInfo channelInfo) {
    // The one-argument setTextAppearance exists only from API 23; older versions need the Context
    // overload.
    if (Build.VERSION.SDK_INT >= 23)
      txt.setTextAppearance(MR.style.ChannelDiscountText);
    else {
      txt.setTextAppearance(this, MR.style.ChannelDiscountText);
    }
    txt.setBackgroundColor(Color.TRANSPARENT);

    // Price in fen that is the base for both savings calculations below.
    int priceFen = UiCommonMethod.getPriceFen(-1);
    txt.setVisibility(View.GONE);
    String discount = channelInfo.channelDiscount;
    if ((discount != null) && (discount.length() > 0) && (!discount.equals("100")))
    {
      if ((ReportParams.getInstance().getAmount() != 2) && (ReportParams.getInstance().getAmount() != 3)) {
        String discountLabel = discount + "折";
        txt.setVisibility(View.VISIBLE);
        txt.setText(discountLabel);
      } else {
        txt.setVisibility(View.GONE);
      }
    }

    // Every amount other than 2 or 3 stops here, so it keeps only the discount label state set
    // above.
    if ((ReportParams.getInstance().getAmount() != 2) && (ReportParams.getInstance().getAmount() != 3))
      return;
    // Three channel groups take the rate or subtraction path. Only when none of them matches is
    // the discount-percentage path for the remaining channel tried.
    if ((channelInfo.channelId.equals("qqwallet")) || (channelInfo.channelId.equals("cft")) || ((channelInfo.channelId.equals("bank")) && (!channelInfo.subChannelId.equals("bindBank"))))
      {
        int reduceCostFen;
        if (BuildFlags.isSpecialDiscount())
        {
          int ratePercent = ReportParams.getInstance().getSdkVersion();
          BigDecimal rateDecimal = new BigDecimal(ratePercent);
          BigDecimal rate = rateDecimal.divide(new BigDecimal(100));
          BigDecimal reduceRate = new BigDecimal(1).subtract(rate);
          // Worked example: price 1000 fen and getSdkVersion 80 give rate 0.80, reduceRate 0.20,
          // and reduceCostFen = 200 fen; intValue truncates any fraction.
          reduceCostFen = new BigDecimal(priceFen).multiply(reduceRate).intValue();
          PayBuyController.logDebug("APChannelListAdapter", "special reduceCostFen = " + reduceCostFen);
        } else {
          // Example: price 1000 fen and getRetryTimes 700 give reduceCostFen 300.
          reduceCostFen = priceFen - ReportParams.getInstance().getRetryTimes();
          PayBuyController.logDebug("APChannelListAdapter", "normal reduceCostFen = " + reduceCostFen);
        }
        // The label shows only when the saving is strictly between 0 and the price. A
        // getRetryTimes value of 0 gives reduceCostFen equal to the price, so it stays hidden, and
        // a negative result does the same.
        if ((reduceCostFen > 0) && (reduceCostFen < priceFen)) {
          txt.setVisibility(View.VISIBLE);
          txt.setText("可省" + UiCommonMethod.formatFen(reduceCostFen, -1) + "元");
        }
      }
    else if ((channelInfo.channelId.equals("wechat")) && (discount != null) && (discount.length() > 0) && (!discount.equals("100"))) {
      // new BigDecimal throws NumberFormatException if the discount is not numeric. Worked
      // example: discount "85" on 1000 fen gives 1 - 0.85 = 0.15, so saving = 150 fen.
      BigDecimal discountDecimal = new BigDecimal(discount);
      BigDecimal num = discountDecimal.divide(new BigDecimal(100));
      BigDecimal clearBigDecimal = new BigDecimal(1).subtract(num);
      // intValue drops the fraction, so 1001 fen at "85" gives 150, not 150.15.
      int saving = new BigDecimal(priceFen).multiply(clearBigDecimal).intValue();

      if ((saving > 0) && (saving < priceFen)) {
        txt.setVisibility(View.VISIBLE);
        txt.setText("可省" + UiCommonMethod.formatFen(saving, -1) + "元");
      }
    }
  }

  /**
   * Applies the description style and a transparent background, then shows channelPromotion or
   * hides the view when the promotion is empty or null.
   */
  @SuppressWarnings("deprecation")
private void setDescription(TextView txt, ChannelInfo channelInfo) {
    if (Build.VERSION.SDK_INT >= 23)
      txt.setTextAppearance(MR.style.ChannelDescText);
    else {
      txt.setTextAppearance(this, MR.style.ChannelDescText);
    }
    txt.setBackgroundColor(Color.TRANSPARENT);
    if (!TextUtils.isEmpty(channelInfo.channelPromotion)) {
      txt.setVisibility(View.VISIBLE);
      txt.setText(channelInfo.channelPromotion);
    } else {
      txt.setVisibility(View.GONE);
    }
  }

  /**
   * For channel code 6 with amount 4, the custom-environment note is set first. The second note
   * applies only when the text is still empty, so the first one wins. For other channels, amounts
   * 4 or 5 with an auto-pay flag of "1" replace the supplement when the channel lacks auto-renew
   * support. An empty result hides the view.
   */
  private void setSubtitle(TextView txt, ChannelInfo channelInfo) {
    String supplement = channelInfo.channelSupplement;
    int amount = ReportParams.getInstance().getAmount();
    if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(6))) {
      if ((amount == 4) && (EnvConfig.isCustomEnv())) {
        supplement="（暂不支持打折）"; }
      if ((TextUtils.isEmpty(supplement)) && (amount == 4)) {
        supplement="（每次买一个月）"; }
    }
    else if (((amount == 4) || (amount == 5)) && 
      ("1".equals(MemberInfo.getInstance().getAutoPayFlag())) && (!BuildFlags.isAutoRenewSupported(channelInfo.channelId))) {
      supplement = "(不支持自动续费)";
    }

    if (!TextUtils.isEmpty(supplement)) {
      txt.setText(supplement);
      txt.setVisibility(View.VISIBLE);
    } else {
      txt.setVisibility(View.GONE);
    }
  }

  /**
   * Starts from channelInfo.channelInfo and overrides it per channel code. Codes 11 and 0 show
   * formatted getReportType plus a currency unit. Code 6 shows a required amount only when the
   * amount is 0 and callbackUrl is non-empty. Codes 1 and 2 decorate numeric text, and code 5
   * shows getErrorCode as yuan. Any other code keeps the raw text.
   */
  private void setPriceText(TextView txt, ChannelInfo channelInfo) {
    String info = channelInfo.channelInfo;
    if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(11))) {
      info=UiCommonMethod.formatFen(ReportParams.getInstance().getReportType(), 11) + 
            UiCommonMethod.getCurrencyUnitByKey(PayChannelCodes.toChannelName(11));
    } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(0))) {
      info= UiCommonMethod.formatFen(ReportParams.getInstance().getReportType(), 0) + 
            UiCommonMethod.getCurrencyUnitByKey(PayChannelCodes.toChannelName(0));
    } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(6))) {
      String callbackUrl = ReportParams.getInstance().getCallbackUrl();
      if ((ReportParams.getInstance().getAmount() == 0) && (!TextUtils.isEmpty(callbackUrl)))
        info = "（需支付" + PayBuyController.divideToFixed(ReportParams.getInstance().getSandboxUrl(), callbackUrl) + "元）";
    } else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(1))) {
      // isEmpty is checked first, so charAt(0) never runs on an empty string. Text that does not
      // start with a digit passes through unchanged.
      if ((TextUtils.isEmpty(channelInfo.channelInfo)) || (!Character.isDigit(channelInfo.channelInfo.charAt(0))))
        info = channelInfo.channelInfo;
      else
        info = channelInfo.channelInfo + "元";
    }
    else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(2))) {
      if ((TextUtils.isEmpty(channelInfo.channelInfo)) || (!Character.isDigit(channelInfo.channelInfo.charAt(0))))
        info = channelInfo.channelInfo;
      else
        info = "尾号" + channelInfo.channelInfo;
    }
    else if (channelInfo.channelId.equals(PayChannelCodes.toChannelName(5))) {
      // A value of zero or less falls back to the channel's own text.
      int balanceFen = ReportParams.getInstance().getErrorCode();
      if (balanceFen > 0) {
        BigDecimal fenDecimal = new BigDecimal(balanceFen);
        // Example: 12345 fen divided by 100 gives 123.45. Pattern "0.##" drops trailing zeros, so
        // 500 fen shows as 5. The value goes through float before formatting.
        BigDecimal yuanDecimal = fenDecimal.divide(new BigDecimal(100.0D));
        float yuan = yuanDecimal.floatValue();
        DecimalFormat decimalFormat = new DecimalFormat();
        String pattern = "0.##";
        decimalFormat.applyPattern(pattern);
        info = "余额" + decimalFormat.format(yuan) + "元";
      } else {
        info = channelInfo.channelInfo;
      }
    }

    // An empty result from any branch, including a null channelInfo, hides the view rather than
    // showing blank text.
    if (!TextUtils.isEmpty(info)) {
      txt.setText(info);
      txt.setVisibility(View.VISIBLE);
    } else {
      txt.setVisibility(View.GONE);
    }
  }

  private void bindPayButton() {
    Button button = (Button)findViewById(MR.id.pay_button);
    button.setOnClickListener(new SureClickListener(this));
  }

  /**
   * A coupon condition rejects only when all four checks pass with selected-coupon flag 1, and it
   * then shows a confirm dialog whose callback holds i. In every other case it moves on to
   * checkCouponFallback. The coupon checks use i, not subChannel.
   */
  void checkCouponAndPay(int subChannel, int i, String subChannelIdName, ResultCallback resultCallback) {
    if ((CouponManager.getInstance().isWeChatCouponAvailable()) && (CouponManager.getInstance().isSelectedCouponUsable()) && (CouponManager.getInstance().isCouponEligibleForAmount(i)) && (CouponManager.getInstance().getSelectedCouponFlag() == 1)) {
      // This fallback text is used only if the string resource lookup throws.
      String message = "请继续完成上一笔支付，若重新支付您将无法享受抵扣券优惠。";
      try {
        message = getString(MR.string.coupon_repay_tip);
      } catch (Exception e) {
        e.printStackTrace();
      }
      DataReportManager.getInstance().addRecord("sdk.couponcallbackexpected.show", ReportParams.getInstance().getAmount());
      APUICommonMethod.showConfirmDialogWithSure(this, null, message, "取消", "重新支付", new CouponExpectedCallback(this, i, subChannelIdName, resultCallback));
    }
    else
    {
      checkCouponFallback(subChannel, i, subChannelIdName, resultCallback);
    }
  }

  /**
   * A confirm dialog is shown only when the coupon is usable for the amount code, the flag is 0
   * and the coupon is not eligible for that pay type. Otherwise doPay runs at once with the
   * channel name of subChannel2.
   */
  private void checkCouponFallback(int subChannel, int subChannel2, String subChannelIdName, ResultCallback resultCallback) {
    if ((CouponManager.getInstance().isWeChatCouponAvailable()) && (CouponManager.getInstance().isSelectedCouponUsable()) && (CouponManager.getInstance().isCouponEligibleForAmount(subChannel2)) && (CouponManager.getInstance().getSelectedCouponFlag() == 0) && (!CouponManager.getInstance().isCouponEligibleForPayType(subChannel2))) {
      String message = "该渠道暂不支持抵扣券，继续支付可用原价购买。";
      try {
        message = getString(MR.string.coupon_unsupported_tip);
      } catch (Exception e) {
        e.printStackTrace();
      }
      DataReportManager.getInstance().addRecord("sdk.couponchannelfail.show", ReportParams.getInstance().getAmount());
      APUICommonMethod.showConfirmDialogWithSure(this, null, message, "返回", "确定", new CouponChannelFailCallback(this, subChannel2, subChannelIdName, resultCallback));
    }
    else
    {
      doPay(PayChannelCodes.toChannelName(subChannel2), subChannelIdName, resultCallback);
    }
  }

  /**
   * Public entry point that refreshes only the price block, not the channel row.
   */
  public void refreshView() {
    refreshPriceViews();
  }

  /**
   * First looks up by name and sub-channel, then by channel id alone. When both fail it shows an
   * error toast and returns. The resolved subChannelId replaces the parameter, so the bank branch
   * sees the stored value. Each branch records "sdk.payexpress.sure" with a code tag before it
   * starts the flow, and a channelId that matches no branch does nothing.
   */
  private void doPay(String channelIdName, String subChannelIdName, ResultCallback result)
  {
    ChannelInfo channelInfo = ChannelManager.getInstance().findChannel(channelIdName, subChannelIdName);

    if (channelInfo == null) {
      PayBuyController.logError("APPayExpressActivity", "doPay() channelIdName=" + channelIdName + ", subChannelIdName=" + subChannelIdName);
      channelInfo = ChannelManager.getInstance().findChannelById(channelIdName);
      if (channelInfo == null) {
        UiCommonMethod.showToast(this, "系统错误，请稍候再试(100-100-20037)");
        return;
      }
    }
    String channelId = channelInfo.channelId;
    subChannelIdName = channelInfo.subChannelId;

    if (channelId.equals("kj")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(3), null);
      toQuickPay(this.payMode, null);
    }
    else if (channelId.equals("cft")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(1), null);
      // The check runs before the payment starts. When the balance is short, only a toast is shown
      // and no payment flow begins.
      if (hasEnoughCftBalance()) {
        toTenpayPay(this.payMode, null);
      } else {
        String message = "你的财付通余额不足";
        UiCommonMethod.showDefaultToast(this, message, null, true);
      }
    } else if (channelId.equals("qdqb")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(0), null);
      toQbPay(this.payMode, 0, result);
    } else if (channelId.equals("qbqd")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(11), null);
      toQbPay(this.payMode, 11, result);
    } else if (channelId.equals("bank")) {
      // A null sub-channel counts as a plain bank payment; only bindBank is tagged "addbank".
      if ((subChannelIdName == null) || (!subChannelIdName.equals("bindBank"))) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(2), null);
      } else {
        DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, "addbank", null);
      }
      toBankPay(this.payMode, subChannelIdName, null);
    } else if (channelId.equals("qqwallet")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(16), null);
      toQQWalletPay(this.payMode, subChannelIdName, null);
    } else if (channelId.equals("mcard")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(5), null);
      // In sandbox mode getErrorCode is compared with getPriceFen(5) to pick mode 1 or 0; outside
      // sandbox mode it is always 0.
      if(ReportParams.getInstance().isSandboxEnabled())
      {
        if (ReportParams.getInstance().getErrorCode() >= UiCommonMethod.getPriceFen(5))
          toMobileCardPay(1);
        else {
          toMobileCardPay(0);
        }
      }else
      {
        toMobileCardPay(0);
      }
    } else if (channelId.equals("zalberia")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(6), null);
      toZalbeRia();
    } else if (channelId.equals("qqcard")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(4), null);
      toQCardPay();
    } else if (channelId.equals("yb")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(7), null);
      toYbPay(this.payMode, null);
    } else if (channelId.equals("gold_coupons")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(9), null);
      toGoldCouponPay(this.payMode, null);
    }
    else if (channelId.equals("wechat")) {
      DataReportManager.getInstance().addRecordWithExtra("sdk.payexpress.sure", this.payMode, null, String.valueOf(8), null);
      toWechatPay(this.payMode, null);
    }
  }

  // Compares the cft balance (in fen) with the price after discount; defaults to true when unknown
  private boolean hasEnoughCftBalance() {
    // Starts as true, so a missing channel, non-numeric text or any exception caught below all
    // report enough balance.
    boolean enough = true;
    try {
      ChannelInfo channelInfo = ChannelManager.getInstance().findChannelById("cft");
      if (channelInfo == null)
        return enough;
      // Balance text that is empty or does not start with a digit cannot be compared.
      if ((TextUtils.isEmpty(channelInfo.channelInfo)) || (!Character.isDigit(channelInfo.channelInfo.charAt(0))))
      {
          PayBuyController.logDebug("checkCftBalance", "checkCftBalance() channelInfo.channelInfo = " + channelInfo.channelInfo);
          return enough;
      }
      int balanceFen = UiCommonMethod.yuanToFen(channelInfo.channelInfo);
      String discount = channelInfo.channelDiscount;
      int priceFen = UiCommonMethod.getPriceFen(-1);
      if ((discount != null) && (!discount.equals("")) && (!discount.equals("100"))) {
        // Example: 1000 fen with discount "80" gives 800. A discount that Integer.valueOf cannot
        // parse throws and ends in the catch with enough still true.
        priceFen = (int)(priceFen * (Integer.valueOf(discount).intValue() / 100.0F));
      }
      // For payMode 2 or 3, getRetryTimes replaces the price when it is strictly between 0 and the
      // full price. Example: full price 1000 and value 600 mean the balance is compared with 600.
      if ((this.payMode == 3) || (this.payMode == 2)) {
        int retryTimes = ReportParams.getInstance().getRetryTimes();
        int fullPriceFen = UiCommonMethod.getPriceFen(-1);
        if ((retryTimes > 0) && (retryTimes < fullPriceFen)) {
          priceFen = retryTimes;
        }
      }

      // The price is floored at 1 fen, so a computed price of 0 still fails on a balance of 0.
      if (balanceFen < (priceFen < 1 ? 1 : priceFen))
        enough = false;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return enough;
  }

  /**
   * Acts only for request 1001 with result code 0 and a non-null intent. An unknown channel name
   * maps to -1 and is ignored. A different selection is applied only if the lookup for the channel
   * shown before the swap returns non-null, and initViews then rebuilds the page.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if ((requestCode == 1001) && (resultCode == 0) && (intent != null)) {
      PayBuyController.logDebug("APPayExpressActivity", "data1 = " + intent.getStringExtra("selectedChannelId") + ", data2 = " + intent.getStringExtra("selectedSubChannelId") + ", curChannelIdName = " + PayChannelCodes.toChannelName(this.subChannel) + ", curSubChannelIdName = " + this.subChannelIdName);

      int selectedChannelId = PayChannelCodes.toChannelId(intent.getStringExtra("selectedChannelId"));
      String selectedSubChannelId = intent.getStringExtra("selectedSubChannelId");
      // A null sub-id becomes "" so the equals check against the field's empty default behaves.
      if (selectedSubChannelId == null) {
        selectedSubChannelId = "";
      }
      if (selectedChannelId != -1) {
        if ((selectedChannelId != this.subChannel) || (!selectedSubChannelId.equals(this.subChannelIdName))) {
          ChannelInfo channelInfo = ChannelManager.getInstance().findChannel(PayChannelCodes.toChannelName(this.subChannel), this.subChannelIdName);
          if (channelInfo != null) {
            this.subChannel = selectedChannelId;
            this.subChannelIdName = selectedSubChannelId;
            initViews();
            return;
          }
        }
      }
    }
  }

    public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is consumed and routed through UiCommonMethod.closeActivity instead of the default
    // finish.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back press is recorded with payMode before the activity closes.
      DataReportManager.getInstance().addRecord("sdk.payexpress.keyback", this.payMode);

      exitPayment();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * One close path shared by the back key and the static helpers.
   */
  private void exitPayment() {
    UiCommonMethod.closeActivity(this);
  }

  /**
   * Static forwarders give code that holds an activity reference access to its private members.
   */
  public static void exitActivity(APPayExpressActivity activity) {
    activity.exitPayment();
  }

  /**
   * Returns payMode, the same value as getChannelIdValue, not subChannel.
   */
  public static int getChannelId(APPayExpressActivity payExpressActivity)
  {
    return payExpressActivity.payMode;
  }

  public static String getSubChannelIdName(APPayExpressActivity payExpressActivity) {
    return payExpressActivity.subChannelIdName;
  }

  /**
   * Same effect as exitActivity: both forward to exitPayment.
   */
  public static void closeFromOutside(APPayExpressActivity payExpressActivity) {
    payExpressActivity.exitPayment();
  }

  /**
   * Forwards all four arguments unchanged to the instance coupon check.
   */
  public static void checkCouponAndPay(APPayExpressActivity activity, int subChannel, int i, String subChannelIdName, ResultCallback resultCallback)
  {
    activity.checkCouponAndPay(subChannel, i, subChannelIdName, resultCallback);
  }

  /**
   * Goes straight to doPay and skips both coupon checks.
   */
  public static void doPay(APPayExpressActivity activity, String channelIdName, String subChannelIdName, ResultCallback result)
  {
    activity.doPay(channelIdName, subChannelIdName, result);
  }

  public static int getChannelIdValue(APPayExpressActivity activity)
  {
    return activity.payMode;
  }

  /**
   * Returns the numeric channel code that drives lookups and price text.
   */
  public static int getSubChannel(APPayExpressActivity activity)
  {
    return activity.subChannel;
  }
}
