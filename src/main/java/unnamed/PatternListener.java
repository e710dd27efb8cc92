/*
 * Forwards each completed drawing from the pattern view to the handler that
 * PatternLockActivity.getPatternHandler returns, looked up again on every call. Start, clear and
 * change events are ignored.
 */
package unnamed;

import com.dorrario.activity.patternlock.PatternLockActivity;

import java.util.List;

public class PatternListener implements PatternViewListener {
    
    final PatternLockActivity activity;
    
    public PatternListener(PatternLockActivity activity) {
        this.activity = activity;
    }
    
    public void onPatternStart() {
    }

    public void onPatternDrawn(List<PatternDot> patternDots) {
        PatternLockActivity.getPatternHandler(activity).onPatternDrawn(patternDots);
    }

    public void onPatternCleared() {
    }
    
    public void onPatternChanged(List<PatternDot> patternDots) {
    }
}
