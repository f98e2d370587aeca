package com.google.firebase.remoteconfig;

/**
 * Stand-in for the remote-config service, which no registry serves: the app only declares a field
 * of this type and calls none of its members.
 */
public class FirebaseRemoteConfig {
}
