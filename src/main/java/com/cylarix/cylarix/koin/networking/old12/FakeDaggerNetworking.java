/*
 * Exposes the Kotlin singleton's CylaRixService to Java callers through a static getter.
 */
package com.cylarix.cylarix.koin.networking.old12;

import com.cylarix.cylarix.network1.CylaRixService;

public class FakeDaggerNetworking {
    public static CylaRixService getCylaRixService() {
        return FakeDaggerNetworkingKotlin.INSTANCE.getCylaRixService();
    }
}
