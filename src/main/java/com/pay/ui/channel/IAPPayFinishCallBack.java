package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;

/** Told when a channel's pay request has its answer. */
interface IAPPayFinishCallBack {
	void onFinish(APBaseHttpAns ans);
}
