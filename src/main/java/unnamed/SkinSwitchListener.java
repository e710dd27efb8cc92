package unnamed;

import android.widget.CompoundButton;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.tencent.mobileqq.activity.dorrario.DorraRioSkinHandler;

/**
 * Turns the skin switch into an open or close request on the shared skin handler. The switch stays
 * busy until the result listener clears its loading state.
 */
public class SkinSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	final QvipPayPersonalInfoActivity activity;

	public SkinSwitchListener(QvipPayPersonalInfoActivity activity)
	{
		this.activity = activity;
	}

	/**
	* Called when the checked state of a compound button has changed.
	*
	* @param buttonView The compound button view whose state has changed.
	* @param isChecked  The new checked state of buttonView.
	*/
	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// A request starts only when the asked-for state differs from the handler's current state,
		// so a change that already matches sends nothing.
		if (isChecked) {
			if (!DorraRioSkinHandler.getInstance().isSkinOpen()) {
				QvipPayPersonalInfoActivity.getSkinSwitch(this.activity).setLoading(true);
				DorraRioSkinHandler.getInstance().openSkin(1, new SkinEnableListener(this));
			}
		}
		else if (DorraRioSkinHandler.getInstance().isSkinOpen()) {
			QvipPayPersonalInfoActivity.getSkinSwitch(this.activity).setLoading(true);
			DorraRioSkinHandler.getInstance().closeSkin(new SkinDisableListener(this));
		}
	}
}
