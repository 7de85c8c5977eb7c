/*
 * Plays the video named by the "videoUrl" extra in an ExoPlayer attached to a PlayerView, and
 * sends onboarding analytics when started with the "fromPage" flag. The player is built in
 * onCreateActivity, released in onPauseHook and rebuilt in onResume whenever the field is null, so
 * each pause and resume gives a fresh player and a fresh listener. Playback state changes are
 * mapped to play, pause and stop events.
 */
package com.talrevia.mymazda.activities.common;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsTracker;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import lib.statusbar.StatusBarUtil;


public class SDMVideoPlayerActivity extends SDMBaseActivity {
    private PlayerView playerView;
    /**
     * Null after releasePlayer; onResume uses that to decide whether to rebuild.
     */
    private SimpleExoPlayer player;
    private String videoUrl;
    private String videoName;
    private boolean fromPage;
    /**
     * Goes into the tracking names; for example, section 3 gives "onboarding_content_3_video".
     */
    private int section;
    private ImageView closeButton;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_howto_video_player);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        initPlayer();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();

        // Releasing on pause frees the player, and nulling the field lets onResume build a new
        // one.
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the player already exists from onCreateActivity, so it is not built
        // twice.
        if (player == null) {
            initPlayer();
        }
    }

    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("videoName");
        section = getIntent().getIntExtra("section", 0);
        fromPage = getIntent().getBooleanExtra("fromPage", false);

        if (fromPage) {
            AnalyticsTracker.trackVehicleScreen("onBoarding", "support", null, null, "onboarding_content_" + section + "_video", false);
        }
    }

    /**
     * Finds the views and binds the listeners again on every call, so a rebuilt player attaches to
     * the same PlayerView.
     */
    private void initPlayer() {
        playerView = findViewById(R.id.id_player_view);
        closeButton = findViewById(R.id.id_close_image);
        player = new SimpleExoPlayer.Builder(this).build();

        playerView.setPlayer(player);

        // With an empty URL the player gets no media source.
        if (!TextUtils.isEmpty(videoUrl)) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.example.vehicleapp"));
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
            player.setMediaSource(mediaSource);
        }

        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(v -> {
            finish();
        });
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                String event = "";
                // READY maps to play or pause according to playWhenReady; other states leave event
                // empty, so they are not tracked.
                if (state == Player.STATE_READY) {
                    if (player.getPlayWhenReady()) {
                        //playing
                        event = "play";
                    } else {
                        //not playing
                        event = "pause";
                    }
                } else if (state == Player.STATE_ENDED) {
                    event = "stop";
                }

                if (fromPage) {
                    if (!TextUtils.isEmpty(event)) {
                        // The label joins name and event; for example, "Intro" and "play" give
                        // "Intro+play".
                        AnalyticsTracker.trackVideo("support", null, null, "onboarding_content_" + section + "_video", "video", "button", event, videoName, videoName + "+" + event, "");
                    }
                }
            }
        });
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
