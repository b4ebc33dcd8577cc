// Stand-in for com.facebook.ads.Ad: no ad ever loads here.
package com.facebook.ads

interface Ad
