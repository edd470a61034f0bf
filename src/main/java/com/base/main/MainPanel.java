/*
 * Hosts the main screen as a fragment panel. createContent makes the fragment, and its
 * onCreateBody inflates a linear layout and builds the main view with a top bar above the body.
 * The host given to createContent is stored and handed to the top bar only in onBodyCreated.
 * Because refresh delegates to the main view, both it and onBodyCreated depend on the fragment's
 * body already existing.
 */
package com.base.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragHost;
import com.lib.frag.parent.FragPanel;
import com.lib.view.views.ViewRoot;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MainPanel extends FragPanel {
    MainFragment fragment;
    FragHost.Host host;

    public MainPanel(Context context) {
        super(context);
    }

    public BaseFragment createContent(FragHost.Host host) {
        this.fragment = MainFragment.create(this.context);
        this.host = host;
        // Must be called before onBodyCreated or refresh, since both read the fragment and host
        // stored here.
        return setFragment(this.fragment);
    }

    @Override
    public void onBodyCreated(Bundle savedInstanceState) {
        // mainView is assigned in onCreateBody, so that must have run first. The top bar needs the
        // host to pass into the menu dialog's remove-ads action.
        this.fragment.mainView.bindHost(this.host);
    }

    /**
     * Re-reads the top bar values and the stars.
     */
    public void refresh() {
        this.fragment.mainView.refreshAll();
    }

    public static class MainFragment extends BaseFragment {
        public MainViewFactory.MainView mainView;

        public static MainFragment create(Context context) {
            MainFragment fragment = new MainFragment();
            fragment.context = context;
            return fragment;
        }

        @Override
        public View onCreateBody(LayoutInflater inflater, ViewGroup container) {
            View contentView = this.inflateLayout(R.layout.a_body_linear);
            mainView = MainViewFactory.create(context, contentView);
            return contentView;
        }
    }

    public static class MainViewFactory {
        private MainViewFactory() {
        }

        public static MainView create(Context context, View root) {
            return new MainView(context, root);
        }

        public static class MainView extends ViewRoot {
            TopBarFactory.TopBar topBar;
            BodyFactory.BodyView body;
            ResultListener listener;

            private MainView(Context context, View root) {
                super(context, root, R.layout.main);
                this.setMode(1);
                this.topBar = TopBarFactory.create(this.ctx, this.container);
                // The body reports 1 when a test is selected. The view then re-reads the top bar
                // values and stars itself, without going through its own listener.
                this.body = BodyFactory.create(this.ctx, this.container).setListener(new BodyFactory.BodyView.ResultListener() {
                    @Override
                    public void onResult(int result) {
                        if (result == 1) {
                            topBar.refreshValues();
                            body.refresh();
                        }
                    }
                });
            }

            /**
             * Refreshes the top bar first (best score and gold), then the body's stars.
             */
            public void refreshAll() {
                this.topBar.refreshValues();
                this.body.refresh();
            }

            public MainView setListener(ResultListener listener) {
                this.listener = listener;
                return this;
            }

            private void notifyResult(int result) {
                ResultListener l = this.listener;
                if (l != null) {
                    l.onResult(result);
                }
            }

            public void bindHost(FragHost.Host host) {
                this.topBar.setHost(host);
            }

            public interface ResultListener {
                void onResult(int result);
            }
        }
    }
}
