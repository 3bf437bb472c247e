/*
 * Stand-in for the vivo ad SDK's loaded video: playVideoAD shows it in a dialog and calls
 * onVideoStart; after 15 s onVideoCompletion. Dismissing the dialog then calls
 * onVideoCloseAfterComplete, before then onVideoClose with the seconds played.
 */
package com.vivo.ad.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

public class VideoAdResponse {
    private static final long VIDEO_MILLIS = 15000;
    private final VideoAdListener listener;
    private boolean completed = false;

    public VideoAdResponse(VideoAdListener listener) {
        this.listener = listener;
    }

    public void playVideoAD(Activity activity) {
        final long start = SystemClock.uptimeMillis();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                completed = true;
                listener.onVideoCompletion();
            }
        };
        Dialog dialog = new Dialog(activity);
        TextView video = new TextView(activity);
        video.setText("AD video");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (completed) {
                    listener.onVideoCloseAfterComplete();
                } else {
                    handler.removeCallbacks(completion);
                    listener.onVideoClose((int) ((SystemClock.uptimeMillis() - start) / 1000));
                }
            }
        });
        dialog.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
            }
        });
        handler.postDelayed(completion, VIDEO_MILLIS);
    }
}
