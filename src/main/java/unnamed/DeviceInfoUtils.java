package unnamed;

/**
 * Device facts for reports.
 */
public class DeviceInfoUtils {

    /** Bytes this process can still allocate: the heap limit less the heap in use. */
    public static long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
