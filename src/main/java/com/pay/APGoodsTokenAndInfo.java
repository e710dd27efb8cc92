/*
 * Fetches goods token and goods info, then opens the pay screen for save type 1.
 * getBuyGoodsTokenAndInfo stores its eight arguments, shows a wait dialog, and either calls
 * fetchGoodsTokenAndInfo at once when both keys exist or first runs a key change through
 * GoodsKeyChangeCallback. showPayPage routes like APBuyPage's save type 1, with the
 * assigned-channel check written inline. State is shared through the APDataInterface,
 * APAppDataInterface and APChannelList singletons.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pay.buyManager.APGetBuyInfoManager;
import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.APPayManager;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.channel.APChannelList;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payExpress.APPayExpressActivity;

public class APGoodsTokenAndInfo {
    /**
     * Hold the last arguments of getBuyGoodsTokenAndInfo so a key-change callback can reuse them.
     */
    String goodsToken;
    String goodsNo;
    String goodsName;
    String goodsPrice;
    String extraOne;
    String extraTwo;
    String extraThree;
    String extraFour;

    /*
     * 上下文
     */
    Context context = null;

    /**
     * The view option is accepted but not kept.
     */
    public APGoodsTokenAndInfo(Context con, AndroidPay.APLaunchRootViewOption option) {
        context = con;
    }

    /*
     * 获取商品Token和信息
     */
    final void fetchGoodsTokenAndInfo(String visitServer, String internalServer,
                                      String version, String categories, String offerid, String openID,
                                      String openKey, String clientService) {

        APGetBuyInfoManager buyInfoM = new APGetBuyInfoManager(context);

        // Forwards the eight strings in the order received, and passes this instance to the
        // callback.
        buyInfoM.getGoodsTokenAndInfo(visitServer, internalServer, version, categories, offerid, openID, openKey, clientService,
                new GoodsInfoCallback(this));
    }

    /*
     * 打开支付界面
     */
    void showPayPage() {
        // Uses save type 1 and clears the express value before choosing. The express branches set
        // it again.
        String payExpress = APChannelList.singleton().getExpressPay();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        APDataInterface.singleton().setSaveType(1);
        APDataInterface.singleton().setPayExpress("");
        APDataInterface.singleton().setPreSaveNumber(APDataInterface.singleton().getSaveNumber());

        // An amount the user may change goes straight to the input screen, before any channel
        // check.
        if (APDataInterface.singleton().getIsAmtChange()) {
            APUICommonMethod.dismissWaitDialog();
            intent.setClass(context, APBuyInputNumActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            // 按照指定的通道支付
            String assignChannel = APDataInterface.singleton().getAssignChannel();
            // Same as APBuyPage.payByAssignedChannel for type 1: only bank or wechat start a
            // payment and mark the channel as assigned.
            APPayManager pay = new APPayManager(context);
            boolean isAssigned = false;
            if (assignChannel != null && !assignChannel.equals("")) {
                if (assignChannel.equals("bank")) {
                    pay.bankPay(1, null);
                    isAssigned = true;
                } else if (assignChannel.equals("wechat")) {
                    pay.weChatPay(1);
                    isAssigned = true;
                }
            }

            if (isAssigned) {
                // 指定的通道
            } else if (payExpress == null || payExpress.length() == 0) {
                APUICommonMethod.dismissWaitDialog();
                intent.setClass(context, APChannelActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"),
                        APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
            } else if (payExpress.equals("qdqb") && !APCommMethod.IsWechatSession()) {
                // Unlike APBuyPage, the express branches here do not call setPreInputActivity; the
                // origin goes only through the FROM_ACTIVITY extra.
                APUICommonMethod.dismissWaitDialog();
                APDataInterface.singleton().setPayExpress("qdqb");
                intent.setClass(context, APPayExpressActivity.class);
                Bundle expressBundle = new Bundle();
                expressBundle.putInt("subChannel", 0);
                expressBundle.putString("FROM_ACTIVITY", "AndroidPay");
                intent.putExtras(expressBundle);
                context.startActivity(intent);
            } else if (payExpress.equals("qbqd") && !APCommMethod.IsWechatSession()) {
                APUICommonMethod.dismissWaitDialog();
                APDataInterface.singleton().setPayExpress("qbqd");
                intent.setClass(context, APPayExpressActivity.class);
                Bundle expressBundle = new Bundle();
                expressBundle.putInt("subChannel", 11);
                expressBundle.putString("FROM_ACTIVITY", "AndroidPay");
                intent.putExtras(expressBundle);
                context.startActivity(intent);
            } else if (payExpress.equals("cft") && !APCommMethod.IsWechatSession()) {
                // cft and bank start the payment directly with save type 1 and leave the wait
                // dialog up.
                APDataInterface.singleton().setPayExpress("cft");
                APPayManager tenpay = new APPayManager(context);
                tenpay.tenpayPay(1);
            } else if (payExpress.equals("bank") && !APCommMethod.IsWechatSession()) {
                APDataInterface.singleton().setPayExpress("bank");
                APPayManager bankpay = new APPayManager(context);
                bankpay.bankPay(1, null);
            } else {
                // Reached for an unknown express value or inside a wechat session. No bundle is
                // attached here.
                APUICommonMethod.dismissWaitDialog();
                intent.setClass(context, APChannelActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"),
                        APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
            }
        }
    }

    /**
     * 获取商品Token和Info
     */
    public void getBuyGoodsTokenAndInfo(String goodsToken, String goodsNo,
                                        String goodsName, String goodsPrice, String extraOne, String extraTwo, String extraThree, String extraFour) {

        this.goodsToken = goodsToken;
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;

        /* 显示进度条 */
        String msg = "";
        // In the "test" environment the wait message includes getVersion(); any other value gets
        // the fixed message.
        if (APAppDataInterface.singleton().getEnv().equals("test")) {
            msg = "\u6b63\u5728\u8fdb\u5165\u6c99\u7bb1\u652f\u4ed8\u73af\u5883\n\u7248\u672c\u53f7:"
                    + APCommMethod.getVersion();
        } else {
            msg = "\u6b63\u5728\u8fdb\u5165\u5b89\u5168\u652f\u4ed8\u73af\u5883";
        }

        APDataInterface.singleton().setDataValid(true);
        APUICommonMethod.showWaitDialog(context, msg);

        if (APAppDataInterface.singleton().getSecretKey().length() > 0
                && APAppDataInterface.singleton().getCryptoKey().length() > 0) {
            // Passed by position, so goodsToken fills visitServer, goodsNo fills internalServer,
            // and so on, with extraFour filling clientService.
            fetchGoodsTokenAndInfo(this.goodsToken, this.goodsNo, this.goodsName, this.goodsPrice, this.extraOne, this.extraTwo, this.extraThree,
                    this.extraFour);
        } else {
            APGetKeyManager getkey = new APGetKeyManager(context);
            // If either key is empty, the fetch waits for GoodsKeyChangeCallback, which gets this
            // instance and its stored fields.
            getkey.changeKey(new GoodsKeyChangeCallback(this));
        }
    }
}
