// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (the library is not
// served): hands the connection back unchanged; nothing is measured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
