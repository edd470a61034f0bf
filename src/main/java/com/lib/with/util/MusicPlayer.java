/*
 * Wraps a MediaPlayer loaded from a raw resource in a Track that owns it, exposing start, pause,
 * rewind-and-hold and release. After release the player cannot be used again.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.MediaPlayer;

/** Background music: a raw track on a MediaPlayer. */
public class MusicPlayer {
    private MusicPlayer() {
    }

    /** The track, or null when the MediaPlayer cannot be created. */
    public static Track create(Context context, int rawRes) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        return player == null ? null : new Track(player);
    }

    /** start plays from where the track was paused or stopped; stop rewinds it. */
    public static class Track {
        private final MediaPlayer player;

        Track(MediaPlayer player) {
            this.player = player;
        }

        public void setOnComplete(CompletionListener listener) {
            player.setOnCompletionListener(listener);
        }

        public void start() {
            player.start();
        }

        public void pause() {
            // Checking isPlaying keeps pause from being called in a state where MediaPlayer
            // rejects it.
            if (player.isPlaying())
                player.pause();
        }

        public void stop() {
            // Uses pause, not MediaPlayer.stop, so the player stays prepared and start works again
            // without prepare.
            pause();
            player.seekTo(0);
        }

        public void release() {
            player.release();
        }

        public interface CompletionListener extends MediaPlayer.OnCompletionListener {
        }
    }
}
