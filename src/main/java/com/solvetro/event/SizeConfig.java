/*
 * Gives size settings for the current level's grid. getInstance() keeps one SizeConfig but builds
 * a new SizeSettings on each call. Each one reads the current stage and level from the stores when
 * it is built, so a later level change needs a new call. Grid sizes 6 to 9 map to cell sizes of
 * 160 down to 110.
 */
package com.solvetro.event;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.GameData;
import com.solvetro.score.ProgressManager;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SizeConfig {
	public final static int SIZE_LARGE = 160;
	public final static int SIZE_MEDIUM = 140;
	public final static int SIZE_SMALL = 120;
	public final static int SIZE_TINY = 110;
	/**
	 * Only the outer holder is cached; the settings themselves are never reused.
	 */
	private static SizeConfig instance;

	private SizeConfig() {
	}

	private SizeSettings createSettings(Context context) {
		return (new SizeSettings(context));
	}

	public class SizeSettings {
		Context context;
		ProgressManager.StageInfo stageInfo;
		GameData levelRecord;
		int levelCap;
		int gridSize;

		private SizeSettings(Context context) {
			this.context = context;

			stageInfo = ProgressManager.getStageStore(context)
					.getCurrentStage();
			// findLevel must return a record, because the next lines read from it.
			levelRecord = DbManager.getInstance(context)
					.getLevelTable()
					.findLevel(stageInfo.getStage(),
							stageInfo.getProgress());

			levelCap = levelRecord.getLevelCap();
			gridSize = levelRecord.getGridSize();
		}

		public int getGridSize() {
			return gridSize;
		}

		public int getSizeValue() {
			// Any grid size outside 6 to 9 gives 0.
			if (gridSize == 6)
				return SIZE_LARGE;
			else if (gridSize == 7)
				return SIZE_MEDIUM;
			else if (gridSize == 8)
				return SIZE_SMALL;
			else if (gridSize == 9)
				return SIZE_TINY;

			return 0;
		}

		public int getHalfWidth() {
			// For example, grid size 9 gives 110 and a half of 55; an unknown size gives 0.
			return getSizeValue() / 2;
		}

		public int getHalfHeight() {
			return getSizeValue() / 2;
		}

		public int getEmptyIcon() {
			return R.drawable.empty;
		}

		public int getLevelCap() {
			return levelCap;
		}

		public boolean isGridSize(int value) {
			return gridSize == value;
		}
	}

	public static SizeSettings getInstance(Context context) {
		if (instance == null)
			instance = new SizeConfig();
		return instance.createSettings(context);
	}
}
