package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the sign-in service, which cannot be reached here. Nobody is signed in at first.
 * The sign-in screen's result signs in the account named by its "authAccount" extra
 * (AccountManager.KEY_ACCOUNT_NAME); a result without one signs in nobody. The signed-in account
 * is kept in this stand-in's own preferences file "signin".
 */
public final class GoogleSignIn {

    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return accounts(context).contains(AccountManager.KEY_ACCOUNT_NAME) ? new GoogleSignInAccount() : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new IllegalStateException("sign-in cancelled"));
        }
        accounts(appContext).edit().putString(AccountManager.KEY_ACCOUNT_NAME, name).commit();
        return Tasks.forResult(new GoogleSignInAccount());
    }

    private static SharedPreferences accounts(Context context) {
        return context.getSharedPreferences("signin", Context.MODE_PRIVATE);
    }
}
