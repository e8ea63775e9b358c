// Stand-in for the Audience Network AdError; the stand-in ads never fail.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "Stand-in ad error";
    }
}
