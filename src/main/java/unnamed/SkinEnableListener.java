/*
 * Handles the result of a skin open request made by SkinSwitchListener when its switch is turned
 * on. Success shows a toast. Failure puts the switch back to unchecked and shows a toast about the
 * network state. Toasts appear only while the activity is neither paused nor finishing.
 */
package unnamed;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.tencent.mobileqq.activity.dorrario.DorraRioSkinHandler;
import com.tencent.mobileqq.widget.QQToast;

class SkinEnableListener implements DorraRioSkinHandler.SkinListener
{
	final SkinSwitchListener switchListener;

	SkinEnableListener(SkinSwitchListener switchListener)
	{
		this.switchListener = switchListener;
	}

	public void onSkinResult(boolean flag) {
		if (flag) {
			if (!QvipPayPersonalInfoActivity.isPaused(switchListener.activity)) {
				if (!switchListener.activity.isFinishing()) {
					QQToast.makeText(switchListener.activity, "开启成功", 0).show(QvipPayPersonalInfoActivity.getToastOffset(switchListener.activity));
				}
			}
		}
		else {
			// opening failed, roll the switch back
			QvipPayPersonalInfoActivity.getSkinSwitch(switchListener.activity).setChecked(false);
			if (!QvipPayPersonalInfoActivity.isPaused(switchListener.activity)) {
				if (!switchListener.activity.isFinishing()) {
					QQToast.makeText(switchListener.activity, "开启失败，请检查当前网络状态", 0).show(QvipPayPersonalInfoActivity.getToastOffset(switchListener.activity));
				}
			}
		}
		// Loading is cleared for both outcomes, undoing the setLoading(true) that
		// SkinSwitchListener set before calling openSkin.
		QvipPayPersonalInfoActivity.getSkinSwitch(switchListener.activity).setLoading(false);
	}
}
