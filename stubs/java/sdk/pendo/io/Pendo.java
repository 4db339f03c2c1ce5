// Stand-in for the Pendo SDK (sdk.pendo.io, not served by any public registry): only the members the app calls.
package sdk.pendo.io;

import androidx.navigation.NavController;

import java.util.Map;

/**
 * Plain stand-in: holds the session's visitor and account and the Compose navigation controller
 * screens are read from; events have nowhere to go and are dropped.
 */
public final class Pendo {

    private static String visitorId;
    private static String accountId;
    private static NavController composeNavigationController;

    private Pendo() {
    }

    public static synchronized void startSession(String visitorId, String accountId,
                                                 Map<String, Object> visitorData, Map<String, Object> accountData) {
        Pendo.visitorId = visitorId;
        Pendo.accountId = accountId;
    }

    public static synchronized void track(String event, Map<String, Object> properties) {
    }

    /** The controller whose destinations name the current screen; null detaches it. */
    public static synchronized void setComposeNavigationController(NavController controller) {
        composeNavigationController = controller;
    }
}
