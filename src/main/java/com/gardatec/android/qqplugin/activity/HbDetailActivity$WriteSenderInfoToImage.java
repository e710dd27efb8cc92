/*
 * Supplies the sender's round avatar to the detail activity in two stages. getQQInfo first shows a
 * 120x120 circular default for the sender type, then starts a real lookup that reports back
 * through onResult. Enterprise senders get their icon URL loaded by ImageLoader; for other senders
 * a QQInfoGetterNew is started only when recv_num is 0. requestType is the shared state:
 * deliverImage sets it before any lookup starts, and onResult uses it to decide how to read the
 * result.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ImageLoader;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * 专门负责处理创建发送者头像图片请求
 *
 */
class HbDetailActivity$WriteSenderInfoToImage implements ResultCallback
{
    /**
     * Passed on to QQInfoGetterNew; images themselves go to the activity field.
     */
    final HbDetailActivity outerActivity;
    private HbDetailActivity activity = null;
    private HbDetailActivity$HBDetailJSONModel$ItemModel senderItem = null;
    private HbDetailActivity$HBDetailJSONModel$SendObject sendObject = null;
    /**
     * Set only by deliverImage; it stays 0 until getQQInfo runs.
     */
    private int requestType;
    public HbDetailActivity$WriteSenderInfoToImage(
            HbDetailActivity outer, HbDetailActivity activity,
            HbDetailActivity$HBDetailJSONModel detailJson, Handler detailRequestHandler, ImageView senderIconImageView)
    {
        this.outerActivity = outer;
        this.activity = activity;
        this.senderItem = detailJson.senderItem;
        this.sendObject = detailJson.sendObject;
    }
    
    /**
     * 记录请求类型，并先显示该类型的默认图片
     * @param requestType 指定使用Bitmap的类型
     */
    private void deliverImage(int requestType) {
        // The type is recorded before the default is shown so any later onResult call takes the
        // matching branch.
        this.requestType = requestType;
        Bitmap lastChance = loadCircleBitmap(this.requestType);
        this.activity.afterGetImage(lastChance);

    }
    
    /**
     * 获取指定类型的图片，缩放为120x120的圆形图片
     * @param type 指定使用Bitmap的类型
     */
    private Bitmap loadCircleBitmap(int type) {
        // The enterprise type loads one default drawable and every other type loads the other.
        Bitmap lastChance = this.activity.getBitmap(type == DrawableRes.REQUEST_ENTERPRISE_ICON ? "tenpay_hb_mch_default" : "tenpay_ico_qq_default");
        // Scaling before the circle crop gives defaults the same 120x120 size as the images set in
        // onResult.
        lastChance = Bitmap.createScaledBitmap(lastChance, 120, 120, true);
        lastChance = Utils.toCircleBitmap(lastChance);
        return lastChance;
    }
    
    /**
     * 获取QQ头像
     * @param uin
     */
    public void getQQInfo(String uin) {
        // Enterprise senders always get the default first; the URL load starts only when mch_icon
        // is non-empty, otherwise the default stays.
        if(this.sendObject.isHbForEnterprise()){
            this.deliverImage(DrawableRes.REQUEST_ENTERPRISE_ICON);
            String iconUrl = this.sendObject.mch_icon;
            Logger.log("CFT", "头像图片地址：" + iconUrl);
            if(!Utils.isEmpty(iconUrl)) {
                ImageLoader.getInstance(activity).load(iconUrl, this);
            }
        }else{
            this.deliverImage(DrawableRes.REQUEST_QQ_INFO);
            // When recv_num is not 0, no lookup starts and only the default is shown.
            if(this.sendObject.recv_num == 0) {
                new HbDetailActivity$QQInfoGetterNew(outerActivity, new Handler(), this, this.sendObject, uin, this.senderItem).get();
            }
        }


       
    }

    @Override
    public void onResult(Object result) {
        Logger.log("CFT", "回调：" + this.requestType);
        // Without an activity the result is dropped.
        if(this.activity != null) {
            Bitmap qqFaceImg = null;
            
            try {
                if(this.requestType == DrawableRes.REQUEST_ENTERPRISE_ICON) {
                    // Results that are not Bitmaps are ignored, so the default image stays.
                    if(result instanceof Bitmap){
                        qqFaceImg = (Bitmap)result;
                        qqFaceImg = Bitmap.createScaledBitmap(qqFaceImg, 120, 120, true);
                        qqFaceImg = Utils.toCircleBitmap(qqFaceImg);
                        this.activity.afterGetImage(qqFaceImg);
                    }
                } else if(this.requestType == DrawableRes.REQUEST_QQ_INFO) {
                    // The result argument is not read on this path; the face image and the name
                    // both come from senderItem.
                    qqFaceImg = null;
                    if(!Utils.isEmpty(this.senderItem.imagePath)) {
                        qqFaceImg = QQFaceFileUtil.decodeFaceBitmap(this.senderItem.imagePath, 120);
                    }
                    
                    // The display name is replaced only when defaultName exists and differs from
                    // the qqID.
                    if(!Utils.isEmpty(this.senderItem.defaultName) && !this.senderItem.defaultName.equals(this.senderItem.qqID)) {
                        this.senderItem.personalName = this.senderItem.defaultName;
                    }
                    
                    // If the file path is empty or yields no image, the default shown earlier
                    // stays.
                    if(qqFaceImg != null){
                        this.activity.afterGetImage(qqFaceImg);
                    }
                }
                
              
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
