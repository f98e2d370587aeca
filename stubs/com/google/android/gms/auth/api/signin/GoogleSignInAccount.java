package com.google.android.gms.auth.api.signin;

/** Stand-in for a signed-in account of the sign-in service: the app reads none of it. */
public class GoogleSignInAccount {
}
