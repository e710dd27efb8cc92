/*
 * Takes the last tip of type 3 or 4 out of each update and builds its view hidden in the
 * container. When the update ends with the container not visible, that view is revealed, a show
 * event is recorded and the container is animated in 100 ms later, or the container is set GONE if
 * nothing was prepared.
 */
package com.dorrario.adapter;

import android.view.View;

import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DorraRioHomeTipsManager extends DorraRioBlueTipsManager {

	public DorraRioHomeTipsManager(BasePluginActivity activity,
			ExecutorService executorService, List<String> disappearList,
			String sourceStr) {
		super(activity, executorService, disappearList, sourceStr);
	}
	
	@Override
	protected void onUpdateBeforeAddToWaitList(ArrayList<LittleBlueBelt> dataList) {
		super.onUpdateBeforeAddToWaitList(dataList);
		if (dataList.size() > 0) {
			// Despite its name, firstTips is the list's last element. It is removed even when
			// getView returns null, so such a tip is dropped rather than queued.
			LittleBlueBelt firstTips = dataList.get(dataList.size() - 1);
			if (firstTips != null && firstTips.basic != null
					&& (firstTips.type == 3 || firstTips.type == 4)) {
				View view = getView(mActivity, mBlueTipsRoot, null, firstTips);
				if (view != null) {
					view.setVisibility(View.INVISIBLE);
					mBlueTipsRoot.addView(view, 0);
					mShowViews.add(view);
					mShowList.add(firstTips);
				}
				dataList.remove(dataList.size() - 1);
			}
		}
	}
	
	@Override
	protected void onUpdateFinished() {
		super.onUpdateFinished();
		if(mBlueTipsRoot.getVisibility() != View.VISIBLE){
			if(mShowViews.size() > 0){
				mShowViews.get(mShowViews.size() - 1).setVisibility(View.VISIBLE);
			}
			if(mShowList.size() > 0){
				recordShowEvent(mShowList.get(mShowList.size() - 1), true);
				// The show event is recorded at once, but the container reveal waits 100 ms and is
				// skipped if isFinishing() is true by then.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (!isFinishing()) {
							mBlueTipsRoot.setVisibility(View.VISIBLE);
							startShowAnimation();
						}
					}
				}, 100);
			}else{
				mBlueTipsRoot.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onHideAnimationFinished(int index) {
		// Only index 1 reaches the base class; index 0 and any other value do nothing.
		switch (index) {
		case 0:
			break;
		case 1:
			super.onHideAnimationFinished(index);
			break;
		}
	}
	
	@Override
	public boolean isShowing() {
		// True whenever the container exists, whatever its visibility.
		return mBlueTipsRoot != null ? true : super.isShowing();
	}

	
}
