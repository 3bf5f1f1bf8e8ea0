// Stand-in for the Firebase Cloud Messaging helper library (com.notifications.firebase), which no registry
// here serves: there is no push service, so init only keeps the application context and reports that.
package com.notifications.firebase.services;

import android.content.Context;
import android.util.Log;

public class MessagingService {
    public static final class Helper {
        private static Context appContext;

        private Helper() {}

        public static void init(Context context) {
            appContext = context.getApplicationContext();
            Log.i("MessagingService", "push messaging is not available; no token is requested");
        }
    }
}
