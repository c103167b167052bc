// Stand-in for Google's GoogleSignIn: answers from LocalSignInStore. A permission request asks
// no one: it grants the scopes when the store says the user consents, and reports the result to
// the fragment's onActivityResult, posted on the main looper.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = LocalSignInStore.getSignedInEmail();
        return email == null ? null : new GoogleSignInAccount(email);
    }

    /** The signed-in account, or the placeholder account when nobody is signed in. */
    public static GoogleSignInAccount getAccountForExtension(Context context,
                                                             GoogleSignInOptionsExtension extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? account : new GoogleSignInAccount(null);
    }

    /** True when the account has granted every scope of the extension. */
    public static boolean hasPermissions(GoogleSignInAccount account,
                                         GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getScopes());
    }

    /**
     * Grants the extension's scopes to the account (the store's device account when given the
     * placeholder) if the store says the user consents, and signs it in; then calls the
     * fragment's onActivityResult with RESULT_OK, or RESULT_CANCELED when there was no account
     * or no consent.
     */
    public static void requestPermissions(final Fragment fragment, final int requestCode,
                                          GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        String email = account != null && account.getEmail() != null
                ? account.getEmail() : LocalSignInStore.getDeviceAccount();
        final int resultCode;
        if (email != null && LocalSignInStore.isConsentGiven()) {
            LocalSignInStore.signIn(email, extension.getScopes());
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode, resultCode, null);
            }
        });
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
