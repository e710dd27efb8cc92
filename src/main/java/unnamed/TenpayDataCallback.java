package unnamed;

import android.os.Bundle;

/**
 * Hears the Tenpay data answer (balance, user type, bank list): the result code, its bundle and
 * the channels it carried.
 */
public interface TenpayDataCallback {
    void onBalanceResult(int resultCode, Bundle data, Object extra);

    default void onDataResult(int resultCode, Bundle data, Object channels) {
        onBalanceResult(resultCode, data, channels);
    }
}
