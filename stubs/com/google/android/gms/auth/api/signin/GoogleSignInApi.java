// Stand-in for Google sign-in: no account service is reached. The result is read from the returned
// intent: one carrying the signed-in account's e-mail under EXTRA_ACCOUNT is success, anything else
// (a null intent included) is failure.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            return new GoogleSignInResult(null, new Status("Sign-in failed: no account in the result"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(email), new Status(null));
    }
}
