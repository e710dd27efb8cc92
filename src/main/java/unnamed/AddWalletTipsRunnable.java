/*
 * Inserts a tips view into the wallet activity's content container when the activity is not
 * finishing and its tips manager reports tips to show, then calls onTipsShown on that manager.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;

/**
 * 把提示视图加入内容容器
 * 
 */
public class AddWalletTipsRunnable implements Runnable {
	final QvipPayWalletActivity activity;
	final View view;

	public AddWalletTipsRunnable(QvipPayWalletActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		if (!activity.isFinishing() && activity.blueTipsManager != null) {
			if (activity.blueTipsManager.hasTipsToShow()) {
				// With no top spacer the view goes to index 0. Otherwise it goes to index 1, below
				// the first child, and is not added when the container has no children.
				if (QvipPayWalletActivity.getTopSpacer(this.activity) == null) {
					// 添加到最上面
					QvipPayWalletActivity.getContentContainer(this.activity).addView(this.view, 0);
				} else {
					if (QvipPayWalletActivity.getContentContainer(this.activity).getChildCount() > 0) {
						QvipPayWalletActivity.getContentContainer(this.activity).addView(this.view, 1);
					}
				}
				this.activity.blueTipsManager.onTipsShown();
			}
		}
	}
}
