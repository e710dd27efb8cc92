// Stand-in for the host app's plug-in activity base (com.tencent.mobileqq.pluginsdk.BasePluginActivity):
// a plain Activity; the host's proxy ("out") activity is the activity itself.
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;

public class BasePluginActivity extends Activity {

    /** Status bar settings the host applies to a plug-in screen. */
    public static class ImmersiveConfig {
        public boolean isTranslate;
        public boolean isNeedColor = true;
        public int mStatusColor;

        public ImmersiveConfig(Activity activity) {
        }
    }

    private ImmersiveConfig mImmersiveConfig;

    public ImmersiveConfig IgetImmersiveConfig() {
        if (mImmersiveConfig == null) {
            mImmersiveConfig = new ImmersiveConfig(this);
        }
        return mImmersiveConfig;
    }

    public void setImmersiveConfig(ImmersiveConfig config) {
        mImmersiveConfig = config;
    }

    /** The host activity that shows this plug-in screen. */
    public Activity getOutActivity() {
        return this;
    }
}
