/*
 * Reports whether the device has a connected network, through one shared instance that wraps the
 * ConnectivityManager.
 */
package in.qtime.bazar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class landing {

    //network status
    public static class AppStatus {

        private static AppStatus instance = new AppStatus();
        private ConnectivityManager connectivityManager;

        public static AppStatus getInstance(Context context) {
            // Each call rebinds the shared manager to the caller's context, so isOnline() must
            // follow a getInstance() call.
            instance.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return instance;
        }

        public boolean isOnline() {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
