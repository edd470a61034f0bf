/*
 * Builds a popup from a frame layout and a body layout, anchored to an AnimTarget's view at a
 * given position. The two factory methods differ only in the expanded flag they pass to the base
 * class. initViews looks up the title, close, main and refill views in the inflated layouts,
 * titles the popup "Buy Gold", and makes the close button close it. An optional
 * PopupChoiceListener can be set for chaining.
 */
package com.brivodor.refer;

import android.content.Context;
import android.view.View;

import com.lib.view.views.BasePopup;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class PopupFactory {

    private PopupFactory() {}

    public static PopupView createPopup(Context context, AnimTargets.AnimTarget target, int position) {
        return new PopupView(context, target, position, false);
    }

    public static PopupView createPopupExpanded(Context context, AnimTargets.AnimTarget target, int position) {
        return new PopupView(context, target, position, true);
    }

    public static class PopupView extends BasePopup {
        public AnimTargets.AnimTarget titleView;
        public AnimTargets.AnimTarget closeView;
        public AnimTargets.AnimTarget mainView;
        public AnimTargets.AnimTarget refillView;
        private PopupChoiceListener listener;

        private PopupView(Context context, View view, int position, boolean expanded) {
            // initViews runs after the base constructor because it searches frameView and
            // bodyView, which the base class provides.
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest, view, position, expanded);
            initViews();
        }

        private PopupView(Context context, AnimTargets.AnimTarget target, int position, boolean expanded) {
            // Delegates to the View constructor, using the target's underlying view as the anchor.
            this(context, target.getView(), position, expanded);
        }

        public PopupView setListener(PopupChoiceListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing when no listener has been set.
         */
        private void notifyChoice(int choice) {
            if (listener != null) listener.onChoice(choice);
        }

        public PopupView build() {
            return this;
        }

        private void initViews() {
            // The title and close views are found in frameView, while the main and refill views
            // are found in bodyView.
            titleView = AnimTargets.ofText(context, frameView, R.id.groTitle, R.id.textTitle)
                    .bold();
            closeView = AnimTargets.ofButton(context, frameView, R.id.groClose, R.id.btnClose)
                    .setOnClickListener(new AnimTargets.AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Closes through the base class's close(), not through a listener.
                            PopupView.this.close();
                        }
                    });
            mainView = AnimTargets.ofGroup(context, bodyView, R.id.groMain)
                    .setOnClickListener(new AnimTargets.AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {}
                    });
            titleView
                    .setText("Buy Gold");
            refillView = AnimTargets.ofButton(context, bodyView, R.id.groRefill, R.id.btnRefill)
                    .setOnClickListener(new AnimTargets.AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {}
                    });
        }

        public interface PopupChoiceListener {
            void onChoice(int choice);
        }

    }

}
