// Stand-in for the Facebook SDK's AccessToken: the token, user id and app id of a sign-in.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;
    private final String applicationId;

    public AccessToken(String token, String userId, String applicationId) {
        this.token = token;
        this.userId = userId;
        this.applicationId = applicationId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
