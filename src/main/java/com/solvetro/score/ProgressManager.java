/*
 * Tracks which game (stage) is current under the key "game", plus a progress number per stage
 * under the stage number followed by "gameStage" and a win count under "winScore" plus the stage.
 * Each StageStore builds four StageInfo entries whose progress is read when the store is made.
 * That copy goes stale after advanceStage or setStageProgress until a new store is fetched through
 * getStageStore. Current-stage lookups go through findStage, which returns null for stage codes
 * other than the four listed.
 */
package com.solvetro.score;

import android.content.Context;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.Formatter;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ProgressManager {
	public static final int STAGE_MAX=6;
	public static final int STAGE_EASY=1;
	public static final int STAGE_MEDIUM=2;
	public static final int STAGE_HIGH=3;
	public static final int STAGE_EXPORT=4;
	public static final int STAGE_5=5;
	public static final int STAGE_6=6;
	public static final int STAGE_7=7;
	public static final int STAGE_8=8;
	public static final int STAGE_9=9;
	public static final int STAGE_10=10;
	public static final int STAGE_11=11;
	public static final int STAGE_12=12;
	public static final int STAGE_13=13;
	public static final int STAGE_14=14;
	public static final int DEFAULT_STAGE=1;
	private static ProgressManager instance=null;
	private ProgressManager(){
	}
	private StageStore create(Context context){
		return new StageStore(context);
	}
	public static class StageInfo{
		Context ref;
		int stage;
		int progress;
		int iconRes;
		String title;
		int color;
		public StageInfo(Context context, int stage, int progress, String title,
				int iconRes,int color) {
			super();
			this.ref = context;
			this.stage = stage;
			this.progress = progress;
			this.title = title;
			this.iconRes=iconRes;
			this.color=color;
		}
		public int getColor(){
			return color;
		}
		
		public int getStage() {
			return stage;
		}
		
		public int getIconRes() {
			return iconRes;
		}
		
		public int getProgress() {
			return progress;
		}
		public String getTitle() {
			return title;
		}
	}
	public class StageStore extends PrefStore{
		private StageStore(Context context) {
			super(context);
			// Java runs the stages field initializer right after super() and before this body, so
			// the list exists here and is empty in each new store.
			if(stages.size()==0){
				addStage(context,STAGE_EASY, "Easy",R.drawable.empty,0xFF924F9F);
				addStage(context,STAGE_MEDIUM, "Medium",R.drawable.empty,0xFF924F9F);
				addStage(context,STAGE_HIGH, "High",R.drawable.empty,0xFF924F9F);
				addStage(context,STAGE_EXPORT, "Export",R.drawable.empty,0xFF924F9F);
			}
		}
		
		private ArrayList<StageInfo> stages=new ArrayList<StageInfo>();
		private void addStage(Context context,int current,String title,int iconRes,int color){
			// Progress is read once here; later writes to the preference do not update this
			// StageInfo.
			stages.add(new StageInfo(context,current, getStageProgress(current), title, iconRes,color));
		}
		
		private int getStageProgress(int stage) {
			// The key puts the stage number first, so stage 2 reads "2gameStage", with 1 when
			// nothing is saved.
			return getInt(stage+"gameStage",DEFAULT_STAGE);
		}
		public int advanceStage(){
			// Increments the current game's progress and returns the value read back: a progress
			// of 3 becomes 4, and 4 is returned.
			setStageProgress(getCurrentGame(),getStageProgress(getCurrentGame())+1);
			return getStageProgress(getCurrentGame());
		}
		public int getWinScore(int stage){
			return getInt("winScore"+stage, 0);
		}
		public String getWinScoreText(int stage){
			return Formatter.of(getWinScore(stage)).withCommas();
		}
		
		public void setCurrentGame(int current){
			putInt("game", current);
		}
		public void setStageProgress(int stage,int value) {
			putInt(stage+"gameStage", value);
		}
		public void resetStage() {
			setStageProgress(getCurrentGame(), DEFAULT_STAGE);
		}
		public void setWinScore(int stage,int score) {
			putInt("winScore"+stage, score);
		}
		public void incrementWinScore(int stage){
			setWinScore(stage, getWinScore(stage)+1);
		}
		public void startGame(int stage){
			// Uses another store from getStageStore rather than this one; both write the same
			// preferences.
			getStageStore(context).setCurrentGame(stage);
			getStageStore(context).setStageProgress(stage, DEFAULT_STAGE);
		}
		public int getCurrentGame(){
			return getInt("game", DEFAULT_STAGE);
		}
		public ArrayList<StageInfo> getStages() {
			return stages;
		}
		public StageInfo findStage(int stage) {
			for(int i=0;i<stages.size();i++){
				if((stages.get(i).getStage()==stage)){
					return stages.get(i);
				}
			}
			return null;
		}
		public StageInfo getCurrentStage() {
			// Null when the current game is not 1 to 4, e.g. after setCurrentGame(5);
			// RankingManager calls getProgress on this result directly.
			return findStage(getCurrentGame());
		}
		public StageInfo getCurrent() {
			return getCurrentStage();
		}
		public StageInfo current() {
			return getCurrentStage();
		}
		/** Makes the stage (game) the current one. */
		public void setCurrent(int stage) {
			setCurrentGame(stage);
		}
		public void select(int stage) {
			setCurrentGame(stage);
		}
		public void setStage(int stage) {
			setCurrentGame(stage);
		}
		public void setProgress(int stage, int progress) {
			setStageProgress(stage, progress);
		}
		/** Makes the stage current with the given game of it (a record's getStageId, getStageNumber). */
		public void saveStage(int progress, int stage) {
			setCurrentGame(stage);
			setStageProgress(stage, progress);
		}
		public ArrayList<StageInfo> getStageList() {
			return getStages();
		}
	}
	/**
	 * Each call returns a new store, so its stage list reflects the progress saved at that moment.
	 */
	public static StageStore getStageStore(Context context){
		if(instance==null){
			ProgressManager.instance=new ProgressManager();
		}
		return instance.create(context);
	}
}
