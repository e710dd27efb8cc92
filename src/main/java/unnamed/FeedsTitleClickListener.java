package unnamed;

import android.view.View;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.utils.DorraRioUtils;

/**
 * The search icon by the feeds title: opens the feeds tab's search page.
 */
public class FeedsTitleClickListener implements View.OnClickListener {
    final DorraRioHomeActivity activity;

    public FeedsTitleClickListener(DorraRioHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TabConfig feeds = DorraRioHomeActivity.getFeedsEntry(this.activity);
        if (feeds != null) {
            DorraRioUtils.gotoWebViewFromURL(this.activity, feeds.searchUrl);
        }
    }
}
