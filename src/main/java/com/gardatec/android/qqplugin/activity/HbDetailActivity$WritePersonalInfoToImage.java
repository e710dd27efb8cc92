/*
 * Builds a bitmap card for a red-packet sender and shows it in an ImageView. The card holds the
 * sender's avatar, the amount, a "from" line, and either the time or a command word. getQQInfo
 * picks the avatar source: a merchant icon URL fetched through ImageFetcher, or a sender-info
 * request made by the host activity, with this object passed as the ResultCallback. onResult turns
 * the result into a round avatar bitmap. It then draws the card through renderCard, stores the
 * avatar in model.bitmapCache under the sender's qqID and sends message 9 on the shared handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ImageFetcher;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.util.List;

class HbDetailActivity$WritePersonalInfoToImage
  implements ResultCallback
{
  /**
   * Used to request sender info and, through its mContext, to load drawable resources in
   * loadResourceBitmap.
   */
  final HbDetailActivity hostActivity;
  private HbDetailActivity$HBDetailJSONModel model;
  private Handler handler;
  private HbDetailActivity$HBDetailJSONModel$ItemModel senderItem;
  private HbDetailActivity$HBDetailJSONModel$SendObject sendObject;
  private HbDetailActivity context;
  private ImageView imageView;

  public void getQQInfo(String qqID) {
    // The check reads senderItem.qqID; when that is empty, no fetch or request starts, so no card
    // is drawn.
    if (!Utils.isEmpty(senderItem.qqID)) {
      // Channels 2 and 4 use the merchant icon; an empty URL goes straight to onResult(null),
      // which draws the default company icon.
      if ((this.sendObject.channel == 2) || (this.sendObject.channel == 4)){
          String url = sendObject.mch_icon;
          DebugLog.debug("CFT", "头像图片地址："+url);
          if(!Utils.isEmpty(url)){
              ImageFetcher.getInstance(this.context).fetch(url, this);
          }else{
              onResult(null);
          }
      } else {
         // Every other channel hands this callback, the handler and both model parts to the host
         // activity to fetch sender info.
         hostActivity.requestSenderInfo(handler,this, senderItem, sendObject);
      }
    }
  }

  // 结果可能是头像Bitmap、本地头像路径，或需要继续加载QQ头像的ItemModel
  @Override
  public void onResult(Object obj)
  {
      Bitmap bitmap = null;
      if(obj == null){
          // A null result gets the default company icon, scaled to 120x120 and made round.
          bitmap = loadScaledIcon("tenpay_hbdetail_companyhb_defaulticon");
      } else if(obj instanceof Bitmap){
          bitmap = (Bitmap)obj;
      } else if ((obj instanceof HbDetailActivity$HBDetailJSONModel$ItemModel)) {
          // An ItemModel result starts a face load instead (anonymous when the packet is
          // anonymous) and returns without drawing or caching anything.
          QQFaceFileUtil fileUtil = new QQFaceFileUtil(this);
          if (this.sendObject.isHbForAnonymity()) {
            fileUtil.loadAnonymousFace(this.senderItem.qqID);
            return;
          }
          fileUtil.loadFace(this.senderItem.qqID, this.context);
          return;
      }else if(obj instanceof String){
          String path = (String)obj;
          if(!Utils.isEmpty(path)){
              // A non-empty path is kept on senderItem.imagePath and decoded at size 120; an empty
              // path or a failed decode falls back to the default QQ icon.
              senderItem.imagePath = path;
              bitmap =  QQFaceFileUtil.decodeFace(path, 120);
          }

          if(bitmap == null){
              bitmap = loadScaledIcon("tenpay_ico_qq_default");
          }
      }
      // The card is drawn first, then the same avatar is cached and the handler is notified.
      renderCard(bitmap);
      cacheAndNotify(bitmap);

  }

  public HbDetailActivity$WritePersonalInfoToImage(HbDetailActivity hostActivity, HbDetailActivity context, HbDetailActivity$HBDetailJSONModel model, Handler handler,ImageView imageView) {
    this.hostActivity = hostActivity;
    this.context = context;
    this.model = model;
    // senderItem and sendObject are read from the model once here and reused by every later step.
    this.senderItem = model.senderItem;
    this.sendObject = model.sendObject;
    this.handler = handler;
    this.imageView = imageView;
  }
  private Bitmap loadScaledIcon(String resource){
      Bitmap faceBitmap = loadResourceBitmap(resource);
      // Scaling to 120x120 before rounding keeps resource icons the same size as decoded faces.
      faceBitmap = Bitmap.createScaledBitmap(faceBitmap, 120, 120, true);
      faceBitmap = Utils.toRoundBitmap(faceBitmap);
      return faceBitmap;
  }
  private void renderCard(Bitmap facebitmap){
      Bitmap bitmap1 = null;
      int i = this.sendObject.bus_type;
      // The yellow pin after the "from" line appears only for bus_type 2 packets that are not
      // command packets.
      if ((i == 2) && (!this.sendObject.isHbForCommand()))
            bitmap1 = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, "tenpay_hb_pin_yellow"));

      String resouceName = null;
      Bitmap stateBitmap = null;
      // The state badge is "outdate" when balance remains and state is 3 or 4, "allgrab" when no
      // balance remains, and absent otherwise.
      if(sendObject.hasBalance){
          if((sendObject.state == 3)
                  ||(sendObject.state == 4)){
              resouceName  = "tenpay_hbdetail_outdate";
          }
      } else {
          resouceName  = "tenpay_hbdetail_allgrab";
      }

      if(resouceName != null){
          stateBitmap = loadResourceBitmap(resouceName);
      }

      String content = ResourceUtil.getString(this.context, "hbdetail_fromtips")+senderItem.personalName;
      drawCardToView(imageView,
              facebitmap,
              senderItem.contendAmount,
              content,
              senderItem.contendTime,
              bitmap1,stateBitmap, sendObject.isHbForCommand());
  }
  /**
   * 绘制卡片
   * @param imageView
   * @param icon 图标
   * @param amount 金额
   * @param content 显示内容
   * @param date 日期+时分
   * @param iconPin 显示内容之后的pin图标
   * @param bitmapNil 状态图标
   * @param isRecieveCmd 是否口令红包
   */
  private void drawCardToView(ImageView imageView,Bitmap icon , String amount,
                                          String content, String date,
                                          Bitmap iconPin , Bitmap bitmapNil, boolean isRecieveCmd) {
      if(imageView != null){
          // Layout sizes are dp values times density; for example, at density 2 the icon is 120px,
          // padding 30px, and the text starts at 30+120+20 = 170px.
          float scale = this.context.getResources().getDisplayMetrics().density;
          int iconWidth = (int) (60 * scale);
          int padingLeft = (int) (15 * scale);
          int iconTop = (int) (17 * scale);
          int textToIcon = (int)(10 * scale);
          int textLeft = padingLeft + iconWidth + textToIcon;
          // The canvas is 10dp wider than the screen and 119dp tall.
          int width = Utils.getScreenWidth(this.context) + Utils.dip2px(this.context, 10);
          int height = (int)(119 * scale);

          Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          Paint paint = null;
          paint = new Paint();
          paint.setDither(true);
          paint.setFilterBitmap(true);

          //绘制头像
          Rect src = new Rect(0, 0 , icon.getWidth(), icon.getHeight());
          Rect dst = new Rect(padingLeft, iconTop , padingLeft+iconWidth, iconTop+iconWidth);
          canvas.drawBitmap(icon, src, dst, paint);

          //绘制状态
          if(bitmapNil != null){
              src = new Rect(0, 0 , bitmapNil.getWidth(), bitmapNil.getHeight());
              int bitmNilWidth = (int)(84*scale);
              // The state badge is an 84dp square flush with the right edge, its top aligned with
              // the avatar.
              dst = new Rect(bitmap.getWidth() - bitmNilWidth,
                      iconTop ,
                      bitmap.getWidth(),
                      iconTop+bitmNilWidth);
              canvas.drawBitmap(bitmapNil, src, dst, paint);
          }
          //绘制大号金额
          TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
          float textSize = Utils.sp2px(25, this.context);
          textPaint.setTextSize(textSize);
          textPaint.setColor(Color.rgb(255, 220, 115));
          Paint.FontMetrics fm = textPaint.getFontMetrics();
          // ascent is negative, so subtracting it twice pushes the baseline down; with iconTop 34,
          // top -30 and ascent -25, amountY is 34-30+50 = 54.
          int amountY = (int) (iconTop + fm.top - 2 * fm.ascent );
          canvas.drawText(amount , textLeft, amountY, textPaint);

          //绘制文字
          float contextSize = Utils.sp2px(16, this.context);
          textPaint.setTextSize(contextSize);
          textPaint.setColor(Color.rgb(255, 255, 255));
          fm = textPaint.getFontMetrics();
          // The content baseline sits 15dp below the amount baseline plus the 16sp font's ascent
          // height.
          int contentTop = (int)((int)(15 * scale) + amountY - fm.ascent);
          content = Utils.ellipsize(this.context, content, 170, textPaint);
          canvas.drawText(content, textLeft, contentTop, textPaint);

          //绘制fromtips之后的pin图标
          if(iconPin != null){
              int iconPinWidth = Utils.sp2px(16, this.context);
              src = new Rect(0, 0 , iconPin.getWidth(), iconPin.getHeight());

              // The pin starts 5dp after the measured width of the already ellipsized content, so
              // it follows the visible text.
              float offset = textLeft + 5 * this.context.getResources().getDisplayMetrics().density;

              int left = (int) (offset + textPaint.measureText(content));
              // Its top is 15dp plus 2px below the amount baseline, and it is a square whose side
              // is 16sp in pixels.
              int top = amountY + (int) (15 * scale) + 2;
              dst = new Rect(left, top,
                      left + iconPinWidth, top + iconPinWidth);
              canvas.drawBitmap(iconPin, src, dst, paint);
          }
          //绘制时间
          String dateStr;
          // Command packets show the command word in dark red instead of the date; if the string
          // lookup throws, the built-in default text stays.
          if(isRecieveCmd){
              textPaint.setColor(Color.rgb(137, 34, 44));
              String cmdWord = "口令红包";
              try{
                  cmdWord = ResourceUtil.getString(this.context, "hbdetail_command_word");
              } catch (Exception e) {}

              dateStr = Utils.ellipsize(this.context, cmdWord, 230, textPaint);
          }else {
              textPaint.setColor(Color.rgb(255, 255, 255));
              dateStr = Utils.ellipsize(this.context, date, 230, textPaint);
          }

          // fm still holds the 16sp metrics from the content step, so the last line sits 10dp
          // below the content baseline plus one ascent.
          canvas.drawText(dateStr, textLeft, (int)((int)(scale*10) + contentTop - fm.ascent), textPaint);

          canvas.save(Canvas.ALL_SAVE_FLAG);
          canvas.restore();
          // The finished bitmap replaces whatever the view showed before.
          imageView.setImageBitmap(bitmap);
      }
  }

  private Bitmap loadResourceBitmap(String resource) {
      return BitmapFactory.decodeResource(hostActivity.mContext.getResources(), ResourceUtil.getDrawableId(hostActivity.mContext, resource));
  }
  private void cacheAndNotify(Bitmap bitmap) {
      List<HbDetailActivity$HBDetailJSONModel$ItemModel> list = model.listData;

      boolean isGroupLuckyFirst = false;
      // When the lucky marker is shown and the list is non-empty, the first entry takes the
      // sender's personalName if its qqID matches the sender's.
      if(sendObject.isShowLucky && list.size() > 0){
          isGroupLuckyFirst = true;
      }
      if(isGroupLuckyFirst){
          HbDetailActivity$HBDetailJSONModel$ItemModel itemModel = list.get(0);
          if(itemModel.qqID.equals(senderItem.qqID)){
              itemModel.personalName = senderItem.personalName;
          }
      }

      // The avatar is cached under the sender's qqID before message 9 is sent, so the cache
      // already holds it when that message is handled.
      model.bitmapCache.put( senderItem.qqID, bitmap );
      handler.sendEmptyMessage(9);
  }
}
