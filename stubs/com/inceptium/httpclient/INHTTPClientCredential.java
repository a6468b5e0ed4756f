// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.httpclient;

/**
 * Credentials of an HTTP session.
 */
public class INHTTPClientCredential {

    private String InceptiumID = "";
    private String Login = "";
    private String Password = "";

    public void setInceptiumID(String InceptiumID) {
        this.InceptiumID = InceptiumID;
    }

    public void setLogin(String Login) {
        this.Login = Login;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getInceptiumID() {
        return InceptiumID;
    }

    public String getLogin() {
        return Login;
    }

    public String getPassword() {
        return Password;
    }
}
