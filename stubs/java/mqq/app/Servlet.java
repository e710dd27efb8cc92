// Stand-in for the host's mqq.app.Servlet: a request handler the host's runtime starts with a
// NewIntent (see AppRuntime.startServlet).
package mqq.app;

import android.content.Intent;

public abstract class Servlet {
    private AppRuntime app;

    void init(AppRuntime app) {
        this.app = app;
    }

    public AppRuntime getAppRuntime() {
        return app;
    }

    public abstract void service(Intent intent);
}
