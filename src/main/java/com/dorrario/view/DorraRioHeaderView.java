/*
 * A nested header layout that binds its subviews from its layout and shows a money amount. It
 * builds two number animators for the amount texts at a fixed 30 dp size. The first updateAmount
 * call sets the expanded flag and plays a three-step flip on the content container: fold, flip
 * out, then rebound. The flip step carries the amount value to its end listener. Later calls, and
 * the static showAmountOf, show the amount at once in the animated text. Header scroll changes go
 * to super first and then to an optional listener.
 */
package com.dorrario.view;

import com.dorrario.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

import unnamed.BoundsListener;
import unnamed.HeaderAnimationEndListener;
import com.tencent.mobileqq.util.DisplayUtil;

public class DorraRioHeaderView extends BaseNestHeaderLayout
{
    public TouchWebView touchWebView;
    public DorraRioHeaderViewRootLayout rootLayout;
    public LinearLayout leftContainer;
    public ImageView leftIcon;
    public RelativeLayout contentContainer;
    public TextView amountText;
    public TextView balanceText;
    public TextView titleText;
    public ImageView arrowIcon;
    public LinearLayout bottomContainer;
    public ImageView chevronIcon;
    public TextView closeText;
    public ImageView closeIcon;
    public RelativeLayout itemLayoutOne;
    public ImageView itemIconOne;
    public RelativeLayout itemLayoutTwo;
    public ImageView itemIconTwo;
    public TextView itemTextTwo;
    public ImageView itemIconThree;
    public TextView itemTextThree;
    public RelativeLayout itemLayoutThree;
    public ImageView itemIconFour;
    public TextView itemTextFour;
    public ImageView itemIconFive;
    public TextView itemTextFive;
    public RelativeLayout itemLayoutSix;
    public TextView itemTextSix;
    public TextView itemTextSeven;
    public ImageView itemIconSix;
    public TextView animatedAmountText;
    /**
     * Drives amountText, which showAmount hides.
     */
    public NumAnim amountAnimator;
    /**
     * Drives animatedAmountText, the text showAmount makes visible and starts.
     */
    public NumAnim hintAnimator;
    public BoundsListener scrollListener;
    /**
     * Set at the start of the first updateAmount, before its animation runs. From then on, every
     * update skips the flip.
     */
    boolean expanded = false;

    /**
     * Lets outside code call the private showAmount directly, without checking or changing the
     * expanded flag.
     */
    public static void showAmountOf(DorraRioHeaderView header, long data) {
        header.showAmount(data);
    }

    public DorraRioHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DorraRioHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs after the superclass constructor, so contentView must already be set; otherwise the
     * first findViewById would throw.
     */
    private void initViews() {
        rootLayout = contentView.findViewById(R.id.bvh);
        // Gives the root layout a back reference to this header.
        rootLayout.headerView = this;
        leftIcon = contentView.findViewById(R.id.cxq);
        leftContainer = contentView.findViewById(R.id.cxr);
        contentContainer = contentView.findViewById(R.id.cxs);
        amountText = contentView.findViewById(R.id.cxv);
        balanceText = contentView.findViewById(R.id.cxu);
        titleText = contentView.findViewById(R.id.cxy);
        animatedAmountText = contentView.findViewById(R.id.cxw);
        // The size is in pixels, so it is not scaled again.
        amountText.setTextScaleX(0.9f);
        int textSize = DisplayUtil.dpToPx(getContext(), 30.0F);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // For example, at density 3.0 textSize is 90 px and animOffset is (int) 39.375, which is 39.
        int animOffset = (int) (textSize * 0.4375F);
        // Both animators share one offset and one size, so the hidden and the shown amount text
        // render alike.
        amountAnimator = new NumAnim(amountText, animOffset, textSize, false);
        hintAnimator = new NumAnim(animatedAmountText, animOffset, textSize, false);
        arrowIcon = contentView.findViewById(R.id.cxx);
        chevronIcon = contentView.findViewById(R.id.cxz);
        itemLayoutOne = contentView.findViewById(R.id.cy0);
        itemIconOne = contentView.findViewById(R.id.cy4);
        itemLayoutTwo = contentView.findViewById(R.id.cy5);
        itemIconTwo = contentView.findViewById(R.id.cy6);
        itemTextTwo = contentView.findViewById(R.id.cy7);
        itemIconThree = contentView.findViewById(R.id.cy8);
        itemTextThree = contentView.findViewById(R.id.cy9);
        itemLayoutThree = contentView.findViewById(R.id.cya);
        itemIconFour = contentView.findViewById(R.id.cyb);
        itemTextFour = contentView.findViewById(R.id.cyc);
        itemIconFive = contentView.findViewById(R.id.cyd);
        itemTextFive = contentView.findViewById(R.id.cye);
        bottomContainer = contentView.findViewById(R.id.cws);
        itemLayoutSix = contentView.findViewById(R.id.cyf);
        itemTextSix = contentView.findViewById(R.id.cyg);
        itemTextSeven = contentView.findViewById(R.id.cyh);
        itemIconSix = contentView.findViewById(R.id.cyi);
        closeIcon = contentView.findViewById(R.id.cy2);
        closeText = contentView.findViewById(R.id.cy3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bci;
    }

    /**
     * Accepts any value and never reports itself active. Neither answer depends on state.
     */
    @Override
    public boolean accepts(String value) {
        return true;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onHeaderScrollChanged(int l, int t, int oldl, int oldt) {
        // Super handles the change first, and only then is the optional listener told.
        super.onHeaderScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * During the flip animation a second call already sees expanded as true and goes straight to
     * showAmount.
     */
    public void updateAmount(long data) {
        if (expanded) {
            showAmount(data);
        } else {
            expandAndAnimate(data);
        }
    }

    /**
     * The amount is in hundredths. For example, 12345 becomes 123.45. GONE takes amountText out of
     * the layout, while INVISIBLE keeps the balance text's space.
     */
    private void showAmount(long amount) {
        titleText.setText(getContext().getString(R.string.ebt));
        amountText.setVisibility(View.GONE);
        balanceText.setVisibility(View.INVISIBLE);
        animatedAmountText.setVisibility(View.VISIBLE);
        double value = amount / 100d;
        hintAnimator.start(value, value, 1L);
    }

    /**
     * The parameter carries the data value from updateAmount unchanged, and is handed to the flip
     * step's end listener.
     */
    private void expandAndAnimate(final long startTime) {
        expanded = true;
        // Posting defers the work until after layout, so the measured height is known. If the
        // height is still 0, no animation plays, yet expanded stays true.
        contentContainer.post(new Runnable() {
            public void run() {
                int height = contentContainer.getMeasuredHeight();
                if (height > 0) {
                    Animator shuchu = createFoldAnimator(height);
                    Animator ruchu = createFlipAnimator(height, startTime);
                    Animator huodong = createReboundAnimator(height);
                    AnimatorSet set = new AnimatorSet();
                    // The steps run one after another: fold for 300 ms, flip for 600 ms, then
                    // rebound after a 300 ms delay for 600 ms.
                    set.playSequentially(shuchu, ruchu, huodong);
                    set.start();
                }
            }
        });
    }

    private Animator createFoldAnimator(int height) {
        float verticalOffset = 90.0f * 0.2f;
        // Tilts to 18 degrees, a fifth of 90, and lifts the container by a tenth of its height.
        // For example, a height of 200 lifts it to -20.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotationX", 0f, 18f);

        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationY", 0f, -(height / 2f) * 0.2f);

        ObjectAnimator foldAnimator = ObjectAnimator.ofPropertyValuesHolder(contentContainer, rotationHolder, translationHolder);
        foldAnimator.setDuration(300);
        foldAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return foldAnimator;
    }

    private Animator createFlipAnimator(int height, long startTime) {
        // The single-value holders start from the fold's end values. Rotation goes from 18 to -90
        // degrees, and translation goes from -height/10 to height/2, which uses integer division
        // (201 gives 100). The container also fades out.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotationX", -90f);
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationY", height / 2);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        ObjectAnimator flipAnimator = ObjectAnimator.ofPropertyValuesHolder(contentContainer, rotationHolder, translationHolder, alphaHolder);
        flipAnimator.setDuration(600);
        flipAnimator.setInterpolator(new AccelerateInterpolator());
        // The listener is attached to this step alone, not to the whole set.
        flipAnimator.addListener(new HeaderAnimationEndListener(this, startTime));

        return flipAnimator;
    }

    private Animator createReboundAnimator(int height) {
        float verticalOffset = 90.0f * 0.4f;
        // Starts tilted at 36 degrees, two fifths of 90, raised by a fifth of the height (-40 for
        // a height of 200), and invisible. It then settles at 0 while fading in.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotationX", 36f, 0f);
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationY", -(height / 2f) * 0.4f, 0f);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        ObjectAnimator reboundAnimator = ObjectAnimator.ofPropertyValuesHolder(contentContainer, rotationHolder, translationHolder, alphaHolder);
        reboundAnimator.setDuration(600);
        // The overshoot interpolator swings the tilt and offset briefly past 0 before they settle.
        reboundAnimator.setInterpolator(new OvershootInterpolator());
        reboundAnimator.setStartDelay(300);

        return reboundAnimator;
    }
}
