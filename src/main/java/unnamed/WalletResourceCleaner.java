package unnamed;

/**
 * Frees what the wallet home kept for its life: the config values read for it.
 */
public class WalletResourceCleaner {

    public static void release() {
        WalletConfigSync.release();
    }
}
