package unnamed;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.tencent.mobileqq.activity.qwallet.DorraRioSkinHandler;

public class PersonalInfoSkinListener implements DorraRioSkinHandler.SkinListener {
    final QvipPayPersonalInfoActivity activity;

    public PersonalInfoSkinListener(QvipPayPersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The checked state comes only from DorraRioSkinHandler, not from the argument. a(false) is
     * called on the switch in both cases.
     */
    public void a(boolean changed) {
        if (DorraRioSkinHandler.a().a()) {
            QvipPayPersonalInfoActivity.getRedPointSwitch(activity).setChecked(true);
        } else {
            QvipPayPersonalInfoActivity.getRedPointSwitch(activity).setChecked(false);
        }
        QvipPayPersonalInfoActivity.getRedPointSwitch(activity).a(false);
    }
}
