/*
 * Opens the recommended service at the clicked position. It ignores positions outside
 * recommendServices, and clicks that isClickAllowed rejects when comparing lastClickTime with now.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.AndroidPay;
import com.dorrario.DorraRioUtils;
import com.dorrario.activity.QvipPayWalletActivity;

public class WalletItemClickListener
	implements AdapterView.OnItemClickListener
{
	final QvipPayWalletActivity activity;

	public WalletItemClickListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if ((this.activity.recommendServices != null) && (position < this.activity.recommendServices.size()))
		{
			long now = System.currentTimeMillis();
			if (this.activity.isClickAllowed(this.activity.lastClickTime, now))
			{
				// lastClickTime changes only on accepted clicks, so the allowed interval is
				// measured from the last accepted click. The offer id is set before
				// openRecommendService, and the click is then reported under "tuijian" with the
				// item's servicePv.
				this.activity.lastClickTime = now;
				AndroidPay.setOfferId("YOUR_OFFER_ID");
				RecommendServiceItem item = (RecommendServiceItem)this.activity.recommendServices.get(position);
				this.activity.openRecommendService(item, view);
				DorraRioUtils.reportClickEvent("", "tuijian", 0, 0, item.servicePv, "", "", "");
			}
		}
	}
}
