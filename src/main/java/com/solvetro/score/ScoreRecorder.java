/*
 * Reads and writes scores through BaseHandler's getInt and putInt, using 0 as the default for any
 * missing key. Per-type values use the type number as a key prefix, e.g. type 2 gives "2score",
 * "2googleScore" and "2googleRank". The total score and the star count use fixed keys. The current
 * score is the per-type score of the game reported by the stage store. getInstance caches only the
 * recorder and builds a new storage on every call.
 */
package com.solvetro.score;

import android.content.Context;

import com.lib.base.cont.BaseHandler;
import com.lib.with.util.Formatter;

public class ScoreRecorder {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;
    public static final int DEFAULT_TYPE = 0;
    private static ScoreRecorder instance;

    private ScoreRecorder() {
        super();
    }

    private ScoreStorage createStorage(Context context) {
        return new ScoreStorage(context);
    }

    /**
     * Each call returns a new ScoreStorage bound to the given context; the stored values
     * themselves live behind BaseHandler.
     */
    public static ScoreStorage getInstance(Context context) {
        if (instance == null) {
            instance = new ScoreRecorder();
        }
        return instance.createStorage(context);
    }

    public class ScoreStorage extends BaseHandler {

        private ScoreStorage(Context context) {
            super(context);
        }

        public int getGoogleScore(int type) {
            return getInt(type + "googleScore", 0);
        }

        public int getScore(int type) {
            return getInt(type + "score", 0);
        }

        /**
         * Looks up the current game on each call, so a change of game changes which key is read.
         */
        public int getCurrentScore() {
            return getScore(ProgressManager.getStageStore(context).getCurrentGame());
        }

        public String getCurrentScoreText() {
            return Formatter.of(getCurrentScore()).format();
        }

        public int getTotalScore() {
            return getInt("scoreTotal", 0);
        }

        public void setGoogleRank(int type, int rank) {
            putInt(type + "googleRank", rank);
        }

        public void setGoogleScore(int type, int score) {
            putInt(type + "googleScore", score);
        }

        public void setScore(int type, int score) {
            putInt(type + "score", score);
        }

        /**
         * Writes, then reads the value back, so the return is what getCurrentScore now gives.
         */
        public int saveCurrentScore(int score) {
            setScore(ProgressManager.getStageStore(context).getCurrentGame(), score);
            return getCurrentScore();
        }

        public void setTotalScore(int score) {
            putInt("scoreTotal", score);
        }

        public String getTotalScoreText() {
            return Formatter.of(getTotalScore()).format();
        }

        /**
         * Raises only the current game's score, e.g. 40 plus 15 stores 55; the total is untouched.
         */
        public void addCurrentScore(int score) {
            saveCurrentScore(getCurrentScore() + score);
        }

        /**
         * Adds to both values, e.g. current 40 and total 300 plus 15 give 55 and 315.
         */
        public ScoreStorage addScore(int score) {
            saveCurrentScore(getCurrentScore() + score);
            setTotalScore(getTotalScore() + score);
            return this;
        }

        /**
         * Raises each value to at least score and never lowers it, e.g. score 50 with current 30
         * and total 80 gives current 50 and total 80.
         */
        public ScoreStorage ensureScore(int score) {
            if (getCurrentScore() < score) {
                saveCurrentScore(score);
            }
            if (getTotalScore() < score) {
                setTotalScore(score);
            }
            return this;
        }

        /**
         * The rank and score for scoreType are stored in both branches. The total rises to myRank
         * only when it is lower, and the return reports whether that happened: total 100 with
         * myRank 120 stores 120 and returns true, while myRank 90 returns false.
         */
        public boolean submitScore(int scoreType, int myRank, int googleRank, int googleScore) {
            if (getTotalScore() < myRank) {
                setTotalScore(myRank);
                setGoogleRank(scoreType, googleRank);
                setGoogleScore(scoreType, googleScore);
                return true;
            } else {
                setGoogleRank(scoreType, googleRank);
                setGoogleScore(scoreType, googleScore);
                return false;
            }
        }

        /**
         * Overwrites both values even when the new score is lower.
         */
        public ScoreStorage setScoreBoth(int score) {
            saveCurrentScore(score);
            setTotalScore(score);
            return this;
        }

        public int getGoogleRank(int scoreType) {
            return getInt(scoreType + "googleRank", 0);
        }

        /** The current game's score. */
        public int getScore() {
            return getCurrentScore();
        }

        public void setScore(int score) {
            saveCurrentScore(score);
        }

        /** The best (total) score, which only submitScore and ensureScore raise. */
        public int getBestScore() {
            return getTotalScore();
        }

        /**
         * Reads the star total, adds stars and writes the sum back; a negative value lowers it.
         */
        public void addStars(int stars) {
            putInt("starsTotal", getTotalStars() + stars);
        }

        public int getTotalStars() {
            return getInt("starsTotal", 0);
        }
    }
}
