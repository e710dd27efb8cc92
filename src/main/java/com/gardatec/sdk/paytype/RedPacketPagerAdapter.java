/*
 * Pager adapter that shows one page per red packet, with a wishing text, a received-of-total
 * count, a QR code and an optional row of recent recipient faces. Each page's root view is tagged
 * with its listId, so updateData and FaceLoadCallback can find a live page and change it in place.
 * The item list and the per-list face path cache are guarded by a lock on the adapter class. When
 * a page is created, background tasks decode its QR code and cached faces; new faces arrive later
 * through FaceLoadCallback.
 */
package com.gardatec.sdk.paytype;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorrario.R;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.view.QueueDrawableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPacketPagerAdapter extends PagerAdapter implements ViewSwitcher.ViewFactory{

    /**
     * List order is page order; header adds insert at the front.
     */
    private List<RedPacketData> items = new ArrayList<RedPacketData>();
    Context context;

    /**
     * Pixel sizes converted once from dp in the constructor: 45, 10, 5, 1 and 21dp.
     */
    private int avatarSize;
    private int spacing ;
    private int smallSpacing;
    private int borderWidth;
    private int queueOffset;
    public ViewPager  viewPager;
    private View.OnClickListener clickListener;
    /**
     * Maps a listId to its local face paths, oldest first and at most six. FaceLoadCallback fills
     * it, and instantiateItem replays it when a page is built.
     */
    HashMap<String,List<String>> faceCache=new HashMap<String, List<String>>();

    /**
     * When false, new pages hide the face row and updateData fetches no faces.
     */
    public boolean showFaces = true;

    public RedPacketPagerAdapter(Context context,ViewPager viewPager,View.OnClickListener clickListener){
        this.context = context;
        this.viewPager = viewPager;
        this.clickListener = clickListener;
        avatarSize = DisplayUtil.dpToPx(this.context, 45);
        spacing = DisplayUtil.dpToPx(this.context, 10);
        smallSpacing = DisplayUtil.dpToPx(this.context, 5);
        borderWidth = DisplayUtil.dpToPx(this.context, 1);
        queueOffset = DisplayUtil.dpToPx(this.context, 21);
    }

    /**
     * Copies only recvNum and totalNum from the first item whose listId matches; unknown ids are
     * ignored. View changes and the face fetch run only while that page is in the pager, all while
     * holding the class lock.
     */
    public void updateData(final RedPacketData data,final String uin){
        if(data==null||TextUtils.isEmpty(data.listId))
            return;
        synchronized(RedPacketPagerAdapter.class) {
            for (RedPacketData item : items) {
                if(data.listId.equals(item.listId)){
                    item.recvNum = data.recvNum;
                    item.totalNum = data.totalNum;
                    View currentView = viewPager.findViewWithTag(item.listId);
                    if(currentView!=null){
                        RelativeLayout layout = (RelativeLayout) currentView.findViewById(R.id.ly);
                        ImageView packet_fail = (ImageView)currentView.findViewById(R.id.mb);
                        TextView packet_count = (TextView)currentView.findViewById(R.id.lz);
                        TextView wishing = (TextView)currentView.findViewById(R.id.mf);
                        TextView grade_tv = (TextView)currentView.findViewById(R.id.me);
                        TextSwitcher recv_num = (TextSwitcher)currentView.findViewById(R.id.ll);
                        updateItemViews( item,layout, wishing, packet_fail,packet_count,grade_tv,recv_num);
                        if(showFaces) {
                            fetchFace(item.listId,uin);
                        }
                    }
                    SdkLog.logInfo("updateData listId="+item.listId+",recv_uin="+uin+",data="+data+",currentView="+currentView);
                    break;
                }
            }
        }
    }

    private void updateItemViews(RedPacketData item,RelativeLayout layout,TextView wishing,ImageView packet_fail,TextView packet_count,TextView grade_tv,TextSwitcher recv_num){
        // An empty totalNum leaves every view as it is.
        if(!TextUtils.isEmpty(item.totalNum)) {
            StringBuffer buffer = new StringBuffer();
            // recvNum must be non-null here. The comparison is textual: recvNum "10" and totalNum
            // "10" produce "10个红包，已领完", hide the counters and the fail icon, and fade the page to
            // 0.2 alpha.
            if (item.recvNum.equals(item.totalNum)) {
                buffer.append(item.recvNum).append("个红包，已领完");
                packet_count.setVisibility(View.GONE);
                recv_num.setVisibility(View.GONE);
                packet_fail.setVisibility(View.GONE);
                layout.setAlpha(0.2f);
                wishing.setAlpha(0.2f);
            } else {
                // Example: recvNum "3" and totalNum "10" show "3" in the switcher and " 个/总共 10 个"
                // in grade_tv.
                recv_num.setText(item.recvNum);
                buffer.append(" 个/").append("总共 ").append(item.totalNum).append(" 个");
            }
            grade_tv.setText(buffer.toString());
        }
    }
    /**
     * Decodes a face at avatarSize with a border of borderWidth in #F5D69F. An empty path or a
     * failed decode falls back to the bundled default avatar, scaled and bordered the same way, so
     * null is returned only if both fail.
     */
    Drawable loadFace(String local) {
        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(local))
            bitmap = BitmapLoader.decodeFace(local, avatarSize, borderWidth, Color.parseColor("#F5D69F"));
        if(bitmap==null){
            // fall back to the bundled default avatar
            Bitmap png = BitmapFactory.decodeResource(context.getResources(), R.drawable.as);
            bitmap = Bitmap.createScaledBitmap(png, avatarSize, avatarSize, true);
            bitmap =  DisplayUtil.addBorder(bitmap,borderWidth,Color.parseColor("#F5D69F"));
        }
        Drawable   drawable = null;
        if(bitmap!=null) {
          drawable = new BitmapDrawable(context.getResources(), bitmap);
            SdkLog.logInfo("getFaceDrawable bitmap=" + ((BitmapDrawable) drawable).getBitmap());
        }
        return drawable;
    }
    /**
     * Both ids are required. The context is cast to Activity, so fetching faces needs an adapter
     * built with an Activity.
     */
    private void fetchFace(final String listId,final String uin){
        if(TextUtils.isEmpty(listId))
            return ;
        if(TextUtils.isEmpty(uin))
            return ;
        BitmapLoader loader = new BitmapLoader(new FaceLoadCallback(this,listId,uin));
        loader.asyncGetFace(uin, (Activity) context);
    }

    /**
     * An out-of-range position gives null instead of throwing.
     */
    public RedPacketData getItem(int position){
        if(position>=0&&position<items.size())
            return items.get(position);
        return null;
    }

    /**
     * A header add shifts every existing position by one. Nothing here notifies the pager; that is
     * left to the caller.
     */
    public void addItem(RedPacketData item,boolean isHeader){
        if(item!=null){
            synchronized(RedPacketPagerAdapter.class) {
                if(isHeader) {
                    items.add(0, item);
                }else{
                    items.add(item);
                }
            }
        }
    }

    /**
     * A list added as header keeps its own order ahead of the existing items.
     */
    public void addItems(List<RedPacketData> items,boolean isHeader){
        if(items!=null){
            synchronized(RedPacketPagerAdapter.class) {
                if(isHeader) {
                    this.items.addAll(0, items);
                }else{
                    this.items.addAll(items);
                }
            }
        }
    }

    /**
     * Empties the items and the face cache, each under the class lock in turn.
     */
    public void clear(){
        synchronized(RedPacketPagerAdapter.class) {
            items.clear();
        }
        synchronized(RedPacketPagerAdapter.class) {
            faceCache.clear();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SdkLog.logInfo("instantiateItem position="+position);
        View view= LayoutInflater.from(context).inflate(R.layout.ap,null);
        if(view!=null){
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.ly);
            ImageView qrcode = (ImageView)view.findViewById(R.id.lx);
            ImageView packet_fail = (ImageView)view.findViewById(R.id.mb);
            TextView packet_count = (TextView)view.findViewById(R.id.lz);
            TextView wishing = (TextView)view.findViewById(R.id.mf);
            TextView grade_tv = (TextView)view.findViewById(R.id.me);
            TextSwitcher recv_num = (TextSwitcher)view.findViewById(R.id.ll);
            View getMore = view.findViewById(R.id.lw);
            QueueDrawableView queueDrawableView = (QueueDrawableView)view.findViewById(R.id.nw);
            // The factory must be set before setCurrentText, because makeView creates the
            // switcher's TextViews.
            recv_num.setFactory(this);
            // One listener serves both views: getMore is tagged with the listId String and the
            // fail icon with the whole RedPacketData, so the tag type shows which was tapped.
            getMore.setOnClickListener(clickListener);
            packet_fail.setOnClickListener(clickListener);
            RedPacketData item = items.get(position);
            if(item!=null){
                recv_num.setCurrentText(item.recvNum);
                wishing.setText(item.wishing);
                getMore.setTag(item.listId);
                packet_fail.setTag(item);
                view.setTag(item.listId);
                updateItemViews(item,layout, wishing, packet_fail, packet_count, grade_tv,recv_num);
              new QrCodeTask(this,qrcode).execute(item.qrData);
                if(showFaces){
                    queueDrawableView.configure(smallSpacing, spacing, 6, 5, queueOffset);
                    // Cached paths are decoded in the background. With no cache entry, the row
                    // stays empty until FaceLoadCallback adds faces.
                    List<String> faces = faceCache.get(item.listId);
                    if(faces!=null)
                    new FaceDecodeTask(this,queueDrawableView).execute(faces.toArray(new String[]{}));
                }else{
                    queueDrawableView.setVisibility(View.GONE);
                }
            }
            container.addView(view,0);}
        return view;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so changes to
     * items show after notifying.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setTextSize(16);
        t.setTextColor(0xFFFBD49D);
        return t;
    }
}
