// Stand-in for the Audience Network ad service: the banner sizes the app names.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
