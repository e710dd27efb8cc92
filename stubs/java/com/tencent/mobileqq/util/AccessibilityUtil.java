// Stand-in for the host's com.tencent.mobileqq.util.AccessibilityUtil: accessibility helpers.
package com.tencent.mobileqq.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityUtil {
    public static void requestAccessibilityFocus(Context context, View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /** Sets the view's spoken description (and role text when given). */
    public static void setAccessibilityInfo(View view, String description, String role) {
        view.setContentDescription(role == null ? description : description + " " + role);
    }
}
