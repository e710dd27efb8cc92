/*
 * Clears a bitmap's background on a worker thread. If the four corner pixels are similar to one
 * another, each corner seeds a flood fill that turns connected pixels near their averaged colour
 * transparent. The bitmap comes from the constructor, not from the execute() arguments. The result
 * reaches the callback on the UI thread through onPostExecute and onResult.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.pay.ui.common.APComponentFollow;

import java.util.Stack;

/**
 * 
 * 后台移除图片四角相连的相近颜色背景
 *
 * 
 */
public final class BackgroundRemoveTask extends AsyncTask<Object, Object, Bitmap> 
{
	
	/**
	 * Recycled when a fill happens, so callers must use the returned bitmap instead of this
	 * reference.
	 */
	private Bitmap sourceBitmap;
	
	private TaskCallback callback;
	
	public BackgroundRemoveTask(APComponentFollow follow,
	                            Bitmap resource,
	                            TaskCallback callback) 
	{
		sourceBitmap = resource;
		this.callback = callback;
	}
	
	/*
	 * task的运行
	 *
	 * @param params
	 *            AsyncTask输入的参数
	 */
	@Override
	protected Bitmap doInBackground(Object... params) 
	{
		return removeBackground(params);
	}
	
	/*
	 * task运行结束后的处理
	 *
	 * @param result
	 *            AsyncTask的运行结果
	 */
	@Override
	protected void onPostExecute(Bitmap result) 
	{
		onResult(result);
	}
	
	protected Bitmap removeBackground(Object[] params) 
	{
		return floodFillBackground(sourceBitmap);
	}
	
	protected void onResult(Bitmap image){
		if(callback != null){
			callback.onEvent(image);
		}
	}
	
	private Bitmap floodFillBackground(Bitmap image)
	{
		int width = image.getWidth();
		int height = image.getHeight();
		int pixels[] = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		// Corner indices in row-major order; for a 4x3 image they are 0, 3, 8 and 11.
		int check[] = new int[4];
		check[0] = 0;// 左上角
		check[1] = width - 1;// 右上角
		check[2] = (height - 1) * width;// 左下角
		check[3] = (height - 1) * width + width - 1;// 右下角
		int color1;
		int color2;
		boolean bSame=true;
		int r=0,g=0,b=0;
		// Compares each corner with the next one in the ring, and the last with the first. One
		// mismatch stops the loop, and the partial colour sums are then not used.
		for (int i = 0; i < check.length; i++)
		{
			color1 = pixels[check[i]];
			color2 = pixels[check[(i+1)%check.length]];
			if (!isSimilarPixel(color1, color2)){
				bSame = false;
				break;
			}
			r+=Color.red(pixels[check[i]]);
			g+=Color.green(pixels[check[i]]);
			b+=Color.blue(pixels[check[i]]);
		}
		if (bSame){
			// Integer mean with full alpha: reds of 200, 202, 204 and 206 sum to 812 and give 203.
			int color=Color.argb(255, r/4, g/4, b/4);
			PayBuyController.logError(	"APComponentFollow", "fromColor = "
					+ Integer.toHexString(color));
			for(int i = 0;i<check.length;i++){
				// A corner already cleared by an earlier corner's fill returns at floodFill's
				// first check.
				floodFill(pixels, width, height, check[i], color, Color.TRANSPARENT);
			}
			
			if (image != null && !image.isRecycled()) {
				image.recycle();
			}
			image = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		return image;
	}
	
	
	/**
	 * Uses an explicit stack instead of recursion, so a large region doesn't exhaust the call
	 * stack. The seed pixel is overwritten without a colour test. Neighbours from
	 * APComponentFollow's offset tables are replaced and pushed when their colour is within range
	 * of startColor.
	 */
	private void floodFill(int pixels[], int w, int h, int offset,
			int startColor, int newColor)
	{
		if (pixels[offset] == newColor)
		{
			return;
		}
		Stack<Integer> stack = new Stack<Integer>();
		int p;
		int ea = Color.alpha(startColor);
		int er = Color.red(startColor);
		int eg = Color.green(startColor);
		int eb = Color.blue(startColor);
		int x_off, y_off, tx, ty;
		pixels[offset] = newColor;
		stack.push(offset);
		while (!stack.isEmpty())
		{
			p = stack.pop();
			for (int i = 0; i < APComponentFollow.getOffsetsX().length; i++)
			{
				x_off = APComponentFollow.getOffsetsX()[i];
				y_off = APComponentFollow.getOffsetsY()[i];
				// tx is the row and ty the column: with w = 4, p = 9 is row 2, column 1 before the
				// offsets are added.
				tx = p / w + x_off;
				ty = p % w + y_off;
				if ((tx >= 0) && (tx < h) && (ty >= 0) && (ty < w))
				{
					if (isColorWithinRange(ea, er, eg, eb, pixels[tx * w + ty]))
					{
						pixels[tx * w + ty] = newColor;
						stack.push(tx * w + ty);
					}
				}
			}
		}
	}

	private boolean isSimilarPixel(int pixel1, int pixel2)
	{
		int a = Color.alpha(pixel1);
		int r = Color.red(pixel1);
		int g = Color.green(pixel1);
		int b = Color.blue(pixel1);
		return isColorWithinRange(a, r, g, b, pixel2);
	}

	// RGB 距离的平方不超过 576（即距离不超过 24）视为相近颜色
	private boolean isColorWithinRange(int ea, int er, int eg, int eb, int pixel)
	{
		int pAlpha = Color.alpha(pixel);
		int pRed = Color.red(pixel);
		int pGreen = Color.green(pixel);
		int pBlue = Color.blue(pixel);
		// Alpha is not compared. A difference of (12, 12, 12) gives 432 and matches, while (20,
		// 15, 0) gives 625 and does not.
		double newDiff=(pRed-er)*(pRed-er)+(pGreen-eg)*(pGreen-eg)+(pBlue-eb)*(pBlue-eb);
		return newDiff <= 576;
	}

}
