/*
 * Hosts the make screen. onCreate inflates an activity layout that carries an ad area and colours
 * it with the game background. It then builds a MakeFragment and puts that fragment's body in the
 * frame, and attaches ads to the layout helper. Pause, resume and refresh are passed straight to
 * the fragment.
 */
package com.brivodor.make;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorManager;
import com.comm.adview.AdManager;
import com.lib.frag.parent.BaseActivity;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MakeAct extends BaseActivity {

	private MakeFragment fragment;

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onPageChange(int pageId) {

	}

	@Override
	public void onRefresh() {
		// The fragment is built only in onCreate, so a refresh before onCreate has run throws a
		// NullPointerException.
		fragment.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_act_body_adview);
		layoutHelper.bind(context, R.id.layAct, ColorManager.get(context).getColor(R.color.game_back));
		fragment = new MakeFragment(context);
		layoutHelper.setView(R.id.frameBody, fragment.createBody());
		AdManager.getInstance(context).attachTo(layoutHelper);
	}

	@Override
	protected void onPause() {
		super.onPause();
		fragment.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragment.resume();
	}

	private static int counter = 1;

}
