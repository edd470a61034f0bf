/*
 * Keeps rank figures (best, average, count, now and type) as InitPrefs integers and derives
 * display text and a 20 to 100 score from them. startRanking sets the type, clears now and loads a
 * remote record for the current game and stage, storing it and reporting the best-rank text to the
 * callback. loadRankScore drives now through a RankTicker and reports each tick to the listener.
 * saveRankResult folds now into a running average and best and writes the record back. Type 6
 * marks local mode and turns off the load, tick and save steps. Even types treat a lower number as
 * better, odd types a higher one.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.data.RankData;
import com.comm.fire.FireRanking;
import com.comm.init.InitPrefs;
import com.lib.with.util.Formatter;
import com.lib.with.util.IntCheck;
import com.lib.with.util.Log2;
import com.lib.with.util.RankTicker;
import com.lib.with.util.Settings;

public class RankingManager {
	public static final String BEST_LABEL = "Best : ";
	public static final String NOW_LABEL = "Now : ";
	public static final String BEST_SHORT_LABEL="Best ";
	
	public static final int RANK_TYPE_0=0;
	public static final int RANK_TYPE_1=1;
	public static final int RANK_TYPE_2=2;
	public static final int RANK_TYPE_3=3;
	public static final int RANK_TYPE_4=4;
	public static final int RANK_TYPE_5=5;
	public static final int RANK_TYPE_6=6;
	private RankingManager(){
		//do nothing
	}
	/**
	 * Returns a new board each time: the rank figures live in preferences, while the callback,
	 * listener and ticker belong to that instance.
	 */
	public static RankingBoard getRankingHelper(Context context){
		return new RankingBoard(context);
	}
	
	
	public static class RankingBoard{
		private static final int MAX_PLAYERS = 20;
		Context ref;
		
		public static interface RankCallback{
			void onRankCallback(int result,String rankText);
		}
		public static interface RankListener{
			void onRankResult(int result,String rankText);
		}
		
		RankCallback callback;
		RankListener listener;
		RankTicker.Task loader;
		
		private RankingBoard(Context context) {
			ref=context;
		}
		private boolean isDisabled() {
			// Only type 6 disables a board.
			return IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_6);
		}
		private void applyRankData(boolean success, RankData.Record rankRecord) {
			// A record from a successful load is copied; a null record stores best -1 to mean no
			// record yet. A failed load with a non-null record changes nothing, but the callback
			// still fires with the stored text.
			if(success && rankRecord!=null){
				setRankBest(rankRecord.getBest());
				setRankAvg(rankRecord.getAvg());
				setRankMany(rankRecord.getMany());
			}else if(rankRecord==null){
				setRankBest(-1);
				setRankAvg(0);
				setRankMany(0);
			}
			notifyCallback(0, getRankText());
		}

		public void setRankAvg(int avg){
			InitPrefs.getStore(ref).putInt("rankAvg", avg);
		}
		public void setRankBest(int best){
			InitPrefs.getStore(ref).putInt("rankBest", best);
		}
		public void setRankMany(int many){
			InitPrefs.getStore(ref).putInt("rankMany", many);
		}
		public void setRankNow(int now){
			InitPrefs.getStore(ref).putInt("rankNow", now);
		}
		public void setRankType(int type){
			InitPrefs.getStore(ref).putInt("rankType", type);
		}
		private void notifyListener(int result,String rank){
			if(listener!=null){
				listener.onRankResult(result,rank);
			}
		}
		private void notifyCallback(int result,String rank){
			if(callback!=null){
				callback.onRankCallback(result,rank);
			}
		}
		private void uploadRank(final RankData.Record rank){
			if(rank!=null){
				FireRanking.with(ref).putRank(rank.getKey(), rank.getMany(), rank.getBest(), rank.getAvg(), null);
			}
		}
		
		private void updateRank(final RankData.Record rank){
			if(rank!=null){
				FireRanking.with(ref).addRank(rank.getKey(), rank.getMany(), rank.getBest(), rank.getAvg(), null);
			}
		}
		private int getRankAvg(){
			return InitPrefs.getStore(ref).getInt("rankAvg", 0);
		}
		private int getRankBest(){
			return InitPrefs.getStore(ref).getInt("rankBest", 0);
		}
		private int getRankMany(){
			return InitPrefs.getStore(ref).getInt("rankMany", 0);
		}
		private int getRankNow(){
			return InitPrefs.getStore(ref).getInt("rankNow", 0);
		}
		private int getRankType(){
			return InitPrefs.getStore(ref).getInt("rankType", 0);
		}
		public RankingBoard cancelLoad(){
			if(loader!=null){
				loader.cancel();
			}
			return this;
		}
		public RankingBoard loadLocalRank(int what,int score,RankCallback callback){
			this.callback=callback;
			// Setting type 6 turns off the online steps until startRanking sets another type;
			// ScoreManager does the actual recording.
			setRankType(RANK_TYPE_6);
			ScoreManager.getInstance(ref).recordLocal(what, score);
			return this;
		}
		public RankingBoard loadOnlineRank(int what,int score,RankCallback callback){
			this.callback=callback;
			 setRankType(RANK_TYPE_6);
			ScoreManager.getInstance(ref).recordOnline(what, score);
			return this;
		}
		public RankingBoard startRanking(int rankType,RankCallback callback){
			this.callback=callback;
			setRankType(rankType);
			setRankNow(0);
			ScoreManager.getInstance(ref).clear();
			// The type and the cleared now are saved before this check, so a disabled board still
			// resets them.
			if(isDisabled()){
				return this;
			}
			
			// getCurrentStage must not be null here, so the current game has to be one of the four
			// stages ProgressManager lists.
			FireRanking.with(ref).loadRank(ProgressManager.getStageStore(ref).getCurrentGame(),
					ProgressManager.getStageStore(ref).getCurrentStage().getProgress(),
					(success, rankRecord) -> applyRankData(success, rankRecord));
			return this;
		}
		public RankingBoard setListener(RankListener listener){
			this.listener=listener;
			return this;
		}
		
		
		public void refreshAllRanks(){
			// Writes fixed figures (average 20 and best 10 for even types, 11 and 16 for odd
			// types), then steps now from 0 to 29, logging each score. Now is left at 29
			// afterward.
			if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_2,RANK_TYPE_4)){
				setRankAvg(MAX_PLAYERS);
				setRankBest(MAX_PLAYERS/2);
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_1,RANK_TYPE_3,RANK_TYPE_5)){
				setRankAvg(MAX_PLAYERS/2+1);
				setRankBest(MAX_PLAYERS-4);
			}
			for(int i=0;i<MAX_PLAYERS+10;i++){
				setRankNow(i);
				Log2.print(i, computeRankScore());
			}
		}
		
		public RankingBoard finishLoad(){
			if(loader!=null){
				loader.finish();
			}
			return this;
		}
		public RankingBoard saveRankResult() {
			if(isDisabled()){
				return this;
			}
			// The key is built from the current game and the progress of its stage.
			final int stageCode=ProgressManager.getStageStore(ref).getCurrentStage().getProgress();
			final String stageName=FireRanking.with(ref).rankKey(ProgressManager.getStageStore(ref).getCurrentGame(),
					stageCode);
			final RankData.Record myRank=new RankData.Record(true);
			myRank.setKey(stageName);
			myRank.setBest(getRankBest());
			// The score is computed before the best can change, so a new best scores 100 through
			// isBestNow.
			ScoreManager.getInstance(ref).setScore(computeRankScore());
			if(isBestNow()){
				myRank.setBest(getRankNow());
			}
			// Running average with integer truncation: average 10 over 4 entries plus now 5 gives
			// a total of 45, an average of 45/5 = 9, and 5 entries.
			final int total=getRankAvg()*getRankMany()+getRankNow();
			final int before=getRankMany();
			final int rankAvg = (int)(((double)total)/(before+1));
			myRank.setMany(before+1);
			myRank.setAvg(rankAvg);
			// With no earlier record (best -1), isBestNow is true, so best becomes now. The
			// average is then replaced by twice the best (even types) or half the best (odd
			// types), e.g. now 8 on type 0 gives best 8 and average 16. This record goes through
			// addRank rather than putRank.
			if(getRankBest()==-1){
				if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_2,RANK_TYPE_4)){
					myRank.setAvg(myRank.getBest()*2);
				}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_1,RANK_TYPE_3,RANK_TYPE_5)){
					myRank.setAvg(myRank.getBest()/2);
				}
				updateRank(myRank);
			}else{
				uploadRank(myRank);
			}
			return this;
		}

		public RankingBoard setLoading(boolean useLoader) {
			if(useLoader && loader!=null){
				loader.showProgress();
			}
			return this;
		}
		public RankingBoard loadRankScore(int score){
			if(isDisabled()){
				return this;
			}
			final double quota;
			// Types 2 and 3 tick with quota 0.1 and types 4 and 5 with 1; types 0 and 1 return
			// without starting a ticker.
			if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_2,RANK_TYPE_3)){
				quota=0.1;
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_4,RANK_TYPE_5)){
				quota=1;
			}else{
				return this;
			}
			if(loader!=null){
				// Cancels any earlier ticker so only one writes now at a time.
				loader.cancel();
			}
			loader=RankTicker.start(quota, score).setListener(new RankTicker.Task.Listener() {
				
				@Override
				public void onTick(int newRank) {
					setRankNow(newRank);
					notifyListener(0,getNowText());
				}
				
				@Override
				public void onFinish() {
					
				}
			});
			return this;
		}
		
		
		public String getRankText(){
			// A best of -1 shows "--". Types 0 and 1 show the number as it is, types 2 and 3 as
			// tenths (125 becomes 12.5), and types 4 and 5 through Settings.
			if(getRankBest()==-1){
				return "--";
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_1)){
				return getRankBest()+"";
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_2,RANK_TYPE_3)){
				return Formatter.of(getRankBest()/10.).toDecimal(1)+"";
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_4,RANK_TYPE_5)){
				return ""+Settings.of(getRankBest()).toText();
			}else{
				return "";
			}
		}
		public String getNowText(){
			if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_1)){
				return getRankNow()+"";
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_2,RANK_TYPE_3)){
				return Formatter.of(getRankNow()/10.).toDecimal(1)+"";
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_4,RANK_TYPE_5)){
				return ""+Settings.of(getRankNow()).toText();
			}else{
				return "";
			}
		}
		// Scores the current result against the average and best ranks, clamped to 20..100;
		// a new best always scores 100.
		public int computeRankScore() {
			int reference=100;
			
			boolean itsBestNow=isBestNow();
			int rankAvg=getRankAvg();
			int rankBest=getRankBest();
			int rankNow=getRankNow();
			if(itsBestNow){
				return reference;
			}
			
			int score=0;
				// Even types: average 20, best 10, now 15 gives a rate of 50/10 = 5 and 40-10-15 =
				// 15, so the score is 75. Odd types: average 11, best 16, now 13 gives
				// (13-11)×10+50 = 70, while now 5 gives 5×50/11 = 22. Type 6 gets 20.
				if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_2,RANK_TYPE_4)){
					double denom=(rankAvg-rankBest);
					double rate=50.0/denom;
					double now=rankAvg*2-rankBest-rankNow;
					score=(int)(now*rate);
				}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_1,RANK_TYPE_3,RANK_TYPE_5)){
					double denom=(rankBest-rankAvg);
					double rate=50.0/denom;
					double rate2=50.0/rankAvg;
					score=(rankNow>rankAvg)?(int)((rankNow-rankAvg)*rate)+50:(int)(rankNow*rate2);
				}else{
					score=20;
				}
			if(score>100)
				score=100;
			
			else if(score<20){
				score=20;
			}
			return score;
		}
		
		/** The rank type that decides how the result is shown. */
		public int getRankMode(){
			return getRankType();
		}
		/** The player's rank (score) now. */
		public int getUserScore(){
			return getRankNow();
		}
		/** Where the player's now stands against the best and average, 20..100. */
		public int getPercent(){
			return computeRankScore();
		}
		public int getLocalFlag(){
			// 1 only in local mode (type 6).
			return (getRankType()==RANK_TYPE_6)?(1):(0);
		}
		public boolean isBestNow(){
			// Having no record yet counts as a best, as does equalling the stored best in either
			// direction.
			if(getRankBest()==-1){
				return true;
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_0,RANK_TYPE_2,RANK_TYPE_4)){
				return (getRankNow()>getRankBest())?false:true;
			}else if(IntCheck.of(getRankType()).isAnyOf(RANK_TYPE_1,RANK_TYPE_3,RANK_TYPE_5)){
				return (getRankNow()<getRankBest())?false:true;
			}else{
				return false;
			}
		}
	}//end class
}
