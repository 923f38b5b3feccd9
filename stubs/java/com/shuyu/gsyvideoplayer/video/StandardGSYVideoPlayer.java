// Replacement for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, served by no registry
// here): plays the url given to setUp in Android's VideoView, with a back button, a title and a
// full-screen button over it; a tap pauses or resumes. startWindowFullscreen moves the player over the
// whole screen of its activity (hiding the action bar and status bar when asked) and
// GSYVideoManager.backFromWindowFull puts it back. Events go to the VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleView;
    private VideoAllCallBack callBack;
    private String url;
    private String title;
    private int resumePosition;
    private boolean playing;

    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, titleParams);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(mp -> {
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
            }
            if (playing) {
                videoView.start();
            }
            if (callBack != null) {
                callBack.onPrepared(url, title);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            playing = false;
            resumePosition = 0;
            if (callBack != null) {
                callBack.onAutoComplete(url, title);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            if (callBack != null) {
                callBack.onPlayError(url, title);
            }
            return true;
        });
        // In this stub a tap on the player pauses or resumes the video; in the library a tap shows
        // or hides the player's controls, and playing or pausing goes through its start button.
        setOnClickListener(v -> {
            if (url == null) {
                return;
            }
            if (videoView.isPlaying()) {
                onVideoPause();
            } else {
                playing = true;
                videoView.start();
            }
        });
    }

    /** The video to play; returns false for an empty url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        // cacheWithPlay is ignored here, so the video always streams through VideoView; in the
        // library, true makes it cache the video while playing.
        this.url = url;
        this.title = title;
        titleView.setText(title == null ? "" : title);
        resumePosition = 0;
        return true;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        playing = true;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        playing = false;
    }

    public void onVideoResume() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
        }
        videoView.start();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows this player over the whole screen of its activity. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub moves this same view into the activity's content view and returns this. The
        // library instead builds a new player, copies this one's state into it, adds it over the
        // window and returns the new one, so callers there must use the returned player.
        Activity activity = activityOf(context);
        if (activity == null || originalParent != null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
        }
        originalParent = (ViewGroup) getParent();
        originalIndex = originalParent.indexOfChild(this);
        originalParams = getLayoutParams();
        originalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidActionBar = actionBar && activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null;
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        GSYVideoManager.setFullscreenPlayer(this);
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title);
        }
        return this;
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void quitWindowFullscreen() {
        if (originalParent == null) {
            return;
        }
        Activity activity = activityOf(getContext());
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
        }
        ((ViewGroup) getParent()).removeView(this);
        originalParent.addView(this, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
        originalParent = null;
        if (activity != null) {
            if (hidActionBar) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (originalParent == null && videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            onVideoPause();
        }
    }
}
