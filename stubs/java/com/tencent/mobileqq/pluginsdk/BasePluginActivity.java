// Stand-in for the host app's plug-in activity base (com.tencent.mobileqq.pluginsdk.BasePluginActivity):
// a plain Activity; the host's proxy ("out") activity is the activity itself.
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;

public class BasePluginActivity extends Activity {
    /** Whether the host can draw under the status bar: -1 not known yet, 0 no, 1 yes. */
    public static int i_support_immersive = -1;

    /** Status bar settings the host applies to a plug-in screen. */
    public static class ImmersiveConfig {
        public boolean isTranslate;
        public boolean isNeedColor = true;
        public int mStatusColor;

        public ImmersiveConfig(Activity activity) {
        }
    }

    /** What a plug-in screen asks of the host's frame (night mode, its own title height). */
    public static class PluginConfig {
        public boolean enableNight;
        public int titleHeight;
    }

    private ImmersiveConfig mImmersiveConfig;

    /** The host's proxy activity that shows this screen: the activity itself here. */
    public Activity mOutActivity = this;

    /** The id of the plug-in this screen belongs to. */
    public String mPluginID = "dorrario_plugin.apk";

    private final PluginConfig mPluginConfig = new PluginConfig();

    /** The plug-in screen sets its frame settings here; the host reads them after onCreate. */
    protected void onConfig(PluginConfig config) {
    }

    public PluginConfig getPluginConfig() {
        onConfig(mPluginConfig);
        return mPluginConfig;
    }

    /** The signed-in account's runtime (see mqq.app.AppRuntime). */
    public mqq.app.AppRuntime getAppRuntime() {
        return com.tencent.common.app.BaseApplicationImpl.getApplication().getRuntime();
    }

    /** Hands the host's interface to the screen: onPluginInterfaceReady runs when the screen has it. */
    protected void readyPluginInterface(Activity outActivity, Object screen) {
    }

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
    /** The context the plug-in screen works in: the activity itself here. */
    public android.content.Context mContext = this;

    /** Whether the host gives the screen its immersive status bar; a screen that draws its own sets false. */
    protected boolean isUsePluginImmersive = true;
    /** Whether the host tints the status bar behind the screen (SystemBarCompact); a screen that tints its own sets false. */
    public boolean isUseSystemBarCompact = true;

    /** The host app's resources (the same table here). */
    public android.content.res.Resources getOutResources() {
        return getResources();
    }

    /** The host passes the window's focus changes to the plug-in screen through this hook. */
    public void IOnWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        IOnWindowFocusChanged(hasFocus);
    }
    private boolean mResumed;

    /** Whether the screen is between its resume and its pause. */
    public boolean isResume() {
        return mResumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }
    /** Whether the host draws its own title bar over the plug-in screen (the wallet screens draw theirs). */
    protected boolean isTitleBarEnabled() {
        return false;
    }

    /** Whether the screen runs as one of the plug-in's own (wallet) screens; the host's plain screens don't. */
    protected boolean isDorraRioService() {
        return true;
    }

    /** The width of the screen, in pixels. */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** The context the plug-in screen draws with: the activity itself here. */
    public android.content.Context getActivityContext() {
        return this;
    }
}
