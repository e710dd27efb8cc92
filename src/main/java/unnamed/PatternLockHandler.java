/*
 * Base for the pattern-lock screen's modes. Subclasses must implement init, resetUi, view clicks
 * and drawn patterns, and may override the empty activity-result and request-result hooks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.List;

public abstract class PatternLockHandler {
    
    protected PatternLockHandler() {}
    
    public abstract void init();
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    public abstract void onViewClick(View view);
    
    public void onRequestResult(int operation, boolean isSuccess, boolean isTimeout, Object result) {
    }
    
    public abstract void onPatternDrawn(List<PatternDot> patternDots);
    
    public abstract void resetUi();
}
