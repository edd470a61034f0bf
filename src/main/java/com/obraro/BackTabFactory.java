/*
 * Builds a single-tab strip for the stage screen. The constructor inflates the tab layout, wires
 * its one button to report selection 1 to an optional listener, and registers the button with the
 * settings registry. refresh restyles the button as the current tab and labels it with the stored
 * current stage's title. It relies on tabButton having been assigned at the end of the
 * constructor.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BaseView;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class BackTabFactory {
    private BackTabFactory() {
    }

    // 主View类
    public static class BackTabView extends BaseView {
        AnimTargets.AnimTarget tabButton = null;
        AppConfig.ConfigReader resources = null;
        BackTabListener listener = null;

        private BackTabView(Context context, ViewGroup host) {
            super(context, host, R.layout.stage_body_tab1);
            resources = AppConfig.get(context);
            // The click handler always passes 1. If no listener has been set, notifySelected drops
            // the click.
            AnimTargets.AnimTarget tabButton = AnimTargets.get(context, host, R.id.groTab11).setOnClick(new AnimTargets.AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    notifySelected(1);
                }
            });
            SettingsRegistry.get(context).register(
                tabButton
            );
            // The button starts in the inactive look, and refresh replaces it later.
            tabButton.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            this.tabButton = tabButton;
        }

        private void notifySelected(int selected) {
            // A null listener is allowed and simply means nobody hears the selection.
            if (listener != null) {
                listener.onSelected(selected);
            }
        }

        // 设置返回tab点击监听器
        public BackTabView setListener(BackTabListener listener) {
            this.listener = listener;
            return this;//to chain...
        }

        public BackTabView setEventListener(GameEventFactory.GameEvent eventListener){
            return this;
        }

        public void refresh(){
            // The inactive style is applied here and then overwritten by the current-tab style on
            // the next line, so after refresh the button is in the current look.
            tabButton.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            tabButton.setImageRes(resources.getDrawable("stage_tab_now3")).setColor(resources.getColor("stage_tab_now"));
            // The label is read fresh on each refresh from whatever stage the stage store reports
            // as current.
            tabButton.setText(ProgressManager.getStageStore(context).getCurrent().getTitle());
        }

        // 返回tab点击监听接口
        public interface BackTabListener {
            public void onSelected(int selected);
        }
    }

    // 创建新的BackTab工厂方法
    public static BackTabView create(Context context, ViewGroup host) {
        return new BackTabView(context, host);
    }
}
