/*
 * Draws a two-panel "drop" animation: a left and a right frame loop slide toward the centre as a
 * negative drop distance grows, over an optional background, and a centred end loop can play on
 * top. setDropAnimationFrames must run first; it decodes every frame from file paths and builds
 * the loops, and it sizes the view and its maximum drop distance. Callers then push distances
 * through setCurrentDropDistanceAndInvalidate, and onDraw turns each distance into a horizontal
 * offset. startEndAnimation shows the end loop, which reports its last frame to the listener.
 * revert recycles all bitmaps and stops drawing until frames are set again.
 */
package com.dorrario.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.mobileqq.util.DisplayUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DorraRioDropAnimationView extends View {
    /**
     * Fallback in milliseconds for both loop durations when a caller passes zero or less.
     */
    private static final int DEFAULT_DURATION = 2000;

    private int duration;
    private int endDuration;
    private int minDropDistance;
    public int maxDropDistance;
    private int currentDropDistance;
    private int realMoveDistance;
    private int screenWidth;
    /**
     * Holds decoded source bitmaps keyed by path plus "_" plus target width, only for the length
     * of one setDropAnimationFrames call.
     */
    private HashMap decodeCache;
    private int leftStartX;
    private int rightStartX;
    private int endStartX;
    private Drawable backgroundDrawable;
    private AnimationDrawable leftAnimationDrawable;
    private AnimationDrawable rightAnimationDrawable;
    private Drawable lastDrawable;
    private AnimationDrawable endAnimationDrawable;
    public boolean isEndAnimationStart;
    public boolean isNeedShowBackground;
    public boolean isForbidMove;
    private OnAnimationEndListener onAnimationEndListener;
    /**
     * Last end-loop frame index read in onDraw, or -1 when reflection fails.
     */
    private int index = -1;
    /**
     * Set by revert so that onDraw draws nothing over recycled bitmaps; cleared by a successful
     * setDropAnimationFrames.
     */
    private boolean isRevert;

    public DorraRioDropAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DorraRioDropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public DorraRioDropAnimationView(Context context) {
        super(context);
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // Both panels start fully off screen: the left one half a screen to the left, and the
        // right one at the right edge.
        leftStartX = -screenWidth / 2;
        rightStartX = screenWidth;
        decodeCache = new HashMap();
    }


    public void revert() {
        recycleAnimationDrawable(leftAnimationDrawable);
        recycleAnimationDrawable(rightAnimationDrawable);
        recycleAnimationDrawable(endAnimationDrawable);
        recycleBitmapDrawable(backgroundDrawable);
        setVisibility(View.GONE);
        isRevert = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positive distances draw nothing; zero draws the panels at their off-screen start, and
        // shows the background only if isNeedShowBackground is set.
        if (!isRevert && currentDropDistance <= 0) {
            if (backgroundDrawable != null && (currentDropDistance < 0 || isNeedShowBackground)) {
                backgroundDrawable.draw(canvas);
            }



            if (isForbidMove) {
                // Forces the fully closed position whatever distance was last pushed.
                currentDropDistance = -maxDropDistance;
            }
            realMoveDistance = getMoveDistanceByDropDistance(currentDropDistance);

            // The offsets are mirrored. For a width of 1080 and a move of -270, the left panel
            // lands at -540+270=-270 and the right one at 1080-270=810.
            move(canvas, leftAnimationDrawable, leftStartX, -realMoveDistance, 0, 0);
            move(canvas, rightAnimationDrawable, rightStartX, realMoveDistance, 0, 0);

            if (isEndAnimationStart && endAnimationDrawable != null) {
                move(canvas, endAnimationDrawable, endStartX, 0, 0, 0);

                if (onAnimationEndListener != null) {
                    // The listener fires on each draw that finds the end loop on its last frame,
                    // so with a looping drawable it can be called more than once.
                    index = getCurrentIndex(endAnimationDrawable);
                    if (index != -1) {
                        if (index == endAnimationDrawable.getNumberOfFrames() - 1) {
                            onAnimationEndListener.onAnimationEnd();
                        }
                    } else if (lastDrawable != null && lastDrawable.equals(endAnimationDrawable.getCurrent())) {
                        onAnimationEndListener.onAnimationEnd();
                    }
                }
            }
        }
    }

    private void recycleCacheBitmaps() {
        if (decodeCache != null) {
            Iterator iterator = decodeCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Bitmap bitmap = (Bitmap) entry.getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            decodeCache.clear();
        }
    }

    /**
     * Stops the loop and detaches callbacks before recycling each frame's bitmap, so no later
     * frame change asks this view to redraw.
     */
    private void recycleAnimationDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.setCallback(null);
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                Drawable drawable = animationDrawable.getFrame(i);
                if (drawable != null) {
                    drawable.setCallback(null);
                    recycleBitmapDrawable(drawable);
                }
            }
        }
    }

    private void recycleBitmapDrawable(Drawable drawable) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // Reads the frame index from DrawableContainer's private field via reflection.
    private int getCurrentIndex(AnimationDrawable animationDrawable) {
        int index = -1;
        try {
            if (animationDrawable != null) {
                Class<?> clz = Class.forName(DrawableContainer.class.getName());
                Field field = clz.getDeclaredField("mCurIndex");
                field.setAccessible(true);
                index = field.getInt(animationDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    private int getMoveDistanceByDropDistance(int distance) {
        int moveDistance = 0;
        // Distances whose magnitude is below minDropDistance, and any distance when
        // maxDropDistance is zero, give no movement, which also avoids a zero divisor.
        if (maxDropDistance != 0 && Math.abs(distance) >= minDropDistance) {
            if (Math.abs(distance) > maxDropDistance) {
                // Magnitudes past the maximum are clamped, e.g. -500 with a maximum of 300 becomes
                // -300.
                distance = -maxDropDistance;
            }
            // With min 0, max 300 and width 1080, a distance of -150 gives 1080*-150/300/2=-270,
            // and -300 gives -540, which brings both half-width panels to meet at the centre.
            moveDistance = screenWidth * (minDropDistance + distance) / (maxDropDistance - minDropDistance) / 2;
        }
        return moveDistance;
    }

    private void move(Canvas canvas, Drawable drawable, int startX, int moveDistanceX, int startY, int moveDistanceY) {
        if (drawable != null) {
            // save and restore keep each translation local to one drawable, so the next move call
            // starts from the untranslated canvas.
            canvas.save();
            canvas.translate(startX + moveDistanceX, startY + moveDistanceY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public void startEndAnimation() {
        if (endAnimationDrawable != null) {
            isEndAnimationStart = true;
            endAnimationDrawable.start();
        }
    }

    public void stopEndAnimation() {
        if (endAnimationDrawable != null) {
            isEndAnimationStart = false;
            endAnimationDrawable.stop();
        }
    }

    public void setCurrentDropDistanceAndInvalidate(int currentDropDistance) {
        if (leftAnimationDrawable != null) {
            // Starting an already running loop is harmless here, so calling this on every distance
            // update keeps the side loops playing.
            leftAnimationDrawable.start();
        }
        if (rightAnimationDrawable != null) {
            rightAnimationDrawable.start();
        }

        this.currentDropDistance = currentDropDistance;
        // postInvalidate schedules the redraw, so this can be called off the UI thread.
        postInvalidate();
    }

    public void stopAnimation() {
        if (leftAnimationDrawable != null) {
            leftAnimationDrawable.stop();
        }
        if (rightAnimationDrawable != null) {
            rightAnimationDrawable.stop();
        }
    }

    public int getMinEndDrawableHeght() {
        if (endAnimationDrawable != null && endAnimationDrawable.getNumberOfFrames() != 0) {
            Drawable drawable = endAnimationDrawable.getFrame(0);
            // Measures the first end frame only; 0 comes back when there is no end loop or it has
            // no frames.
            return DisplayUtil.b(getContext(), drawable.getIntrinsicHeight());
        }
        return 0;
    }

    public boolean setDropAnimationFrames(String[] leftFrames, String[] rightFrames, int duration,
                                          String backgroundUrl, int maxDistance, String[] endFrames, int endDuration,
                                          OnAnimationEndListener endListener, int paddingHeightPx) {
        if (leftFrames == null || leftFrames.length == 0 || rightFrames == null || rightFrames.length == 0
                || endFrames == null || endFrames.length == 0) {
            return false;
        }

        // Side frames are decoded to half the screen width so that the two panels together span
        // it; end frames use the full width.
        Drawable[] leftFrameDrawables = decodeDrawablesBySize(leftFrames, screenWidth / 2);
        if (leftFrameDrawables == null) {
            return false;
        }

        Drawable[] rightFrameDrawables = decodeDrawablesBySize(rightFrames, screenWidth / 2);
        if (rightFrameDrawables == null) {
            // On failure, the bitmaps decoded so far for this call are recycled and no view state
            // has been changed yet.
            recycleCacheBitmaps();
            return false;
        }

        Drawable[] endFrameDrawables = decodeDrawablesBySize(endFrames, screenWidth);
        if (endFrameDrawables == null) {
            recycleCacheBitmaps();
            return false;
        }

        isRevert = false;
        setVisibility(View.VISIBLE);
        onAnimationEndListener = endListener;
        this.duration = duration <= 0 ? DEFAULT_DURATION : duration;
        this.endDuration = endDuration <= 0 ? DEFAULT_DURATION : endDuration;
        leftAnimationDrawable = createAnimationDrawableByFrames(leftFrameDrawables, this.duration);

        rightAnimationDrawable = createAnimationDrawableByFrames(rightFrameDrawables, this.duration);
        minDropDistance = 0;

        endAnimationDrawable = createAnimationDrawableByFrames(endFrameDrawables, this.endDuration);
        lastDrawable = endAnimationDrawable == null ? null : endAnimationDrawable.getFrame(endAnimationDrawable.getNumberOfFrames() - 1);
        // Centres the end loop horizontally from the bounds taken from its first frame.
        endStartX = endAnimationDrawable == null ? 0 : (screenWidth - endAnimationDrawable.getBounds().right) / 2;
        backgroundDrawable = decodeDrawableBySize(backgroundUrl, screenWidth);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(new Rect(0, 0, backgroundDrawable.getIntrinsicWidth(), backgroundDrawable.getIntrinsicHeight()));
            layoutParams.height = backgroundDrawable.getIntrinsicHeight();
        } else {
            // Without a background the view height falls back to 300 pixels.
            layoutParams.height = 300;
        }
        setLayoutParams(layoutParams);

        if (maxDistance == -1 && lastDrawable != null) {
            // For example, a last end frame 420 pixels high with 60 of padding gives a maximum
            // drop of 360; zero or less falls back to 300.
            maxDropDistance = lastDrawable.getIntrinsicHeight() - paddingHeightPx;
            if (maxDropDistance <= 0) {
                maxDropDistance = 300;
            }
        } else {
            maxDropDistance = 300;
        }

        // The decode cache only lives during this call. It lets a url repeated at the same width
        // be decoded once; a bitmap a frame uses unscaled has left it, so it is not recycled here.
        recycleCacheBitmaps();
        return true;
    }

    private AnimationDrawable createAnimationDrawableByFrames(Drawable[] frames, int duration) {
        if (frames != null && frames.length != 0) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Each frame gets an equal integer share, e.g. 2000 ms over 8 frames is 250 ms each;
            // any remainder is dropped.
            int perDuration = duration / frames.length;

            for (Drawable drawable : frames) {
                if (drawable != null) {
                    animationDrawable.addFrame(drawable, perDuration);
                }
            }
            if (animationDrawable.getNumberOfFrames() != 0) {
                Drawable drawable = animationDrawable.getFrame(0);
                // The whole drawable is bounded by the first frame's size, so frames of other
                // sizes are drawn in that box.
                animationDrawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                animationDrawable.setOneShot(false);
                // With this view as callback, frame changes request invalidation, which
                // verifyDrawable accepts.
                animationDrawable.setCallback(this);
                return animationDrawable;
            }
        }
        return null;
    }


    private Drawable[] decodeDrawablesBySize(String[] urls, int width) {
        ArrayList drawables = new ArrayList();
        for (String url : urls) {
            Drawable drawable = decodeDrawableBySize(url, width);
            if (drawable == null) {
                // One failed path fails the whole set, so callers never get a partial frame array.
                return null;
            }
            drawables.add(drawable);
        }

        return (Drawable[]) drawables.toArray(new Drawable[drawables.size()]);
    }


    private Drawable decodeDrawableBySize(String url, int width) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String cacheKey = url + "_" + width;
                Bitmap bitmap = (Bitmap) decodeCache.get(cacheKey);
                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(url, options);
                    // Integer division gives the decoder a coarse factor, e.g. 2000 wide to 540
                    // gives 3; the decoder rounds that down to a power of two and treats values
                    // under 1 as 1, and the exact width is reached by the matrix scale below.
                    int sampleSize = width > 0 ? options.outWidth / width : 0;
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeFile(url, options);

                    if (bitmap != null) {
                        decodeCache.put(cacheKey, bitmap);
                    } else {
                        // A file that cannot be decoded is deleted so it is not used again.
                        File f = new File(url);
                        if (f.exists()) {
                            f.delete();
                        }
                        return null;
                    }
                }

                int oriWidth = bitmap.getWidth();
                if (oriWidth == width) {
                    decodeCache.remove(cacheKey);
                    // An exact-width bitmap is used directly, so it leaves the cache and survives
                    // the end-of-call recycling.
                    return new SafeBitmapDrawable(getResources(), bitmap);
                }
                int oriHeight = bitmap.getHeight();
                float scaleWidth;
                scaleWidth = ((float) width * 1.0f / oriWidth);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth);
                // The scaled copy is what the drawable holds; the cached source is recycled when
                // setDropAnimationFrames finishes.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeight, matrix, true);
                return new SafeBitmapDrawable(getResources(), newBitmap);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        // Accepting every drawable lets the loops' callbacks to this view trigger redraws.
        return true;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
