/*
 * Forwards every click on the view it is set on to the title bar activity's handleBack, leaving
 * the clicked view unused.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.DorraRioTitleBarActivity;

public class TitleBarClickListener implements View.OnClickListener {
    final DorraRioTitleBarActivity activity;

    public TitleBarClickListener(DorraRioTitleBarActivity dorraRioTitleBarActivity) {
        this.activity = dorraRioTitleBarActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.handleBack();
    }
}
