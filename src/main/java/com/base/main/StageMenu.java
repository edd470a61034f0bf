/*
 * Creates a stage button that opens StageAct for request code 1 when tapped. It is first styled
 * from AppConfig using the current theme, then at once restyled with fixed resources. In simple
 * mode it gets a fixed width of 200 dp.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.lib.view.views.BodyView;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.DisplayUtil;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;

public class StageMenu {
	private StageMenu() {
	}
	public static StageMenuView create(Context context, ViewGroup parent) {
		return new StageMenuView(context, parent);
	}
	

	public static class StageMenuView extends BodyView {
		public interface StageClickListener {
			void onStageClicked(int choice);
		}

		StageClickListener listener;
		AnimTargets.AnimTarget stageButton;

		private StageMenuView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.main_body, "w");
		
			AppConfig.ConfigReader config = AppConfig.getInstance(context);
			stageButton = AnimTargets.fromId(context, parent, R.id.groStage)
					.setText("Stage")
					.setPadding(5)
					.setOnTap(new AnimTargets.AnimTarget.ClickListener() {
						@Override
						public void onClick(){
							ActivityLauncher.of(context,StageAct.class).startForResult(1);
						}})
					.setImage(config.getDrawable("main_stage",theme))
					.setTextColor(config.getColor("theme_text",theme));
			// Replaces the themed image and text color set just above, so the fixed image and gray
			// text are the values left in place.
			stageButton.setImage(R.drawable.main_stage_t)
					.setTextColorRes(R.color.this_gray);

			if (AppFlags.simpleMode) 
				stageButton.setWidth(DisplayUtil.getInstance(context).dpToPx(200));
			
			SettingsRegistry.getInstance(context).register(stageButton);
		}

		public StageMenuView setListener(StageClickListener listener) {
			this.listener = listener;
			return this;
		}
		public StageMenuView show() {
			 stageButton.visible();
			return this;
		}
  
		/**
		 * refresh changes nothing and only returns this for chaining.
		 */
		public StageMenuView refresh() {
			return this;
		}
		

		private void notifyListener(int choice) {
			if (listener != null) {
				listener.onStageClicked(choice); 
			}
		}
	}
}
