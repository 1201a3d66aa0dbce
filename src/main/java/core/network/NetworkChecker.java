/*
 * A static wrapper that cannot be instantiated; both of its methods return
 * NetworkUtils.isNetworkAvailable for the given context.
 */
package core.network;

import android.content.Context;

public final class NetworkChecker {
    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
