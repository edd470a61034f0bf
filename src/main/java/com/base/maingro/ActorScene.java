/*
 * Builds a panel of moving actor tiles whose number comes from ActorSettings. The constructor
 * inflates one layout per actor, cycling through ten slot layouts, and pairs each view with a
 * frame animation in two parallel lists. startAll then gives each view an ActorModel whose slot,
 * index modulo SLOT_COUNT, fixes the bands for its random start position, speed and horizontal
 * range; it starts a movement that re-randomizes and restarts itself whenever it ends, and plays
 * each frame animation on the view at the same index.
 */
package com.base.maingro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.main.ActorSettings;
import com.lib.fram.anim.AnimParams;
import com.lib.view.views.BaseView;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ResFinder;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.FrameAnims;
import com.lib.with.vtil.ViewGroups;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ActorScene {
    /**
     * Number of distinct slots; both the layout suffix and the parameter band are chosen by index
     * modulo this value.
     */
    public static final int SLOT_COUNT = 10;

    private ActorScene() {}

    public static ActorView createActorScene(android.content.Context ctx, ViewGroup root) {
        return new ActorView(ctx, root);
    }

    public static class ActorModel {
        /**
         * Static, so one value is shared by every model; spin is drawn from 0 up to it.
         */
        private static int maxRange;
        AnimTargets.AnimTarget view;
        int index;
        int posX, posY, minX, maxX;
        double speed, spin;

        public ActorModel(int i, AnimTargets.AnimTarget t) {
            index = i;
            view = t;
            randomizeParams();
        }

        /**
         * Re-drawn on every restart, so a model keeps its slot band but gets new values each run.
         * Example: index 13 gives slot 3, x from 0 to 300, y from 150 to 200, speed 29 to 34 and
         * range -550 to 550; higher slots get larger y, lower speed and a narrower range. A
         * negative index yields a negative remainder and takes the else branch, which only
         * re-applies the current position and draws no spin.
         */
        public ActorModel randomizeParams() {
            // Each slot gets its own band of start position, speed and horizontal range.
            if (index % SLOT_COUNT == 0) {
                posX = RandomUtil.getInstance().between(200, 500);
                posY = RandomUtil.getInstance().between(0, 50);
                speed = RandomUtil.getInstance().between(35, 40);
                minX = -750;
                maxX = 750;
            } else if (index % SLOT_COUNT == 1) {
                posX = RandomUtil.getInstance().between(100, 500);
                posY = RandomUtil.getInstance().between(50, 100);
                speed = RandomUtil.getInstance().between(33, 38);
                minX = -650;
                maxX = 650;
            } else if (index % SLOT_COUNT == 2) {
                posX = RandomUtil.getInstance().between(0, 400);
                posY = RandomUtil.getInstance().between(100, 150);
                speed = RandomUtil.getInstance().between(31, 36);
                minX = -600;
                maxX = 600;
            } else if (index % SLOT_COUNT == 3) {
                posX = RandomUtil.getInstance().between(0, 300);
                posY = RandomUtil.getInstance().between(150, 200);
                speed = RandomUtil.getInstance().between(29, 34);
                minX = -550;
                maxX = 550;
            } else if (index % SLOT_COUNT == 4) {
                posX = RandomUtil.getInstance().between(0, 300);
                posY = RandomUtil.getInstance().between(200, 250);
                speed = RandomUtil.getInstance().between(27, 32);
                minX = -500;
                maxX = 500;
            } else if (index % SLOT_COUNT == 5) {
                posX = RandomUtil.getInstance().between(0, 300);
                posY = RandomUtil.getInstance().between(250, 300);
                speed = RandomUtil.getInstance().between(25, 30);
                minX = -470;
                maxX = 470;
            } else if (index % SLOT_COUNT == 6) {
                posX = RandomUtil.getInstance().between(0, 300);
                posY = RandomUtil.getInstance().between(300, 350);
                speed = RandomUtil.getInstance().between(23, 28);
                minX = -440;
                maxX = 440;
            } else if (index % SLOT_COUNT == 7) {
                posX = RandomUtil.getInstance().between(0, 300);
                posY = RandomUtil.getInstance().between(350, 400);
                speed = RandomUtil.getInstance().between(21, 26);
                minX = -410;
                maxX = 410;
            } else if (index % SLOT_COUNT == 8) {
                posX = RandomUtil.getInstance().between(0, 200);
                posY = RandomUtil.getInstance().between(450, 500);
                speed = RandomUtil.getInstance().between(19, 24);
                minX = -390;
                maxX = 390;
            } else if (index % SLOT_COUNT == 9) {
                posX = RandomUtil.getInstance().between(0, 200);
                posY = RandomUtil.getInstance().between(500, 600);
                speed = RandomUtil.getInstance().between(17, 22);
                minX = -370;
                maxX = 370;
            } else {
                view.setPosition(posX, posY, 0d);
                return this;
            }

            // Drawn only after a slot branch has set the other fields; the view is then moved to
            // the new position.
            spin = RandomUtil.getInstance().between(0, maxRange);
            view.setPosition(posX, posY, 0d);
            return this;
        }

        public AnimTargets.AnimTarget getView() {
            return view;
        }

        public int getIndex() {
            return index;
        }

        public double getSpin() {
            return spin;
        }

        public double getSpeed() {
            return speed;
        }

        public int getMinX() {
            return minX;
        }

        public int getPosX() {
            return posX;
        }

        public int getMaxX() {
            return maxX;
        }

        public int getPosY() {
            return posY;
        }
    }

    public static class ActorView extends BaseView {
        ArrayList<AnimTargets.AnimTarget> actorViews = new ArrayList<>();
        ArrayList<FrameAnims.FrameAnim> animators = new ArrayList<>();
        ActorListener listener;
        ViewGroups.Group group;
        AnimTargets.AnimTarget countView;

        /**
         * Inflates main_body_actor, finds the actor group and the count label, then builds the
         * actors; nothing moves until startAll.
         */
        private ActorView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.main_body_actor);
            group = ViewGroups.find(ctx, root, R.id.groMainActor1);
            countView = AnimTargets.find(ctx, root, R.id.groActorCount);
            setupActors();
        }

        /**
         * Speed, spin and the x range come from the model; since the end listener re-enters this
         * method, one model drives its view for as long as its animation keeps ending.
         */
        private void animateActor(final ActorModel model) {
            model.getView()
                    .animate(AnimParams.create()
                                    .spin(model.getSpin())
                                    .speed(model.getSpeed())
                                    .rangeX(model.getMinX(), model.getMaxX(), 100),
                            new AnimTargets.AnimTarget.EndListener() {
                                @Override
                                public boolean onEnd() {
                                    // Restart with fresh random parameters when a run ends.
                                    animateActor(model.randomizeParams());
                                    return false;
                                }
                            });
        }

        private void notifyListener(int type) {
            if (listener != null) {
                listener.onActorTap(type);
            }
        }

        /**
         * Clears the group and hides and drops any earlier views before rebuilding, so a rebuild
         * leaves no stale entries. Layout suffixes cycle with the index, e.g. 12 actors use adapt0
         * to adapt9 and then adapt0 and adapt1 again. One frame animation is added per view,
         * keeping animators and actorViews the same length and order.
         */
        private void setupActors() {
            int count = ActorSettings.create(context).getActorMany();
            group.clear();

            for (int i = 0; i < actorViews.size(); i++) {
                actorViews.get(i).hide();
            }
            actorViews.clear();
            animators.clear();

            for (int i = 0; i < count; i++) {
                group.addLayout(ResFinder.with(context).layoutId("main_body_5actor_adapt" + (i % SLOT_COUNT)));
            }
            actorViews.addAll(group.getChildren());

            for (int i = 0; i < actorViews.size(); i++) {
                actorViews.get(i).show();
                animators.add(FrameAnims.with(context).create("game_camel", 1, 9, 0.1));
            }
        }

        public interface ActorListener {
            void onActorTap(int type);
        }

        public ActorView setListener(ActorListener l) {
            listener = l;
            return this;
        }

        /**
         * The label shows the setting wrapped in equals signs, e.g. 7 gives =7=; it is read again
         * here, so it can differ from the view count if the setting changed after construction.
         * Model i is created for view i, and animator i plays on view i.
         */
        public ActorView startAll() {
            countView.setText("=" + ActorSettings.create(context).getActorMany() + "=");

            for (int i = 0; i < actorViews.size(); i++) {
                animateActor(new ActorModel(i, actorViews.get(i)));
            }
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).playOn(actorViews.get(i).getView());
            }
            return this;
        }
    }
}
