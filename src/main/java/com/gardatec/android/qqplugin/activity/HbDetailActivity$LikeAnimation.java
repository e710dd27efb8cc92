/*
 * Plays the feedback for a like or unlike tap. The tapped icon pulses, and a small text toast
 * rises above the bar and then shrinks back into the icon. startAnim disables both containers'
 * clicks, animates the icon, inflates the toast into the bar's parent, and starts the toast's
 * grow-and-rise set. Only the toast sets report to this listener. The step counter therefore
 * counts toast phases: the end of phase one schedules the reverse set, and the end of phase two
 * removes the toast and restores the activity as click listener.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

class HbDetailActivity$LikeAnimation implements Animation.AnimationListener
    {

        /**
         * Toast horizontal offset, computed once in startAnim and reused by both toast phases so
         * the toast stays in one column.
         */
        private float startX;

        private float endY;

        private float startY;

        /**
         * Incremented on each toast animation start: 1 during the rise, 2 during the return.
         */
        private byte step;

        /**
         * LikeAttitude or UnlikeAttitude; selects which icon animates, the horizontal formula and
         * the toast text.
         */
        private int attitude;

        private View toastView;

        private RelativeLayout unlikeContainer;
        private RelativeLayout likeContainer;
        final HbDetailActivity activity;

        public HbDetailActivity$LikeAnimation(HbDetailActivity hbDetailActivity, int likeAttitude, RelativeLayout unlikeContainer, RelativeLayout likeContainer)
        {
            super();
            activity = hbDetailActivity;
            this.unlikeContainer = unlikeContainer;
            this.likeContainer = likeContainer;
            attitude = likeAttitude;
            step = 0;
        }

        @SuppressLint("NewApi")
        private float getViewX(View view)
        {
            float x = 0;
            if (android.os.Build.VERSION.SDK_INT < 11)
            {
                x = view.getLeft();
            }
            else
            {
                x = view.getX();
            }

            return x;
        }

        private View inflateToast(ViewGroup parent)
        {
            //创建view
            View view = LayoutInflater.from(activity.mContext).inflate(ResourceUtil.getLayoutId(activity.mContext, "tenpay_hb_detail_like_animation_img"), null);
            ViewGroup itemView = (ViewGroup) view;
            View actualView = itemView.getChildAt(0);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actualView.getLayoutParams();
            //根据背景图大小修正margintop
            Paint paint = ((TextView) actualView).getPaint();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centres the text inside a 25dp-high background. At density 2 that height is 50px, so
            // a 30px text height adds (50 - 30) / 2 = 10px of top margin.
            float topMargin = (activity.mContext.getResources().getDisplayMetrics().density * 25 - (fontMetrics.descent - fontMetrics.ascent)) / 2;
            params.topMargin += topMargin;
            actualView.setLayoutParams(params);
            parent.addView(view);
            // The toast text is set after the view has been added to the parent.
            String idName = attitude == HbDetailActivity$HbDetailLikeManager.LikeAttitude ? "hbdetail_like_animation_toast" : "hbdetail_unlike_animation_toast";
            ((TextView) actualView).setText(ResourceUtil.getText(activity.mContext, idName));
            return view;
        }

        private AnimationSet createAnimationSet(float startScale, float endScale, float startY, float endY)
        {
            // Each toast phase scales about its own centre and moves only vertically, since X
            // stays at startX at both ends. Each phase lasts 200ms and reports to this listener.
            AnimationSet rtn = new AnimationSet(true);
            rtn.addAnimation(createScaleAnimation(startScale, endScale));
            rtn.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, startX, Animation.ABSOLUTE, startX, Animation.ABSOLUTE, startY, Animation.ABSOLUTE, endY));
            rtn.setDuration(200);
            rtn.setAnimationListener(this);
            return rtn;
        }

        private ScaleAnimation createScaleAnimation(float startScale, float endScale)
        {
            return new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            if (step == 1)
            {
                // Reverse phase: shrinks from 1 to 0 while moving from endY back to startY, after
                // the toast has stayed visible for 900ms.
                AnimationSet shadowAnim = createAnimationSet(1.0f, 0, endY, startY);
                shadowAnim.setStartOffset(900);
                toastView.startAnimation(shadowAnim);
            }
            else if (step == 2)
            {
                //销毁toast
                activity.contentLayout.removeView(toastView);
                // Clicks are restored only here, so they stay disabled if the second phase never
                // ends.
                likeContainer.setOnClickListener(activity);
                unlikeContainer.setOnClickListener(activity);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
            step++;
        }

        public void startAnim()
        {
            //取消监听
            likeContainer.setOnClickListener(null);
            unlikeContainer.setOnClickListener(null);

            ImageView likeIcon = (ImageView) likeContainer.findViewById(activity.getID("likeicon"));
            ImageView unlikeIcon = (ImageView) unlikeContainer.findViewById(activity.getID("unlikeicon"));

            AnimationSet set = new AnimationSet(true);
            // Both scales share one interpolator, so the icon's size is their product. It swells
            // to (1 + 3 × 0.5) × (1 - 0.75 × 0.5) ≈ 1.56 at the midpoint and ends at 4 × 0.25 = 1,
            // its original size.
            set.addAnimation(createScaleAnimation(1.0f, 4.0f));
            set.addAnimation(createScaleAnimation(1.0f, 0.25f));
            set.setDuration(500);

            float animationWidth = activity.getResources().getDimension(ResourceUtil.getDimenId(activity.mContext, "hbdetail_likeanimation_layout_width"));
            float iconSize = activity.getResources().getDimension(ResourceUtil.getDimenId(activity.mContext, "hbdetail_imagesize_likeunlikeicon"));
            if (attitude == HbDetailActivity$HbDetailLikeManager.UnlikeAttitude)
            {
                // The unlike icon's x is offset by half the screen width. The (iconSize -
                // animationWidth) / 2 term centres the toast on the icon: a 20px icon and 60px
                // toast give -20px.
                startX = Utils.getScreenWidth(activity.mContext) / 2 + getViewX(unlikeIcon) + (iconSize - animationWidth) / 2;
                unlikeIcon.startAnimation(set);
            }
            else
            {
                startX = (iconSize - animationWidth) / 2 + getViewX(likeIcon);
                likeIcon.startAnimation(set);
            }

            //创建toast
            float animationHeight = activity.getResources().getDimension(ResourceUtil.getDimenId(activity.mContext, "hbdetail_likeanimation_layout_height"));
            float density = activity.mContext.getResources().getDisplayMetrics().density;
            Rect rect = new Rect();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            //父层
            ViewGroup actualParent = (ViewGroup) activity.likeBar.getParent();
            int actualParentTop = actualParent.getTop();
            //修正值
            int marginY = activity.likeBar.getTop() - rect.top + actualParentTop;
            // Both branches use the unlike icon's top for the starting height, placing the toast's
            // centre 2dp above the icon top.
            startY = marginY + unlikeIcon.getTop() - animationHeight / 2 - 2 * density;
            // The toast rises by half its height plus 8dp. At density 2 with a 60px height that is
            // 30 + 16 = 46px.
            endY = startY - animationHeight / 2 - 8 * density;
            toastView = inflateToast(actualParent);

            //toast执行动画
            AnimationSet shadowAnim = createAnimationSet(0, 1.0f, startY, endY);
            toastView.startAnimation(shadowAnim);
        }
    }
