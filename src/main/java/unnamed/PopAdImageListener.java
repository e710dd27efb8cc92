/*
 * Receives the downloaded image for a pop-up ad and, when it still belongs to the dialog's current
 * ad, shows it in the dialog, stores the show time and ad id in the dialog's preferences, and
 * sends two show reports. On each rejection path (null or unloaded item, activity gone or
 * finishing, no bitmap, no ad info, or a tag that does not match the current ad id) the item is
 * recycled and nothing is shown.
 */
package unnamed;

import com.dorrario.data.ImageManager;
import com.dorrario.dialog.DorraRioPopAdDialog;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class PopAdImageListener
  extends ImageManager.ImageDownloadListener
{
  final DorraRioPopAdDialog dialog;
  
  public PopAdImageListener(DorraRioPopAdDialog dorraRioPopAdDialog)
  {
    this.dialog = dorraRioPopAdDialog;
  }
  
  @Override
  public void onImageLoaded(ImageManager.ImageDownloadItem imageDownloadItem)
  {
    if ((imageDownloadItem == null) || (!imageDownloadItem.loaded))
    {
      if (imageDownloadItem != null) {
        imageDownloadItem.recycle();
      }
      return;
    }
    if ((this.dialog.activity == null) || (this.dialog.activity.isFinishing()))
    {
      imageDownloadItem.recycle();
      return;
    }
    // This check rejects a loaded item that carries no bitmap.
    if ((!imageDownloadItem.loaded) || (imageDownloadItem.bitmap == null))
    {
      imageDownloadItem.recycle();
      return;
    }
    if (this.dialog.info == null)
    {
      imageDownloadItem.recycle();
      return;
    }
    // only show the image that belongs to the current ad
    int tagId = ((Integer)imageDownloadItem.tag).intValue();
    // Example: an item tagged 7 while the dialog now holds ad 9 is recycled, so a late download
    // for a replaced ad never appears.
    if ((this.dialog.info.basic == null) || (this.dialog.info.basic.id != tagId))
    {
      imageDownloadItem.recycle();
      return;
    }
    // On this path the item is not recycled, because its bitmap stays in use by the image view.
    SafeBitmapDrawable safeBitmapDrawable = new SafeBitmapDrawable(this.dialog.activity.getResources(), imageDownloadItem.bitmap);
    this.dialog.linkImage.setImageDrawable(safeBitmapDrawable);
    this.dialog.show();
    if (this.dialog.preferences != null)
    {
      String str = DorraRioUtils.getAccountInfo().uin;
      // Two keys are built from the prefix, the account uin and the ad id: one stores the server
      // time of this show, the other the ad id itself; commit writes them synchronously.
      this.dialog.preferences.edit().putLong(RecommendUtils.makeTimeKey("popad_home_", str, this.dialog.info.basic.id), NetConnInfoCenter.getServerTime()).putLong(RecommendUtils.makeIdKey("popad_home_", str, (long)this.dialog.info.basic.id), this.dialog.info.basic.id).commit();
    }
    DorraRioUtils.reportClickEvent("", "index.popup.show", "wallet", 0, 0, "" + this.dialog.info.basic.id, "", "", "");
    VACDReportUtil.addReport("" + this.dialog.info.basic.id, "qqwallet", "popShowReport", null, null, 0, null);
  }
}
