/*
 * Looks up views under a parent, by id or by id name, and wraps each in a new AnimTarget. Every
 * finder name leads to find or findByName, or to a variant that also records an inner text view, a
 * button or a layer view. AnimTarget sends each setter to the matching view: texts go to the inner
 * view and then to text views found depth-first, clicks go to the button if one is set, and
 * backgrounds go to the layer if one is set. Clicks pass through fire, which applies the lock and
 * the check listener. Animations run one at a time as an AnimatorSet, and the resting values are
 * saved before the first one so that restore can bring them back.
 */
package com.lib.with.vtil;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.fram.anim.AnimSpec;
import com.lib.fram.animator.StepAnimator;
import com.lib.view.drawnew.Bounds;
import com.lib.view.drawnew.TouchPoint;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Finds views by id or id name in a container and wraps each in an {@link AnimTarget}. */
public class AnimTargets {

    private AnimTargets() {
    }

    /** The target of the view with this id under parent, or null when there is none. */
    public static AnimTarget find(Context context, View parent, int id) {
        // The parent itself counts when its id matches, so a root can be its own target. A null
        // parent gives null instead of throwing.
        View view = parent == null ? null : parent.getId() == id ? parent : parent.findViewById(id);
        // Every call builds a new target, so the lock, stored value, count and saved rest values
        // belong to that object. Listeners set through two targets of the same view still replace
        // each other on that view.
        return view == null ? null : new AnimTarget(context, view);
    }

    /**
     * This name and the others down to ofImage all call find; reset also resets the target it
     * finds.
     */
    public static AnimTarget findOrNull(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget fromId(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget from(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget byId(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget get(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget bind(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget bindView(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget findView(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget fromRoot(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget fromLayout(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget reset(Context context, View parent, int id) {
        // A missing view gives null, so callers need only one null check.
        AnimTarget target = find(context, parent, id);
        return target == null ? null : target.reset();
    }

    public static AnimTarget findGroup(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget ofGroup(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    public static AnimTarget ofImage(Context context, View parent, int id) {
        return find(context, parent, id);
    }

    /** The group with groupId, whose texts go to the view textId inside it. */
    public static AnimTarget ofText(Context context, View parent, int groupId, int textId) {
        AnimTarget target = find(context, parent, groupId);
        // inner stays null when textId is not inside the group, and texts then fall back to the
        // group's own text views.
        if (target != null) target.inner = target.view.findViewById(textId);
        return target;
    }

    public static AnimTarget bindText(Context context, View parent, int groupId, int textId) {
        return ofText(context, parent, groupId, textId);
    }

    /** The group with groupId, whose button texts and clicks go to buttonId inside it. */
    public static AnimTarget ofButton(Context context, View parent, int groupId, int buttonId) {
        AnimTarget target = find(context, parent, groupId);
        // With a button set, clicks, long clicks, the press effect and pressed backgrounds go to
        // the button instead of the group.
        if (target != null) target.button = target.view.findViewById(buttonId);
        return target;
    }

    /** The bar barId, with its layer, its text and its button. */
    public static AnimTarget ofBar(Context context, View parent, int barId, int layerId, int textId, int buttonId) {
        AnimTarget target = find(context, parent, barId);
        if (target != null) {
            // Any of the three may be null when its id is missing; each setter then falls back to
            // the bar itself.
            target.layer = target.view.findViewById(layerId);
            target.inner = target.view.findViewById(textId);
            target.button = target.view.findViewById(buttonId);
        }
        return target;
    }

    /** The target of the view whose id has this name, or null. */
    public static AnimTarget findByName(Context context, View parent, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        // getIdentifier gives 0 for an unknown name, which returns null without searching.
        return id == 0 ? null : find(context, parent, id);
    }

    /**
     * byName, fromName, findNamed and ofName all call findByName.
     */
    public static AnimTarget byName(Context context, View parent, String idName) {
        return findByName(context, parent, idName);
    }

    public static AnimTarget fromName(Context context, View parent, String idName) {
        return findByName(context, parent, idName);
    }

    public static AnimTarget findNamed(Context context, View parent, String idName) {
        return findByName(context, parent, idName);
    }

    public static AnimTarget ofName(Context context, View parent, String idName) {
        return findByName(context, parent, idName);
    }

    /**
     * A real view with setters for text, visibility, size, colours and images, click and press
     * listeners, and runners for the animations of com.lib.fram. Setters return this target.
     */
    public static class AnimTarget {
        /** Action ids given to {@link ActionListener}, {@link IndexClickListener}, {@link OnChoiceListener}. */
        public static final int CLICK = 1, LONG_PRESS = 3;

        /**
         * Used to read resources for colours, drawables and dimensions.
         */
        final Context context;
        final View view;
        /**
         * Optional parts set by ofText, ofButton and ofBar. inner comes first among the text
         * views, button takes the clicks and layer takes the backgrounds.
         */
        View inner, button, layer;
        /**
         * The AnimatorSet started by run and not yet ended, or null when none is running.
         */
        private AnimatorSet running;
        /**
         * Translation X and Y, scale X and Y, alpha and rotation, in that order. Saved before the
         * first animation and cleared by restore.
         */
        private float[] rest;
        /**
         * Read at click time by fire and by the long-click wrapper.
         */
        private boolean locked;
        private ClickListener click;
        private ConditionListener check;
        /**
         * Set by setValue and returned by getValue when the target holds no input field.
         */
        private Object value;
        private int count;

        public AnimTarget(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        // ---- listeners ----

        /** No-argument click; the other click kinds below meet it under their own names. */
        public interface ClickListener {
            void onClick();
        }

        public interface OnClickListener extends ClickListener {
        }

        public interface OnClick extends ClickListener {
        }

        /**
         * Callback, OnTap, Listener and ClickAction each name the one method an implementer
         * writes. Their default onClick forwards to it, so fire treats all of them as a
         * ClickListener.
         */
        public interface Callback extends ClickListener {
            void call();

            @Override
            default void onClick() {
                call();
            }
        }

        public interface OnTap extends ClickListener {
            void onTap();

            @Override
            default void onClick() {
                onTap();
            }
        }

        public interface Listener extends ClickListener {
            void onAction();

            @Override
            default void onClick() {
                onAction();
            }
        }

        public interface ClickAction extends ClickListener {
            void run();

            @Override
            default void onClick() {
                run();
            }
        }

        /** A click heard as run(), or as onAction(actionId) with {@link #CLICK} or {@link #LONG_PRESS}. */
        public interface ActionListener extends ClickListener {
            /**
             * Clicks go onClick, then run, then onAction(CLICK). Implement run for plain clicks,
             * or onAction for both kinds. Long presses call onAction directly and skip run.
             */
            @Override
            default void onClick() {
                run();
            }

            default void run() {
                onAction(CLICK);
            }

            default void onAction(int actionId) {
            }
        }

        public interface IndexClickListener {
            void onClick(int choice);
        }

        public interface OnChoiceListener {
            void onChoice(int choice);
        }

        /** Asked before each click; true consumes the click. */
        public interface ConditionListener {
            boolean check();
        }

        public interface LongClickListener {
            /**
             * The result becomes the view's long-click result, unless the target is locked.
             */
            boolean onLongClick();
        }

        public interface StepListener {
            /**
             * Receives the step number, the lift motion from touch down and this step's motion.
             * The returned motion is applied only when it reports isHandled.
             */
            MoveSpec.Motion onStep(int index, MoveSpec.Motion start, MoveSpec.Motion step);
        }

        /** Hears the end of an animation, once; not called when the animation is cancelled. */
        public interface EndListener {
            /**
             * The animation code does not read the boolean result.
             */
            boolean onEnd();
        }

        /** The end listener under the names onEnd, onFinish or onAnimEnd: implement any one. */
        public interface AnimEndListener extends EndListener {
            /**
             * The default chain ends in true, so an implementer may override whichever of the
             * three names it likes.
             */
            @Override
            default boolean onEnd() {
                return onFinish();
            }

            default boolean onFinish() {
                return onAnimEnd();
            }

            default boolean onAnimEnd() {
                return true;
            }
        }

        public interface OnAnimEnd extends EndListener {
        }

        public interface OnAnimationEnd extends EndListener {
        }

        public interface AnimDoneListener {
            void onDone();
        }

        private View clickView() {
            // Clicks, long clicks, the press effect and pressed backgrounds all use this view, so
            // they all move to the button when one is set.
            return button != null ? button : view;
        }

        private void fire(int actionId) {
            // Checks run in this order: lock, then a missing listener, then the check listener,
            // which vetoes the click by returning true.
            if (locked || click == null) return;
            if (check != null && check.check()) return;
            // Only an ActionListener hears the action id. Any other listener gets a plain onClick,
            // even for a long press.
            if (actionId != CLICK && click instanceof ActionListener) ((ActionListener) click).onAction(actionId);
            else click.onClick();
        }

        public AnimTarget setOnClick(ClickListener listener) {
            // The listener is stored and read at click time, so a later call also replaces it
            // behind the view listener that already exists.
            click = listener;
            // Passing null removes the view's click listener.
            clickView().setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fire(CLICK);
                }
            });
            return this;
        }

        /**
         * This name and the ones after it, down to onTap, have no behaviour of their own.
         */
        public AnimTarget setOnTap(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setOnPress(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setOnClickListener(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setClickListener(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setPressListener(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setTouchListener(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setButtonListener(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setOnClickAction(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget setOnTouch(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget onClick(ClickListener listener) {
            return setOnClick(listener);
        }

        public AnimTarget onTap(ClickListener listener) {
            return setOnClick(listener);
        }

        /** Clicks give onAction(CLICK), long presses onAction(LONG_PRESS). */
        public AnimTarget setOnAction(final ActionListener listener) {
            // Clicks and long presses both go through fire, so the lock and the check listener
            // apply to both.
            setOnClick(listener);
            return setOnLongClick(new LongClickListener() {
                @Override
                public boolean onLongClick() {
                    fire(LONG_PRESS);
                    // Returning true consumes the long press even when fire ignored it.
                    return true;
                }
            });
        }

        /** Clicks give onClick(CLICK), long presses onClick(LONG_PRESS). */
        public AnimTarget setOnIndexClick(final IndexClickListener listener) {
            return setOnChoiceListener(new OnChoiceListener() {
                @Override
                public void onChoice(int choice) {
                    listener.onClick(choice);
                }
            });
        }

        /** Clicks give onChoice(CLICK), long presses onChoice(LONG_PRESS). */
        public AnimTarget setOnChoiceListener(final OnChoiceListener listener) {
            // The click goes through fire, so the lock and the check listener apply. The long
            // press below skips the check listener and honours only the lock.
            setOnClick(new ClickListener() {
                @Override
                public void onClick() {
                    listener.onChoice(CLICK);
                }
            });
            return setOnLongClick(new LongClickListener() {
                @Override
                public boolean onLongClick() {
                    if (!locked) listener.onChoice(LONG_PRESS);
                    return true;
                }
            });
        }

        public AnimTarget setOnCheck(ConditionListener listener) {
            check = listener;
            return this;
        }

        public AnimTarget setOnLongClick(final LongClickListener listener) {
            // Replaces any earlier long-click listener on the click view; null removes it.
            clickView().setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // While locked it returns false, which leaves the long press unconsumed, and
                    // the listener is not called.
                    return !locked && listener.onLongClick();
                }
            });
            return this;
        }

        public AnimTarget setOnLongClick(final ClickListener listener) {
            return setOnLongClick(new LongClickListener() {
                @Override
                public boolean onLongClick() {
                    // Called directly rather than through fire, so the check listener is not
                    // asked.
                    listener.onClick();
                    return true;
                }
            });
        }

        public AnimTarget setLongClickListener(LongClickListener listener) {
            return setOnLongClick(listener);
        }

        public AnimTarget setOnLongTap(ClickListener listener) {
            return setOnLongClick(listener);
        }

        // ---- visibility and state ----

        public AnimTarget show() {
            view.setVisibility(View.VISIBLE);
            return this;
        }

        public AnimTarget visible() {
            return show();
        }

        public AnimTarget hide() {
            // GONE frees the view's space in the layout; invisible below keeps that space.
            view.setVisibility(View.GONE);
            return this;
        }

        public AnimTarget gone() {
            return hide();
        }

        public AnimTarget invisible() {
            view.setVisibility(View.INVISIBLE);
            return this;
        }

        public AnimTarget setHidden() {
            return invisible();
        }

        public boolean isVisible() {
            return view.getVisibility() == View.VISIBLE;
        }

        public AnimTarget setEnabled(boolean enabled) {
            view.setEnabled(enabled);
            // The button is switched too, since it may be the view that takes the clicks.
            if (button != null) button.setEnabled(enabled);
            return this;
        }

        public AnimTarget clickable() {
            clickView().setClickable(true);
            return this;
        }

        /** Shown, enabled and at rest. */
        public AnimTarget ready() {
            // Combines show, enabling and reset, so a target that is used again starts from a
            // known state, with any running animation cancelled.
            show();
            setEnabled(true);
            return reset();
        }

        public AnimTarget highlight() {
            // Sets the selected state, which selector drawables and colour lists can react to.
            view.setSelected(true);
            return this;
        }

        public AnimTarget pulse() {
            return animate(com.lib.fram.anim.AnimParam.create().speed(0.15).timing(0, 10), null);
        }

        /** Starts the view's frame drawable if it has one, else pulses it. */
        public AnimTarget play() {
            // An image view's own drawable is checked; for any other view it is the background.
            Drawable d = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
            if (d instanceof android.graphics.drawable.AnimationDrawable) {
                ((android.graphics.drawable.AnimationDrawable) d).start();
                return this;
            }
            return pulse();
        }

        public AnimTarget start() {
            return play();
        }

        /** Stops any animation and puts the view back at rest: no offset, full size, opaque, upright. */
        public AnimTarget reset() {
            // Stopping first keeps a running animator from overwriting the values set next. rest
            // stays saved, so restore can still return to the values from before the animation.
            stopAnimation();
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setAlpha(1);
            view.setRotation(0);
            return this;
        }

        public AnimTarget prepare() {
            return reset();
        }

        public AnimTarget bringToFront() {
            view.bringToFront();
            return this;
        }

        /** A locked target ignores clicks. */
        public AnimTarget setLocked(boolean locked) {
            // The lock blocks clicks only; the view stays enabled and still shows its pressed
            // state.
            this.locked = locked;
            return this;
        }

        public boolean isLocked() {
            return locked;
        }

        /** Dims the view while it is pressed. */
        public AnimTarget withPressEffect() {
            // A view holds one touch listener, so this replaces any set before, including
            // setDragMotion's when the click view is the view itself.
            clickView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    // Pressing sets alpha to 0.7, and lifting or cancelling sets it to 1. So after
                    // a press, an alpha set earlier by setAlphaLevel is lost.
                    if (action == MotionEvent.ACTION_DOWN) v.setAlpha(0.7f);
                    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.setAlpha(1f);
                    // Returning false lets the touch go on to the click and long-click handling.
                    return false;
                }
            });
            return this;
        }

        public AnimTarget withClickEffect() {
            return withPressEffect();
        }

        /** Applies a theme value: a drawable or drawable id as background, a colour text as text colour. */
        public AnimTarget applyTheme(Object theme) {
            // An Integer always counts as a drawable id here, never as a colour.
            if (theme instanceof Drawable || theme instanceof Integer) return setBackground(theme);
            if (theme instanceof String) return setTextColor(theme);
            return this;
        }

        // ---- text ----

        private ArrayList<TextView> texts() {
            ArrayList<TextView> list = new ArrayList<>();
            // inner comes first, so index 0 is the chosen text even when it lies deeper in the
            // tree than the others.
            if (inner instanceof TextView) list.add((TextView) inner);
            collect(view, TextView.class, list);
            return list;
        }

        @SuppressWarnings("unchecked")
        private static <T> void collect(View v, Class<T> type, ArrayList<T> out) {
            // Depth-first, parent before children, with the view itself included. The contains
            // check keeps inner from being listed twice.
            if (type.isInstance(v) && !out.contains(v)) out.add((T) v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
            }
        }

        /** The n-th text view of the target (negative: from the end), or null. */
        private TextView text(int n) {
            ArrayList<TextView> list = texts();
            if (list.isEmpty()) return null;
            // Example: with three texts, -1 gives index 2 and 5 is clamped to 2. With one text,
            // index 1 gives that same text, so setSubText then writes over the main text.
            int i = n < 0 ? list.size() + n : n;
            return list.get(Math.max(0, Math.min(list.size() - 1, i)));
        }

        private TextView text() {
            return text(0);
        }

        private AnimTarget text(int n, Object s) {
            TextView t = text(n);
            // Null clears the text; any other object is shown as String.valueOf of it.
            if (t != null) t.setText(s == null ? null : String.valueOf(s));
            return this;
        }

        public AnimTarget setText(String s) {
            return text(0, s);
        }

        /** Shows a number. */
        public AnimTarget setText(int number) {
            return text(0, String.valueOf(number));
        }

        public String getText() {
            TextView t = text();
            // Null when the target holds no text view.
            return t == null ? null : t.getText().toString();
        }

        public AnimTarget setSubText(String s) {
            return text(1, s);
        }

        /** Colours the title (first) text with a theme colour. */
        public AnimTarget setTitleText(Object s) {
            return setTextColor(s);
        }

        /** Colours the button's text (else the last text) with a theme colour. */
        public AnimTarget setButtonText(Object s) {
            // The button is used only if it is a TextView. The colour goes through color, so ids,
            // ARGB values and colour texts all work.
            TextView t = button instanceof TextView ? (TextView) button : text(-1);
            if (t != null && s != null) t.setTextColor(color(s));
            return this;
        }

        public AnimTarget setLabel(String s) {
            return text(1, s);
        }

        public AnimTarget setDescription(String s) {
            return text(1, s);
        }

        public AnimTarget setDesc(String s) {
            return text(1, s);
        }

        /**
         * The last text view found receives it, and the same goes for setBadgeText.
         */
        public AnimTarget setValueText(String s) {
            return text(-1, s);
        }

        public AnimTarget setBadgeText(String s) {
            return text(-1, s);
        }

        public AnimTarget setHint(String s) {
            TextView t = text();
            if (t != null) t.setHint(s);
            return this;
        }

        /** Marks the input as invalid with this message. */
        public AnimTarget setInvalidHint(String s) {
            TextView t = text();
            // setError(null) clears the error, and clearError relies on that.
            if (t != null) t.setError(s);
            return this;
        }

        public AnimTarget clearError() {
            return setInvalidHint(null);
        }

        public AnimTarget focus() {
            // Falls back to the view itself when there is no text view.
            TextView t = text();
            (t != null ? t : view).requestFocus();
            return this;
        }

        /** Stores a value (shown as the text) and gives it back typed as the caller reads it. */
        public AnimTarget setValue(Object v) {
            value = v;
            // The text shows String.valueOf of the value, while the object itself is kept for
            // getValue.
            return text(0, v);
        }

        /** An input gives back its typed text; other targets the value stored on them. */
        @SuppressWarnings("unchecked")
        public <T> T getValue() {
            // An EditText anywhere inside wins over the stored value, so typed input is read back.
            // The cast is unchecked, so reading into the wrong type throws at the caller's
            // assignment.
            return (T) (value != null && getEditText() == null ? value : getText());
        }

        public AnimTarget setCount(int count) {
            // The field and the shown text are set together; getCount reads the field, not the
            // text.
            this.count = count;
            return text(0, String.valueOf(count));
        }

        public int getCount() {
            return count;
        }

        public AnimTarget bold() {
            // Keeps each text's current typeface family and changes only the style.
            for (TextView t : texts()) t.setTypeface(t.getTypeface(), Typeface.BOLD);
            return this;
        }

        public AnimTarget setLines(int lines) {
            for (TextView t : texts()) t.setMaxLines(lines);
            return this;
        }

        public AnimTarget setRows(int rows) {
            return setLines(rows);
        }

        /** Text size in sp. */
        public AnimTarget setTextSize(double sp) {
            for (TextView t : texts()) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) sp);
            return this;
        }

        public AnimTarget setTextSizeRes(int dimenRes) {
            // getDimension already converts to pixels, hence the PX unit below.
            float px = context.getResources().getDimension(dimenRes);
            for (TextView t : texts()) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            return this;
        }

        /** A typeface, or a style number of {@link Typeface}. */
        public AnimTarget setFont(Object font) {
            for (TextView t : texts()) {
                // Font objects of any other type are ignored.
                if (font instanceof Typeface) t.setTypeface((Typeface) font);
                else if (font instanceof Integer) t.setTypeface(t.getTypeface(), (Integer) font);
            }
            return this;
        }

        public AnimTarget setTextTheme(Object theme) {
            return applyTheme(theme);
        }

        // ---- colours ----

        /** A colour resource id, an ARGB value, a colour text ("#rrggbb") or a ColorStateList. */
        int color(Object c) {
            // Color.parseColor accepts #rrggbb, #aarrggbb and some colour names, and throws
            // IllegalArgumentException for anything else.
            if (c instanceof String) return Color.parseColor((String) c);
            // An object that is neither a String nor a Number throws ClassCastException here.
            int v = ((Number) c).intValue();
            // App resource ids have 0x7f as their top byte. An ARGB colour with alpha 0x7f matches
            // this test too. When no resource has that id, the lookup fails and the value is used
            // as a colour.
            if ((v >>> 24) == 0x7f) {
                try {
                    return context.getResources().getColor(v);
                } catch (Resources.NotFoundException e) {
                    return v;
                }
            }
            return v;
        }


        public AnimTarget setTextColor(Object color) {
            if (color == null) return this;
            TextView t = text();
            if (t != null) {
                // A ColorStateList is passed whole, since color takes only numbers and texts.
                if (color instanceof ColorStateList) t.setTextColor((ColorStateList) color);
                else t.setTextColor(color(color));
            }
            return this;
        }

        public AnimTarget setTextColorRes(int res) {
            // The int is boxed to an Integer and read by color, so a resource id gets looked up.
            return setTextColor(res);
        }

        public AnimTarget setTextColorValue(int argb) {
            TextView t = text();
            // Skips color, so an ARGB value whose alpha is 0x7f is never taken for a resource id.
            if (t != null) t.setTextColor(argb);
            return this;
        }

        public AnimTarget setSubTextColor(Object color) {
            TextView t = text(1);
            if (t != null && color != null) t.setTextColor(color(color));
            return this;
        }

        public AnimTarget setLabelColor(Object color) {
            return setSubTextColor(color);
        }

        /** Text colour of a text view, else a tint of an image, else the background colour. */
        public AnimTarget setColor(Object color) {
            if (color == null) return this;
            // The three cases follow the type of the view itself; inner and button are not
            // considered.
            if (view instanceof TextView) return setTextColor(color);
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color(color));
                return this;
            }
            view.setBackgroundColor(color(color));
            return this;
        }

        public AnimTarget setColorRes(int res) {
            return setColor(res);
        }

        public AnimTarget setBackgroundColor(int color) {
            // Goes through color, so a resource id works here; setBackgroundColorValue takes raw
            // ARGB instead.
            view.setBackgroundColor(color(color));
            return this;
        }

        public AnimTarget setBackgroundColorValue(int argb) {
            view.setBackgroundColor(argb);
            return this;
        }

        public AnimTarget setBackColor(int color) {
            return setBackgroundColor(color);
        }

        public AnimTarget setBgColor(int color) {
            return setBackgroundColor(color);
        }

        // ---- images and backgrounds ----

        /** A drawable, a drawable id, or a bitmap. */
        Drawable drawable(Object d) {
            if (d instanceof Drawable) return (Drawable) d;
            // 0 gives null, so setImage(0) or setBackground(0) clears the image or background.
            if (d instanceof Integer) return (Integer) d == 0 ? null : context.getResources().getDrawable((Integer) d);
            if (d instanceof android.graphics.Bitmap) return new android.graphics.drawable.BitmapDrawable(context.getResources(), (android.graphics.Bitmap) d);
            // Any other type also gives null, which also clears.
            return null;
        }

        private ImageView image() {
            // Tries the view itself, then inner, then the first image view found depth-first.
            if (view instanceof ImageView) return (ImageView) view;
            if (inner instanceof ImageView) return (ImageView) inner;
            ArrayList<ImageView> list = new ArrayList<>();
            collect(view, ImageView.class, list);
            return list.isEmpty() ? null : list.get(0);
        }

        public AnimTarget setImage(Object image) {
            ImageView i = image();
            // With no image view at all, the image becomes the view's own background, not the
            // layer's.
            if (i != null) i.setImageDrawable(drawable(image));
            else view.setBackground(drawable(image));
            return this;
        }


        public AnimTarget setImageRes(int res) {
            return setImage(res);
        }

        /** Loads the image at url off the main thread and shows it. */
        public AnimTarget setImageUrl(final String url) {
            // Bound to the main looper, so it can be created on any thread.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Network access and decoding run on a new thread, and try-with-resources
                    // closes the stream.
                    try (InputStream in = new URL(url).openStream()) {
                        // decodeStream gives null for data it cannot decode, and setImage then
                        // clears the image.
                        final android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // Views may be changed only on the main thread, hence the post.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                setImage(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // Failures are only logged, and the image stays as it was. Separate calls
                        // are not ordered, so when two loads are pending, the one that finishes
                        // last wins.
                        android.util.Log.w("AnimTargets", "image " + url, e);
                    }
                }
            }).start();
            return this;
        }

        public AnimTarget setMask(int res) {
            return setForeground(res);
        }

        public AnimTarget setIcon(Object icon) {
            return setImage(icon);
        }


        public AnimTarget setIconRes(int res) {
            return setImage(res);
        }

        public AnimTarget setOverlay(int res) {
            return setForeground(res);
        }

        public AnimTarget setForeground(Object d) {
            view.setForeground(drawable(d));
            return this;
        }


        public AnimTarget setForegroundImage(int res) {
            return setForeground(res);
        }

        public AnimTarget setFrameImage(int res) {
            return setForeground(res);
        }

        /** The image of the last image view inside the target. */
        public AnimTarget setSideImage(int res) {
            ArrayList<ImageView> list = new ArrayList<>();
            collect(view, ImageView.class, list);
            // Unlike setImage, this picks the last image view, and the view's own background is
            // never used.
            if (!list.isEmpty()) list.get(list.size() - 1).setImageResource(res);
            return this;
        }

        /**
         * With a layer set, the background goes on the layer and the outer view keeps its own.
         */
        public AnimTarget setBackground(Object d) {
            (layer != null ? layer : view).setBackground(drawable(d));
            return this;
        }


        /** A normal and a pressed background. */
        public AnimTarget setBackground(int normal, int pressed) {
            return setBackgrounds(normal, pressed);
        }

        /** The colour resource for even or odd rows, by position. */
        public AnimTarget setBackground(int colorResEven, int colorResOdd, int position) {
            // Example: position 3 is odd and takes colorResOdd. The chosen value goes through
            // color, so it may also be a raw ARGB value.
            return setBackgroundColor(position % 2 == 0 ? colorResEven : colorResOdd);
        }

        public AnimTarget setBackgroundRes(int res) {
            return setBackground(res);
        }

        public AnimTarget setBackgroundImage(int res) {
            return setBackground(res);
        }

        /** A normal and a pressed background. */
        public AnimTarget setBackgrounds(int normal, int pressed) {
            StateListDrawable states = new StateListDrawable();
            // The pressed state is added first because StateListDrawable uses the first state that
            // matches. The empty state set matches everything, so it must come last.
            states.addState(new int[]{android.R.attr.state_pressed}, drawable(pressed));
            states.addState(new int[]{}, drawable(normal));
            // Set on the click view, where the presses happen.
            clickView().setBackground(states);
            return this;
        }

        public AnimTarget setStateBackgrounds(int normal, int pressed) {
            return setBackgrounds(normal, pressed);
        }

        /** The background shown while the view is disabled. */
        public AnimTarget setDisabledBackground(int res) {
            StateListDrawable states = new StateListDrawable();
            // The minus sign means not enabled. The current background, when there is one, stays
            // as the default for all other states.
            states.addState(new int[]{-android.R.attr.state_enabled}, drawable(res));
            Drawable current = view.getBackground();
            if (current != null) states.addState(new int[]{}, current);
            view.setBackground(states);
            return this;
        }

        public AnimTarget setTextBackground(int res) {
            TextView t = text();
            if (t != null) t.setBackground(drawable(res));
            return this;
        }

        /** A rectangle background with a stroke of width px in the colour; the fill keeps a solid colour. */
        public AnimTarget setStroke(int width, int color) {
            return setBorder(width, color, 0);
        }

        public AnimTarget setBorder(int width, int color, float radius) {
            GradientDrawable g = new GradientDrawable();
            Drawable current = view.getBackground();
            // Only a plain colour background keeps its fill; any other background is replaced and
            // no fill colour is set.
            if (current instanceof android.graphics.drawable.ColorDrawable) g.setColor(((android.graphics.drawable.ColorDrawable) current).getColor());
            // width is in pixels, and the colour goes through color, so resource ids work.
            g.setStroke(width, color(color));
            g.setCornerRadius(radius);
            view.setBackground(g);
            return this;
        }

        // ---- layout ----

        public AnimTarget setPadding(int px) {
            view.setPadding(px, px, px, px);
            return this;
        }

        public AnimTarget setWidth(int px) {
            // Keeps the current height, or wraps content when the view has no layout params yet.
            return setSize(px, view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height);
        }

        public AnimTarget setSize(int width, int height) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // Plain ViewGroup.LayoutParams are made only when none exist; existing params keep
            // their type and margins.
            if (p == null) p = new ViewGroup.LayoutParams(width, height);
            p.width = width;
            p.height = height;
            view.setLayoutParams(p);
            return this;
        }

        /** Moves to the offset x, y px in the given seconds. */
        public AnimTarget setPosition(int x, int y, double seconds) {
            return moveTo(x, y, seconds);
        }

        public AnimTarget setVerticalOffset(int px) {
            view.setTranslationY(px);
            return this;
        }

        public AnimTarget setHorizontalOffset(int px) {
            view.setTranslationX(px);
            return this;
        }

        /** Alpha in percent. */
        public AnimTarget setAlphaLevel(int percent) {
            // Example: 50 gives 0.5. The float divisor avoids an integer division to 0.
            view.setAlpha(percent / 100f);
            return this;
        }

        public int width() {
            return view.getWidth();
        }

        public int height() {
            return view.getHeight();
        }

        public int getWidth() {
            return view.getWidth();
        }

        /** Left of the view in its parent, with its offset. */
        public int getPosX() {
            // Example: left 40 with translation 25 gives 65. The float sum is truncated to an int.
            return (int) (view.getLeft() + view.getTranslationX());
        }

        public int getPosY() {
            return (int) (view.getTop() + view.getTranslationY());
        }

        /** The view's rectangle in its parent, with its offset. */
        public Bounds getBounds() {
            // Passed as left, top, right and bottom, where right and bottom are the position plus
            // the size.
            return new Bounds(getPosX(), getPosY(), getPosX() + view.getWidth(), getPosY() + view.getHeight());
        }

        private ProgressBar progress() {
            // Takes the first progress bar found depth-first, the view itself included. The
            // setters do nothing when there is none.
            ArrayList<ProgressBar> list = new ArrayList<>();
            collect(view, ProgressBar.class, list);
            return list.isEmpty() ? null : list.get(0);
        }

        public AnimTarget setMax(int max) {
            ProgressBar p = progress();
            if (p != null) p.setMax(max);
            return this;
        }

        public AnimTarget setProgress(int value) {
            ProgressBar p = progress();
            if (p != null) p.setProgress(value);
            return this;
        }

        public AnimTarget setSecondaryProgress(int value) {
            ProgressBar p = progress();
            if (p != null) p.setSecondaryProgress(value);
            return this;
        }

        // ---- access ----

        public View getView() {
            return view;
        }

        public View getInnerView() {
            return inner != null ? inner : view;
        }

        public ViewGroup getViewGroup() {
            // Throws ClassCastException when the view is not a ViewGroup.
            return (ViewGroup) view;
        }

        public EditText getEditText() {
            ArrayList<EditText> list = new ArrayList<>();
            // The first EditText found depth-first; getValue uses it to tell an input from other
            // targets.
            collect(view, EditText.class, list);
            return list.isEmpty() ? null : list.get(0);
        }

        // ---- animation ----

        /**
         * Runs an animation description on the view, cancelling the one before; end runs once at the
         * end and not at all when the animation is cancelled.
         */
        public AnimatorSet run(AnimSpec spec, Runnable end) {
            stopAnimation();
            // Saved only while rest is null, so the values from before the first animation survive
            // later animations until restore.
            if (rest == null) rest = new float[]{view.getTranslationX(), view.getTranslationY(), view.getScaleX(), view.getScaleY(), view.getAlpha(), view.getRotation()};
            // The previous set is cancelled before this one is built, so building reads the view
            // where the cancel left it.
            final AnimatorSet set = spec.build(view);
            running = set;
            set.addListener(new android.animation.AnimatorListenerAdapter() {
                // One flag per animation, so a cancel is remembered until that animation's end
                // callback.
                boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // A later animation may already have replaced running; this check keeps that
                    // newer reference.
                    if (running == set) running = null;
                    // Cancelling also ends the set, so this flag is what keeps end from running in
                    // that case.
                    if (!cancelled && end != null) end.run();
                }
            });
            set.start();
            return set;
        }

        private Runnable end(final EndListener listener) {
            // A null listener gives a null runnable, which run's end callback skips.
            return listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onEnd();
                }
            };
        }

        public AnimTarget animate(AnimSpec spec, EndListener listener) {
            run(spec, end(listener));
            return this;
        }

        public AnimTarget startAnim(AnimSpec spec, EndListener listener) {
            return animate(spec, listener);
        }

        public AnimTarget playAnimation(AnimSpec spec, EndListener listener) {
            return animate(spec, listener);
        }

        public AnimTarget startAnimation(AnimSpec spec, EndListener listener) {
            return animate(spec, listener);
        }

        /** Plays one step of a sequence; listener hears its end. */
        public AnimTarget play(StepAnimator.Step step, final AnimDoneListener listener) {
            // The step goes through run like any spec, so it cancels the animation before it and
            // saves rest values if none are saved.
            run(step, listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onDone();
                }
            });
            return this;
        }

        /** Puts back the offset, size, alpha and turn the view had before its first animation. */
        public AnimTarget restore() {
            stopAnimation();
            // Leaves the values untouched when no animation has run since the last restore.
            if (rest != null) {
                view.setTranslationX(rest[0]);
                view.setTranslationY(rest[1]);
                view.setScaleX(rest[2]);
                view.setScaleY(rest[3]);
                view.setAlpha(rest[4]);
                view.setRotation(rest[5]);
                // Cleared so that the next animation saves fresh resting values.
                rest = null;
            }
            return this;
        }

        /** Cancels the running animation; its end listener is not called. */
        public AnimTarget stopAnimation() {
            AnimatorSet set = running;
            // Cleared before cancel, so the cancelled set's end callback finds that running has
            // already changed.
            running = null;
            if (set != null) set.cancel();
            return this;
        }

        /** Moves so the view's left-top is at x, y px in its parent, in the given seconds. */
        public AnimTarget moveTo(int x, int y, double seconds) {
            stopAnimation();
            // Translation is relative to the layout position. Example: x 100 with left 40 gives
            // translationX 60. This uses view.animate, which running does not hold, so
            // stopAnimation does not cancel it.
            view.animate().translationX(x - view.getLeft()).translationY(y - view.getTop())
                    .setDuration(Math.round(seconds * 1000)).start();
            return this;
        }

        public AnimTarget moveTo(TouchPoint point, double seconds) {
            // The coordinates are truncated to whole pixels.
            return moveTo((int) point.getX(), (int) point.getY(), seconds);
        }

        public AnimTarget animateTo(TouchPoint point, double seconds) {
            return moveTo(point, seconds);
        }

        /**
         * Lets the view be dragged: a touch lifts it by the spec's offset, each move step goes to the
         * listener and moves the view when the listener marks it handled, and the release puts it back.
         */
        public AnimTarget setDragMotion(final MoveSpec spec, final StepListener listener) {
            // Set on the view itself, replacing any touch listener there, including
            // withPressEffect's.
            view.setOnTouchListener(new View.OnTouchListener() {
                float lastX, lastY;
                int index;
                MoveSpec.Motion start;

                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // spec.duration is in seconds, as for the other animations here.
                    long ms = Math.round(spec.duration * 1000);
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = e.getRawX();
                            lastY = e.getRawY();
                            index = 0;
                            // The lift uses the spec's offsets and is passed as both the start and
                            // the step.
                            start = new MoveSpec.Motion(spec.offsetX, spec.offsetY);
                            // index++ makes the lift step 0, so the first move is step 1.
                            MoveSpec.Motion lift = listener.onStep(index++, start, start);
                            // If the down is not consumed, the view gets no more events of this
                            // gesture, so nothing moves until the next touch.
                            if (lift == null || !lift.isHandled()) return false;
                            // The lift is added to the current translation and animated over the
                            // spec's duration.
                            v.animate().translationXBy(lift.dx).translationYBy(lift.dy).setDuration(ms).start();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // The deltas use raw screen coordinates, which do not change as the
                            // view moves, so the view's own motion does not skew them.
                            MoveSpec.Motion step = listener.onStep(index++, start,
                                    new MoveSpec.Motion(e.getRawX() - lastX, e.getRawY() - lastY));
                            // Updated even when the step is not handled, so an unhandled motion is
                            // dropped rather than added to the next one.
                            lastX = e.getRawX();
                            lastY = e.getRawY();
                            if (step != null && step.isHandled()) {
                                // Applied at once, without animation, so the view follows the
                                // finger.
                                v.setTranslationX(v.getTranslationX() + step.dx);
                                v.setTranslationY(v.getTranslationY() + step.dy);
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Release returns the translation to 0, the layout position, not to
                            // the translation the view had before the touch.
                            v.animate().translationX(0).translationY(0).setDuration(ms).start();
                            return true;
                        default:
                            // Other actions, such as a second finger going down, are not consumed.
                            return false;
                    }
                }
            });
            return this;
        }
    }
}
