/*
 * Builds the main game menu: a start button and four difficulty buttons. Each button stores a
 * stage number in ProgressManager's stage store before launching an activity for result code 1.
 * Each of the four stages also has twenty star views. updateAllStars reads that stage's games from
 * DbManager, counts the ones with a positive score, and lights whole stars in the first half of
 * the row and partial marks in the second half. All buttons are registered with SettingsRegistry.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.GameTable.GameData;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.act.GameAct;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BodyView;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.util.MathUtil;
import com.lib.with.util.ResourceFinder;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;

import java.util.ArrayList;

public class GameMenu {
	private GameMenu() {
	}
	public static GameMenuView create(Context context, ViewGroup parent) {
		return new GameMenuView(context, parent);
	}
	

	public static class GameMenuView extends BodyView {
		public interface StageSelectListener {
			void onStageSelected(int choice);
		}

		StageSelectListener listener;
		/**
		 * Sizes each star list. Ids are built by name as groGameStar plus stage plus index, so for
		 * stage 1 and index 12 the name is groGameStar112; the layout must define all eighty.
		 */
		int starCount = 20;
		ArrayList<AnimTargets.AnimTarget> stage1Stars = new ArrayList<>();
		ArrayList<AnimTargets.AnimTarget> stage2Stars = new ArrayList<>();
		ArrayList<AnimTargets.AnimTarget> stage3Stars = new ArrayList<>();
		ArrayList<AnimTargets.AnimTarget> stage4Stars = new ArrayList<>();
		AnimTargets.AnimTarget startButton;
		AnimTargets.AnimTarget easyButton;
		AnimTargets.AnimTarget mediumButton;
		AnimTargets.AnimTarget highButton;
		AnimTargets.AnimTarget exportButton;

		private GameMenuView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.main_body, "w");

			AppConfig.ConfigReader config = AppConfig.getInstance(context);

			startButton = AnimTargets.fromId(context, parent, R.id.groStart)
					.setBackground(config.getDrawable("dit_btn_yes260", theme)).setTextColor(config.getColor("theme_text", theme))
					.setText("Start")
					.setOnClick(new AnimTargets.AnimTarget.ClickListener() {
						@Override
						public void onClick() {
							startFirstStage(context);
						}
					});
			// Applied after the themed styling above, so this fixed background and gray text
			// replace the theme values.
			startButton.setBackground(R.drawable.main_start_t).setTextColorRes(R.color.this_gray);
			easyButton = AnimTargets.fromId(context, parent, R.id.groGame1)
					.setOnIndexClick(new AnimTargets.AnimTarget.IndexClickListener() {
						@Override
						public void onClick(int choice) { 
							// Stores the difficulty stage, then launches with the listener's
							// choice index rather than that stage number; launchStage picks the
							// activity from the choice.
							ProgressManager.getStageStore(context).setStage(1);
							launchStage(choice);
						}
					}).setText("Easy").setBackgrounds(R.drawable.group_yellow_stage,R.drawable.group_yellow_stage_t).setStroke(4, 0xFFC58243);

			mediumButton = AnimTargets.fromId(context, parent, R.id.groGame2)
					.setOnIndexClick(new AnimTargets.AnimTarget.IndexClickListener() {
						@Override
						public void onClick(int choice) {
							ProgressManager.getStageStore(context).setStage(2);
							launchStage(choice);
						}
					}).setText("Medium").setBackgrounds(R.drawable.group_yellow_stage,R.drawable.group_yellow_stage_t).setStroke(4, 0xFFC58243);

			highButton = AnimTargets.fromId(context, parent, R.id.groGame3)
					.setOnIndexClick(new AnimTargets.AnimTarget.IndexClickListener() {
						@Override
						public void onClick(int choice) {
							ProgressManager.getStageStore(context).setStage(3);
							launchStage(choice);
						}
					}).setText("High").setBackgrounds(R.drawable.group_yellow_stage,R.drawable.group_yellow_stage_t).setStroke(4, 0xFFC58243);

			exportButton = AnimTargets.fromId(context, parent, R.id.groGame4)
					.setOnIndexClick(new AnimTargets.AnimTarget.IndexClickListener() {
						@Override
						public void onClick(int choice) {
							ProgressManager.getStageStore(context).setStage(4);
							launchStage(choice);
						}
					}).setText("Export").setBackgrounds(R.drawable.group_yellow_stage,R.drawable.group_yellow_stage_t).setStroke(4, 0xFFC58243);

			for (int i = 0; i < starCount; i++) {
				stage1Stars.add(AnimTargets.fromId(context, parent, ResourceFinder.getInstance(context).getId("groGameStar1" + i)).invisible());
				stage2Stars.add(AnimTargets.fromId(context, parent, ResourceFinder.getInstance(context).getId("groGameStar2" + i)).invisible());
				stage3Stars.add(AnimTargets.fromId(context, parent, ResourceFinder.getInstance(context).getId("groGameStar3" + i)).invisible());
				stage4Stars.add(AnimTargets.fromId(context, parent, ResourceFinder.getInstance(context).getId("groGameStar4" + i)).invisible());
			}

			SettingsRegistry.getInstance(context).register(startButton, easyButton, mediumButton, highButton, exportButton);
		}

		public GameMenuView setListener(StageSelectListener listener) {
			this.listener = listener;
			return this;
		}

		public GameMenuView show() {
			// show hides the start button and leaves the difficulty buttons as built.
			startButton.gone();
			return this;
		}

		public GameMenuView updateAllStars() {
			updateStars(1, stage1Stars);
			updateStars(2, stage2Stars);
			updateStars(3, stage3Stars);
			updateStars(4, stage4Stars);
			return this;
		}

		private void updateStars(int stage, ArrayList<AnimTargets.AnimTarget> stageStars) {
			ArrayList<GameData> gameDatas = DbManager.getInstance(context).games().getByStage(stage);
			int count = gameDatas.size();
			int myScore = 0;

			for (int i = 0; i < gameDatas.size(); i++) {
				if (gameDatas.get(i).getScore() > 0)
					myScore += 1;
			}

			// MathUtil.percent combines the stage's game count with the number of scored games.
			int consequence = MathUtil.getInstance().percent(count, myScore);

			// Capping at 99 keeps both consequence / 10 + 1 and consequence % 10 + 1 at most 10,
			// so the loops stay within indices 0 to 19.
			if (consequence > 99)
				consequence = 99;

			for (int i = 0; i < stageStars.size(); i++) {
				// Resets every star to empty and visible first, so a lower result never leaves
				// marks from an earlier draw.
				stageStars.get(i).setImage(R.drawable.empty).setForeground(R.drawable.empty).visible();
			}

			// Whole stars: with consequence 47, stars 0 to 4 get the image and stars 10 to 17 get
			// the foreground mark. A result of 0 still lights star 0 and star 10.
			for (int i = 0; i < consequence / 10 + 1; i++) {
				stageStars.get(i).setImage(R.drawable.icon_star_y).setForeground(R.drawable.empty);
			}

			for (int i = 0; i < consequence % 10 + 1; i++) {
				stageStars.get(starCount / 2 + i).setImage(R.drawable.empty).setForeground(R.drawable.icon_star_y);
			}
		}

		private void notifyListener(int choice) {
			if (listener != null) {
				listener.onStageSelected(choice);
			}
		}

		/**
		 * Always sets stage 1 and opens GameAct, whatever stage was stored before.
		 */
		private static void startFirstStage(Context context) {
			ProgressManager.getStageStore(context).setStage(1);
			ActivityLauncher.of(context, GameAct.class).startForResult(1);
		}

		private void launchStage(int stage)  { 
			Class<?> targetClass = GameAct.class;
			// Choice 3 opens StageAct and every other choice opens GameAct, all with request code
			// 1.
			if (stage == 3) { 
				targetClass = StageAct.class;
			}
			ActivityLauncher.of(context,targetClass).startForResult(1);
		}
	}
}
