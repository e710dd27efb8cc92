/*
 * Runnable that puts a prepared view at the top of the activity's tips container and then marks
 * the tip as shown, but only while the activity is not finishing and its tips manager says the tip
 * should show.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class AddViewTask implements Runnable
{
  final QvipPayAccountActivity activity;
  final View view;

  public AddViewTask(QvipPayAccountActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGxZgM3V32iCOAupTdc+KmL56xYo6XkvdpyJCjbuepCPPhYFVm3GyTXvuKLRI45DA/BkcJkiPPwRc=");
    // All three checks must pass, in this order; a missing manager is tested before it is used,
    // and a failed check skips both the insert and the mark.
    if ((!activity.isFinishing()) && (activity.blueTipsManager != null) && (activity.blueTipsManager.shouldShow()))
    {
      // Index 0 places the view ahead of any children already in the container.
      QvipPayAccountActivity.getTipsContainer(activity).addView(view, 0);
      activity.blueTipsManager.markShown();
    }
  }
}
