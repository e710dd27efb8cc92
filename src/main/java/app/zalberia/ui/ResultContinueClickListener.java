/*
 * Handles the continue button on the payment result screen. With save type 4, a provide uin and a
 * scheme set outside debug mode, it just goes back. Otherwise it stops the countdown, records a
 * report, and updates the pay response when the buy type matches the holder's request type. Save
 * types 2 and 3 then open the balance success screen. Other save types close all screens and start
 * a new payment from cached values: request type 4 builds a monthly request and 0 a game request,
 * while any other type only closes screens.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.api.request.APGameRequest;
import com.pay.api.request.APMonthRequest;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class ResultContinueClickListener implements View.OnClickListener {

	final APResultActivity activity;

	public ResultContinueClickListener(APResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (APResultActivity.getSaveType(activity) == 4) {
			// This early return skips the countdown stop, the report and any new request.
			if (!TextUtils.isEmpty(AccountCache.getInstance().getProvideUin()) && !TextUtils.isEmpty(SdkConfig.getInstance().getScheme())
					&& !SdkConfig.getInstance().isDebugMode()) {
				APResultActivity.goBack(activity);
				return;
			}
		}

		// 停止倒计时
		if (activity.countdown != null) {
			activity.countdown.stop();
		}

		// States 1 and 2 report the activity's report info as detail; any other state reports its
		// own number, e.g. state 5 reports "5".
		if ((APResultActivity.getPayState(activity) == 1) || (APResultActivity.getPayState(activity) == 2)) {
			PayReporter.getInstance()
					.addDetailedRecord("sdk.succ.continue", APResultActivity.getSaveType(activity), null, APResultActivity.getReportInfo(activity), null);
		} else {
			PayReporter.getInstance().addDetailedRecord("sdk.succ.continue", APResultActivity.getSaveType(activity), null, String.valueOf(APResultActivity.getPayState(activity)),
					null);
		}

		// The stored pay response is updated only when the buy type equals the holder's request
		// type.
		if (SdkConfig.getInstance().getBuyType() == PayRequestHolder.getInstance().requestType) {
			// States 0, 11 and 4 pass 0 as the fourth argument; any other state passes -1, e.g.
			// state 2 gives -1.
			if (((APResultActivity.getPayState(activity) != 0) && (APResultActivity.getPayState(activity) != 11) && (APResultActivity.getPayState(activity) != 4))) {
				APCommMethod.updatePayResponseInfo(0, APResultActivity.getPayState(activity), 0, -1, "", "");
			} else {
				APCommMethod.updatePayResponseInfo(0, APResultActivity.getPayState(activity), 0, 0, "", "");
			}
		}

		// Save types 2 and 3 open the balance success screen and leave other screens and requests
		// untouched.
		if (APResultActivity.getSaveType(activity) == 3 || APResultActivity.getSaveType(activity) == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, APBalanceSaveSuccActivity.class);
			activity.startActivity(intent);
			// Must follow startActivity so the slide-in from the right and slide-out to the left
			// replace that start's default transition.
			activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
		} else {
			// Every other save type closes all screens before the new request is built.
			APUICommonMethod.closeAll();

			PayRequestHolder requestHolder = PayRequestHolder.getInstance();
			// Sets the buy type back to the holder's request type before the new request starts.
			SdkConfig.getInstance().setBuyType(requestHolder.requestType);
			SdkConfig sdkConfig = SdkConfig.getInstance();

			if (requestHolder.requestType == 4) {
				// Copies account, config and holder values into the monthly request; each setter
				// takes exactly the field shown, so changing a source changes what is sent.
				APMonthRequest request = new APMonthRequest();

				request.setOfferId(AccountCache.getInstance().getOfferId());
				request.setShowNum(AccountCache.getInstance().getShowNum());

				request.setOpenId(SdkConfig.getInstance().getUin());
				request.setOpenKey(sdkConfig.appId);
				request.setSessionId(sdkConfig.platform);
				request.setSessionType(sdkConfig.tokenType);

				request.setPf(SdkConfig.getInstance().getDeviceId());
				request.setPfKey(sdkConfig.offerId);

				request.setServiceCode(PayConfig.getInstance().getUserId());
				request.setServiceName(SdkConfig.getInstance().getCallerPackage());
				request.setResId(requestHolder.resourceId);
				request.setSaveValue(SdkConfig.getInstance().getServiceType());

				// isCanChange simply mirrors debug mode.
				if (SdkConfig.getInstance().isDebugMode()) {
					request.setIsCanChange(true);
				} else {
					request.setIsCanChange(false);
				}

				request.setRemark(PayConfig.getInstance().getRemark());
				request.setProvideUin(AccountCache.getInstance().getProvideUin());
				request.setProvideType(AccountCache.getInstance().getProvideType());
				// The coupon id is read only after the coupon cache has been refreshed.
				CouponCache.getInstance().refresh();
				request.setCouponId(CouponCache.getInstance().couponId);

				// SDK version "1" sets autoPay true and any other version false; both then start
				// the monthly payment.
				if (PayConfig.getInstance().getSdkVersion().equals("1")) {
					// 是否自动购买
					request.setAutoPay(true);
					requestHolder.startMonthPay(request);
				} else {
					// 是否自动购买
					request.setAutoPay(false);
					requestHolder.startMonthPay(request);
				}
			} else if (requestHolder.requestType == 0) {
				// The game request carries the same identity fields as the monthly one, plus zone
				// id and account type.
				APGameRequest request = new APGameRequest();

				request.setOfferId(AccountCache.getInstance().getOfferId());
				request.setShowNum(AccountCache.getInstance().getShowNum());

				request.setOpenId(SdkConfig.getInstance().getUin());
				request.setOpenKey(sdkConfig.appId);
				request.setSessionId(sdkConfig.platform);
				request.setSessionType(sdkConfig.tokenType);
				request.setZoneId(sdkConfig.appKey);
				request.setPf(SdkConfig.getInstance().getDeviceId());
				request.setPfKey(sdkConfig.offerId);
				request.setAcctType(SdkConfig.getInstance().getSceneType());
				request.setResId(requestHolder.resourceId);

				// In debug mode the holder's mode becomes SELF_CHANGE and the request starts
				// without a save value or change flag. Otherwise it gets the service type as save
				// value, and isCanChange is false because debug mode is off in that branch.
				if (SdkConfig.getInstance().isDebugMode()) {
					PayRequestHolder.getInstance().mode = PayRequestHolder.PayMode.SELF_CHANGE;
					requestHolder.startGamePay(request);
				} else {
					request.setSaveValue(SdkConfig.getInstance().getServiceType());
					request.setIsCanChange(SdkConfig.getInstance().isDebugMode());
					requestHolder.startGamePay(request);
				}
			}
		}
	}
}
