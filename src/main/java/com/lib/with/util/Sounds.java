/*
 * Loads a list of raw sound resources into one SoundPool and plays them by list index after a
 * delay, posted on the Timers main handler. A set tracks three lists: the pool's sample ids in
 * list order, the stream ids of plays that started, and the delayed plays not yet run. stop acts
 * on the streams and clear on the waiting plays. reset forgets the streams, and release does all
 * of these before freeing the pool.
 */
package com.lib.with.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;

/** Sets of short raw sounds on a SoundPool, played by index after a delay. */
public class Sounds {
    private Sounds() {
    }

    public static SoundSet load(Context context, int... rawIds) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : rawIds)
            list.add(id);
        return loadList(context, list);
    }

    /** A raw id of 0 keeps its place in the set and plays nothing. */
    public static SoundSet loadList(Context context, ArrayList<Integer> rawIds) {
        return new SoundSet(context, rawIds);
    }

    /** One SoundPool holding the sounds in list order. */
    public static class SoundSet {
        private final SoundPool pool;
        private final ArrayList<Integer> soundIds = new ArrayList<>();
        private final ArrayList<Integer> streams = new ArrayList<>();
        private final ArrayList<Runnable> pending = new ArrayList<>();

        SoundSet(Context context, ArrayList<Integer> rawIds) {
            // One stream per sound in the set, and at least one, so that an empty set still builds
            // a pool.
            pool = new SoundPool.Builder()
                    .setMaxStreams(Math.max(1, rawIds.size()))
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            // A raw id of 0 is stored as sample id 0 without loading, which keeps later indices
            // aligned. SoundPool loads asynchronously, so a play before a sample has loaded makes
            // no sound.
            for (int rawId : rawIds)
                soundIds.add(rawId == 0 ? 0 : pool.load(context, rawId, 1));
        }

        /** Plays sound index after delay seconds; an index outside the set plays nothing, as SoundPool does. */
        public void play(double delay, final int index) {
            Runnable play = new Runnable() {
                @Override
                public void run() {
                    // Each play removes itself from pending when it runs, so clear only touches
                    // plays still waiting.
                    pending.remove(this);
                    // Example: with three sounds, index 3 or -1 returns here without touching the
                    // pool.
                    if (index < 0 || index >= soundIds.size())
                        return;
                    // Plays at full volume on both channels, priority 1, no loop and normal rate.
                    // SoundPool returns stream id 0 when it cannot play, for example for sample id
                    // 0.
                    int stream = pool.play(soundIds.get(index), 1f, 1f, 1, 0, 1f);
                    if (stream != 0)
                        streams.add(stream);
                }
            };
            // Kept so that clear can remove it from the handler before its delay ends.
            pending.add(play);
            Timers.HANDLER.postDelayed(play, Timers.millis(delay));
        }

        /** Stops the sounds playing. */
        public SoundSet stop() {
            // Finished streams stay in the list; stopping them again has no effect.
            for (int stream : streams)
                pool.stop(stream);
            return this;
        }

        /** Drops the plays still waiting for their delay. */
        public SoundSet clear() {
            // Each waiting play is its own Runnable, so each one must be removed separately.
            for (Runnable play : pending)
                Timers.HANDLER.removeCallbacks(play);
            pending.clear();
            return this;
        }

        /** Forgets the streams played so far. */
        public void reset() {
            streams.clear();
        }

        public void release() {
            // Waiting plays are removed first, so none of them can run against the released pool.
            clear();
            reset();
            pool.release();
        }
    }
}
