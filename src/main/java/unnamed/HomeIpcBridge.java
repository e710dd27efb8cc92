package unnamed;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.DorraRioHomeActivity;

/**
 * Joins the wallet home to the plug-in's app interface (the wallet's link to the host process)
 * for the home's life; the home tells the host when it goes (its destroy broadcast).
 */
public class HomeIpcBridge {
    public final DorraRioAppInterface appInterface;
    public final DorraRioHomeActivity home;

    public HomeIpcBridge(DorraRioAppInterface appInterface, DorraRioHomeActivity home) {
        this.appInterface = appInterface;
        this.home = home;
    }
}
