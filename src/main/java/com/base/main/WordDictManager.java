/*
 * Drives a word-dictionary store for inspection and editing, logging every result. getSession
 * lazily creates one shared WordDictManager and returns a fresh WordDictSession bound to the given
 * Context on each call. Session methods either read all words from the local DbManager dao or send
 * one request through a WordDicApi user-dictionary object, whose Callback hands back a DictWord
 * that is logged in one of three formats. queryWordTrace chains a second request from inside its
 * callback, and resetSession runs DicDataManager maintenance steps in a fixed order.
 */
package com.base.main;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory;
import com.comm.fire.DicDataManager;
import com.comm.fire.WordDicApi;
import com.lib.with.ctil.SearchTask;
import com.lib.with.util.Delay;
import com.lib.with.util.IntCheck;
import com.lib.with.util.Log2;
import com.lib.with.util.TextClip;

import java.util.ArrayList;

public class WordDictManager {
    /**
     * Created on the first getSession call and reused afterward; it serves only as the outer
     * instance that the inner sessions attach to.
     */
    private static WordDictManager instance;

    private WordDictManager() {}

    private WordDictSession createSession(Context ctx) {
        return new WordDictSession(ctx);
    }

    /**
     * Each call returns a new session, so per-session state such as the numbering counter starts
     * over; only the outer instance is shared.
     */
    public static WordDictSession getSession(Context ctx) {
        if (instance == null) {
            instance = new WordDictManager();
        }
        return instance.createSession(ctx);
    }

    /**
     * Inner (non-static) class, so every session keeps a reference to the shared outer instance;
     * it holds the Context passed to every store call and a counter read only by logNumbered.
     */
    public class WordDictSession {
        Context context;
        int count;

        private WordDictSession(Context ctx) {
            context = ctx;
        }

        /**
         * Three-line form: the word with its first meaning, then meanings two and three. A null
         * record logs Not Found! and nothing else.
         */
        private void logSummary(final DictDaoFactory.DictWord d) {
            if (d == null) { Log2.log("Not Found!"); return; }
            Log2.log("====> " + d.getWord(),
                    " 1." + d.getMean1());
            Log2.log(" 2." + d.getMean2());
            Log2.log(" 3." + d.getMean3());
        }

        /**
         * One row with the word, a fixed legend string, status and type, then the remaining fields
         * each with a label. The three meanings are passed through TextClip take(10), while every
         * other field is logged in full; null logs Not Found!.
         */
        private void logDetail(final DictDaoFactory.DictWord d) {
            if (d == null) { Log2.log("Not Found!"); return; }
            Log2.logRow(d.getWord(),
                    "unknown0notGame1Join2old3north4region5fword6notGood7nor8name9",
                    d.getDicStatus(), d.getType(),
                    " diff5: " + d.getDiff5(),
                    " reviewer: " + d.getReviewer(),
                    d.getDetails(),
                    " hint1: " + d.getHint1(),
                    " hint2: " + d.getHint2(),
                    " hint3: " + d.getHint3(),
                    " cate1: " + d.getCate1(),
                    " cate2: " + d.getCate2(),
                    " cate3: " + d.getCate3(),
                    " keyword: " + d.getKeyword(),
                    " mean1: " + TextClip.of(d.getMean1()).take(10),
                    " mean2: " + TextClip.of(d.getMean2()).take(10),
                    " mean3: " + TextClip.of(d.getMean3()).take(10)
            );
        }

        /**
         * Unlabelled row of nearly every field in a fixed column order. The counter rises before
         * logging, so the first found record is numbered 1, and a null record returns early
         * without consuming a number.
         */
        private void logNumbered(final DictDaoFactory.DictWord d) {
            if (d == null) { Log2.log("Not Found!"); return; }
            count++;
            Log2.logRow(d.getWord(),
                    count,
                    "unknown0notGame1Join2old3north4region5fword6notGood7nor8name9",
                    d.getDicStatus(),
                    d.getSyllStart(), d.getSyllEnd(),
                    d.getLength(), d.getMany(),
                    d.getMean1(), d.getMean2(), d.getMean3(),
                    d.getTotal(), d.getSpellChos(), d.getSpellMids(), d.getSpellLasts(),
                    d.getReviewer(), d.getDiff5(),
                    d.getCate1(), d.getCate2(), d.getCate3(),
                    d.getKeyword(), d.getHint1(), d.getHint2(), d.getHint3()
            );

        }

        /**
         * Reads the local table directly through DbManager rather than WordDicApi and logs every
         * word in the detail format in list order; an empty list logs nothing.
         */
        public void printAllWords() {
            ArrayList<DictDaoFactory.DictWord> words = DbManager.getInstance(context).getDictDao().listAll();
            for (int i = 0; i < words.size(); i++) {
                logDetail(words.get(i));
            }
        }

        /**
         * The success flag is not read; the outcome is judged only by whether a record came back,
         * logging the word with Not Changed! when it is null and the detail form otherwise.
         */
        public void openUserDic(final String word, boolean checkRule) {
            // Pauses through Delay before sending the request. queryWordNumbered, queryWordTrace,
            // addMeanOnly, addMeanByType and setType do not pause.
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .openUserDicDefault(word, checkRule, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            if (d == null) {
                                Log2.log(word, "Not Changed!");
                            } else {
                                logDetail(d);
                            }
                        }
                    });
        }

        /**
         * Logs the result with this session's running number, e.g. the third found word in a
         * session logs as 3; a new session from getSession restarts at 1.
         */
        public void queryWordNumbered(String word) {
            WordDicApi.newUserDic(context)
                    .queryRecord(word, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logNumbered(d);
                        }
                    });
        }

        /**
         * A null result logs the word with not OpenDic; otherwise the updated record is shown in
         * detail.
         */
        public void increaseMany(final String word) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .increaseMany(word, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            if (d == null) {
                                Log2.log(word, "not OpenDic");
                            } else {
                                logDetail(d);
                            }
                        }
                    });
        }

        /**
         * Runs a SearchTask for the word instead of a store request and logs the word and three
         * meanings of every result delivered to onFound, whatever its ok flag and index.
         */
        public void printHints(final String word) {
            SearchTask.create(context, word)
                    .run(new SearchTask.SearchBuilder.SearchListener() {
                        @Override
                        public void onFound(boolean ok, int index, SearchTask.SearchResult s) {
                            Log2.log(s.getWord(),
                                    " 1." + s.getMean1(), " 2." + s.getMean2(), " 3." + s.getMean3());
                        }
                    });
        }

        /**
         * Because addMeanByType is called from inside the callback, the second request starts only
         * after the first record has been summarized, and it is sent even when that record was
         * null.
         */
        public void queryWordTrace(final String word, final int type) {
            WordDicApi.newUserDic(context)
                    .queryRecord(word, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logSummary(d);

                            // The summary is logged first. Only types 2 and 3 then send a second
                            // request, with type passed on to addMeanByType.
                            if (IntCheck.of(type).isAnyOf(2, 3)) {
                                addMeanByType(word, type);
                            }
                        }
                    });
        }

        /**
         * addCategory, addDiff, addHint, addKeyword and addNewWord share one shape: pause, send
         * the fields as given, and log the returned record in detail, with null logging Not
         * Found!.
         */
        public void addCategory(final String word, final String cate1, final String cate2, final String cate3) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addCategory(word, cate1, cate2, cate3, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }

        public void addDiff(final String word, final int diff) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addDiff(word, diff, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }

        public void addHint(final String word, final String hint1, final String hint2, final String hint3) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addHint(word, hint1, hint2, hint3, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }

        public void addKeyword(final String word, final String keyword) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addKeyword(word, keyword, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }

        /**
         * The meaning writers log only the short summary, so the result shows the three meanings
         * rather than the other fields.
         */
        public void addMean(final String word, final String mean1, final String mean2, final String mean3) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addMean(word, mean1, mean2, mean3, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logSummary(d);
                        }
                    });
        }

        public void addMeanOnly(String word, String mean1) {
            WordDicApi.newUserDic(context)
                    .addMeanOnly(word, mean1, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logSummary(d);
                        }
                    });
        }

        /**
         * Called directly or chained from queryWordTrace; the type value goes to the store
         * unchanged and the result is summarized.
         */
        public void addMeanByType(String word, int type) {
            WordDicApi.newUserDic(context)
                    .addMeanByType(word, type, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logSummary(d);
                        }
                    });
        }

        /**
         * The int argument is passed to setType unchanged and the record is logged in detail,
         * whose row includes both the status and the type column.
         */
        public void setType(String word, int status) {
            WordDicApi.newUserDic(context)
                    .setType(word, status, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }

        /**
         * In a full reset removeLongerThan receives 10 as its threshold, and printStats runs last,
         * so the statistics reflect the store after the load, the clean-up and the cut.
         */
        public void resetSession(boolean full) {
            // The load and the clean-up always run, in this order. The length cut and the
            // statistics run only for a full reset, after them.
            DicDataManager.obtain(context).loadFromJson();
            DicDataManager.obtain(context).cleanAll();

            if (full) {
                DicDataManager.obtain(context).removeLongerThan(10);
                DicDataManager.obtain(context).printStats();
            }
        }

        /**
         * Sends the word, its difficulty and three categories in one request, after the same pause
         * as the other writers.
         */
        public void addNewWord(String word, int diff,
                                  String cate1, String cate2, String cate3) {
            Delay.getInstance().sleep(0.1);
            WordDicApi.newUserDic(context)
                    .addNewWord(word, diff, cate1, cate2, cate3, new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean success, DictDaoFactory.DictWord d) {
                            logDetail(d);
                        }
                    });
        }
    }
}
