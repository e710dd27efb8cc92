package com.dorrario.gdt;

import android.app.Fragment;

/**
 * The page an ad of the wallet's account screen opens in, named to the host's ad click handler
 * (see unnamed.AdClickListener); the host fills it with the ad's landing page.
 */
public class DorraRioAccountAdFragment extends Fragment {
}
