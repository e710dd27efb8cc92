/*
 * When an animation ends, stops the animations on loadingView and loadingIcon, shows contentView
 * and removes the loading view. The start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dorrario.activity.QvipPayWalletActivity;

public class WalletAnimationListener
	implements Animation.AnimationListener
{
	final QvipPayWalletActivity activity;

	public WalletAnimationListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		this.activity.loadingView.clearAnimation();
		this.activity.loadingIcon.clearAnimation();
		this.activity.contentView.setVisibility(View.VISIBLE);
		// GONE, rather than INVISIBLE, gives the loading view's layout space back to the content.
		this.activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
