// Stand-in for the Firebase InstanceIdResult.
package com.google.firebase.iid;

/**
 * Holds only a token, unlike the Firebase InstanceIdResult interface, which also offers getId.
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
