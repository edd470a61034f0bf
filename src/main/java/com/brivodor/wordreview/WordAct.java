/*
 * Activity for the word review screen: onCreate sets the ad-view layout, tints the activity layout
 * with the theme's dark list color, builds a WordPanel and places its body fragment in the body
 * frame, and refresh passes on to that panel.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ThemeHelper;
import com.lib.frag.parent.BaseActivity;
import com.mcu.game.kor.cross.sympathy.free.R;

public class WordAct extends BaseActivity {
	private static int DEFAULT_MODE = 1;
	
	public static final String WORD_MEAN = "Word Mean";
	public static final String WORD_HINT = "Word Hint";
	
	// 멤버 //

	private WordPanel panel;
	
	
	// 초기화 //

	@Override
	public void onLoad() {		
	}


	// 상태 처리 //
	
	@Override
	public void refresh() {
		// panel is assigned only in onCreate, so refresh relies on onCreate having run first.
		panel.refreshBody();
	}

	
	// 이벤트 //
	
	@Override
	public void onItemSelected(int position) {		
	}

		
	
	// 오버라이드 //
    
    @Override
	public Context getHostContext() {
		return this;
	}
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_act_body_adview);
		
		layoutHost.setBackground(context, R.id.layAct, ThemeHelper.getInstance(context).getColor(R.color.list_dark));

		panel = new WordPanel(context);		
		layoutHost.setFragment(R.id.frameBody, panel.createBodyView());						
	}
}
