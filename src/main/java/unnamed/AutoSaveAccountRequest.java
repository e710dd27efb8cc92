package unnamed;

/** A save-account launch that carries the member extra along. */
public class AutoSaveAccountRequest extends SaveAccountRequest {
}
