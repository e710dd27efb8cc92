/*
 * Base for plugin activities: onCreate applies a translucent immersive config before the
 * superclass runs, then hides the title bar and caches the screen density. startActivity is routed
 * through startActivityForResult. Two accessors expose shared interfaces: the app runtime
 * registered under the plugin apk name, and a lazily built web interface kept per activity.
 */
package com.dorrario.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.dorrario.activity.web.DorraRioWebAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public abstract class BaseActivity extends BasePluginActivity
{
	protected DorraRioWebAppInterface mDorraRioWebAppInterface;
	/**
	 * Stays 0 until onCreate has run, so subclasses should read it only after that.
	 */
	protected float mDensity;
	
	@Override
	protected void onCreate(Bundle bundle) 
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7cG3y4HFfTO4Y4OtzlTDYlAuwhqtYI6VRw==");
		ImmersiveConfig config = new ImmersiveConfig(this);
		config.isTranslate=true;
		config.isNeedColor=false;
		setImmersiveConfig(config);
		super.onCreate(bundle);
		// Android requires window features to be requested before content is set, so subclasses
		// must call setContentView only after this.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		mDensity = dm.density;
	}

	@Override
	protected void onResume()
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7YaZP5+fy/8tzFGxyq7KRQ0=");
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7ezGJUg+JnDFgx48ixvzT/s=");
		super.onDestroy();
	}
	
	public Activity getActivity()
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7fGz0HOLMp6uDBLB8lEsC2w=");
		return this;
	}

	@Override
	public void startActivity(Intent intent) 
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7ZUu7YT7sGP5fLVY85h9hPoktpj1aHs1qA==");
		// A negative request code means no result is delivered to onActivityResult, so this acts
		// as a plain start.
		startActivityForResult(intent, -1);
	}
	
	public DorraRioAppInterface getDorraRioAppInterface()
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7W/ZLBSrxpqJDEZy/T6eX1Rhvcvk0dY8ni7CGq1gjpVH");
		// The cast throws ClassCastException if the runtime registered under this name is of
		// another type.
		return (DorraRioAppInterface) BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
	}
	
	public synchronized DorraRioWebAppInterface getDorraRioWebAppInterface()
	{
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOYnEn3Q2sEaOOkMIooz9D7W/ZLBSrxpqJjxsJSOHpcKeZ32twH+zD+4sfEeObrNiT");
		// The method lock makes concurrent callers on one activity share a single instance instead
		// of each creating one.
		if(mDorraRioWebAppInterface == null)
		{
			mDorraRioWebAppInterface = new DorraRioWebAppInterface(BaseApplicationImpl.getApplication(),"tool");
		}
		
		return mDorraRioWebAppInterface;
	}
}
