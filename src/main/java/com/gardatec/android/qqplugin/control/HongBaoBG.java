/*
 * Animates a red-packet envelope on a SurfaceView. A red and yellow tiled background scrolls
 * diagonally, and the packet bobs with a rotating light until it is tapped. Once tapped it drops
 * away to reveal a letter sheet with three text lines, a stretchable button and a rising bottom
 * tip strip. A Timer started in surfaceCreated calls updateDraw every timerPeriod ms; updateDraw
 * advances the shared state under the holder lock and paints a frame, and onTouchEvent hit-tests
 * that same state. resume must run first so the callback is registered and the holder field exists
 * before the first tick.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HongBaoBG extends SurfaceView implements SurfaceHolder.Callback {
	private Paint maskPaint;

	private SurfaceHolder holder;
	private Timer timer;
	private TimerTask animTask;

	private int timerPeriod = 15;// 绘制的间隔
	private int bgOffsetX;// 背景滚动的横向偏移量
	private int bgOffsetY;// 背景滚动的纵向偏移量
	private int stepY;// 背景滚动的每次纵向偏移量
	private int stepX;// 背景滚动的每次横向偏移量
	/**
	 * Number of ticks in one 3000 ms background cycle: 3000 / 15 = 200, so the per-tick steps are
	 * the background size divided by 200 (integer division, so a bitmap under 200 px gives a step
	 * of 0).
	 */
	private int stepDivisor = 3000 / timerPeriod;// 滚动步长的除数,每一个动画周期是3000，画面移动单次的步长
	private int bgHeight;// 背景高度
	private int bgWidth;// 背景宽度
	private int packetX;// 红包横向的位置偏移量
	private float packetSlide;// 红包纵向的位置偏移量
	/**
	 * Upper bound of the packet's idle bobbing, set to 30dp in init; packetSlide swings between 0
	 * and this value until the packet is opened.
	 */
	private float maxSlide;
	/**
	 * Per-tick packet movement in pixels, multiplied by density in init; its sign flips while
	 * bobbing, and it is replaced by 10dp once the packet is opened.
	 */
	private float speed = 0.6f;
	private float rotation;// 旋转中心点角度
	private float rotationStep = 3;// 旋转中心单位角度
	private Matrix lightMatrix = new Matrix();// 旋转变换矩阵

	private Bitmap redBitmap;
	private Bitmap yellowBitmap;
	private Bitmap packetBitmap;
	private Bitmap cover1Bitmap;
	private Bitmap coverFrontBitmap;
	private Bitmap paperBitmap;
	private Bitmap shadowBitmap;
	private Bitmap lightBitmap;
	private Bitmap letterBitmap;

	private float density;// 屏幕的dpi比

	/**
	 * Top margin of the packet, 30dp; every vertical position of the packet, light, paper and text
	 * adds it before multiplying by scale.
	 */
	private float baseOffset;
	private float slideDistance;// 信纸滑动距离
	private int waitTime;// 等待动画的时间
	private boolean finished;// 红包动画是否结束,结束可以显示信纸
	private boolean textVisible;// 信纸上的字是否需要显示
	private float slideOffset;// 信纸滑动的偏移量
	private String line1Text;
	private String line2Text;
	private String line3Text;
	private int line3Type;
	private View.OnClickListener line3ClickListener;// 查看详情点击
	View.OnClickListener selfHbClickListener = null;// 查看领取详情
	private boolean errorEnd; // 动画直接结束，无动画效果
	private boolean selfHb ; //查看自己的红包详情
	private boolean pressed;
	private boolean opened;// 红包是否已被点开
	View.OnClickListener clickListener = null;
	private Paint line1Paint;
	private Paint line2Paint;
	private Paint line3Paint;
	private Paint tipPaint;
	private Paint whitePaint;

	private String buttonText;
	private String hintLine1 = "你的红包已发出,快去";
	private String hintLine2 = "看看谁领啦";
	private String bottomText = "收到红包将存入QQ钱包余额，可提现";
	private Bitmap buttonBitmap;
	private Bitmap buttonLeftBitmap;
	private Bitmap buttonLeftHighlightBitmap;
	private Bitmap buttonRightBitmap;
	private Bitmap buttonRightHighlightBitmap;
	private Bitmap buttonMiddleBitmap;
	private Bitmap buttonMiddleHighlightBitmap;
	private Bitmap buttonLeft88Bitmap;
	private Bitmap buttonLeftHighlight88Bitmap;
	private Bitmap buttonRight88Bitmap;
	private Bitmap buttonRightHighlight88Bitmap;
	private Bitmap buttonMiddle88Bitmap;
	private Bitmap buttonMiddleHighlight88Bitmap;
	/**
	 * How far the bottom tip strip has risen, from 0 up to buttonBitmap's height; the text is only
	 * shown once it reaches the full height.
	 */
	private float tipOffset;
	private int tipTextY;
	private int lightX;
	private int lightY;
	private int letterX;
	private int shadowX;
	private int paperX;
	/**
	 * Becomes 0.8 on screens whose height/width ratio is below 1.55; it shrinks every bitmap and
	 * most vertical positions and text sizes.
	 */
	private float scale= 1;
	private int screenWidth;
	private int line3Y;
	private int whiteLineHeight;

	public HongBaoBG(Context context) {
		super(context);
		init(context, null);
	}

	public HongBaoBG(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 设置第三行按钮文字，并计算文字的纵向偏移
	 */
	private void setTextLine3(String text) {
		line3Text = text;
		if (text != null) {
			line3Paint.setTextSize(15 * density * scale);
			Paint.FontMetricsInt fmi2 = line3Paint.getFontMetricsInt();
			// Baseline offset that centres the text vertically in the button: half the spare
			// height, minus top (which is negative). Example: button 60 px, top -30, bottom 8
			// gives (60 - 38) / 2 + 30 = 41. It needs the button bitmaps already decoded.
			line3Y = (buttonMiddleHighlightBitmap.getHeight() - (fmi2.bottom - fmi2.top)) / 2 - line3Paint.getFontMetricsInt().top;
			Logger.log("CFT", "offText3Y = ", line3Y);
		}
	}

	/**
	 * Decodes a drawable looked up by name and, when scale is not 1, rescales it with the size
	 * truncated but kept at least 1 px. Example: 101x50 at 0.8 becomes 80x40.
	 */
	public Bitmap getBitmap(Context pContext, String pResource, float scale) {
		Bitmap temp;
		if (scale == 1) {
			temp = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(pContext, pResource));
		} else {
			temp = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(pContext, pResource));
			int w = temp.getWidth();
			int h = temp.getHeight();
			w = (int) (w * scale);
			h = (int) (h * scale);
			temp = Bitmap.createScaledBitmap(temp, w == 0 ? 1 : w, h == 0 ? 1 : h, true);
		}
		return temp;
	}

	/**
	 * Order matters: scale is chosen first, then bitmaps are decoded with it, then positions are
	 * derived from their sizes, and setTextLine3 runs last because it needs line3Paint and the
	 * button bitmaps.
	 */
	protected void init(Context pContext, AttributeSet attrs) {
		WindowManager winManager = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = winManager.getDefaultDisplay();
		float screenH = defaultDisplay.getHeight();
		screenWidth = defaultDisplay.getWidth();
		float per = ((float) screenH) / screenWidth;
		Logger.log("CFT", "screenH = ", screenH);
		Logger.log("CFT", "screenWidth = ", screenWidth);
		Logger.log("CFT", "per = ", per);
		// Example: 1920/1080 = 1.78 keeps scale 1, while 1024/768 = 1.33 drops it to 0.8.
		if (per < 1.55f) {
			scale = 0.8f;
		}
		redBitmap = getBitmap(pContext, "qb_tenpay_hb_red", scale);
		yellowBitmap = getBitmap(pContext, "qb_tenpay_hb_yellow", scale);
		packetBitmap = getBitmap(pContext, "qb_tenpay_hb", scale);
		cover1Bitmap = getBitmap(pContext, "qb_tenpay_hb_cover1", scale);
		lightBitmap = getBitmap(pContext, "qb_tenpay_hb_light", scale);
		letterBitmap = getBitmap(pContext, "qb_tenpay_letter", scale);
		shadowBitmap = getBitmap(pContext, "qb_tenpay_shadow", scale);
		coverFrontBitmap = getBitmap(pContext, "qb_tenpay_hb_cover2", scale);
		paperBitmap = getBitmap(pContext, "qb_tenpay_hb_paper", scale);
		buttonBitmap = getBitmap(pContext, "qb_tenpay_hb_bt", scale);
		buttonLeftBitmap = getBitmap(pContext, "qb_tenpay_hb_btl", scale);
		buttonRightBitmap = getBitmap(pContext, "qb_tenpay_hb_btr", scale);
		buttonMiddleBitmap = getBitmap(pContext, "qb_tenpay_hb_btm", scale);
		buttonLeftHighlightBitmap = getBitmap(pContext, "qb_tenpay_hb_btlh", scale);
		buttonRightHighlightBitmap = getBitmap(pContext, "qb_tenpay_hb_btrh", scale);
		buttonMiddleHighlightBitmap = getBitmap(pContext, "qb_tenpay_hb_btmh", scale);

		buttonLeft88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btl_88", scale);
		buttonRight88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btr_88", scale);
		buttonMiddle88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btm_88", scale);
		buttonLeftHighlight88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btlh_88", scale);
		buttonRightHighlight88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btrh_88", scale);
		buttonMiddleHighlight88Bitmap = getBitmap(pContext, "qb_tenpay_hb_btmh_88", scale);

		density = pContext.getResources().getDisplayMetrics().density;
		maxSlide = 30 * density;
		speed *= density;
		baseOffset = 30 * density;
		slideDistance = 220 * density * scale;

		// Each centred element gets its left x from (screenWidth - bitmap width) / 2.
		packetX = (screenWidth - packetBitmap.getWidth()) / 2;
		lightX = (screenWidth - lightBitmap.getWidth()) / 2;
		// Places the light so its bottom edge lines up with the bottom of cover1; this is negative
		// when the light is taller.
		lightY = cover1Bitmap.getHeight() - lightBitmap.getHeight();

		// Initial pose, which updateDraw rebuilds each tick: rotate about the light's own centre,
		// then move it to its place on the packet.
		lightMatrix.setRotate(0, lightBitmap.getWidth() / 2.0f, lightBitmap.getHeight() / 2.0f); // 旋转中心点
		lightMatrix.postTranslate(lightX, lightY + this.baseOffset * scale);

		paperX = (screenWidth - paperBitmap.getWidth()) / 2;
		letterX = (screenWidth - letterBitmap.getWidth()) / 2;
		shadowX = (screenWidth - shadowBitmap.getWidth()) / 2;

		bgHeight = redBitmap.getHeight();
		bgWidth = redBitmap.getWidth();
		// Example: a 600 px tall background gives stepY = 600 / 200 = 3 px per tick.
		stepY = bgHeight / stepDivisor;
		stepX = bgWidth / stepDivisor;

		setClickable(true);
		line1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		line1Paint.setColor(0xffcf2628);
		line1Paint.setTextAlign(Paint.Align.CENTER);
		float tsize = 14 * density * scale;
		line1Paint.setTextSize(tsize);

		line2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		line2Paint.setColor(0xffcf2628);
		line2Paint.setTextAlign(Paint.Align.CENTER);
		float tsize2 = 25 * density * scale;
		line2Paint.setTextSize(tsize2);

		line3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		line3Paint.setColor(0xffcf2628);
		line3Paint.setTextAlign(Paint.Align.CENTER);
		float tsize3 = 18 * density * scale;
		line3Paint.setTextSize(tsize3);

		tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tipPaint.setColor(0xff000000);
		tipPaint.setTextAlign(Paint.Align.CENTER);
		tipPaint.setTextSize(16 * density * scale);
		Paint.FontMetricsInt fmi = tipPaint.getFontMetricsInt();
		// Baseline for the bottom tip text, centred in the strip by the same formula as line3Y.
		tipTextY = (buttonBitmap.getHeight() - (fmi.bottom - fmi.top)) / 2 - fmi.top;

		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setColor(0xffffffff);
		whitePaint.setTextAlign(Paint.Align.CENTER);
		whitePaint.setTextSize(16 * density * scale);
		Paint.FontMetricsInt fmi2 = whitePaint.getFontMetricsInt();
		// Full text line height, used to place hintLine2 one line below hintLine1.
		whiteLineHeight = fmi2.bottom - fmi2.top;

		maskPaint = new Paint();
		maskPaint.setStyle(Paint.Style.FILL);
		// Translucent black (alpha 0x44) drawn over the packet in the self-packet mode.
		maskPaint.setColor(0x44000000);
		Logger.log("CFT", "hight = ", bgHeight);
		Logger.log("CFT", "width = ", bgWidth);
		Logger.log("CFT", "stepX = ", stepX);
		Logger.log("CFT", "stepY = ", stepY);
		Logger.log("CFT", "offTipsY = ", tipTextY);

		// Default texts, shown until callers set their own.
		setTextLine1("恭喜！领到红包了");
		setTextLine2("208.09元");
		setTextLine3("查看红包详情");
	}

	/**
	 * Returns the type stored by setLinesButtonType, or 0 if it was never called.
	 */
	public int line3Type() {
		return line3Type;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (animTask != null) {
			animTask.cancel();
			animTask = null;
		}
		synchronized (getHolder()) {
		if (redBitmap != null && !(redBitmap.isRecycled())) {
			redBitmap.recycle();
			redBitmap = null;
		}
		if (yellowBitmap != null && !(yellowBitmap.isRecycled())) {
			yellowBitmap.recycle();
			yellowBitmap = null;
		}
		if (packetBitmap != null && !(packetBitmap.isRecycled())) {
			packetBitmap.recycle();
			packetBitmap = null;
		}
		if (cover1Bitmap != null && !(cover1Bitmap.isRecycled())) {
			cover1Bitmap.recycle();
			cover1Bitmap = null;
		}
		if (lightBitmap != null && !(lightBitmap.isRecycled())) {
			lightBitmap.recycle();
			lightBitmap = null;
		}
		if (letterBitmap != null && !(letterBitmap.isRecycled())) {
			letterBitmap.recycle();
			letterBitmap = null;
		}
		if (shadowBitmap != null && !(shadowBitmap.isRecycled())) {
			shadowBitmap.recycle();
			shadowBitmap = null;
		}
		if (coverFrontBitmap != null && !(coverFrontBitmap.isRecycled())) {
			coverFrontBitmap.recycle();
			coverFrontBitmap = null;
		}
		if (paperBitmap != null && !(paperBitmap.isRecycled())) {
			paperBitmap.recycle();
			paperBitmap = null;
		}
		if (buttonBitmap != null && !(buttonBitmap.isRecycled())) {
			buttonBitmap.recycle();
			buttonBitmap = null;
		}
		if (buttonLeftBitmap != null && !(buttonLeftBitmap.isRecycled())) {
			buttonLeftBitmap.recycle();
			buttonLeftBitmap = null;
		}
		if (buttonRightBitmap != null && !(buttonRightBitmap.isRecycled())) {
			buttonRightBitmap.recycle();
			buttonRightBitmap = null;
		}
		if (buttonMiddleBitmap != null && !(buttonMiddleBitmap.isRecycled())) {
			buttonMiddleBitmap.recycle();
			buttonMiddleBitmap = null;
		}
		if (buttonLeftHighlightBitmap != null && !(buttonLeftHighlightBitmap.isRecycled())) {
			buttonLeftHighlightBitmap.recycle();
			buttonLeftHighlightBitmap = null;
		}
		if (buttonRightHighlightBitmap != null && !(buttonRightHighlightBitmap.isRecycled())) {
			buttonRightHighlightBitmap.recycle();
			buttonRightHighlightBitmap = null;
		}
		if (buttonMiddleHighlightBitmap != null && !(buttonMiddleHighlightBitmap.isRecycled())) {
			buttonMiddleHighlightBitmap.recycle();
			buttonMiddleHighlightBitmap = null;
		}
		if (buttonLeft88Bitmap != null && !(buttonLeft88Bitmap.isRecycled())) {
			buttonLeft88Bitmap.recycle();
			buttonLeft88Bitmap = null;
		}
		if (buttonRight88Bitmap != null && !(buttonRight88Bitmap.isRecycled())) {
			buttonRight88Bitmap.recycle();
			buttonRight88Bitmap = null;
		}
		if (buttonMiddle88Bitmap != null && !(buttonMiddle88Bitmap.isRecycled())) {
			buttonMiddle88Bitmap.recycle();
			buttonMiddle88Bitmap = null;
		}
		if (buttonLeftHighlight88Bitmap != null && !(buttonLeftHighlight88Bitmap.isRecycled())) {
			buttonLeftHighlight88Bitmap.recycle();
			buttonLeftHighlight88Bitmap = null;
		}
		if (buttonRightHighlight88Bitmap != null && !(buttonRightHighlight88Bitmap.isRecycled())) {
			buttonRightHighlight88Bitmap.recycle();
			buttonRightHighlight88Bitmap = null;
		}
		if (buttonMiddleHighlight88Bitmap != null && !(buttonMiddleHighlight88Bitmap.isRecycled())) {
			buttonMiddleHighlight88Bitmap.recycle();
			buttonMiddleHighlight88Bitmap = null;
		}
		}
		System.gc();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isClickable()) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float downX = event.getX();
			float downY = event.getY();
			if (selfHb) { //抢红包详情点击区域
				// The button's top edge is the packet's bottom plus 15dp, the same formula
				// updateDraw uses to draw it.
				float top = (packetSlide + baseOffset) * scale + packetBitmap.getHeight() + 15 * density;
				float left = 30 * density;
				if (downX > left && downX < screenWidth - left && downY > top && downY < top + buttonMiddleHighlight88Bitmap.getHeight()) {
					pressed = true;
				}
			} else if (textVisible) { 
				//普通红包详情点击区域
				float top = (packetSlide + baseOffset + 151 * density - slideOffset) * scale;
				// Same top as the drawn paper button. Horizontally, the hit area is the paper
				// inset by 10dp, not the exact width of the drawn button.
				float bottom = (packetSlide + baseOffset + 151 * density - slideOffset) * scale + buttonMiddleHighlightBitmap.getHeight();
				float left = paperX + 10 * density;
				float right = paperX + paperBitmap.getWidth() - 10 * density;
				if (downX > left && downX < right && downY > top && downY < bottom) {
					pressed = true;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			float upX = event.getX();
			float upY = event.getY();
			if (selfHb) { //抢红包详情点击区域
				float top = (packetSlide + baseOffset) * scale + packetBitmap.getHeight() + 15 * density;
				float left = 30 * density;
				if (upX > left && upX < screenWidth - left && upY > top && upY < top + buttonMiddleHighlight88Bitmap.getHeight()) {
					if (selfHbClickListener != null) {
						selfHbClickListener.onClick(this);
					}
				}
			} else if (!opened && !textVisible) { // 未打开红包的点击区域
				// The hit box is the packet's drawn rectangle. It only counts before the first
				// successful tap and while the letter text is hidden.
				if (upX > packetX && upX < packetX + packetBitmap.getWidth() && upY > (packetSlide + baseOffset) * scale && upY < (packetSlide + baseOffset) * scale
						+ packetBitmap.getHeight()) {
					// Setting opened makes the next updateDraw ticks drop the packet at 10dp per
					// tick.
					opened = true;
					if (clickListener != null) {
						clickListener.onClick(this);
					}
				}
			} else if (textVisible) { //普通红包详情点击区域
				float top = (packetSlide + baseOffset + 151 * density - slideOffset) * scale;
				float bottom = (packetSlide + baseOffset + 151 * density - slideOffset) * scale + buttonMiddleHighlightBitmap.getHeight();
				float left = paperX + 10 * density;
				float right = paperX + paperBitmap.getWidth() - 10 * density;
				if (upX > left && upX < right && upY > top && upY < bottom) {
					Logger.log("CFT", "mLine3Listener CLICKED!!! ");
					if (line3ClickListener != null) {
						line3ClickListener.onClick(this);
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);

	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		try {
			super.onWindowVisibilityChanged(visibility);
		} catch (Exception e) {
		}
	}

	/**
	 * Must be called before the surface is created so surfaceCreated fires and the holder field
	 * that updateDraw locks on is set. The surface is put on top and made translucent so cleared
	 * pixels show what lies behind it.
	 */
	public void resume() {
		holder = getHolder();
		holder.addCallback(this);
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * Skips the animation. Each later tick freezes the background and snaps the packet, paper and
	 * tip strip to their end positions in updateDraw's final branch.
	 */
	public void setErrorEnd() {
		errorEnd = true;
		textVisible = true;
		finished = true;
	}

	/**
	 * 设置抢到红包后的详情按钮
	 * @param type
	 * @param lineThree
	 * @param pListener
	 */
	public void setLinesButtonType(int type, String lineThree, View.OnClickListener pListener) {
		// line3Y is recomputed for the new text size and button height.
		this.line3Type = type;
		setTextLine3(lineThree);
		line3ClickListener = pListener;
	}

	@Override
	public void setOnClickListener(View.OnClickListener pListener) {
		clickListener = pListener;
	}

	public void setSelfHB(View.OnClickListener listener) {
		// In this mode updateDraw skips every state update. The packet stays still under the mask,
		// with the hint lines and a full-width button using the 88 bitmaps, and line3Y is
		// recomputed for that button's height at 18dp.
		selfHb = true;
		selfHbClickListener = listener;
		buttonText = "查看领取详情";
		line3Paint.setTextSize(18 * density * scale);
		Paint.FontMetricsInt fmi2 = line3Paint.getFontMetricsInt();
		line3Y = (buttonMiddleHighlight88Bitmap.getHeight() - (fmi2.bottom - fmi2.top)) / 2 - line3Paint.getFontMetricsInt().top;
	}

	public void setTextLine1(String string) {
		line1Text = string;
	}

	public void setTextLine2(String string) {
		line2Text = string;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger.log("CFT", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.log("CFT", "surfaceCreated");
		// 绘制
		if (timer == null) {
			timer = new Timer();
		}
		if (animTask == null) {
			animTask = new TimerTask() {
				@Override
				public void run() {
					updateDraw();
				}
			};
		}
		timer.schedule(animTask, timerPeriod, timerPeriod);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.log("CFT", "surfaceDestroyed");
		// 释放
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (animTask != null) {
			animTask.cancel();
			animTask = null;
		}
	}

	/**
	 * 绘制动画
	 */
	public void updateDraw() {
		// This lock is shared with onDetachedFromWindow's recycling. If redBitmap is gone, every
		// bitmap has been released and nothing is drawn.
		synchronized (holder) {
			if (redBitmap == null) {
				return;
			}
			// 画背景
			if (!selfHb) {
				if (!errorEnd) { // 这个false就是正常动画了
					// X and Y advance together and reset together, so the background moves
					// diagonally. Example: stepY 3 and bgHeight 600 wrap back to 0 after the 201st
					// tick (603 > 600).
					bgOffsetX += stepX;
					bgOffsetY += stepY;

					if (bgOffsetY > bgHeight) {
						bgOffsetX = 0;
						bgOffsetY = 0;
					}
				}
				if (!finished) {
					packetSlide += speed;
					if (opened) {
						// Drop phase, 10dp per tick. It ends once packetSlide reaches view height
						// + 50dp*scale - packet height. Example: height 1800, density 3, packet
						// 500 gives a target of 1450 px, about 48 ticks at 30 px.
						speed = 10 * density;
						if (packetSlide >= getHeight() + 50 * density * scale - packetBitmap.getHeight()) {
							finished = true;
						}
					} else {
						// Bobbing: the sign flips once packetSlide leaves 0..maxSlide. Example:
						// density 2 gives 1.2 px per tick and turns after about 50 ticks near 60
						// px.
						if (packetSlide > maxSlide || packetSlide <= 0) {
							speed = -speed;
						}
					}

					// 3 degrees per tick, so one full turn takes 120 ticks, about 1.8 s.
					rotation += rotationStep;
					if (rotation >= 360) {
						rotation = 0;
					}
					lightMatrix.setRotate(rotation, lightBitmap.getWidth() / 2.0f, lightBitmap.getHeight() / 2.0f); // 旋转中心点
					lightMatrix.postTranslate(lightX, lightY + (packetSlide + baseOffset) * scale);
				} else if (!textVisible) {
					// Waits 300 ms (20 ticks), then slides the paper up 10dp per tick and raises
					// the tip strip 1dp per tick. The tip check runs second and decides
					// textVisible. Once the strip is fully up, this branch stops being entered and
					// the paper slide stops wherever it is.
					if (waitTime < 300) {
						waitTime += timerPeriod;
					} else {
						if (slideOffset < slideDistance - 10 * density) {
							slideOffset += 10 * density;
							textVisible = false;
						} else {
							textVisible = true;
						}

						if (tipOffset < buttonBitmap.getHeight()) {
							tipOffset += 1 * density;
							textVisible = false;
						} else {
							textVisible = true;
						}
					}
				} else {
					// Snaps to the final layout on every tick after setErrorEnd.
					if (errorEnd) {
						packetSlide = getHeight() + 50 * density * scale - packetBitmap.getHeight();
						slideOffset = slideDistance;
						tipOffset = buttonBitmap.getHeight();
					}
				}
			}
			Canvas lockCanvas = null;
			try {
				lockCanvas = holder.lockCanvas();
				// Clears to transparent because the surface is translucent and on top.
				lockCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				// Four red tiles in two columns and two rows shifted by bgOffsetY make the
				// vertical scroll wrap without a gap. The yellow layer also slides left by
				// bgOffsetX.
				lockCanvas.drawBitmap(redBitmap, 0, (bgOffsetY - bgHeight) * scale, null);
				lockCanvas.drawBitmap(redBitmap, 0, bgOffsetY * scale, null);
				lockCanvas.drawBitmap(redBitmap, bgWidth, (bgOffsetY - bgHeight) * scale, null);
				lockCanvas.drawBitmap(redBitmap, bgWidth, bgOffsetY * scale, null);
				lockCanvas.drawBitmap(yellowBitmap, bgWidth - bgOffsetX, (bgOffsetY - bgHeight) * scale, null);
				lockCanvas.drawBitmap(yellowBitmap, 0 - bgOffsetX, bgOffsetY * scale, null);

				// Drawing order makes the paper appear between the envelope's back cover and its
				// front.
				if (finished) {
					lockCanvas.drawBitmap(coverFrontBitmap, packetX, (packetSlide + baseOffset - 65 * density) * scale, null);
					lockCanvas.drawBitmap(paperBitmap, paperX, (packetSlide + baseOffset + 53 * density - slideOffset) * scale, null);
					lockCanvas.drawBitmap(packetBitmap, packetX, (packetSlide + baseOffset) * scale, null);
					// 画底部提示文字
					for (int i = 0; i < screenWidth; i += buttonBitmap.getWidth()) {
						lockCanvas.drawBitmap(buttonBitmap, i, getHeight() - tipOffset, null);
					}
					lockCanvas.drawText(bottomText, screenWidth / 2, getHeight() - tipOffset + tipTextY, tipPaint);
				} else {
					// The shadow stays fixed while the packet, cover and light move with
					// packetSlide.
					lockCanvas.drawBitmap(shadowBitmap, shadowX, (baseOffset + 45 * density) * scale + packetBitmap.getHeight(), null);
					lockCanvas.drawBitmap(packetBitmap, packetX, (packetSlide + baseOffset) * scale, null);
					lockCanvas.drawBitmap(cover1Bitmap, packetX, (packetSlide + baseOffset) * scale, null);
					lockCanvas.drawBitmap(lightBitmap, lightMatrix, null);

					if (selfHb) {
						lockCanvas.drawRoundRect(
								new RectF(packetX, (packetSlide + baseOffset) * scale, packetX + packetBitmap.getWidth(), (packetSlide + baseOffset) * scale
										+ packetBitmap.getHeight()), 3 * density * scale, 3 * density * scale, maskPaint);
						lockCanvas.drawText(hintLine1, screenWidth / 2, (packetSlide + baseOffset + 131 * density - slideOffset) * scale, whitePaint);
						lockCanvas.drawText(hintLine2, screenWidth / 2, (packetSlide + baseOffset + 131 * density - slideOffset + 5) * scale + whiteLineHeight,
								whitePaint);

						//查看领取详情按钮
						float top = (packetSlide + baseOffset) * scale + packetBitmap.getHeight() + 15 * density;
						float left = 30 * density;
						// Stretchable button: a left cap, then middle pieces while a right cap
						// still fits before the right margin, then the right cap. Example: width
						// 1080, margin 90, caps 40, middle 20 put middles at 130..950 (42 pieces)
						// and the right cap at 970.
						float endleft = buttonLeftHighlight88Bitmap.getWidth() + left;
						if (pressed) {
							lockCanvas.drawBitmap(buttonLeftHighlight88Bitmap, left, top, null);
							// 画中部按钮
							while (endleft <= screenWidth - buttonRightHighlight88Bitmap.getWidth() - left) {
								lockCanvas.drawBitmap(buttonMiddleHighlight88Bitmap, endleft, top, null);
								endleft += buttonMiddleHighlight88Bitmap.getWidth();
							}
							// 画结尾
							lockCanvas.drawBitmap(buttonRightHighlight88Bitmap, endleft, top, null);
						} else {
							lockCanvas.drawBitmap(buttonLeft88Bitmap, left, top, null);
							// 画中部按钮
							while (endleft <= screenWidth - buttonRight88Bitmap.getWidth() - left) {
								lockCanvas.drawBitmap(buttonMiddle88Bitmap, endleft, top, null);
								endleft += buttonMiddle88Bitmap.getWidth();
							}
							// 画结尾
							lockCanvas.drawBitmap(buttonRight88Bitmap, endleft, top, null);
						}
						lockCanvas.drawText(buttonText, screenWidth / 2, top + line3Y, line3Paint);
					} else {
						lockCanvas.drawBitmap(letterBitmap, letterX, (packetSlide + baseOffset) * scale + lightY + lightBitmap.getHeight() + 5 * density, null);
					}
				}

				if (textVisible) {
					// 画文字
					if (line1Text != null) {
						lockCanvas.drawText(line1Text, screenWidth / 2, (packetSlide + baseOffset + 101 * density - slideOffset) * scale, line1Paint);
					}
					if (line2Text != null) {
						lockCanvas.drawText(line2Text, screenWidth / 2, (packetSlide + baseOffset + 131 * density - slideOffset) * scale, line2Paint);
					}
					// 第三行文字
					float top = (packetSlide + baseOffset + 151 * density - slideOffset) * scale;
					float textWidth = line3Paint.measureText(line3Text);
					// The side margin is 20dp, but it shrinks when the text is wider than the
					// paper minus both margins. Example: paper 600 px, density 3, text 520 px
					// gives (600 - 520 - 15) / 2 = 32.5.
					float endleft = 20 * density;
					if (paperBitmap.getWidth() - 2 * endleft < textWidth) {
						endleft = (paperBitmap.getWidth() - textWidth - 5 * density) / 2;
					}
					float startleft = paperX + endleft;
					float endleft2 = startleft + buttonLeftHighlightBitmap.getWidth();

					// Same cap, middle and cap tiling as the self-packet button, but bounded by
					// the paper's edges.
					if (pressed) {
						lockCanvas.drawBitmap(buttonLeftHighlightBitmap, startleft, top, null);
						// 画中部按钮
						while (endleft2 <= paperX + paperBitmap.getWidth() - buttonRightHighlightBitmap.getWidth() - endleft) {
							lockCanvas.drawBitmap(buttonMiddleHighlightBitmap, endleft2, top, null);
							endleft2 += buttonMiddleHighlightBitmap.getWidth();
						}
						// 画结尾
						lockCanvas.drawBitmap(buttonRightHighlightBitmap, endleft2, top, null);
					} else {
						lockCanvas.drawBitmap(buttonLeftBitmap, startleft, top, null);
						// 画中部按钮
						while (endleft2 <= paperX + paperBitmap.getWidth() - buttonRightBitmap.getWidth() - endleft) {
							lockCanvas.drawBitmap(buttonMiddleBitmap, endleft2, top, null);
							endleft2 += buttonMiddleBitmap.getWidth();
						}
						// 画结尾
						lockCanvas.drawBitmap(buttonRightBitmap, endleft2, top, null);
					}
					if (line3Text != null) {
						lockCanvas.drawText(line3Text, screenWidth / 2, top + line3Y, line3Paint);
					}
				}
			} catch (Exception localException1) {
			} finally {
				try {
					// The canvas is posted in finally so a locked canvas is released even when
					// drawing throws.
					if (lockCanvas != null)
						holder.unlockCanvasAndPost(lockCanvas);
				} catch (Exception localException3) {
				}
			}
		}
	}
}
