// Stand-in for Firebase Performance Monitoring's FirebasePerformance (the library is not served):
// keeps the collection switch; nothing is measured or sent.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    private boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
