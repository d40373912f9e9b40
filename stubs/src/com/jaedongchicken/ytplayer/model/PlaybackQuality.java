// Stand-in for the YouTube player library's PlaybackQuality enum.
package com.jaedongchicken.ytplayer.model;

public enum PlaybackQuality {
    small, medium, large, hd720, hd1080, highres, auto
}
