/*
 * Runs on a background thread and turns the received uins and head paths into decoded bitmaps.
 * When a uin belongs to the sender and no sender icon exists yet, the sender icon is loaded and UI
 * message 16 is posted. When a uin matches a list row, an HbDetailActivity$UpdateItem for that row
 * is collected. At the end, all collected updates go out in a single message 15. Any exception is
 * caught and logged, so a bad path does not end the process.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;

import java.util.ArrayList;
import java.util.List;

class HbDetailActivity$UpdateItemThread extends Thread
{
	private ArrayList uins;

	private ArrayList headPaths;

	public HbDetailActivity$UpdateItemThread(HbDetailActivity activity,ArrayList uins, ArrayList headPaths) {
		this.activity = activity;
		this.headPaths = headPaths;
		this.uins = uins;
	}
	
	final HbDetailActivity activity;

	private void applySenderHead(String uin,HbDetailActivity$HBDetailJSONModel model)
	{
		// indexOf returns the first occurrence, so for a uin listed twice, the path at its first
		// position is used.
		model.senderItem.imagePath = (String) this.headPaths.get(this.uins
				.indexOf(uin));
		model.senderIcon = QQFaceFileUtil.loadFaceBitmap(model.senderItem.imagePath,
				120);

		if ( model.senderIcon != null)
		{
			activity.sendUpdateUIMessage(
					16, null);
		}
	}

	private void addItemIfMatch(String uin,List itms,List listData)
	{
		// Only the first row whose qqID matches is updated, because the method returns after
		// handling it.
		for (int i = 0; i < listData.size(); i++)
		{
			if ( uin.equals(((HbDetailActivity$HBDetailJSONModel$ItemModel) listData.get(i)).qqID))
			{
				final int index = this.uins.indexOf(uin);
				if ( index >= 0)
				{
					final Bitmap loadBitmap = QQFaceFileUtil
							.loadFaceBitmap((String) this.headPaths
									.get(index),
									120);

					if ( loadBitmap != null)
					{
						// The name is null because only the icon changes; the row index i serves
						// as the identity for deduplication.
						final HbDetailActivity$UpdateItem updateItem = new HbDetailActivity$UpdateItem(activity,i, null,
								loadBitmap);
						if ( !itms.contains(updateItem))
						{
							itms.add(updateItem);
						}
					}
					return;
				}
			}
		}
	}
	
	@Override
	public void run()
	{
		try
		{
			super.run();
			final List itms = new ArrayList();
			final HbDetailActivity$HBDetailJSONModel model = activity.getModel();
			Logger.debug("CFTN", "广播接收到的uin：" + this.uins.toString());
			for (String uin : (ArrayList<String>) this.uins)
			{
				// The senderIcon check makes the sender icon load only once, even if the sender's
				// uin arrives again.
				if ( (model.sendObject.isSender(uin)) && model.senderIcon == null)
				{
					applySenderHead(uin,model);
				}
				addItemIfMatch(uin,itms,model.listData);
			}
			Logger.debug("CFT", "uItems发送前size：" + itms.size());
			// No message is posted when no row matched or every bitmap failed to load.
			if ( itms.size() > 0)
			{
				activity.sendUpdateUIMessage(
						15,
						itms);
			}
		}
		catch (Exception e)
		{
			Logger.debugException("CFT", e, new Object[]{"接收头像广播后更新items的线程出错了！！！"});
		}
	}
}
