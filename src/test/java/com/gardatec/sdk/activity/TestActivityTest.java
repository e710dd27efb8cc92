package com.gardatec.sdk.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** The SDK's test screen opens as a plug-in screen and stays up. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void opens() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertFalse(a.isFinishing());
    }
}
