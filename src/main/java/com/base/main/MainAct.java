/*
 * Main activity that lays out the body panel and ad view. On start-up it resets the database,
 * clears a preference flag, starts a sync and signs in to the score client. Sign-in results,
 * score-client activity results and child results all end in mainPanel.refresh, with scores synced
 * first when the code is 2. onCreate must have built mainPanel before any of these callbacks run.
 */
package com.base.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.cont.AppFlags;
import com.base.cont.DbManager;
import com.comm.adview.AdManager;
import com.comm.fire.SyncManager;
import com.comm.init.AppConfig;
import com.solvetro.score.GooglePlayManager;
import com.lib.frag.parent.ParentActivity;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MainAct extends ParentActivity {
    /**
     * Result code a child sends to ask for a panel refresh; onChildResult ignores all other codes.
     */
    public static final int RESULT_REFRESH = 1;
    private MainPanel mainPanel;

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onStartUp() {
        // Returns before any reset, sync or sign-in step. In that case the panel refreshes only
        // through onRefresh or child results.
        if (AppFlags.skipInit) {
            return;
        }
        DbManager.getInstance(context).reset();
        AppFlags.getPrefs(context).setFlag(context, false);
        SyncManager.getInstance(context).sync(null);
        GooglePlayManager.getClient(context).signIn(this::onScoreResult);
    }

    private void onScoreResult(int resultCode) {
        if (resultCode == 2) {
            GooglePlayManager.getClient(context).syncScores();
        }
        mainPanel.refresh();
    }

    @Override
    public void onChildResult(int result) {
        if (result == RESULT_REFRESH) {
            mainPanel.refresh();
        }
    }

    @Override
    public void onRefresh() {
        this.mainPanel.refresh();
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Every activity result goes to the score client, whatever the request code. Its callback
        // syncs the scores on 2 and always refreshes the panel.
        GooglePlayManager.getClient(context).onActivityResult(resCode, data, this::onScoreActivityResult);
    }

    private void onScoreActivityResult(int resultCode) {
        if (resultCode == 2) {
            GooglePlayManager.getClient(context).syncScores();
        }
        mainPanel.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_act_body_adview);
        // The config is loaded before the panel and its views, which obtain the same reader, are
        // created.
        AppConfig.getReader(context).load("w");
        this.fragHost.setupLayout(context, R.id.layAct, R.drawable.main_back, R.color.main_back, false);
        this.mainPanel = new MainPanel(context);
        this.fragHost.attach(R.id.frameBody, this.mainPanel.createContent(this.fragHost));
        AdManager.getInstance(context).show(this.fragHost, false);
    }
}
