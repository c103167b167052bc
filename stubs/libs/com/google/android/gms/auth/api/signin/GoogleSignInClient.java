// Stand-in for Google's GoogleSignInClient: signs out of or revokes the account signed in to
// LocalSignInStore; the returned tasks are already complete.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    /** Signs the current account out; it keeps the scopes it granted. */
    public Task<Void> signOut() {
        LocalSignInStore.signOut();
        return Tasks.forResult(null);
    }

    /** Withdraws all the signed-in account's scopes and signs it out; fails with nobody signed in. */
    public Task<Void> revokeAccess() {
        String email = LocalSignInStore.getSignedInEmail();
        if (email == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No account is signed in")));
        }
        LocalSignInStore.revokeAccess(email);
        return Tasks.forResult(null);
    }
}
