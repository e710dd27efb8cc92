/*
 * Runnable that MainPageImageApplyTask posts with a delay once an image is shown; when it runs, it
 * asks the main page controller to shake that image's channel.
 */
package unnamed;

import Wallet.AppChannel;

import com.dorrario.adapter.DorrarioMainPageController;

class ChannelRefreshTask implements Runnable {
    final MainPageImageApplyTask applyTask;
    final AppChannel channel;

    ChannelRefreshTask(MainPageImageApplyTask applyTask, AppChannel channel) {
        this.applyTask = applyTask;
        this.channel = channel;
    }

    public void run() {
        // The controller is reached through the apply task's load task, so this uses the same
        // controller that loaded the image.
        DorrarioMainPageController.shakeChannel(applyTask.loadTask.controller, channel);
    }
}
