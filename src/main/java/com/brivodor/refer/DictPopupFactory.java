/*
 * Creates popup windows that show a web view with an online dictionary search for a word. The
 * factory methods take the anchor either from a View or from an AnimTarget's view, and they pass
 * an anchored flag. setup stores the anchor, the position and the flag for show(), styles the
 * frame, and makes the header bar dismiss the popup. The window's dismiss listener then passes
 * every close on to an optional CloseListener.
 */
package com.brivodor.refer;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.lib.view.views.PopupWindowBase;
import com.lib.with.util.UrlText;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.WebHolder;
import com.mcu.game.kor.cross.sympathy.free.R;

public class DictPopupFactory {

    private DictPopupFactory() {}

    public static DictPopup createForView(Context context, View view, int position) {
        return new DictPopup(context, view, position, false);
    }

    public static DictPopup createForHolder(Context context, AnimTargets.AnimTarget target, int position) {
        return new DictPopup(context, target, position, false);
    }

    /**
     * The Modal variants differ from the plain ones only by passing true as the anchored flag,
     * which show() hands to the base class.
     */
    public static DictPopup createForViewModal(Context context, View view, int position) {
        return new DictPopup(context, view, position, true);
    }

    public static DictPopup createForHolderModal(Context context, AnimTargets.AnimTarget target, int position) {
        return new DictPopup(context, target, position, true);
    }

    public static class DictPopup extends PopupWindowBase {
        private View anchorView;
        private int position;
        /**
         * Passed unchanged to the base show(anchor, anchored, position) call.
         */
        private boolean anchored;
        public AnimTargets.AnimTarget contentView;
        private CloseListener closeListener;

        private DictPopup(Context context, View view, int position, boolean anchored) {
            super(context);
            setup(view, position, anchored);
        }

        private DictPopup(Context context, AnimTargets.AnimTarget target, int position, boolean anchored) {
            super(context);
            // Uses the target's underlying view as the anchor.
            setup(target.getView(), position, anchored);
        }

        private void notifyClosed() {
            if (closeListener != null) closeListener.onClose();
        }

        @Override
        public int getLayoutId() {
            return R.layout.testbody_popweb;
        }

        public DictPopup setCloseListener(CloseListener listener) {
            closeListener = listener;
            return this;
        }

        /**
         * Overridden only so the return type is DictPopup, which keeps calls chainable.
         */
        @Override
        public DictPopup dismiss() {
            super.dismiss();
            return this;
        }

        @Override
        public DictPopup attach(View view) {
            super.attach(view);
            return this;
        }

        public DictPopup show() {
            // Uses the anchor, position and flag that setup stored during construction.
            show(anchorView, anchored, position);
            return this;
        }

        public DictPopup toggle() {
            // Uses the base isShowing state, so repeated calls switch the popup between shown and
            // dismissed.
            if (isShowing()) dismiss();
            else show();
            return this;
        }

        /**
         * Stores the anchor, position and anchored flag for show(). It also styles the frame,
         * makes the header bar dismiss the popup and reports each close to the close listener.
         */
        private void setup(View anchor, int position, boolean anchored) {
            anchorView = anchor;
            this.position = position;
            this.anchored = anchored;
            AnimTargets.ofGroup(context, rootView, R.id.linPop)
                    .setPadding(0)
                    .setBorder(-1, -8279880, 1F);
            AnimTargets.ofBar(context, rootView, R.id.linVisC, R.id.relC, R.id.textC, R.id.btnC)
                    .visible()
                    .setBackgroundColor(-8279880)
                    .setOnClickListener(new AnimTargets.AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Calls the chaining override, and the window's dismiss listener then
                            // reports the close.
                            DictPopup.this.dismiss();
                        }
                    });
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    notifyClosed();
                }
            });
        }

        public DictPopup searchDictionary(String word) {
            WebHolder.of(context, rootView, R.id.webView)
                    .setJavaScript(true)
                    .load("https://opendict.korean.go.kr/search/searchResult?query=" +
                            UrlText.of(word).encoded() +
                            "&dicType=1&wordMatch=Y&searchType=&currentPage=1" +
                            "&cateCode=&fieldCode=&spCode=&divSearch=search" +
                            "&infoType=confirm&rowsperPage=10&sort=W");
            return this;
        }

        public interface CloseListener {
            void onClose();
        }

    }

}
