/*
 * Runs one countdown tick on the handler's thread. It decrements the static counter shared through
 * PayActivity3 and relabels the button, disabling it while time remains.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class CountdownTick2 implements Runnable
{

	CountdownTick2(CountdownTask2 countdowntask2)
	{
		task = countdowntask2;
	}

	public final void run()
	{
		PayActivity3.countdown = -1 + PayActivity3.countdown;
		String s = task.owner.getString(ResourceIds.getStringId(StringRes.smsButtonTitle));
		if(PayActivity3.countdown > 0)
		{
			StringBuilder stringbuilder = (new StringBuilder(String.valueOf(s))).append("(");
			int i = PayActivity3.countdown;
			String s1 = stringbuilder.append(i).append(")").toString();
			task.owner.countdownButton.setClickable(false);
			task.owner.countdownButton.setEnabled(false);
			s = s1;
		} else
		{
			task.owner.countdownButton.setClickable(true);
			task.owner.countdownButton.setEnabled(true);
			task.owner.countdownTimer.cancel();
			PayActivity3.countdown = 59;
		}
		task.owner.countdownButton.setText(s);
	}

	private CountdownTask2 task;
}
