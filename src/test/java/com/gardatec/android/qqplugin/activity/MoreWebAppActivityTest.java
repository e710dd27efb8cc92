package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: opens the url it is given under its title; the finish button closes it. */
@RunWith(RobolectricTestRunner.class)
public class MoreWebAppActivityTest {

    private int id(MoreWebAppActivity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void showsThePageUnderItsTitleAndFinishCloses() {
        Intent intent = new Intent()
                .putExtra("url", "https://wallet.example/help.html")
                .putExtra("title", "Help");
        ActivityController<MoreWebAppActivity> c = Robolectric.buildActivity(MoreWebAppActivity.class, intent).setup();
        MoreWebAppActivity a = c.get();
        ShadowLooper.idleMainLooper();

        assertEquals("Help", ((TextView) a.findViewById(id(a, "ivTitleName"))).getText().toString());
        TextView finish = (TextView) a.findViewById(id(a, "ivTitleBtnRightText"));
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals("完成", finish.getText().toString());
        assertEquals(View.GONE, a.findViewById(id(a, "ivTitleBtnLeft")).getVisibility());
        WebView web = (WebView) a.findViewById(id(a, "tenpay_web_view"));
        assertEquals("https://wallet.example/help.html", shadowOf(web).getLastLoadedUrl());

        finish.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void linksAreReloadedWithTheirEntitiesDecoded() {
        Intent intent = new Intent().putExtra("url", "https://wallet.example/a").putExtra("title", "A");
        MoreWebAppActivity a = Robolectric.buildActivity(MoreWebAppActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(id(a, "tenpay_web_view"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wallet.example/b?x=1&amp;y=2"));
        assertEquals("https://wallet.example/b?x=1&y=2", shadowOf(web).getLastLoadedUrl());
    }
}
