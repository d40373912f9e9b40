// Stand-in for the YouTube player library's YoutubePlayerView: a WebView showing the YouTube embed page.
package com.jaedongchicken.ytplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class YoutubePlayerView extends WebView {

    public interface YouTubeListener {
        void onReady();
        void onStateChange(STATE state);
        void onPlaybackQualityChange(String arg);
        void onPlaybackRateChange(String arg);
        void onError(String arg);
        void onApiChange(String arg);
        void onCurrentSecond(double second);
        void onDuration(double duration);
        void logs(String log);
    }

    public enum STATE { UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlayerHeight(Activity activity) {
        int h = activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        } else {
            lp.height = h;
        }
        setLayoutParams(lp);
    }

    public void playFullscreen() {
    }

    /**
     * This stub never stores or calls the listener, so no callbacks fire, while the library's
     * player reports readiness, state changes and playback time through it.
     */
    public void initialize(String videoId, YouTubeListener listener) {
        getSettings().setJavaScriptEnabled(true);
        loadUrl("https://www.youtube.com/embed/" + videoId);
    }

    public void play() {
        loadUrl("javascript:document.querySelector('video')&&document.querySelector('video').play()");
    }

    public void pause() {
        loadUrl("javascript:document.querySelector('video')&&document.querySelector('video').pause()");
    }
}
