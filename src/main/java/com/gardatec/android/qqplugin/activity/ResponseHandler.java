/*
 * Runnable that acts on a server response for the bind-card activity, chosen by its retcode
 * string. A hold-up code shows a two-button dialog whose positive button resends through
 * HoldUpDialogListener. Other non-zero codes go to activity.handleResponse for pay request 2 or
 * bind request 6; otherwise one code shows an error dialog and stops. The rest are logged through
 * RequestSender and may trigger a follow-up pay request, a password dialog, or finishing with
 * status 3.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

final class ResponseHandler implements Runnable {
	
	/**
	 * Package-private so the dialog listeners built with this handler can reach the activity.
	 */
	BindCardActivity activity;
	private final JSONObject response;
	private final String payType;
	private final int requestType;

	ResponseHandler(BindCardActivity activity, JSONObject response, String payType, int requestType) {
		this.activity = activity;
		this.response = response;
		this.payType = payType;
		this.requestType = requestType;
	}

	public final void run() {
		// A null response does nothing: no dialog and no log.
		if (response != null) {
			// A missing retcode matches none of the codes below and takes the non-zero path.
			String retCode = response.optString("retcode");
			// the payment was held up: ask whether to go on
			if ("66202015".equals(retCode)) {
				TenpayReporter.addReport(activity.uin, activity.getPageName(), "pay.hold-up.show", activity.sourceId, activity.orderId, String
						.valueOf(activity.retryCount), activity.appId, activity.appVersion, activity.reportExtra);
				DialogFactory.create(activity.context, null, response.optString("retmsg"), ResourceIds.getStringId(StringRes.code96),
						ResourceIds.getStringId(StringRes.code99), new HoldUpDialogListener(this), new CancelClickListener(this)).show();
			} else {
				if (!"0".equals(retCode)) {
					if (payType.equals(ActionNames.PAY_ACTION)) {
						// Returning after handleResponse skips the logging and retcode handling
						// below for these two request types.
						if (requestType == 2) {
							activity.handleResponse(response, new TimeoutFinishListener(this));
							return;
						}
					} else if (ActionConstants.BIND_ACTION.equals(payType)) {
						if (requestType == 6) {
							activity.handleResponse(response, new TimeoutFinishListenerAlt(this));
							return;
						}
					}
					// Checked only after the type-specific branches, so for pay request 2 or bind
					// request 6 this code goes to handleResponse instead.
					if ("28010402".equals(retCode)) {
						String message = response.optString("retmsg");
						DialogFactory.create(activity.context, null, message, ResourceIds.getStringId(StringRes.code184), 0, null,
								new ErrorDialogListener()).show();
						return;
					}
				}
				// Reached for retcode "0" and for each non-zero code not handled above; logging
				// comes before any follow-up action.
				RequestSender.logResponse(activity.context, payType, requestType, response, activity.flowType);
				if ("28010400".equals(retCode)) {
					// Request type 3 with no body and the pay action, unlike HoldUpDialogListener,
					// which sends type 18.
					activity.sendRequest(3, null, ActionNames.PAY_ACTION,
							activity.getString(ResourceIds.getStringId(StringRes.code251)));
				} else {
					// These two checks are separate ifs, but one retcode can match at most one of
					// them.
					if ("28010403".equals(retCode)) {
						// The password field is emptied before the dialog, so the user has to type
						// it again.
						activity.passwdInput.setInputText("");
						DialogFactory.create(activity.context, null, response.optString("retmsg"), ResourceIds.getStringId(StringRes.code184), 0, null,
								new PasswdDialogListener()).show();
					}
					if ("28010408".equals(retCode)) {
						activity.finishWithStatus(3);
					}
				}
			}
		}
	}
}
