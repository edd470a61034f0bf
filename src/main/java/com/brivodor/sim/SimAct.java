/*
 * Runs the simulation screen. onCreate sets the layout with an ad area, fills the background, puts
 * a SimFragment into the body frame and attaches AdManager. Pause, resume and refresh calls are
 * passed on to that fragment. A result carrying requestCode makes the list reload; the list uses
 * that code when it opens MakeAct.
 */
package com.brivodor.sim;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.Colors;
import com.base.cont.DbManager;
import com.base.data.MakeStore;
import com.comm.adview.AdManager;
import com.lib.frag.parent.ParentAct;
import com.lib.with.util.Log2;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SimAct extends ParentAct {
	private SimFragment simFragment;
	/**
	 * SimListView passes this code to startForResult, and onResultCode compares incoming codes
	 * against it.
	 */
	public static int requestCode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_act_body_adview);
		fragHelper.fillCol(context, R.id.layAct, Colors.get(context).color(R.color.game_back));
		simFragment = new SimFragment(context);
		fragHelper.setFrag(R.id.frameBody, simFragment.createBody());
		AdManager.get(context).attach(fragHelper);

	}

	@Override
	protected void onPause() {
		super.onPause();
		simFragment.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		simFragment.resume();
	}

	@Override
	public Context getActContext() {
		return this;
	}

	@Override
	public void onReady() {
		// Only writes each stored make entry to the log: its word, its getStarCom value and its
		// getPanelCom value. Nothing on screen changes.
		ArrayList<MakeStore.MakeEntity> items = DbManager.get(context).makes().getAll();
		for (int i = 0; i < items.size(); i++)
			Log2.log(items.get(i).getWord(), items.get(i).getStarCom(), items.get(i).getPanelCom());
	}

	@Override
	public void onResultCode(int requestCode) {
		// Only a result for requestCode reloads the list; every other code is ignored.
		if (requestCode == SimAct.requestCode)
			simFragment.refresh();
	}

	@Override
	public void onRefresh() {
		simFragment.refresh();
	}

}
