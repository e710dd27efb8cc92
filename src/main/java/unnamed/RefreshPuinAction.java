package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class RefreshPuinAction extends BaseWalletAction
{

	public RefreshPuinAction(Context context, Intent intent)
	{
		super(context, intent);
	}

	@Override
	protected void execute()
	{
		super.execute();
		// requestPuinInfo sends only the business id, and a null one goes as empty, so these
		// values have no effect.
		PuinInfoObserver.getInstance().requestPuinInfo(-1, null, true);
	}
}
