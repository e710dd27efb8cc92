/*
 * Passes each item to PayPucAccManager along with the data held by its owner.
 */
package unnamed;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.data.PayPucAccManager$2;

public class PayPucAccCallback extends ItemCallback
{
	final PayPucAccManager$2 owner;

	public PayPucAccCallback(PayPucAccManager$2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItem(MainPageItem item)
	{
		// The call is skipped when no manager instance exists.
		if (PayPucAccManager.getInstance() != null)
			PayPucAccManager.onItemCallback(item, owner.data);
	}
}
