package com.gardatec.sdk.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorrario.R;

/**
 * Posted task that reveals popupView with the animId9 entry animation.
 */
final class ShowAnimRunnable
	implements Runnable
{

	final QQTransferActivity activity;

	ShowAnimRunnable(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void run()
	{
		activity.popupView.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.animId9));
		activity.popupView.setVisibility(View.VISIBLE);
	}
}
