/*
 * Forwards any click on the view it is attached to to the activity's onBackClick.
 */
package unnamed;

import android.view.View;

import com.dorrario.DorraRioTitleBarActivity;

public class BackClickListener implements View.OnClickListener {
	public BackClickListener(DorraRioTitleBarActivity activity){
		this.activity = activity;
	}
	
	final DorraRioTitleBarActivity activity;
	
	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}

}
