// Stand-in for Google Mobile Ads' AdError: the (here never reported) failure to show an ad.
package com.google.android.gms.ads;

public class AdError {
}
