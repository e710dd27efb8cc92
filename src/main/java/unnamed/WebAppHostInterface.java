package unnamed;

/**
 * What the wallet's web pages ask of the screen that hosts them (DorraRioWebAppInterface): the
 * screen's launch bundle, which kind of screen it is (0 none, 1 full window, 2 wallet home) and the
 * screen itself.
 */
public interface WebAppHostInterface {
    Object getBundleObject();

    int getActivityType();

    Object getActivity();
}
