// Stand-in for Google's GoogleSignInOptionsExtension: extra scopes a sign-in asks for (the app
// passes FitnessOptions).
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public interface GoogleSignInOptionsExtension {
    Set<String> getScopes();
}
