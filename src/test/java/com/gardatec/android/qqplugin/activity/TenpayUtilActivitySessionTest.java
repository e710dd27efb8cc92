package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The screens' shared session: the caller's extras, the saved wallet skey and its expiry, results to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TenpayUtilActivitySessionTest {

    @Test
    public void aSavedWalletSkeyIsReusedUntilItExpires() {
        final int[] code = {0};
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
            }
        };
        Intent intent = new Intent().putExtra("uin", "10001").putExtra("qq_skey", "qq").putExtra("come_from", 4)
                .putExtra("receiver", receiver).putExtra("url", "https://wallet.example/").putExtra("title", "t");
        MoreWebAppActivity a = Robolectric.buildActivity(MoreWebAppActivity.class, intent).setup().get();
        assertEquals("10001", a.mUin);
        assertEquals(4, a.mComeFrom);

        a.saveDefaultSkey(System.currentTimeMillis() + 60000, "wallet-skey", 7);
        a.mSkey = null;
        a.loadDefaultSkey();
        assertEquals("wallet-skey", a.mSkey);
        assertEquals(7, a.mTrans_seq_Wallet);

        a.saveDefaultSkey(System.currentTimeMillis() - 1, "old-skey", 8);
        a.loadDefaultSkey();
        assertNull(a.mSkey);
        assertEquals(0, a.mTrans_seq_Wallet);

        a.sendCallback(-1, new Bundle());
        ShadowLooper.idleMainLooper();
        assertEquals(-1, code[0]);
    }
}
