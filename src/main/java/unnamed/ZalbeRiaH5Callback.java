/*
 * Handles a ZalbeRiaResponse for APHFPayActivity. A non-empty H5 URL opens APBaseWebActivity for
 * result with request code 3001 and stops there. Otherwise the return code is stored as the status
 * code, and on 0 the card, bank, trade and token fields are copied into the activity. The pay mode
 * is then set from the verify flag. Both outcomes end by sending message 1 to the activity's
 * handler.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import android.content.Intent;
import android.text.TextUtils;

import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.webview.APBaseWebActivity;

import pay.PageType;

public final class ZalbeRiaH5Callback implements ResultCallback {
	final APHFPayActivity activity;
	
	public ZalbeRiaH5Callback(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResponse zalbeRiaResponse = (ZalbeRiaResponse) asyncResult;
        if (zalbeRiaResponse != null) {
            // The order id is taken from the token id when this answer's return code is 0; the
            // status code still holds an earlier answer's value here.
            if (zalbeRiaResponse.getReturnCode() == 0)
                APHFPayActivity.setOrderId(activity, zalbeRiaResponse.getTokenId());
            String h5Url = zalbeRiaResponse.getH5Url();
            PayBuyController.logDebug("APHFPayActivity", "zalbeRia h5Url = " + h5Url);
            // On this path the trade number is recorded as the zone id, but the status code is not
            // updated and no handler message is sent.
            if (!TextUtils.isEmpty(h5Url)) {
                ReportParams.getInstance().setZoneId(zalbeRiaResponse.getTradeNo());
                UiCommonMethod.dismissWaitDialogs();
                Intent h5WebIntent = new Intent(activity, APBaseWebActivity.class);
                h5WebIntent.putExtra("page_type", new PageType());
                h5WebIntent.putExtra("page_screen", 0);
                h5WebIntent.putExtra("page_head", 1);
                h5WebIntent.putExtra("url", h5Url);
                UiCommonMethod.startActivityForResultWithAnim(activity, h5WebIntent, 3001);
                return;
            }
            APHFPayActivity.setStatusCode(activity, zalbeRiaResponse.getReturnCode());
            switch (APHFPayActivity.getStatusCode(activity)) {
            case 0:
                // After a success the status code holds the card type rather than 0, so later
                // readers of getStatusCode see that value.
                APHFPayActivity.setStatusCode(activity, zalbeRiaResponse.getCardType());
                APHFPayActivity.setCardNo(activity, zalbeRiaResponse.getCardNo());
                APHFPayActivity.setBankName(activity, zalbeRiaResponse.getBankName());
                APHFPayActivity.setExpireDate(activity, zalbeRiaResponse.getExpireDate());
                ReportParams.getInstance().setZoneId(zalbeRiaResponse.getTradeNo());
                APHFPayActivity.setCvv(activity, zalbeRiaResponse.getCvv());
                APHFPayActivity.setOrderId(activity, zalbeRiaResponse.getTokenId());
                APHFPayActivity.setCardInfo(activity, zalbeRiaResponse.getSmsCode());
                // Verify flag "1" selects pay mode 1. Any other value, null included, selects 0.
                if ("1".equals(ReportParams.getInstance().getVerifyFlag()))
                    APHFPayActivity.setPayMode(activity, 1);
                else {
                    APHFPayActivity.setPayMode(activity, 0);
                }
                break;
                
            default:
                // A failure shows the response's result message, and the activity's stored fields
                // keep their earlier values.
                APHFPayActivity.showErrorMessage(activity, zalbeRiaResponse.getResultMessage());
                break;
            }
            // Sent on success and failure alike, so whatever handles message 1 runs after both.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
