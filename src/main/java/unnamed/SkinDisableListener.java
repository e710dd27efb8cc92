/*
 * Handles the result of a skin close request made by SkinSwitchListener when its switch is turned
 * off. Success shows a toast. Failure puts the switch back to checked and shows a toast about the
 * network state. Toasts appear only while the activity is neither paused nor finishing.
 */
package unnamed;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.tencent.mobileqq.activity.dorrario.DorraRioSkinHandler;
import com.tencent.mobileqq.widget.QQToast;

class SkinDisableListener implements DorraRioSkinHandler.SkinListener
{
	final SkinSwitchListener switchListener;

	SkinDisableListener(SkinSwitchListener switchListener)
	{
		this.switchListener = switchListener;
	}

	public void onSkinResult(boolean flag) {
		if (flag) {
			if (!QvipPayPersonalInfoActivity.isPaused(switchListener.activity)) {
				if (!switchListener.activity.isFinishing()) {
					QQToast.makeText(switchListener.activity, "关闭成功", 0).show(QvipPayPersonalInfoActivity.getToastOffset(switchListener.activity));
				}
			}
		}
		else {
			// closing failed, roll the switch back
			QvipPayPersonalInfoActivity.getSkinSwitch(switchListener.activity).setChecked(true);
			if (!QvipPayPersonalInfoActivity.isPaused(switchListener.activity)) {
				if (!switchListener.activity.isFinishing()) {
					QQToast.makeText(switchListener.activity, "关闭失败,请检查当前网络状态", 0).show(QvipPayPersonalInfoActivity.getToastOffset(switchListener.activity));
				}
			}
		}
		// Loading is cleared for both outcomes, undoing the setLoading(true) that
		// SkinSwitchListener set before calling closeSkin.
		QvipPayPersonalInfoActivity.getSkinSwitch(switchListener.activity).setLoading(false);
	}
}
