// Stand-in for Google's GoogleSignInOptions: the scopes a sign-in client works with, gathered
// from the extensions added to its builder.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(scopes);
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private final Set<String> scopes = new HashSet<>();

        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            scopes.addAll(extension.getScopes());
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes));
        }
    }
}
