/*
 * Forwards touch events that arrive as broadcasts to the home activity's host. onReceive takes the
 * MotionEvent from the "extra_key_event" extra of an "action_touch_event" intent and dispatches it
 * to getOutActivity(). The activity is held through a weak reference, so the receiver does not
 * keep it alive.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class DorraRioHomeActivity$TouchEventBroadcastReceiver
extends BroadcastReceiver {
    private WeakReference<DorraRioHomeActivity> activityRef;

    public DorraRioHomeActivity$TouchEventBroadcastReceiver(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activityRef = new WeakReference<DorraRioHomeActivity>(dorraRioHomeActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DorraRioHomeActivity dorraRioHomeActivity = this.activityRef.get();
        // Events are dropped once the activity has been collected, and while stopped is true,
        // which is between onStop and onStart.
        if (dorraRioHomeActivity != null && intent != null && !dorraRioHomeActivity.stopped && "action_touch_event".equals(intent.getAction())) {
            MotionEvent motionEvent = (MotionEvent)intent.getParcelableExtra("extra_key_event");
            if (motionEvent != null) {
                dorraRioHomeActivity.getOutActivity().dispatchTouchEvent(motionEvent);
            }
        }
    }
}
