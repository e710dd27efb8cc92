/*
 * Background task that loads a bank image by key, turns the cached result grey, and sets it as the
 * background of every view that ApiBankimg registered for that key. doInBackground passes the keys
 * to loadImage, and onPostExecute passes its result to onImageLoaded, so the full key carried in
 * result[0] is what later links the cache entry back to the views.
 */
package com.gardatec.enter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.gardatec.api.BankImageUtil;
import com.gardatec.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

final class BankImageTask extends BaseImageTask
{

    public BankImageTask(ApiBankimg apiBankimg, boolean flag)
    {
        super(apiBankimg, flag, null);
        // Placeholder only, because loadImage replaces it with the list registered in viewMap.
        views = new ArrayList();
        bankImage = apiBankimg;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return loadImage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onImageLoaded((String[]) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
    }

    @Override
    protected String[] loadImage(String... keys)
    {
        String[] result = new String[2];
        String key = keys[0];
        // The views are looked up with the full key, suffix included, before the empty check, so
        // an empty key can still pick up a list.
        views = (List)bankImage.viewMap.get(key);
        if(!TextUtils.isEmpty(key))
        {
            try
            {
                // the part from "_g" on is not part of the name to load
                int index = key.indexOf("_g");
                // For example, "abc_g1" has index 3, so "abc" is loaded. A key beginning with "_g"
                // has index 0 and is loaded whole.
                result = super.loadImage(index > 0 ? key.substring(0, index) : key);
                // Restores the full key so that the cache lookups and view updates in
                // onImageLoaded use the same name as viewMap.
                result[0] = keys[0];
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onImageLoaded(String[] as)
    {
        super.onImageLoaded(as);
        // The grey version is only made if the base class's loading left an image in the cache
        // under this key.
        if(bankImage.imageCache != null && bankImage.hasImage(bankImage.imageCache, as[0]))
        {
            Bitmap bitmap = ApiBankimg.readImage(bankImage, bankImage.imageCache, as[0]);
            if(bitmap != null)
            {
                Bitmap grayBitmap = BankImageUtil.toGrayscale(bitmap);
                BitmapDrawable drawable = new BitmapDrawable(bankImage.context.getResources(), ImageUtil.getDisplayBitmap(bankImage.context, grayBitmap, bankImage.imageSize));
                // Overwrites the cached entry with the grey bitmap, so later reads of this key get
                // the grey version directly.
                bankImage.saveImage(bankImage.imageCache, as[0], grayBitmap);
                if(views != null && views.size() > 0)
                {
                    for(View view : (List<View>) views)
                        view.setBackgroundDrawable(drawable);
                }
            }
            if(bitmap != null)
                try
                {
                    // The source bitmap is no longer needed once the grey copy has been made, so
                    // it is recycled.
                    bitmap.recycle();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
        }
    }

    final ApiBankimg bankImage;
    List views;
}
