/*
 * Bundles an account name and auth token with an account type that the constructor always sets to
 * one fixed package-style string.
 */
package com.briroria.tappingsolution.models.user;

public class AddAccountResponse {
    public String accountName;
    public String accountType;
    public String authToken;

    public AddAccountResponse(String accountName, String authToken) {
        this.accountName = accountName;
        this.accountType = "com.briroria.tappingsolution";
        this.authToken = authToken;
    }
}
