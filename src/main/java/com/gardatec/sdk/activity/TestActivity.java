/*
 * Plugin activity that creates a TestListener for itself when constructed and keeps the base
 * onCreate.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class TestActivity extends BasePluginActivity {
	public TestActivity() {
		new TestListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
