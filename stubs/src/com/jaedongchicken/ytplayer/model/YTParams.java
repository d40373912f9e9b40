// Stand-in for the YouTube player library's YTParams: holds player parameters.
package com.jaedongchicken.ytplayer.model;

public class YTParams {
    int volume = 100, controls = 1, showinfo = 1, autohide = 1;
    PlaybackQuality quality = PlaybackQuality.auto;

    public void setVolume(int v) { volume = v; }
    public void setControls(int v) { controls = v; }
    public void setShowinfo(int v) { showinfo = v; }
    public void setAutohide(int v) { autohide = v; }
    public void setPlaybackQuality(PlaybackQuality q) { quality = q; }
}
