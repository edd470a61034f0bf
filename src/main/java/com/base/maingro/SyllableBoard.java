/*
 * Builds a board of twelve image tiles and animates them across the screen. The constructor adds
 * twelve hidden tiles sized 136 by 136, splits them into four rows of three and collects three
 * start and three end anchor views. pickAndAnimate picks three tiles from one row, gives each a
 * random image and moves it from start anchor i to end anchor i. The second step of a triggered
 * move increments a shared hit count, capped at 20, which is then passed to onProgress.
 */
package com.base.maingro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.MoveAnimations;
import com.lib.view.views.BaseView;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ResFinder;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.ViewGroups;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SyllableBoard {
    private SyllableBoard() {}

    public static SyllableBoardView createSyllableBoard(Context ctx, ViewGroup root) {
        return new SyllableBoardView(ctx, root);
    }

    public static class SyllableBoardView extends BaseView {
        SyllableListener listener;
        ViewGroups.Group container;
        ArrayList<AnimTargets.AnimTarget> slotsFirst = new ArrayList<>();
        ArrayList<AnimTargets.AnimTarget> slotsSecond = new ArrayList<>();
        ArrayList<AnimTargets.AnimTarget> slotsThird = new ArrayList<>();
        ArrayList<AnimTargets.AnimTarget> slotsFourth = new ArrayList<>();
        ArrayList<AnimTargets.AnimTarget> startTargets = new ArrayList<>();
        ArrayList<AnimTargets.AnimTarget> endTargets = new ArrayList<>();
        boolean busy;
        /**
         * Width and height passed to addLayoutSized for every tile.
         */
        int tileSize = 136;
        /**
         * Shared by all tiles and only ever incremented in this code, so once it reaches 20
         * further hits are ignored.
         */
        int hitCount;

        private SyllableBoardView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.main_body_display);
            container = ViewGroups.find(ctx, root, R.id.groSyllMain);

            for (int i = 0; i < 12; i++) {
                // Tiles start hidden; animateTile shows each one only after it has jumped to its
                // start anchor.
                container.addLayoutSized(R.layout.game_body_5sylllist_grix, tileSize, tileSize).hide();
            }

            // Split the 12 tiles into four rows of three.
            ArrayList<AnimTargets.AnimTarget> all = container.getChildren();
            for (int i = 0; i < all.size(); i++) {
                if (i < 3) {
                    slotsFirst.add(all.get(i));
                } else if (i >= 3 && i < 6) {
                    slotsSecond.add(all.get(i));
                } else if (i >= 6 && i < 9) {
                    slotsThird.add(all.get(i));
                } else {
                    slotsFourth.add(all.get(i));
                }
            }

            startTargets.add(AnimTargets.find(ctx, root, R.id.groTargetStart1));
            startTargets.add(AnimTargets.find(ctx, root, R.id.groTargetStart2));
            startTargets.add(AnimTargets.find(ctx, root, R.id.groTargetStart3));
            endTargets.add(AnimTargets.find(ctx, root, R.id.groTargetEnd1));
            endTargets.add(AnimTargets.find(ctx, root, R.id.groTargetEnd2));
            endTargets.add(AnimTargets.find(ctx, root, R.id.groTargetEnd3));
        }

        private void notifyListener(int type) {
            if (listener != null) {
                listener.onTileHit(type);
            }
        }

        /**
         * Picks one of 19 prefixes and a variant number below(10) + 1, then loads the drawable by
         * the joined name, e.g. prefix animal with variant 7 loads animal7; the background is set
         * to the empty drawable.
         */
        private AnimTargets.AnimTarget styleTile(AnimTargets.AnimTarget t) {
            String[] prefixes = {
                    "fruit", "animal", "country", "foode", "foodf",
                    "foodj", "foodk", "foodl", "foodp", "foodr",
                    "fooda", "foodc", "foodg", "foodq", "foodd",
                    "foodh", "foodb", "foodi", "foodo"
            };
            int imgPick = RandomUtil.getInstance().below(prefixes.length);
            int variant = RandomUtil.getInstance().below(10) + 1;
            t.setBackgroundImage(R.drawable.empty)
                    .setImage(ResFinder.with(context).drawableId(prefixes[imgPick] + variant));
            return t;
        }

        private void animateTile(
                AnimTargets.AnimTarget current,
                final int step,
                AnimTargets.AnimTarget start,
                AnimTargets.AnimTarget end,
                final boolean trigger) {
            // Hides the tile, moves it over 0.01 to the start anchor with offset (-100, 0), shows
            // it, then moves it over 3 to the end anchor with offset (100, 0); step is passed as
            // the animation code.
            MoveAnimations.createWithCode(current, step)
                    .hide().moveToWithOffset(0.01d, start, -100, 0).show()
                    .moveToWithOffset(3d, end, 100, 0)
                    .setListener(new MoveAnimations.Builder.MoveListener() {
                        @Override
                        public void onStep(int progress) {
                            // Step 2 counts as a hit, up to 20 hits.
                            if (progress == 2 && trigger && hitCount < 20) {
                                hitCount++;
                                onProgress(hitCount);
                            }
                        }
                    })
                    .start();
        }

        /**
         * pickDistinct is asked for three values between 0 and the pool size minus 1, and pick i
         * uses anchor pair i and animation code i, matching the three anchors. The animate flag
         * decides whether these moves count toward hits.
         */
        private void pickAndAnimate(ArrayList<AnimTargets.AnimTarget> pool, boolean animate) {
            ArrayList<Integer> picks = RandomUtil.getInstance().pickDistinct(0, pool.size() - 1, 3);

            for (int i = 0; i < picks.size(); i++) {
                AnimTargets.AnimTarget t = styleTile(pool.get(picks.get(i)));
                animateTile(t, i, startTargets.get(i), endTargets.get(i), animate);
            }
        }

        public interface SyllableListener {
            void onTileHit(int type);
        }

        public SyllableBoardView setListener(SyllableListener l) {
            listener = l;
            return this;
        }

        public SyllableBoardView begin() {
            return this;
        }

        public SyllableBoardView onProgress(int value) {
            return this;
        }
    }
}
