package com.gardatec.tenpayplugin;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: it loads the page it is given under its title, and "finish" closes it. */
@RunWith(RobolectricTestRunner.class)
public class MoreWebAppActivityTest {
    @Test
    public void loadsThePageAndFinishCloses() {
        Intent start = new Intent().putExtra("url", "https://wallet.example/more").putExtra("title", "More");
        MoreWebAppActivity a = Robolectric.buildActivity(MoreWebAppActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("More", ((TextView) a.findViewById(TenpayResourceUtil.getId(a, "ivTitleName"))).getText().toString());
        WebView web = (WebView) a.findViewById(TenpayResourceUtil.getId(a, "tenpay_web_view"));
        assertEquals("https://wallet.example/more", shadowOf(web).getLastLoadedUrl());

        a.findViewById(TenpayResourceUtil.getId(a, "ivTitleBtnRightText")).performClick();
        assertTrue(a.isFinishing());
    }
}
