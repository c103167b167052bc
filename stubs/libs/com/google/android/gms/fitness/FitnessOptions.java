// Stand-in for Google Fit's FitnessOptions: the data types and access an app asks for, as
// sign-in scopes ("fitness.<category>.read" or ".write").
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(scopes);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The scope that gives this access to this type's data. */
    public static String scopeFor(DataType type, int access) {
        return "fitness." + type.getCategory() + (access == ACCESS_WRITE ? ".write" : ".read");
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private final Set<String> scopes = new HashSet<>();

        public Builder addDataType(DataType type, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("access must be ACCESS_READ or ACCESS_WRITE");
            }
            scopes.add(scopeFor(type, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new HashSet<>(scopes));
        }
    }
}
