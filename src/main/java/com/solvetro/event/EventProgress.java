/*
 * Holds the current stage, level record and answer streak for a round and writes results to the
 * score stores. loadState() must run first, because every other method except the streak ones
 * reads levelRecord or stageInfo. saveProgress() turns ScoreManager's star level into a reward, a
 * stored best and a total submitted to the leaderboard client.
 */
package com.solvetro.event;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.GameData;
import com.solvetro.score.GoldManager;
import com.solvetro.score.GooglePlayManager;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.ScoreManager;
import com.solvetro.score.ScoreRecorder;

public class EventProgress
{
	public Context context;

	public SpeedConfig.SpeedSettings speedConfig;
	public ProgressManager.StageInfo stageInfo;
	public GameData levelRecord;
	public int streak;

	public EventProgress(Context context)
	{
		this.context = context;
	}

	public void advanceLevel()
	{
		// For example, level 4 looks up level 5 of the same stage; if there is no such level, the
		// stage store is left as it is.
		int level = levelRecord.getLevelNo() + 1;
		GameData newer = DbManager.getInstance(context).getLevelTable()
				.findLevel(stageInfo.getStage(), level);
		if (newer != null)
			ProgressManager.getStageStore(context).advanceStage();
	}

	public void clearStars()
	{
		ScoreManager.getInstance(context).setScoreToMax();
	}

	public void saveProgress()
	{
		int stars = ScoreManager.getInstance(context).getStarLevel();
		// A reward is paid only when the level had no stars stored yet; a replay sets the total to
		// 0.
		if (levelRecord.getStars() == 0)
			ScoreManager.getInstance(context).setTotal(GoldManager.getGoldStore(context).getReward(stars));
		else
			ScoreManager.getInstance(context).setTotal(0);

		// Only raises the stored stars, so a worse replay keeps the earlier best.
		if (levelRecord.getStars() < stars)
			DbManager.getInstance(context).getLevelTable()
					.updateStars(levelRecord.getId(), stars);

		ScoreRecorder.getInstance(context).addStars(stars);
		GooglePlayManager.getClient(context)
				.submitScore(ScoreRecorder.getInstance(context).getTotalStars(), 6);
	}

	public void loadState()
	{
		speedConfig = SpeedConfig.getInstance(context);

		stageInfo = ProgressManager.getStageStore(context).getCurrentStage();
		levelRecord = DbManager.getInstance(context).getLevelTable()
				.findLevel(stageInfo.getStage(), stageInfo.getProgress());

		// The streak restarts with each loaded level.
		streak = 0;
	}

	public int getMaxScore()
	{
		// Returns the level's grid size.
		return levelRecord.getGridSize();
	}

	public int getCurrentLevel()
	{
		return levelRecord.getLevelCap();
	}

	public int getStreak()
	{
		return streak;
	}

	public int getClampedStreak()
	{
		// For example, setStreak(-2) reads as 0 and setStreak(9) reads as 5.
		if (streak < 0)
			return 0;
		if (streak > 5)
			return 5;
		return streak;
	}

	public int getLevelIndex()
	{
		return levelRecord.getLevelNo();
	}

	public GameData getLevelRecord()
	{
		return levelRecord;
	}

	public void incrementStreak()
	{
		streak += 1;
		// incrementStreak() never goes past 5, but setStreak() can set any value.
		if (streak > 5)
			streak = 5;
	}

	public void setStreak(int streak)
	{
		this.streak = streak;
	}
}
