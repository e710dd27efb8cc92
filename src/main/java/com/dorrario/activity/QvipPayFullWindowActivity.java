package com.dorrario.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

import unnamed.FullWindowFinishReceiver;

/**
 * A full-window web page over the wallet (promotions the home opens). It shows the "url" extra; it
 * closes on the "cn.abel.action.broadcast" broadcast, and, when opened with close way 2, on
 * "action_click_success" too. Only one window per opener ("from") is open at a time.
 */
public class QvipPayFullWindowActivity extends BaseActivity {
    public static final int FROM_DORRARIO_MAIN_PAGE = 1;
    private static final Set<Integer> sOpenFrom = new HashSet<Integer>();

    public boolean isStop;
    /** The close way it was opened with (2: close when a click succeeded). */
    public int option;
    private int from;
    private Bundle bundle;
    private FullWindowFinishReceiver finishReceiver;

    public static boolean isFullWindowExist(int from) {
        synchronized (sOpenFrom) {
            return sOpenFrom.contains(from);
        }
    }

    public static void openUrl(Activity activity, String url, boolean penetrate, int closeWay, int from) {
        Intent intent = new Intent(activity, QvipPayFullWindowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("penetrate", penetrate);
        intent.putExtra("option", closeWay);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void open(Activity activity, String url) {
        openUrl(activity, url, false, 0, 0);
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        option = bundle.getInt("option", 0);
        from = bundle.getInt("from", 0);
        synchronized (sOpenFrom) {
            sOpenFrom.add(from);
        }
        WebView web = new WebView(this);
        setContentView(web);
        String url = bundle.getString("url");
        if (url != null) {
            web.loadUrl(url);
        }
        finishReceiver = new FullWindowFinishReceiver(this);
        IntentFilter filter = new IntentFilter("cn.abel.action.broadcast");
        filter.addAction("action_click_success");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (sOpenFrom) {
            sOpenFrom.remove(from);
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }
}
