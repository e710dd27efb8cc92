package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bank logos: setBankImage loads the logo of an image id from the wallet's image server into a
 * view (through ImageLoader); the card background is chosen by bank code from the plug-in's
 * drawables, with a plain one for banks that have none.
 */
public final class BankImageUtil
{
	private static BankImageUtil instance;
	private final Context context;

	private BankImageUtil(Context context)
	{
		this.context = context;
	}

	public static synchronized BankImageUtil getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new BankImageUtil(context.getApplicationContext());
		}
		return instance;
	}

	/** URL of the logo of an image id. */
	public String getImageUrl(String imageId)
	{
		return ApiConstants.secureHost + ApiConstants.imagePath + "bank_" + imageId + ".png";
	}

	public void setBankImage(String imageId, final ImageView view)
	{
		if (Utils.isEmpty(imageId) || view == null)
		{
			return;
		}
		ImageLoader.getInstance(context).load(getImageUrl(imageId), new ResultCallback()
		{
			public void onResult(Object result)
			{
				if (result instanceof Bitmap)
				{
					view.setImageBitmap((Bitmap) result);
				}
			}
		});
	}

	/** Drawable id of the card background of a bank ("tenpay_card_bg_" + code), or the plain one. */
	public int getBankCardBackgroundId(String bankCode)
	{
		int id = ResourceUtil.getDrawableId(context, "tenpay_card_bg_" + (bankCode == null ? "" : bankCode.toLowerCase()));
		return id != 0 ? id : ResourceUtil.getDrawableId(context, "tenpay_card_bg_default");
	}
}
