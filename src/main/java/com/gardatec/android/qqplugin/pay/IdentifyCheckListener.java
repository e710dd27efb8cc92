/*
 * Reports each toggle of a check box on the identity page: a recheck event when it becomes checked
 * and an uncheck event when it is cleared, both tagged with the host's uin and report fields.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.ReportUtil;

final class IdentifyCheckListener implements CompoundButton.OnCheckedChangeListener {

	private IdentifyActivity host;
	IdentifyCheckListener(IdentifyActivity act) {
		this.host = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			ReportUtil.report(host.uin, host.getReportPage(), "identify.info.recheck", "", "", host.reportSource, host.reportChannel, host.reportScene);
		} else {
			ReportUtil.report(host.uin, host.getReportPage(), "identify.info.uncheck", "", "", host.reportSource, host.reportChannel, host.reportScene);
		}
	}

}
