package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdBanner;
import com.lib.frag.parent.BaseFragmentActivity;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GameAct extends BaseFragmentActivity {
	
	/*****
	 * GameAct 게임 후레그먼트가 담겨있는 최상위 액티비티
	 * 역할 - 레이아웃을 세팅,
	 *       ***** 액티비티의 백키가 눌러질때 다른 Fragment 에 전달해 주는 역할을함
	 *****/
	
	public static int restartCode = 1;

	private GameScreen screen;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This layout must contain layAct and frameBody for the calls below.
		setContentView(R.layout.a_act_body_adview);
		
		frame.setBackground(activityContext, R.id.layAct, R.drawable.game_back, R.color.game_back, false);
		// screen must exist before any lifecycle callback below, because each one dereferences it.
		screen = new GameScreen(activityContext);
		frame.addFragment(R.id.frameBody, screen.createBodyView());
		
		/****
		* Create banner for ad view
		*****/
		AdBanner.get(activityContext).attach(frame);
	}

	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public void onInitViews() { }
	
	@Override
	public void onResultCode(int requestCode) {
		// Only restartCode (1) rebinds events, and it always replaces the existing binding. Other
		// codes are ignored.
		if(requestCode == restartCode)
			screen.startEventTracking();
	}
	
	@Override
	public void onActivityStart() {
		// Binds only when nothing is bound yet, so repeated starts keep the current binding.
		screen.ensureEventTracking();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		screen.pauseGame();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		screen.resumeGame();
	}
	
	/****
	 * Activity Back key event handle.
	 *****/
	@Override
	public void onBackPressed() {
		// super is not called, so Back never finishes the activity here; the screen decides what
		// happens.
		screen.handleBack();
	}
}
