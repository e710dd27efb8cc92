// Stand-in for the host's application class mqq.app.MobileQQ: holds the signed-in account's
// runtime (AppRuntime) that plug-ins ask for with waitAppRuntime.
package mqq.app;

import com.tencent.qphone.base.util.BaseApplication;

public class MobileQQ extends BaseApplication {
    public static MobileQQ sMobileQQ;
    private AppRuntime runtime;

    protected MobileQQ() {
        sMobileQQ = this;
        setContext(this);
    }

    /** The signed-in account's runtime; made on first use for the account of the host's sign-in. */
    public synchronized AppRuntime getRuntime() {
        if (runtime == null) {
            runtime = new AppRuntime();
            runtime.init(this, AppRuntime.signedInAccount());
        }
        return runtime;
    }

    public AppRuntime waitAppRuntime(Object activity) {
        return getRuntime();
    }

    /** Whether a plug-in process asked to end (otherProcessExit); the stand-in keeps running. */
    public boolean otherProcessExited;

    /** A plug-in's process asks the host to end it. */
    public void otherProcessExit(boolean immediately) {
        otherProcessExited = true;
    }
}
