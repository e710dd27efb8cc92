/*
 * Holds one image load request and its result, with in-prefixed fields set by the caller and
 * out-prefixed fields filled with the outcome. Items that ask for the same image can be chained to
 * one primary item, and isAllCancelled reads their flags together to decide whether loading may
 * stop. recyle marks the item cancelled and drops its listener, and frees its output images only
 * when the manager does not hold them or a size limit was set.
 */
package com.dorrario.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * 待下载图片任务
 * 
 * inHostBmpByManager为true时，图片的内存缓存交给ImageManager来处理，因为这种引用是共享的；
 * 为false时，才交给外面来处理。
 * 当界面不显示这个图片时要设置inCancelled为true，界面显示这个图片的时候设置inCancelled为false。
 */
public class ImageDownloadItem
{
    public boolean inIsDecodeDrawable; // 是否读取Drawable
    public boolean inIsDecodeBitmap; // 是否读取Bitmap
    public String inUrl;
    public String inFolderPath; // 下载图片的文件夹地址, 如果为空则下载到默认目录下
    public ImageManager.ImageDownloadListener inListener;
    public Object inExtra; // 额外传递的参数
    public int inMaxBitmapWidth; // 最大支持显示的bitmap的宽度，如果没有，则默认为0
    public int inMaxBitmapHeight; // 最大支持显示的bitmap的高度,如果没有，则默认为0
    /**
     * Created on first add, and holds other ImageDownloadItem objects, since isAllCancelled casts
     * each element to that type.
     */
    public ArrayList inIdenticalImages;    
    public boolean isIgnoreRepeat; // 是否忽略重复性检查,默认false,为true时同一个listener请求同一个url也会加入相同图片列表
    protected boolean isLoading; // 是否正在下载
    public boolean inAcceptRawSizeWhenSet;//当内存中有原始图，则直接用原始图，不做缩放处理。
    public boolean inCheckFilesDir = false; // 是否从getFilesDir()目录查找已有的图片
    /**
     * 用来判断是否需要子线程取消
     */
    public boolean inCancelled;
    
    /**
     * 是否由ImageManager来设置Bitmap的内存缓存；
     * true，加入内存缓存，图片显示完后，不能回收；
     * false，不加内存缓存，图片显示完后，可以回收
     */
    public boolean inHostBmpByManager;
    
    protected int downloadCount;// 下载次数
    public Bitmap outBitmap; // 获取到的Bitmap
    public Drawable outDrawable; // 获取到的Drawable
    public boolean outIsSuccess; // 是否成功
    public String outFilePath; // 输出目标位置的文件路径
    public boolean outIsDownloadFromNet; // 图片是否从服务器重新下载的
    public long outCostTime;  // 从服务器下载的耗时
    
    public ImageDownloadItem(){}

    /**
     * Only a listener and a non-empty url are required; every other input is optional.
     */
    public boolean checkParams()
    {
        if (inListener == null || TextUtils.isEmpty(inUrl))
            return false;       
        return true;
    }
    
    /**
     * A null item is ignored, and no duplicate check is done here.
     */
    public void addIndenticalImageItem(ImageDownloadItem src)
    {
        if (src != null)
        {
            if (inIdenticalImages == null){
                inIdenticalImages = new ArrayList();
            }
            inIdenticalImages.add(src);
        }
    }
    
    /**
     * 判断相同图片设置链表中的数据是否全部Cancelled,若是全部Cancelled,则结束下载;
     */
    public boolean isAllCancelled()
    {
        boolean isCancelled = false;
        // The result is true only when this item and every chained item are cancelled; for
        // example, if this item is cancelled but one of two chained items is not, the result is
        // false.
        if (inCancelled)
        {
            isCancelled = true; // 默认全部cancelled，后面的循环排查到没有cancelled的数据，再设置为false
            if (inIdenticalImages != null)
            {
                for (int i=0;i<inIdenticalImages.size();i++)
                {
                    if (!((ImageDownloadItem)inIdenticalImages.get(i)).inCancelled)
                    {
                        isCancelled = false;
                        break;
                    }
                }
            }
        }
        return isCancelled;
    }
    
    /**清除里面的成员变量,防止内存泄露,在调用该方法前必须保证ImageItem对象已经不在使用
     */
    public void recyle()
    {
        if (QLog.isColorLevel()) QLog.i("DorrarioMainPageController", 2, "recyle "+inUrl);
        // With inHostBmpByManager true and both max sizes 0, the outputs are kept; a positive max
        // width or height still lets them be freed.
        if(!inHostBmpByManager || inMaxBitmapHeight > 0 || inMaxBitmapWidth > 0)
        {            
            // The isRecycled check keeps a bitmap from being recycled twice.
            if (outBitmap != null && !outBitmap.isRecycled())
            {
                outBitmap.recycle();
                outBitmap = null;
            }
            if (outDrawable != null)
            {
                DorraRioUtils.destroyDrawable(outDrawable);
                outDrawable = null;
            }
        }       
        // When this item sits in another item's chain, the other item's isAllCancelled now counts
        // it as cancelled.
        inCancelled = true;
        inListener = null;
    }
}
