// Stand-in for Google's sign-in service: the accounts of this machine and the scopes each has
// granted, kept in memory. A run or test fills it; GoogleSignIn and the fitness clients answer
// from it.
package com.google.android.gms.auth.api.signin;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LocalSignInStore {
    private static final Map<String, Set<String>> grantedScopes = new HashMap<>();
    private static String signedInEmail;
    private static String deviceAccountEmail;
    private static boolean consentGiven = true;

    private LocalSignInStore() {
    }

    /** The account a permission request offers when nobody is signed in; null for none. */
    public static synchronized void setDeviceAccount(String email) {
        deviceAccountEmail = email;
    }

    public static synchronized String getDeviceAccount() {
        return deviceAccountEmail;
    }

    /** Whether the user approves permission requests (true unless set otherwise). */
    public static synchronized void setConsentGiven(boolean given) {
        consentGiven = given;
    }

    public static synchronized boolean isConsentGiven() {
        return consentGiven;
    }

    /** Signs this account in and adds the scopes to those it has granted. */
    public static synchronized GoogleSignInAccount signIn(String email, String... scopes) {
        return signIn(email, Arrays.asList(scopes));
    }

    public static synchronized GoogleSignInAccount signIn(String email, Collection<String> scopes) {
        if (email == null) {
            throw new IllegalArgumentException("email is null");
        }
        Set<String> granted = grantedScopes.get(email);
        if (granted == null) {
            granted = new HashSet<>();
            grantedScopes.put(email, granted);
        }
        granted.addAll(scopes);
        signedInEmail = email;
        return new GoogleSignInAccount(email);
    }

    /** Signs the current account out; its granted scopes stay. */
    public static synchronized void signOut() {
        signedInEmail = null;
    }

    /** Withdraws every scope the account granted and signs it out if it is signed in. */
    public static synchronized void revokeAccess(String email) {
        grantedScopes.remove(email);
        if (email != null && email.equals(signedInEmail)) {
            signedInEmail = null;
        }
    }

    /** Withdraws these scopes only. */
    public static synchronized void revokeScopes(String email, Collection<String> scopes) {
        Set<String> granted = grantedScopes.get(email);
        if (granted != null) {
            granted.removeAll(scopes);
        }
    }

    public static synchronized String getSignedInEmail() {
        return signedInEmail;
    }

    public static synchronized Set<String> getGrantedScopes(String email) {
        Set<String> granted = email == null ? null : grantedScopes.get(email);
        return granted == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(granted));
    }

    /** Forgets every account and setting. */
    public static synchronized void reset() {
        grantedScopes.clear();
        signedInEmail = null;
        deviceAccountEmail = null;
        consentGiven = true;
    }
}
