package unnamed;

import android.content.ComponentName;
import android.view.View;

/**
 * A screen that hosts a wallet web view: what the web view asks of its window.
 */
public interface WebUiHost {
    ComponentName getComponentName();

    void initImmersive(View view);

    boolean isOutInMultiWindowMode();

    void IOnWindowFocusChanged(boolean focused);

    boolean isImmersiveDisabled();

    boolean isNeedStatusBarGone();
}
