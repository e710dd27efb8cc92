/*
 * Builds a banner carousel on top of ADView, with a horizontal WorkSpaceView pager and a row of
 * navigation dots. The first addViewToWorkspace call creates a RelativeLayout holding the pager as
 * child 0 and the dot row as child 1 inside linearLayout. Later calls find both again by those
 * indices and append one page and one dot each. Every page change refreshes the dots and is
 * forwarded to the listener, if one is set.
 */
package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.widget.ADView;
import com.tencent.mobileqq.widget.WorkSpaceView;
import com.tencent.qphone.base.util.QLog;

/**
 * 广告栏的扩展
 */
public class DorraRioADView extends  ADView{

        /**
         * Stays null until setOnPageChangeListener is called; while null, page changes only
         * refresh the dots.
         */
        DorraRioADView.OnPageChangeListener mOnPageChangeListener;
        public DorraRioADView(Context context) {
            super(context);
            init();
        }

        public DorraRioADView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }


        /**
         * Runs after the superclass constructor returns, so these values replace any it stored,
         * before any page or dot is built.
         */
        private void init(){
            this.mImageResource = 2130842228;
            this.dotWight = 7;
            this.navMargin = 6;
        }

    @Override
    protected void initNavLayout(LinearLayout navLayout) {
        // The superclass sets the row up first; the row then loses its background and gets a
        // bottom margin of 10 times density, e.g. 20 pixels at density 2.0. Without layout params,
        // the margin is skipped.
        super.initNavLayout(navLayout);
        if(navLayout!=null){
            navLayout.setBackgroundResource(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
            if(params!=null){
                params.setMargins(0,0,0,(int) (10 * density));
                navLayout.setLayoutParams(params);
            }
        }
    }

    @Override
    public void addViewToWorkspace(View pageitem, int position)
    {
        RelativeLayout layout;
        LinearLayout nav ;
        boolean initialized;
        // An empty linearLayout marks the first page, so the pager and dot row are built only
        // once.
        if (this.linearLayout.getChildCount() == 0) {
            this.linearLayout.setPadding(0, 0, 0, 0);
            layout = new RelativeLayout(getContext());
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            // The listener below captures this final copy to update the same row it was built for.
            final LinearLayout newNav = new LinearLayout(getContext());
            nav = newNav;
            this.workspcae = new WorkSpaceView(getContext());
            setCircle(iscircle);//设置是否开启循环

            this.workspcae.setOnScreenChangeListener(new WorkSpaceView.OnScreenChangeListener()
            {
                // Refreshes the dots before telling the listener, so the listener sees the new dot
                // state.
                public void onScreenChange(int position)
                {
                    try
                    {
                        updateNavStatus(newNav, position);
                        if (DorraRioADView.this.mOnPageChangeListener != null) {
                            DorraRioADView.this.mOnPageChangeListener.onPageSelected(position);
                        }
                        if (QLog.isDevelopLevel()) {
                            QLog.i("Q.recent.banner", 4, "workspcae.setOnScreenChangeListener " + position);
                        }
                    }
                    catch (Exception e){}
                }
            });
            this.workspcae.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            this.workspcae.setId(100000);
            // The pager must be added before the dot row; the else branch reads the pager as child
            // 0 and the row as child 1.
            layout.addView(this.workspcae, lp);
            initNavLayout(nav);
            layout.addView(nav);

            ///加入线性布面里面
            this.linearLayout.addView(layout, new LinearLayout.LayoutParams(-1, -1));
            // Tells addNavigationItem whether the dot row was created on this call.
            initialized = true;
        }else{
            ViewGroup container = (ViewGroup)linearLayout.getChildAt(0);
            this.workspcae = (WorkSpaceView)container.getChildAt(0);
            nav = (LinearLayout)container.getChildAt(1);
            initialized = false;
        }
        try
        {
            // 每一次添加一个不同的Item
            this.workspcae.addView(pageitem, this.workspcae.getChildCount());
            this.addNavigationItem(nav, initialized);
            if (QLog.isDevelopLevel()) {
                QLog.i("Q.recent.banner", 4, "addViewToWorkspace");
            }
        }
        catch (Exception e){

        }
    }

        /**
         * Can be called before or after pages are added, because the screen listener reads this
         * field on each change.
         */
        public void setOnPageChangeListener(DorraRioADView.OnPageChangeListener onPageChangeListener){
            this.mOnPageChangeListener = onPageChangeListener;
        }
}
