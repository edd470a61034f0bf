/*
 * Hosts the stage screen. onCreate sets the layout, configures the inherited controller with the
 * stage background, builds a StageFragment, shows its view in frameBody and attaches ads. Pause,
 * resume and refresh are passed on to that fragment.
 */
package com.obraro;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdManager;
import com.comm.init.AppConfig;
import com.lib.frag.parent.BaseActivity;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StageAct extends BaseActivity {
    private StageFragment fragment;

    public static int counter = 1;


    @Override
    public void onEvent(int mode) {

    }

    @Override
    public void onInit() {
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_act_body_adview);
        this.controller.setup(context, R.id.layAct, AppConfig.of(context).getImage("stage_back"), R.color.main_back, false);
        // fragment is assigned only here, so onRefresh, onPause and onResume rely on onCreate
        // having run first.
        this.fragment = new StageFragment(context);
        this.controller.show(R.id.frameBody, this.fragment.buildView());
        AdManager.of(context).attach(this.controller);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.fragment.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragment.resume();
    }
}
