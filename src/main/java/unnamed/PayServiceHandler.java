package unnamed;

/** The pay SDK's own service handler, registered with ApiRegistry at init. */
public class PayServiceHandler {
}
