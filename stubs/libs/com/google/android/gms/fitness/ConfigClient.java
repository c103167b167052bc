// Stand-in for Google Fit's ConfigClient: disabling Fit withdraws the account's fitness scopes
// from LocalSignInStore.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.LocalSignInStore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class ConfigClient {
    private final GoogleSignInAccount account;

    ConfigClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> disableFit() {
        List<String> fitnessScopes = new ArrayList<>();
        for (String scope : account.getGrantedScopes()) {
            if (scope.startsWith("fitness.")) {
                fitnessScopes.add(scope);
            }
        }
        LocalSignInStore.revokeScopes(account.getEmail(), fitnessScopes);
        // The task is already complete here, while Google Fit's task finishes once the service
        // answers.
        return Tasks.forResult(null);
    }
}
