// Stand-in for com.facebook.ads.AdError: no ad ever loads here.
package com.facebook.ads

class AdError
