/*
 * Opens the feeds entry's search URL in a web view from the home activity and reports a search
 * click, so the feeds entry must be set before the first tap.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.DorraRioHomeActivity;

public class SearchClickListener implements View.OnClickListener {
    final DorraRioHomeActivity activity;

    public SearchClickListener(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.activity, DorraRioHomeActivity.getFeedsEntry(this.activity).searchUrl);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "feeds.shouye.search", "wallet", 0, 0, "", "", "", "");
    }
}
