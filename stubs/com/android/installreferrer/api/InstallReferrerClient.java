// Stand-in for the Install Referrer InstallReferrerClient; the app only names the type.
package com.android.installreferrer.api;

public class InstallReferrerClient {
}
