// Stand-in for the host's ad click handler: the host opens the ad's page; the stand-in keeps what
// it was asked to open.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdOpenHandler {
    public static final List<AdOpenParams> opened = new ArrayList<>();

    public static void open(AdOpenParams params) {
        opened.add(params);
    }
}
