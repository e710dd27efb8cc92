/*
 * Handles the result of a bank mark request. It returns early if the controller's activity is gone
 * or finishing, or if resultCode is not 0. Otherwise it reads "image_res_path" and, when that path
 * is not empty, posts a BankMarkLoader through ThreadManager, carrying this receiver with both
 * target image views.
 */
package com.dorrario.bankcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.mobileqq.app.ThreadManager;

import unnamed.BankMarkLoader;

public class BankImageReceiver extends ResultReceiver{
	public final BankCardController controller;
	public final ImageView cardImage;
	public final ImageView markImage;
	BankImageReceiver(BankCardController c, Handler handler, ImageView image, ImageView badge) {
		super(handler);
		this.controller = c;
		this.cardImage = image;
		this.markImage = badge;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		// Checked first because release clears the activity, and a result can arrive after that.
		if(BankCardController.getActivity(controller)==null||BankCardController.getActivity(controller).isFinishing())
			return;

		if(resultCode!=0) return;
		final String filePath = resultData.getString("image_res_path");
		if (!TextUtils.isEmpty(filePath)) {
			ThreadManager.post(new BankMarkLoader(this, filePath), 5, null, true);
		}
		return;
	}
}
