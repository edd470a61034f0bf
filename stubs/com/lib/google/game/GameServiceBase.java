// Stand-in for the Play Games service (sign-in, leaderboards): a local player kept in SharedPreferences;
// submitted scores are stored per leaderboard and read back as best, max and total.
package com.lib.google.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/** Play Games client base: sign-in state, player and leaderboard scores of one local player. */
public abstract class GameServiceBase {
    /** Connection results passed to onConnectionResult (1 is an error). */
    private static final int RESULT_SIGNED_IN = 2;
    private static final int RESULT_SIGNED_OUT = 3;
    private static final String LOCAL_NAME = "Player";

    protected Context context;
    protected long[] bestScores;
    protected long[] maxScores;
    protected long[] totalScores;
    private String playerName;
    private String playerId;

    public GameServiceBase(Context context) {
        this.context = context;
        int n = getLeaderboardIds().length;
        bestScores = new long[n];
        maxScores = new long[n];
        totalScores = new long[n];
        for (int i = 0; i < n; i++) {
            bestScores[i] = prefs().getLong("best" + i, 0);
            maxScores[i] = prefs().getLong("max" + i, 0);
            totalScores[i] = prefs().getLong("total" + i, 0);
        }
    }

    /** String resource ids of the leaderboards; the index into this array is the request id. */
    public abstract int[] getLeaderboardIds();

    public abstract void onConnectionResult(int result);

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void startSignIn() {
        prefs().edit().putBoolean("signedIn", true).apply();
        setPlayerName(LOCAL_NAME);
        setPlayerId("local");
        onConnectionResult(RESULT_SIGNED_IN);
    }

    public void startSignOut() {
        prefs().edit().putBoolean("signedIn", false).apply();
        onConnectionResult(RESULT_SIGNED_OUT);
    }

    /** Silent sign-in: signed in again when the player did not sign out. */
    public void startConnect() {
        if (prefs().getBoolean("signedIn", false)) {
            setPlayerName(LOCAL_NAME);
            setPlayerId("local");
            onConnectionResult(RESULT_SIGNED_IN);
        } else {
            onConnectionResult(RESULT_SIGNED_OUT);
        }
    }

    /** The sign-in screen opened for a request (the score button's 6): the player signs in there, then sees the leaderboards. */
    public void handleSignInResult(int requestCode) {
        startSignIn();
        openGamesUi();
    }

    /** Shows the player's best scores (the leaderboards screen). */
    public void openGamesUi() {
        StringBuilder text = new StringBuilder(String.valueOf(getPlayerName()));
        for (int i = 0; i < bestScores.length; i++) {
            if (bestScores[i] > 0) text.append('\n').append(context.getString(getLeaderboardIds()[i])).append(": ").append(bestScores[i]);
        }
        Toast.makeText(context, text.toString(), Toast.LENGTH_LONG).show();
    }

    /** Submits a score to leaderboard requestId; false when no player is signed in. */
    public boolean postScore(int requestId, int score) {
        if (!prefs().getBoolean("signedIn", false)) return false;
        if (score > bestScores[requestId]) bestScores[requestId] = score;
        if (score > maxScores[requestId]) maxScores[requestId] = score;
        totalScores[requestId] += score;
        prefs().edit().putLong("best" + requestId, bestScores[requestId])
                .putLong("max" + requestId, maxScores[requestId])
                .putLong("total" + requestId, totalScores[requestId]).apply();
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("play_games_local", Context.MODE_PRIVATE);
    }
}
