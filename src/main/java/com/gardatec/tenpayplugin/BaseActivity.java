/*
 * Base for plugin activities that reads the "uin" extra at creation and adds it to each intent
 * passed to the overridden startActivity and startActivityForResult.
 */
package com.gardatec.tenpayplugin;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.pluginsdk.PluginActivity;

public abstract class BaseActivity extends PluginActivity {

	protected String mUin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUin = getIntent().getStringExtra("uin");
	}
	
	@Override
	public void startActivity(Intent intent) {
		// Any exception while adding the extra is ignored, so the launch still goes ahead.
		try {intent.putExtra("uin", mUin);} catch (Exception e) {}
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		try {intent.putExtra("uin", mUin);} catch (Exception e) {}
		super.startActivityForResult(intent, requestCode);
	}
}
