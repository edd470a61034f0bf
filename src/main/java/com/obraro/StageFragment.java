/*
 * Assembles the stage screen from nested pieces. buildView creates a StageFragmentHost and
 * attaches it. The host's createView inflates R.layout.a_body_linear and builds a StageView on it.
 * The StageView creates the stage body and bar and links the bar's action 2 to scrolling the body.
 * pause, resume and refresh reach the view through host and then stageView.
 */
package com.obraro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentPage;
import com.lib.view.views.ViewBinder;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StageFragment extends FragmentPage {
    StageFragmentHost host;

    public StageFragment(Context context) {
        super(context);
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {

    }

    /**
     * host is set by buildView, and stageView only once createView has run. Calling pause, resume
     * or refresh before then throws NullPointerException.
     */
    public void pause() {
        this.host.stageView.onHide();
    }
    public void resume() {
        this.host.stageView.onShow();
    }


    public BaseFragment buildView() {
        // Each call makes a new host and replaces the field, so later pause, resume and refresh
        // reach only the most recent host.
        this.host = StageFragmentHost.newInstance(this.context);
        return this.attach(this.host);
    }
    public void refresh() {
        this.host.stageView.refresh();
    }

    public static class StageFragmentHost extends BaseFragment {
        StageViewFactory.StageView stageView;

        public static StageFragmentHost newInstance(Context context) {
            StageFragmentHost fragment = new StageFragmentHost();
            // context is assigned after the no-argument constructor, and createView passes this
            // field on to StageViewFactory.
            fragment.context = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View view = inflate(R.layout.a_body_linear);
            stageView = StageViewFactory.create(context, view);
            return view;
        }
    }

    public static class StageViewFactory {
        private StageViewFactory() {

        }

        public static StageView create(Context context, View view) {
            return new StageView(context, view);
        }

        public static class StageView extends ViewBinder {
            StageBodyFactory.StageBodyView stageBody;
            StageBarFactory.StageBar stageBar;

            private StageView(Context context, View view) {
                super(context, view, R.layout.stage);
                setMode(1);

                // The listener reads stageBody when an action arrives, not when it is registered.
                stageBody = StageBodyFactory.create(context, root);
                // setListener returns the bar itself, so stageBar holds the bar with its listener
                // already set.
                stageBar = StageBarFactory.create(context, root)
                        .setListener(new StageBarFactory.StageBar.BarActionListener() {
                            @Override
                            public void onAction(int actionId) {
                                // Only action 2 is handled; any other id falls through the switch
                                // and does nothing.
                                switch(actionId){
                                    case 2:
                                        stageBody.scrollToCurrentStage();
                                        break;
                                }
                            }
                        });
            }

            public void onShow() {
            }

            public void onHide() {

            }

            /**
             * Depends on both fields set in the constructor; the bar's show runs first, then the
             * body's bindGrid.
             */
            public void refresh() {
                stageBar.show();
                stageBody.bindGrid();
            }
        }
    }
}
