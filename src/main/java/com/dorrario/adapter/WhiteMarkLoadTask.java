package com.dorrario.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Decodes a bank's white mark once per file (the controller's image cache holds one lock object
 * per path, its drawable-pair map the decoded pair), then shows the mark and its dark copy in the
 * card's two image views on the UI thread.
 */
public class WhiteMarkLoadTask implements Runnable {
    final DorraRioBankCardsController controller;
    final ImageView markView;
    final ImageView markBgView;
    final String path;

    public WhiteMarkLoadTask(DorraRioBankCardsController controller, ImageView markView, ImageView markBgView, String path) {
        this.controller = controller;
        this.markView = markView;
        this.markBgView = markBgView;
        this.path = path;
    }

    public void run() {
        synchronized (DorraRioBankCardsController.getImageCache(controller)) {
            if (DorraRioBankCardsController.getImageCache(controller).get(path) == null) {
                DorraRioBankCardsController.getImageCache(controller).put(path, new Object());
            }
        }
        synchronized (DorraRioBankCardsController.getImageCache(controller).get(path)) {
            if (DorraRioBankCardsController.getDrawablePairMap(controller).get(path) == null) {
                SafeBitmapDrawable mark;
                try {
                    mark = new SafeBitmapDrawable(path);
                } catch (OutOfMemoryError e) {
                    return;
                }
                if (mark.getBitmap() == null) {
                    return;
                }
                Drawable dark = DorraRioUtils.createColoredDrawable(mark, -16777216);
                if ((dark == null) || (((BitmapDrawable) dark).getBitmap() == null)) {
                    return;
                }
                DorraRioBankCardsController$DrawablePair pair = new DorraRioBankCardsController$DrawablePair();
                pair.normalDrawable = mark;
                pair.pressedDrawable = dark;
                DorraRioBankCardsController.getDrawablePairMap(controller).put(path, pair);
            }
        }
        final DorraRioBankCardsController$DrawablePair pair = (DorraRioBankCardsController$DrawablePair) DorraRioBankCardsController.getDrawablePairMap(controller).get(path);
        final BasePluginActivity activity = controller.activity;
        if ((pair == null) || (activity == null) || (activity.isFinishing())) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                markView.setImageDrawable(pair.normalDrawable);
                markBgView.setImageDrawable(pair.pressedDrawable);
            }
        });
    }
}
