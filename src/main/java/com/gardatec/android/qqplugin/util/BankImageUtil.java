package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import com.gardatec.android.qqplugin.net.ImageDownloader;

import java.io.File;
import java.util.HashMap;

/**
 * Bank logos by bank code (image id). setBankImage shows a logo kept in memory or in the image
 * folder at once; otherwise the view waits in pendingViews while BankImageLoadTask downloads it.
 * The card background is chosen by bank code from the plug-in's drawables, with a plain one for
 * banks that have none.
 */
public final class BankImageUtil
{
	private static BankImageUtil instance;

	final Context context;
	/** Folder of the downloaded logos, ending in '/'. */
	final String imageDir;
	/** Corner radius of the shown logos, in dp. */
	final int roundRadius = 4;
	final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	final HashMap<String, View> pendingViews = new HashMap<String, View>();

	private BankImageUtil(Context context)
	{
		this.context = context;
		this.imageDir = context.getFilesDir().getPath() + "/bank_images/";
	}

	public static synchronized BankImageUtil getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new BankImageUtil(context.getApplicationContext());
		}
		return instance;
	}

	public void setBankImage(String bankCode, View view)
	{
		if (Utils.isEmpty(bankCode) || view == null)
		{
			return;
		}
		Bitmap bitmap = bitmapCache.get(bankCode);
		if (bitmap == null && new File(imageDir + bankCode + ".png").exists())
		{
			bitmap = BitmapFactory.decodeFile(imageDir + bankCode + ".png");
		}
		if (bitmap != null)
		{
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Utils.roundCorners(context, bitmap, roundRadius)));
			return;
		}
		pendingViews.put(bankCode, view);
		new BankImageLoadTask(this, true).execute(bankCode);
	}

	/**
	 * Fetches a bank's white mark (the logo printed faintly on its cards, "<code>_mark.png" beside
	 * the logos) on a worker thread; receiver gets 0 with the file under "image_res_path", or -1
	 * when there is none.
	 */
	public void getBankCardWhiteMark(final String bankCode, final ResultReceiver receiver)
	{
		if (Utils.isEmpty(bankCode) || receiver == null)
		{
			return;
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				String name = bankCode + "_mark.png";
				new File(imageDir).mkdirs();
				try
				{
					ImageDownloader downloader = new ImageDownloader(true);
					downloader.setSavePath(imageDir, name);
					downloader.download("http://cdn.example/images/client/android/" + name);
				}
				catch (Exception e)
				{
				}
				File file = new File(imageDir + name);
				Bundle data = new Bundle();
				if (file.exists())
				{
					data.putString("image_res_path", file.getPath());
					receiver.send(0, data);
				}
				else
				{
					receiver.send(-1, data);
				}
			}
		}).start();
	}

	/** Drawable id of the card background of a bank ("tenpay_card_bg_" + code), or the plain one. */
	public int getBankCardBackgroundId(String bankCode)
	{
		int id = ResourceUtil.getDrawableId(context, "tenpay_card_bg_" + (bankCode == null ? "" : bankCode.toLowerCase()));
		return id != 0 ? id : ResourceUtil.getDrawableId(context, "tenpay_card_bg_default");
	}
}
