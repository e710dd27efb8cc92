// Stand-in for the host's Lottie player com.tencent.mobileqq.dinifly.LottieComposition: an
// animation read from a JSON file (here only its text is kept; nothing is rendered).
package com.tencent.mobileqq.dinifly;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public class LottieComposition {
    public final String json;

    LottieComposition(String json) {
        this.json = json;
    }

    public static class Factory {
        /** Reads the asset and tells the listener; it gets null when the asset is missing. */
        public static void fromAssetFileName(Context context, String fileName, OnCompositionLoadedListener listener) {
            LottieComposition composition = null;
            try (InputStream in = context.getAssets().open(fileName); Scanner s = new Scanner(in, "UTF-8")) {
                composition = new LottieComposition(s.useDelimiter("\\A").hasNext() ? s.next() : "");
            } catch (Exception e) {
                composition = null;
            }
            listener.onCompositionLoaded(composition);
        }
    }
}
