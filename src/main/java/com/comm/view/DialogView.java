/*
 * Builds a themed dialog on top of BaseDialog. It looks up optional background groups and the
 * close, main, title, body, no and yes targets in rootView, then styles each with drawables and
 * themes read from AppConfig. Subclasses such as SettingsDialog wire clicks onto these public
 * targets, and the body setters change only bodyView.
 */
package com.comm.view;

import android.content.Context;

import com.comm.init.AppConfig;
import com.lib.view.views.BaseDialog;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.DisplayUtil;
import com.mcu.game.kor.cross.sympathy.free.R;

public class DialogView extends BaseDialog{
	
	public AnimTargets.AnimTarget 
			closeButton, 
			mainGroup,
			titleView, 
			bodyView,
			noButton,
			yesButton;
	
	public DialogView(Context ctx, int parentLayout, int dialogLayout) {
		super(ctx, parentLayout, dialogLayout);
		// Runs before every lookup below, all of which search rootView.
		initLayout();
		
		AppConfig.ConfigReader config = AppConfig.get(ctx);
		
		AnimTargets.AnimTarget back;
		
		// Each size-named background group may be absent from a given layout. A null result is
		// skipped, so one class serves layouts that carry only some of these groups.
		back = AnimTargets.find(ctx, rootView, R.id.groDit17Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_1600"));
		back = AnimTargets.find(ctx, rootView, R.id.groDit16Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_1500"));
		back = AnimTargets.find(ctx, rootView, R.id.groDit14Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_1300"));
		back = AnimTargets.find(ctx, rootView, R.id.groDit13Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_1200"));
		back = AnimTargets.find(ctx, rootView, R.id.groDit11Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_1000"));
		back = AnimTargets.find(ctx, rootView, R.id.groDit09Back);
		if(back!=null)	back.setBackground(config.getDrawable("dit_back_800"));
		
		mainGroup	 = AnimTargets.findGroup(ctx, rootView, R.id.groMain);
		// Close and title are chained with no null check, so every dialog layout is expected to
		// contain groClose and groTitle.
		closeButton  = AnimTargets.find(ctx, rootView, R.id.groClose).withPressEffect().setBackground(config.getDrawable("dit_btn_close"));
		
		titleView	 = AnimTargets.find(ctx, rootView, R.id.groTitle).applyTheme(config.getTheme("theme_title"));
		
		// Body, no and yes are optional. Any exception during lookup or styling is swallowed, and
		// the field then stays null because the assignment happens only after the whole chain
		// returns.
		try {
			bodyView = AnimTargets.find(ctx, rootView, R.id.groBody).applyTheme(config.getTheme("theme_bodyContent"));
		} catch(Exception e){}
		try {
			noButton = AnimTargets.find(ctx, rootView, R.id.groNo).withClickEffect().setBackground(config.getDrawable("dit_btn_no")).applyTheme(config.getTheme("theme_btnNo"));
		} catch(Exception e){}
		try {
			yesButton = AnimTargets.find(ctx, rootView, R.id.groYes).withClickEffect().setBackground(config.getDrawable("dit_btn_yes")).applyTheme(config.getTheme("theme_btnYes"));
		} catch(Exception e){}
	}
	
	public void setBodyOffset(int offset, int val) {
		// An offset of 1 shifts the body vertically and 2 shifts it horizontally, by val dp
		// converted to pixels (10 dp at a 2x density gives 20 px). Any other offset does nothing.
		if(offset==1)
			bodyView.setVerticalOffset(DisplayUtil.of(context).dpToPx(val));
		else if(offset==2)
			bodyView.setHorizontalOffset(DisplayUtil.of(context).dpToPx(val));
	}
	
	public void setBodyTextSize(int dpi) {
		// Like the other body setters, this relies on the layout having supplied groBody.
		bodyView.setTextSize(dpi);
	}
	
	public void setBodyAlpha(int val) {
		bodyView.setAlphaLevel(val);
	}
}
