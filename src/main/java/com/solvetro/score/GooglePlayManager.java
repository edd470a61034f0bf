/*
 * Wraps a games-service client as one process-wide object whose context is replaced on every
 * getClient call. Sign-in state is not kept as a flag but read back from the player name:
 * notifyResult writes a marker prefix as the name for error or not-signed-in results, and
 * getSignInState tests for those prefixes. Each public entry point stores the listener it is
 * given, then starts a base-class operation; outcomes come back through onConnectionResult to
 * whichever listener was stored last. syncScores passes the base class's score arrays to
 * ScoreRecorder.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.Intent;

import com.base.cont.AppFlags;
import com.zalvitia.yesno.YesNoDialog;
import com.lib.google.game.GameServiceBase;
import com.lib.with.util.ResUtil;
import com.lib.with.util.StringCheck;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GooglePlayManager {
	private static GooglePlayManager instance=null;
	/**
	 * Created on first use; later calls reuse it and only swap its context, so dialogs and toasts
	 * use the caller's context.
	 */
	private static GooglePlayClient client=null;
	
	private GooglePlayManager(){
		//do nothing
	}
	private GooglePlayClient create(Context context){
		return new GooglePlayClient(context);
	}
	public static class GooglePlayClient extends GameServiceBase{
		private static final String GAME_PREFIX="Google Play Game >";
		private static final String ERROR_PREFIX="Error >";
		public static interface SignInListener{
			void onResult(int result);
		}
		private SignInListener listener;
		private GooglePlayClient(Context context) {
			super(context);
		}
		private void notifyResult(int result){
			// The marker names are what getSignInState reads later; result 2 leaves the name the
			// base class set, so a real player name means signed in.
			if(result==1){
				setPlayerName(ERROR_PREFIX);
				setPlayerId(null);
			}else if(result==3){
				setPlayerName(GAME_PREFIX);
				setPlayerId(null);
			}
			
			if(listener!=null){
				listener.onResult(result);
			}
		}
		@Override
		public int[] getLeaderboardIds() {
			
			return new int[]{
					R.string.leaderboard_best_score1000,
					R.string.leaderboard_best_score10000,
					R.string.leaderboard_best_score100000,
					R.string.leaderboard_best_score1000000,
					R.string.leaderboard_best_score10000000,
					R.string.leaderboard_best_score2000,
					R.string.leaderboard_best_score5000,
					R.string.leaderboard_best_score20000,
					R.string.leaderboard_best_score50000,
					R.string.leaderboard_best_score200000,
					R.string.leaderboard_best_score500000,
					R.string.leaderboard_best_score20000000,
					R.string.leaderboard_best_score50000000,
					R.string.leaderboard_best_score100,
					R.string.leaderboard_best_score200,
					R.string.leaderboard_best_score500,
					R.string.leaderboard_best_score1000_new
			};
		}
		@Override
		public void onConnectionResult(int res){
			int result;
			// Only codes 1 to 3 go on to notifyResult; any other code returns without touching the
			// name or the listener.
			switch(res){
			case 1:
				result=1;
				break;
			case 2:
				result=2;
				break;
			case 3:
				result=3;
				break;
			default:
				return;
			}
			notifyResult(result);
		}
		// sign-in states: 1 = error, 2 = signed in, 3 = not signed in
		public boolean canSkipSignIn(){
			// True only when signed in (state 2); for state 1 or 3 it also opens the games UI and
			// returns false.
			boolean skip=false;
			if(GooglePlayManager.getClient(context).getSignInState()==1){
				skip=false;
				GooglePlayManager.getClient(context).showGamesUi();
			}else if(GooglePlayManager.getClient(context).getSignInState()==2){
				skip=true;
			}else if(GooglePlayManager.getClient(context).getSignInState()==3){
				skip=false;
				GooglePlayManager.getClient(context).showGamesUi();
			}
			return skip;
		}
		public void confirmSignOut(final SignInListener listener){
			YesNoDialog.with(context).setListener(new YesNoDialog.Builder.OnClickListener(){

				@Override
				public void onClick(int where) {
					// Only button 1 signs out, and only then is the listener used; any other
					// button closes the dialog with no callback.
					if(where==1){
						signOutWith(listener);
					}
					
				}
				
			}).setTexts("Logout?", ResUtil.getString(context,R.string.mcu_your_score_will_not_be_reflected_when_you_sign_out), "Yes").build().show();
		}
		
		public void signIn(SignInListener listener){
			this.listener=listener;
			startSignIn();
		}
		public void signOutWith(SignInListener listener){
			this.listener=listener;
			startSignOut();
		}
		public void onActivityResult(int resultCode,Intent data,SignInListener listener){
			this.listener=listener;
			// Only resultCode 3 retries sign-in and shows the wait toast; other codes just replace
			// the stored listener.
			if(resultCode==3){
				startSignIn();
				Toaster.make(context,ResUtil.getString(context,R.string.mcu_please_wait_a_second)).show();
			}
		}
		public void connectClient(SignInListener listener){
			this.listener=listener;
			startConnect();
		}
		public void onSignInResult(int resultCode,SignInListener listener){
			this.listener=listener;
			handleSignInResult(resultCode);
		}
		public void showGamesUi(){
			openGamesUi();
		}

		public void showRankingHint() {
			Toaster.make(context, ResUtil.getString(context, R.string.mcu_when_you_sign_in_to_google_play_game_you_can_see_the_ranking)).show();
		}
		public boolean submitScore(int score,int requestId) {
			boolean updateSuccess=false;
			// When AppFlags.noScoreSubmit is set, nothing is posted and the result stays false.
			if(!AppFlags.noScoreSubmit){
				updateSuccess=postScore(requestId, score);
			}
			return updateSuccess;
		}
		
		public int getSignInState(){
			// The prefix checks must come before the non-empty check, because the marker names are
			// non-empty and would otherwise read as signed in. A null or empty name gives 3.
			if(TextUtil.of(getPlayerName()).startsWith(ERROR_PREFIX)){
				return 1;
			}else if(TextUtil.of(getPlayerName()).startsWith(GAME_PREFIX)){
				return 3;
			}else if(StringCheck.hasValue(getPlayerName())){
				return 2;
			}else{
				return 3;
			}
		}
		public String getPlayerNameOr(String defaultName){
			return (getSignInState()==2)?(getPlayerName()):(defaultName);
		}
		
		public long getBestScore(int requestId) {
			return bestScores[requestId];
		}
		public long getMaxScore(int requestId) {
			return maxScores[requestId];
		}
		public long getTotalScore(int requestId) {
			return totalScores[requestId];
		}
		
		
		public void syncScores(){
			boolean updated=false;
			// Uses index i for all three arrays, so bestScores and totalScores must be at least as
			// long as maxScores. The long values are cast to int, and one toast is shown if any
			// submit returned true.
			for(int i=0;i<maxScores.length;i++){
				if(ScoreRecorder.getInstance(context).submitScore(i,(int)getMaxScore(i), (int)getBestScore(i), (int)getTotalScore(i))){
					updated=true;
				}
			}
			if(updated){
				Toaster.make(context,ResUtil.getString(context,R.string.mcu_updated_with_google_play_game_scores)).show();
			}
		}
		
		
		
	}
	public static GooglePlayClient getClient(Context context){
		if(instance==null){
			GooglePlayManager.instance=new GooglePlayManager();
		}
		if(client==null){
			client=instance.create(context);
		}
		client.setContext(context);
		return client;
	}
	
}//end class
