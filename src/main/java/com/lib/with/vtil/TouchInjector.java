/*
 * Sends synthetic touch events to a View. of() and ofHolder() create a ViewTouchSender per call
 * through a lazily created shared instance. dispatchTouch builds one MotionEvent inside a Runner
 * job and passes it to the view's dispatchTouchEvent. dispatchGestures turns a list of points into
 * one down, then moves, then one up.
 */
package com.lib.with.vtil;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.util.GeometryUtils;
import com.lib.with.util.Runner;

import java.util.ArrayList;

public class TouchInjector {
    private static TouchInjector instance;

    private TouchInjector() {
    }

    private ViewTouchSender create(View view) {
        return new ViewTouchSender(view);
    }

    public static ViewTouchSender of(View view) {
        if (instance == null) instance = new TouchInjector();
        return instance.create(view);
    }

    public static ViewTouchSender ofHolder(AnimTargets.AnimTarget holder) {
        if (instance == null) instance = new TouchInjector();
        return instance.create(holder.getView());
    }

    public class ViewTouchSender {
        View view;
        /**
         * Passed to Runner.of on every dispatch; it stays 0.0 unless setScale is called first.
         */
        double scale;

        private ViewTouchSender(View view) {
            this.view = view;
        }

        public void dispatchTouch(final int type, final float x, final float y) {
            Runner.of(scale).start(new Runner.Job.Action() {
                @Override
                public void run() {
                    // Up and move are kept, and any other value, including ACTION_DOWN, is down.
                    int mType = type==MotionEvent.ACTION_UP?MotionEvent.ACTION_UP:(type==MotionEvent.ACTION_MOVE?MotionEvent.ACTION_MOVE:MotionEvent.ACTION_DOWN);
                    // Each event gets its own fresh downTime and an eventTime 100 ms later, with
                    // meta state 0.
                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis() + 100;
                    MotionEvent motionEvent = MotionEvent.obtain(
                            downTime, eventTime, mType, x, y, 0
                    );
                    view.dispatchTouchEvent(motionEvent);
                }
            });
        }

        // First point goes down, last point goes up, the rest move
        public void dispatchGestures(GeometryUtils.Point... points) {
            // With one point only the down is sent and no up; with two, a down and then an up with
            // no moves.
            ArrayList<GeometryUtils.Point> corners = new ArrayList<>();
            for(GeometryUtils.Point p : points){
                corners.add(p);
            }
            for(int i=0; i<corners.size(); i++){
                if(i==0)
                    dispatchTouch(MotionEvent.ACTION_DOWN, corners.get(i).getX(), corners.get(i).getY());
                else if(i==corners.size()-1)
                    dispatchTouch(MotionEvent.ACTION_UP, corners.get(i).getX(), corners.get(i).getY());
                else
                    dispatchTouch(MotionEvent.ACTION_MOVE, corners.get(i).getX(), corners.get(i).getY());
            }
        }

        /**
         * Affects only later dispatches, since dispatchTouch reads scale when it starts each job.
         */
        public ViewTouchSender setScale(double scale) {
            this.scale = scale;
            return this;
        }
    }
}
