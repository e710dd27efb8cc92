/*
 * Runnable that, when executed, hands one frame index and its drawables to the listener of a
 * FramesDownloadManager, so the delivery happens on whatever thread runs the task.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.data.FramesDownloadManager;

public class FrameDrawablesTask
  implements Runnable
{
  final int index;
  final Drawable[] drawables;
  final FramesDownloadManager manager;
  
  public FrameDrawablesTask(FramesDownloadManager framesDownloadManager, int index, Drawable[] drawables)
  {
    this.manager = framesDownloadManager;
    this.index = index;
    this.drawables = drawables;
  }
  
  public void run()
  {
    // The listener is looked up when the task runs, not when it is built, so whichever listener
    // the manager holds at that moment receives the drawables.
    FramesDownloadManager.getListener(this.manager).postDrawables(this.index, this.drawables);
  }
}
