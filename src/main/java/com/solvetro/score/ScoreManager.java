/*
 * Keeps one process-wide score state, created on the first access and returned by every later one.
 * Each access replaces the state's context with the caller's, so it holds the latest context
 * passed. The state tracks score, a mode with a low and high bound, a rank percent, moves used and
 * a total. Star level, star text, star drawable and rank text are all derived from these fields.
 */
package com.solvetro.score;

import android.content.Context;

import com.mcu.game.kor.cross.sympathy.free.R;

public class ScoreManager {

    private static ScoreState state;
    private static ScoreManager instance;

    private ScoreManager() {
        super();
    }

    private ScoreState createState(Context context) {
        return new ScoreState(context);
    }

    public static ScoreState get(Context context) {
        return getInstance(context);
    }

    /**
     * Creates the manager on the first call and then the state, which is an inner class and needs
     * that instance to be built; later calls reuse both and only swap in the new context.
     */
    public static ScoreState getInstance(Context context) {
        if (instance == null) {
            instance = new ScoreManager();
        }

        if (state == null) {
            state = instance.createState(context);
        }

        state.updateContext(context);

        return state;
    }

    /**
     * mode 0 is set by setRangeDown, 1 by setRangeUp and 2 by setModeTop; getStarLevel reads mode
     * to pick which fields decide the stars.
     */
    public class ScoreState {
        int    score;
        int    total;
        int    mode;
        int    rangeLow;
        int    rangeHigh;
        int    percent;
        int    used;
        /**
         * The value setScoreToMax assigns; getStarLevel returns 0 stars when score equals it.
         */
        int    maxScore = 100000;
        Context context;

        private ScoreState(Context context) {
            this.context = context;
        }

        public void addPoint() {
            score += 1;
        }

        /**
         * Mode 1 with the given bounds; the score restarts at 0 but percent, used and total are
         * kept.
         */
        public ScoreState setRangeUp(int low, int high) {
            mode = 1;
            rangeLow = low;
            rangeHigh = high;
            score = 0;
            return this;
        }

        public ScoreState setRangeDown(int low, int high) {
            mode = 0;
            rangeLow = low;
            rangeHigh = high;
            score = 0;
            return this;
        }

        /**
         * Mode 2 resets score and percent; the range bounds keep their old values but are not read
         * in this mode.
         */
        public ScoreState setModeTop() {
            mode = 2;
            score = 0;
            percent = 0;
            return this;
        }

        public void setScoreToMax() {
            score = maxScore;
        }

        public int getScore() {
            return score;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Percent 100 gives the special text; otherwise the value is inverted, e.g. percent 70
         * gives "Top 30%".
         */
        public String getRankText() {
            return percent == 100 ?
                    "Top of the World" :
                    "Top " + (100 - percent) + "%";
        }

        /**
         * A score equal to maxScore gives 0 first. Mode 2 uses percent: 80 gives 3, 60 gives 2,
         * and below 50 gives 1. Mode 0 gives 3 when score >= rangeLow, else 2 if score >=
         * rangeHigh, else 1; e.g. low 10, high 5: score 7 gives 2 and score 3 gives 1. Mode 1
         * gives 3 when score <= rangeLow, else 2 if score <= rangeHigh, else 1; e.g. low 5, high
         * 10: score 8 gives 2 and score 12 gives 1. Any other mode stays 0.
         */
        public int getStarLevel() {
            int level = 0;
            if (score == maxScore) {
                return level;
            }
            if (mode == 2) {
                level =
                        percent >= 75 ? 3 :
                                percent >= 50 ? 2 : 1;
            } else {
                level =
                        mode == 0 ?
                                score < rangeLow ? score >= rangeHigh ? 2 : 1 : 3 :
                                mode == 1 ?
                                        score > rangeLow ? score <= rangeHigh ? 2 : 1 : 3 :
                                        level;
            }
            return level;
        }

        /**
         * Maps level 3 or more to "100", 2 to "75", 1 to "50" and anything else to "0"; the
         * level-2 and level-1 checks read the level from the shared state that getInstance
         * returns.
         */
        public String getStarText() {
            return getStarLevel() >= 3 ?
                    "100" :
                    ScoreManager.getInstance(context).getStarLevel() == 2 ?
                            "75" :
                            ScoreManager.getInstance(context).getStarLevel() == 1 ?
                                    "50" : "0";
        }

        /**
         * Same thresholds as getStarText, choosing among the four end-of-game star images.
         */
        public int getStarDrawable() {
            return getStarLevel() >= 3 ?
                    R.drawable.game_end_star3 :
                    getStarLevel() >= 2 ?
                            R.drawable.game_end_star2 :
                            getStarLevel() >= 1 ?
                                    R.drawable.game_end_star1 :
                                    R.drawable.game_end_star0;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        /** Gold earned by the round, set by EventProgress.saveProgress as the total. */
        public int getEarnedGold() {
            return total;
        }

        public String getScoreText() {
            return String.valueOf(score);
        }

        /** Moves (changed cells) used this round. */
        public int getUsedCount() {
            return used;
        }

        /** Counts one move used. */
        public void update() {
            used++;
        }

        /** Takes a score found locally (type what). */
        public void recordLocal(int what, int score) {
            // what is not used; the given score replaces the current one.
            this.score = score;
        }

        /**
         * Same as recordLocal: what is ignored and score is overwritten.
         */
        public void recordOnline(int what, int score) {
            this.score = score;
        }

        /** A new round: no score, percent, moves or earned gold. */
        public void clear() {
            score = 0;
            percent = 0;
            used = 0;
            total = 0;
        }

        /**
         * Called by getInstance on every access.
         */
        protected void updateContext(Context context) {
            this.context = context;
        }
    }
}
