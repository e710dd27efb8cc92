package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a job: the list skips the "no limit" row unless asked for it; a pick returns the job's id. */
@RunWith(RobolectricTestRunner.class)
public class JobSelectActivityTest {

    private int pick(boolean noLimit, int row) {
        Intent intent = new Intent().putExtra("param_id", 3).putExtra("param_need_no_limit", noLimit);
        JobSelectActivity a = Robolectric.buildActivity(JobSelectActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(a.getResources().getIdentifier("list_view", "id", a.getPackageName()));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getIntExtra("param_id", -1);
    }

    @Test
    public void aPickedRowReturnsItsJobId() {
        assertEquals(5, pick(false, 4));
        assertEquals(4, pick(true, 4));
    }
}
