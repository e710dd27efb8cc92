/*
 * Clickable text span that opens the coverage agreement page in a web view of the account
 * activity, drawn in a fixed colour without underline or shadow.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class PrivacyAgreementSpan extends ClickableSpan {
	
	final QvipPayAccountActivity activity;
	
	public PrivacyAgreementSpan(QvipPayAccountActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View widget) {
		DorraRioUtils.gotoWebViewFromURL((BasePluginActivity) activity, "https://www.payment.example/v2/html5/basic/public/agreement/coverage.shtml?_wv=7");
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The superclass call sets the default link look first, and the lines after it replace
		// that colour and remove the underline it adds.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#00a5e0"));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
	}
	
}
