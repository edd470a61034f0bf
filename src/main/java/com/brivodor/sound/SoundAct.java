/*
 * Runs the sound list screen. onCreate sets the layout with an ad area, fills the background from
 * the game_back drawable and color, puts a SoundFragment into the body frame and attaches
 * AdManager. onReady gives the fragment a callback, and onRefresh binds the fragment's sound rows
 * again.
 */
package com.brivodor.sound;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdManager;
import com.lib.frag.parent.ParentAct;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SoundAct extends ParentAct {

	private SoundFragment soundFragment;
	private static int requestCode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_act_body_adview);
		fragHelper.fillBack(context, R.id.layAct, R.drawable.game_back, R.color.game_back, true);
		soundFragment = new SoundFragment(context);
		fragHelper.setFrag(R.id.frameBody, soundFragment.createBody());
		AdManager.get(context).attach(fragHelper);

	}

	@Override
	public Context getActContext() {
		return this;
	}

	@Override
	public void onReady() {
		soundFragment.setListener(new SoundFragment.SoundCallback() {
			@Override
			public void onAction() {
			}
		});
	}

	@Override
	public void onResultCode(int requestCode) {
	}

	@Override
	public void onRefresh() {
		// Goes through SoundFragment.refresh to SoundListView.bindItems, which is what gives the
		// rows their views and tap handlers.
		soundFragment.refresh();
	}
}
