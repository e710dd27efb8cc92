package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's job list: without "no limit" its first row is job 1; a pick returns the job's id. */
@RunWith(RobolectricTestRunner.class)
public class JobSelectionActivityTest {

    @Test
    public void aPickedRowReturnsItsJobId() {
        Intent intent = new Intent().putExtra("param_id", 3);
        JobSelectionActivity a = Robolectric.buildActivity(JobSelectionActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(R.id.hf);
        TextView firstRow = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.job_name);
        assertEquals("计算机/互联网/通信", firstRow.getText().toString());

        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, shadowOf(a).getResultIntent().getIntExtra("param_id", -1));
    }
}
