// Stand-in for the Google Mobile Ads AdView; the app only names the type.
package com.google.android.gms.ads;

public class AdView {
}
