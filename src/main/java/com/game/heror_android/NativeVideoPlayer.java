package com.game.heror_android;

import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays one video full size over the game, in the activity's video layout, and leaves it when the
 * video completes.
 */
public class NativeVideoPlayer extends VideoView {
    public NativeVideoPlayer(final AppActivity activity, String path) {
        super(activity);
        activity.getVideoLayout().addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.addNativeVideoPlayer(this);
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                activity.getVideoLayout().removeView(NativeVideoPlayer.this);
                activity.removeNativeVideoPlayer(NativeVideoPlayer.this);
            }
        });
        setVideoPath(path);
        start();
    }
}
