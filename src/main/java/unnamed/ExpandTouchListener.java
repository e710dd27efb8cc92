/*
 * Touch listener for three collapsible sections of the activity: it picks the section from the
 * touched view's id and forwards the event, with that section's header, content view, an image
 * from the touched view and the content's current visibility, to the activity's shared section
 * handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ExpandTouchListener implements View.OnTouchListener
{
  final QvipPayAccountActivity activity;

  public ExpandTouchListener(QvipPayAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG0bKw8y1RNG31Nr3STTYtrpnicBsZLhkfcVB4YAF1TDI1PCPFgGPOaDek9CUA2W9D");
    // The image is looked up inside the touched view and passed on as found, so it is null when
    // that view lacks such a child.
    ImageView imageView = (ImageView)v.findViewById(2131303021);
    // A view with any other id falls to default and nothing is forwarded.
    switch (v.getId())
    {
      default:
        break;
      case 2131303011:
        // The last argument is true when the section content is VISIBLE at the moment of the
        // touch.
        QvipPayAccountActivity.onSectionTouch(activity, v, event, QvipPayAccountActivity.getCardSectionHeader(activity), imageView, QvipPayAccountActivity.getCardSectionContent(activity), QvipPayAccountActivity.getCardSectionContent(activity).getVisibility() == View.VISIBLE);
        break;

      case 2131303012:
        QvipPayAccountActivity.onSectionTouch(activity, v, event, QvipPayAccountActivity.getSecondSectionHeader(activity), imageView, QvipPayAccountActivity.getSecondSectionContent(activity), QvipPayAccountActivity.getSecondSectionContent(activity).getVisibility() == View.VISIBLE);
        break;

      case 2131303013:
        QvipPayAccountActivity.onSectionTouch(activity, v, event, QvipPayAccountActivity.getThirdSectionHeader(activity), imageView, QvipPayAccountActivity.getThirdSectionContent(activity), QvipPayAccountActivity.getThirdSectionContent(activity).getVisibility() == View.VISIBLE);
    }
    // Returning false leaves the event unconsumed, so the view's own press and click handling
    // still runs.
    return false;
  }
}
