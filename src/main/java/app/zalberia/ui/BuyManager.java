/*
 * Starts one of several purchase requests, chosen by the action passed to startAction, after
 * storing that action and the callback the observers call on success. Actions 0, 2 and 3 go
 * through startBuyPage. Action 1 parses an order string into SdkConfig values and a token id
 * before starting a buy-goods task. Action 4 starts a buy-month task keyed by the configured user
 * id, and any other action does nothing. Each path pairs a task with a request object and an
 * observer that holds this manager and the start time.
 */
package app.zalberia.ui;

import android.content.Context;

public final class BuyManager extends BasePayManager {
    public BuyManager(Context context) {
        super(context);
    }

    /**
     * successCallback must be stored before any request starts, because every observer calls it on
     * result code 0.
     */
    public final void startAction(int action, String orderInfo, PayCallback callback) {
        this.action = action;
        this.successCallback = callback;
        switch (action) {
            case 0:
                startBuyPage(0);
                return;
            case 1:
                long start = System.currentTimeMillis();
                NetClient client = NetClient.getInstance();
                BuyGoodsObserver buyGoodsObserver = new BuyGoodsObserver(this, start);
                BuyGoodsTask buyGoodsTask = new BuyGoodsTask();
                buyGoodsTask.ans = new BuyGoodsRequest(HttpSession.getInstance(), buyGoodsObserver, client.handler, "buygoods");
                // Null or empty order info is reported through the request's onError with code
                // 22000, and the task is never started.
                if (orderInfo == null || orderInfo.length() == 0) {
                    buyGoodsTask.ans.onError(buyGoodsTask, 22000, "系统繁忙,请稍后再试\n(订单获取失败)");
                    return;
                }
                // Split the order URL into its base part and the token_id value
                int index = orderInfo.lastIndexOf("?");
                // A missing '?' gives -1 and a leading '?' gives 0, and both are rejected.
                if (index <= 0) {
                    buyGoodsTask.ans.onError(buyGoodsTask, 22000, "订单参数错误");
                    return;
                }
                String cardNo = orderInfo.substring(0, index);
                // Example: for "x/y?a=1&token_id=ab", the '?' is at index 3, so cardNo is "x/y";
                // "token_id=" starts at index 8, so tokenId is the substring from 8 + 9 = 17,
                // which is "ab".
                int index2 = orderInfo.lastIndexOf("token_id=");
                if (index2 <= 0) {
                    buyGoodsTask.ans.onError(buyGoodsTask, 22000, "订单参数错误");
                    return;
                }
                // tokenId is everything after the last "token_id=", including any parameters that
                // follow it.
                buyGoodsTask.tokenId = orderInfo.substring("token_id=".length() + index2);
                // amount is the whole order string with each "mobile_goods_info" replaced by
                // "mobile_save_goods".
                String amount = orderInfo.replace("mobile_goods_info", "mobile_save_goods");
                SdkConfig.getInstance();
                SdkConfig.setCardNo(cardNo);
                SdkConfig.getInstance();
                SdkConfig.setAmount(amount);
                SdkConfig.getInstance();
                SdkConfig.setReportUrl(buyGoodsTask.tokenId);
                // The part before the '?' is passed for all three URLs.
                buyGoodsTask.setUrls(cardNo, cardNo, cardNo);
                buyGoodsTask.start();
                return;
            case 2:
                startBuyPage(2);
                return;
            case 3:
                startBuyPage(3);
                return;
            case 4:
                // Action 4 ignores orderInfo; the token id comes from PayConfig's user id instead.
                PayConfig.getInstance();
                String orderNo = PayConfig.getUserId();
                long start2 = System.currentTimeMillis();
                NetClient client2 = NetClient.getInstance();
                BuyMonthObserver buyMonthObserver = new BuyMonthObserver(this, start2);
                BuyMonthTask buyMonthTask = new BuyMonthTask();
                buyMonthTask.ans = new BuyMonthRequest(HttpSession.getInstance(), buyMonthObserver, client2.handler, "buymonth");
                buyMonthTask.tokenId = orderNo;
                buyMonthTask.start();
                return;
            default:
                return;
        }
    }

    /**
     * type reaches only the observer, where it becomes the type of the report records; the task
     * fills its own parameters in initParams before it starts.
     */
    private void startBuyPage(int type) {
        long start = System.currentTimeMillis();
        NetClient client = NetClient.getInstance();
        BuyPageObserver buyPageObserver = new BuyPageObserver(this, type, start);
        BuyPageTask buyPageTask = new BuyPageTask();
        buyPageTask.ans = new BuyPageRequest(HttpSession.getInstance(), buyPageObserver, client.handler, "buypage");
        buyPageTask.initParams();
        buyPageTask.start();
    }
}
