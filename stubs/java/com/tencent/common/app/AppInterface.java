// Stand-in for the host's com.tencent.common.app.AppInterface: an AppRuntime made for one account.
package com.tencent.common.app;

import mqq.app.AppRuntime;

public class AppInterface extends AppRuntime {
    public AppInterface(BaseApplicationImpl app, String processName) {
    }
}
