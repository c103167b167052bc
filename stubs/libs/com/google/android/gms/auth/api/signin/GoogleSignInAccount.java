// Stand-in for Google's GoogleSignInAccount: an account of LocalSignInStore, or the placeholder
// account (no email) that stands for "no one signed in yet". Its granted scopes are read from
// the store each time.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {
    static final String PLACEHOLDER_ID = "<<default account>>";

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** The email, or null for the placeholder account. */
    public String getEmail() {
        return email;
    }

    public String getId() {
        return email == null ? PLACEHOLDER_ID : email;
    }

    public Set<String> getGrantedScopes() {
        return LocalSignInStore.getGrantedScopes(email);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GoogleSignInAccount
                && getId().equals(((GoogleSignInAccount) other).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount(" + getId() + ")";
    }
}
