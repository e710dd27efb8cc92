/*
 * Marker interface with no methods, the parameter type of LoginManager.handleLoginExpired.
 */
package unnamed;

public interface LoginExpiredCallback {
}
