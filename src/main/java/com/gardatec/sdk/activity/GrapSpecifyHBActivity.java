package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.NickCallback;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A red packet sent to one given friend (graphb, channel 1024): the sender's name and wishing,
 * the button that opens it (the grab CGI), then the share counted up on screen; the caller gets
 * the grab's answer (0 with it as "retdata", or the error's code).
 */
public class GrapSpecifyHBActivity extends NetBaseActivity {
	/** The size, in pixels, the faces on this screen are decoded at. */
	static int avatarSize = 120;

	TextView nickView;
	TextView wishingView;
	TextView amountView;
	TextView stateView;
	Button openButton;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.qb_grap_specify_hb);
		nickView = (TextView) findViewById(R.id.specify_hb_nick);
		wishingView = (TextView) findViewById(R.id.specify_hb_wishing);
		amountView = (TextView) findViewById(R.id.specify_hb_amount);
		stateView = (TextView) findViewById(R.id.specify_hb_state);
		openButton = (Button) findViewById(R.id.specify_hb_open);
		TextView agreement = (TextView) findViewById(R.id.specify_hb_agreement);
		SpannableString link = new SpannableString(getString(R.string.specify_hb_agreement));
		link.setSpan(new AgreementClickSpan(this), 0, link.length(), 0);
		agreement.setText(link);
		agreement.setMovementMethod(LinkMovementMethod.getInstance());

		Intent intent = getIntent();
		String sender = intent.getStringExtra("senderuin");
		nickView.setText(sender);
		String wishing = intent.getStringExtra("wishing");
		wishingView.setText(wishing == null ? "" : wishing);
		final NickCallback nickCallback = new NickTextUpdater(this, nickView, true);
		new QQNickUtil(handler, new com.gardatec.android.qqplugin.util.NickCallback() {
			public void onGetQQNick(String uin, String nick) {
				nickCallback.onNickResolved(uin, nick);
			}
		}).requestNick(intent.getStringExtra("groupid"), sender, 1024, sender);
		openButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openButton.setEnabled(false);
				grab();
			}
		});
	}

	/** Opens the packet: the grab CGI with the packet's listid and authkey. */
	void grab() {
		HashMap params = new HashMap();
		params.put("uin", uin);
		params.put("skey", skey);
		params.put("skey_type", skeyType);
		params.put("listid", getIntent().getStringExtra("listid"));
		params.put("authkey", getIntent().getStringExtra("authkey"));
		params.put("channel", "1024");
		request(Constants.CGI_GRAP_HB, params);
	}

	@Override
	public void onRequestSuccess(String cgiPath, JSONObject jsonData) {
		super.onRequestSuccess(cgiPath, jsonData);
		if (Constants.CGI_GRAP_HB.equals(cgiPath)) {
			openButton.setVisibility(View.GONE);
			JSONObject send = jsonData.optJSONObject("send_object");
			if (send != null && send.has("wishing")) {
				wishingView.setText(send.optString("wishing"));
			}
			// state 2: all shares were taken before this user came
			if (jsonData.optInt("state") == 2) {
				stateView.setText(R.string.specify_hb_gone);
			} else {
				NumAnim anim = new NumAnim(amountView, 0, 0, true);
				anim.setRuler(new DecimalRuler(this));
				anim.start(0, jsonData.optJSONObject("recv_object").optLong("amount") / 100.0, 500);
			}
			Bundle bundle = new Bundle();
			bundle.putString("retdata", jsonData.toString());
			sendResult(0, bundle);
		}
	}

	@Override
	public void onRequestFailure(String cgiPath, JSONObject failJsonData) {
		super.onRequestFailure(cgiPath, failJsonData);
		openButton.setEnabled(true);
		stateView.setText(failJsonData == null ? "" : failJsonData.optString("retmsg"));
	}

	/** A page (the agreement) in the host's browser. */
	void openWebPage(String url) {
		Intent intent = new Intent();
		intent.setClassName(this, "com.tencent.mobileqq.activity.QQBrowserActivity");
		intent.putExtra("url", url);
		startActivity(intent);
	}
}
