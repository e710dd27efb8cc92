package unnamed;

import android.app.Activity;
import android.content.Context;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.activity.web.DorraRioWebAppInterface;
import com.dorrario.view.DorraRioWebview;
import com.tencent.biz.ui.TouchWebView;

/**
 * The wallet home's feeds web view (a DorraRioWebview in the host's window), for the home and the
 * web interface its page's plug-ins act through.
 */
public class HomeWebViewWrapper extends WebViewWrapper {

    public final DorraRioHomeActivity home;
    public final Activity hostActivity;
    public final DorraRioWebAppInterface webInterface;

    public HomeWebViewWrapper(DorraRioHomeActivity home, Activity outActivity, Activity hostActivity,
            DorraRioWebAppInterface webInterface) {
        super(outActivity != null ? outActivity : hostActivity);
        this.home = home;
        this.hostActivity = hostActivity;
        this.webInterface = webInterface;
    }

    @Override
    protected TouchWebView createWebView(Context context) {
        return new DorraRioWebview(context);
    }
}
