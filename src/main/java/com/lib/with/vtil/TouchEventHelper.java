/*
 * Wraps one MotionEvent with its Context for simple queries: action tests, integer coordinates,
 * and hit tests against a square or a rectangle. of() makes a new wrapper per call through a
 * lazily created shared helper.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;

import com.lib.with.util.Log2;

public class TouchEventHelper {
    private static TouchEventHelper instance;

    private TouchEventHelper(){

    }

    public static TouchEventWrapper of(Context context, MotionEvent event){
        if (instance == null) instance = new TouchEventHelper();
        return instance.create(context, event);
    }

    private TouchEventWrapper create(Context context, MotionEvent event) {
        return new TouchEventWrapper(context, event);
    }

    public class TouchEventWrapper {
        private Context context;
        private MotionEvent event;

        private TouchEventWrapper(Context context, MotionEvent event){
            this.context = context;
            this.event = event;
        }

        public void log(){
            Log2.print(event.getAction(), event.getX(), event.getY());
        }

        /**
         * The cast drops the fraction toward zero, so 12.9 becomes 12.
         */
        public int getX(){
            return (int)event.getX();
        }

        public int getY(){
            return (int)event.getY();
        }

        public boolean isDown(){
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }

        public boolean isMove(){
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
        public boolean isUp(){
            return event.getAction() == MotionEvent.ACTION_UP;
        }

        /**
         * Tests a square, not a circle. All bounds are inclusive: with x=100, y=50, size=10, any
         * point with X in 90..110 and Y in 40..60 passes. That includes (109, 59), about 12.7 from
         * the centre.
         */
        public boolean isWithinRadius(int x, int y, int size){
            int minX = x - size;
            int minY = y - size;
            int maxX = x + size;
            int maxY = y + size;
            boolean is = false;
            if(event.getX() >= minX && event.getX() <= maxX){
                if(event.getY() >= minY && event.getY() <= maxY){
                    is = true;
                }
            }
            return is;
        }

        /**
         * Argument order is minX, maxX, minY, maxY, not x/y pairs; points on the edges count as
         * inside.
         */
        public boolean isWithinRect(int minX, int maxX, int minY, int maxY){
            boolean is = false;
            if(event.getX() >= minX && event.getX() <= maxX){
                if(event.getY() >= minY && event.getY() <= maxY){
                    is = true;
                }
            }
            return is;
        }
    }
}
