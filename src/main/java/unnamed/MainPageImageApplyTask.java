/*
 * Runnable posted to the main page controller's handler by MainPageImageLoadTask once a drawable
 * is ready. It checks that the target view still wants this image, may resize the image and its
 * name label for wide cells, and sets the drawable. It then looks up the image's channel and may
 * post a delayed ChannelRefreshTask for shaking, or a ReversalTask for text action 4.
 */
package unnamed;

import com.dorrario.R;

import Wallet.AppChannel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrario.adapter.DorrarioMainPageController;
import com.tencent.mobileqq.util.Utils;

/**
 * The channel given here comes from the load task's lookup; run() looks the channel up again
 * before deciding what to schedule.
 */
class MainPageImageApplyTask implements Runnable {
    final MainPageImageLoadTask loadTask;
    final AppChannel channel;

    MainPageImageApplyTask(MainPageImageLoadTask loadTask, AppChannel channel) {
        this.loadTask = loadTask;
        this.channel = channel;
    }

    public void run() {
        if (DorrarioMainPageController.getContext(loadTask.controller) == null) {
            return;
        }
        if (loadTask.image.itemView == null) {
            return;
        }
        String tagStr = (String) loadTask.image.imageView.getTag();
        // The image view's tag is compared with the key this load was started for; a recycled view
        // with another tag is left untouched.
        if (tagStr.compareTo(loadTask.imageKey) == 0) {
            // Only cells at least 1.35 units wide get the size change; narrower cells keep their
            // layout size.
            if ((channel != null) && (channel.cellWidth >= 1.35) && (loadTask.image.drawable != null)) {
                Bitmap b = ((BitmapDrawable) loadTask.image.drawable).getBitmap();
                if (b != null) {
                    int imageHeight = Utils.dp2px(DorrarioMainPageController.getContext(loadTask.controller), 40);
                    float aspectRatio = (float) b.getWidth() / b.getHeight();
                    ViewGroup.LayoutParams params = loadTask.image.imageView.getLayoutParams();
                    params.height = imageHeight;
                    // Height is fixed and width follows the bitmap's ratio. Example: a 300x100
                    // bitmap with a 120 px height gives a width of 360.
                    params.width = (int) (imageHeight * aspectRatio);
                    int maxWidth = (int) (loadTask.controller.cellSize * channel.cellWidth
                            - Utils.dp2px(DorrarioMainPageController.getContext(loadTask.controller), 30.0F));
                    // Caps the width to the cell width minus 30dp and shrinks the height to keep
                    // the ratio. Example: cellSize 200 and cellWidth 1.5 with a 90 px margin give
                    // a cap of 210, so 360 becomes 210 wide and 70 high.
                    if (params.width > maxWidth) {
                        params.width = maxWidth;
                        params.height = (int) (params.width / aspectRatio);
                    }
                    loadTask.image.imageView.setLayoutParams(params);

                    View itemLayout = loadTask.image.itemView.findViewById(R.id.normal_service_name_layout);
                    ViewGroup.LayoutParams nameParams = itemLayout.getLayoutParams();
                    // The name layout is kept 3dp wider than the image so the label lines up with
                    // the resized picture.
                    nameParams.width = params.width + Utils.dp2px(DorrarioMainPageController.getContext(
                            loadTask.controller), 3.0F);
                    itemLayout.setLayoutParams(nameParams);
                }
            }
            loadTask.image.imageView.setImageDrawable(loadTask.image.drawable);
            // This local channel shadows the field and is the one used to decide what to schedule
            // below.
            AppChannel channel = DorrarioMainPageController.getChannelForImage(loadTask.controller, loadTask.controller.channels,
                    loadTask.image);
            // Both delayed tasks wait textActionParam.startInterval.
            if ((channel != null) && (DorrarioMainPageController.canShakeChannel(loadTask.controller, channel))) {
                DorrarioMainPageController.getHandler(loadTask.controller)
                        .postDelayed(new ChannelRefreshTask(this, channel),
                                loadTask.controller.textActionParam.startInterval);
            }
            // Reversal is scheduled only for text action 4 and only when the view's tag equals the
            // channel's reversal URL, meaning the reversal image is the one being shown.
            if ((channel != null) && (channel.textAction == 4) && (!TextUtils.isEmpty(channel.reversalURL))
                    && (tagStr.compareTo(channel.reversalURL) == 0)) {
                loadTask.controller.delayHandler.postDelayed(new ReversalTask(this),
                        loadTask.controller.textActionParam.startInterval);
            }
        }
    }
}
