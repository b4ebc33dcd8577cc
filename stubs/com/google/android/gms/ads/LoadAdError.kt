// Stand-in for com.google.android.gms.ads.LoadAdError: what a failed ad load hands to its listener.
package com.google.android.gms.ads

class LoadAdError
