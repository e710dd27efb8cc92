// Stand-in for the host's mqq.app.NewIntent: an intent naming the MSF servlet that sends it
// (see AppRuntime.startServlet).
package mqq.app;

import android.content.Context;
import android.content.Intent;

public class NewIntent extends Intent {
    private final Class<? extends Servlet> servlet;
    public boolean runNow;

    public NewIntent(Context context, Class<? extends Servlet> servlet) {
        this.servlet = servlet;
    }

    private mqq.observer.BusinessObserver observer;

    /** Who gets the answer of the request (servlets that answer through an observer). */
    public void setObserver(mqq.observer.BusinessObserver observer) {
        this.observer = observer;
    }

    public mqq.observer.BusinessObserver getObserver() {
        return observer;
    }

    public Class<? extends Servlet> getServlet() {
        return servlet;
    }
}
