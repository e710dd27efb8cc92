package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.NickCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The red packet packed elsewhere and pushed to the user to confirm (gotoView hbPackConfirm): the
 * push_data goes to the pack confirm CGI, whose answer names the packet (receiver, amount, its pay
 * order); the screen shows it and pays the order through the pay screen, whose result comes back
 * through PayResultReceiver.
 */
public class HbConfirmActivity extends NetBaseActivity {

	ImageView avatarView;
	TextView titleView;
	TextView hbTypeView;
	TextView amountView;
	TextView wishingView;
	Button payButton;
	String recvType = "";
	String recvUin = "";
	String nickName = "";
	int channel;
	int retCode = -1;
	String retMsg = "";
	private JSONObject pack;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		handler = new ConfirmHandler(this);
		setContentView(R.layout.qb_hb_confirm);
		avatarView = (ImageView) findViewById(R.id.hb_confirm_avatar);
		titleView = (TextView) findViewById(R.id.hb_confirm_title);
		hbTypeView = (TextView) findViewById(R.id.hb_confirm_type);
		amountView = (TextView) findViewById(R.id.hb_confirm_amount);
		wishingView = (TextView) findViewById(R.id.hb_confirm_wishing);
		payButton = (Button) findViewById(R.id.hb_confirm_pay);
		payButton.setEnabled(false);
		payButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pay();
			}
		});
		HashMap params = new HashMap();
		params.put("uin", uin);
		params.put("push_data", getIntent().getStringExtra("push_data"));
		params.put("skey", skey);
		params.put("skey_type", skeyType);
		request(Constants.CGI_HB_PACK_CONFIRM, params);
	}

	@Override
	public void onRequestSuccess(String cgiPath, JSONObject jsonData) {
		super.onRequestSuccess(cgiPath, jsonData);
		if (Constants.CGI_HB_PACK_CONFIRM.equals(cgiPath)) {
			pack = jsonData;
			recvUin = jsonData.optString("recv_uin");
			recvType = jsonData.optString("recv_type");
			channel = jsonData.optInt("channel");
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	public void onRequestFailure(String cgiPath, JSONObject failJsonData) {
		super.onRequestFailure(cgiPath, failJsonData);
		dispatchResponse(cgiPath, failJsonData);
	}

	/** Shows the packet the confirm CGI named, then asks the host for the receiver's nickname and face. */
	void updateView() {
		long amount = pack.optLong("total_amount");
		amountView.setText(String.format("%d.%02d", amount / 100, amount % 100));
		wishingView.setText(pack.optString("wishing"));
		hbTypeView.setText(pack.optInt("total_num") > 1 ? R.string.hb_confirm_type_lucky : R.string.hb_confirm_type);
		titleView.setText("\u53D1\u7EA2\u5305\u7ED9" + recvUin);
		payButton.setEnabled(true);
		handler.sendEmptyMessage(101);
		final NickCallback nickCallback = new NickMessageCallback(this);
		new QQNickUtil(handler, new com.gardatec.android.qqplugin.util.NickCallback() {
			public void onGetQQNick(String uin, String nick) {
				nickCallback.onNickResolved(uin, nick);
			}
		}).requestNick(null, recvUin, channel, recvUin);
	}

	/** Pays the packet's order on the pay screen. */
	void pay() {
		Intent intent = new Intent();
		intent.setClassName(this, "com.gardatec.android.qqplugin.activity.PayActivity");
		intent.putExtra("uin", uin);
		intent.putExtra("qq_skey", skey);
		intent.putExtra("qq_skey_type", skeyType);
		intent.putExtra("token_id", pack.optString("token_id"));
		intent.putExtra("receiver", new PayResultReceiver(this, handler));
		startActivity(intent);
	}

	/** Hands the caller its result: data (JSON) as retdata. */
	void returnResult(int code, String data) {
		Bundle bundle = new Bundle();
		bundle.putString("retdata", data);
		sendResult(code, bundle);
	}

	@Override
	public void onBackPressed() {
		retCode = -11001;
		retMsg = getString(R.string.hb_confirm_cancel);
		Bundle bundle = new Bundle();
		bundle.putString("retmsg", retMsg);
		sendResult(retCode, bundle);
		finish();
	}
}
