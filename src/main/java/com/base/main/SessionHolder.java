/*
 * A static accessor lazily creates one SessionHolder and hands out a new WordSession on each call,
 * and each session runs one-off maintenance and report jobs over the app's database. Nearly every
 * job fetches DAOs through DbManager.getInstance(context) and reads one of four stores: game data,
 * the word table, the game-meaning store or the dictionary. Results go to Log2 or to a toast, and
 * a few jobs also write rows. syncWords and reloadWordDic empty the word table before refilling
 * it, so any job that reads word records sees only what the last of those wrote. rebuildWordDic
 * feeds dictionary entries tagged with game stages into syncWords, and checkWordGroups reuses the
 * split-and-combine check in checkSplitCombinations.
 */
package com.base.main;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory;
import com.base.data.GameMeanStore;
import com.base.data.GameTable;
import com.base.data.WordTables;
import com.solvetro.game.BoardManager;
import com.lib.with.ctil.ChosungText;
import com.lib.with.ctil.WordLevels;
import com.lib.with.util.TextUtil;
import com.lib.with.util.IntCompare;
import com.lib.with.util.ListMaker;
import com.lib.with.util.TextMatch;
import com.lib.with.util.Log2;
import com.lib.with.util.KeywordParser;
import com.lib.with.vtil.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SessionHolder {

    /**
     * Created on the first getSession call and reused afterwards; it only serves as the outer
     * instance that each WordSession needs.
     */
    private static SessionHolder instance;

    private SessionHolder() {

    }

    private WordSession createSession(Context context) {
        return new WordSession(context);
    }

    /**
     * The holder is built once, but every call returns a new WordSession, so the words list is
     * never shared between two sessions.
     */
    public static WordSession getSession(Context context) {
        if (instance == null)
            instance = new SessionHolder();
        return instance.createSession(context);
    }

    /**
     * An inner (non-static) class, so each session keeps a reference to the holder that created
     * it, plus the context used for every DbManager lookup.
     */
    public class WordSession {

        Context context;

        private WordSession(Context context) {
            this.context = context;
        }

        /**
         * Tries every ordered pair of distinct positions and looks up the joined text in the
         * dictionary, so n inputs cost n*(n-1) lookups; for ["A","B"] both "AB" and "BA" are
         * tried. The result stores the dictionary's own spelling and can hold repeats when both
         * orders match or the input repeats; fewer than two inputs give an empty list.
         */
        private ArrayList<String> findCombinedWords(ArrayList<String> words) {

            ArrayList<String> combinedWords = new ArrayList<String>();
            for(int i=0;i<words.size();i++) {
                for (int j = 0; j < words.size(); j++) {
                    if (i != j) {
                        String st = words.get(i);
                        st += words.get(j);
                        DictDaoFactory.DictWord dicW = DbManager.getInstance(context).getDictDao().findWord(st);
                        if (dicW != null) {
                            combinedWords.add(dicW.getWord());
                        }
                    }
                }
            }
            return combinedWords;
        }

        /**
         * Session-local list read by containsWord and sorted in place by insertWordsAtStage, so
         * its order after that sort persists for the rest of the session.
         */
        ArrayList<String> words = new ArrayList<String>();

        private boolean containsWord(String word) {
            if(TextMatch.contains(word, words))
                return true;
            return false;
        }


        /**
         * Returns false only when joining split candidates yields dictionary words beyond the
         * note's own parts. Example: 3 parts and 5 combined words, 3 of which equal some part's
         * head+tail, leave 2 and return false. When the combined count does not exceed the part
         * count, the method returns true without filtering.
         */
        private boolean checkSplitCombinations(String note, boolean print) {

            ArrayList<String> highLightedWords = new ArrayList<String>();
            com.lib.with.ctil.WordSplitter splitter = com.lib.with.ctil.WordSplitter.split(note);
            ArrayList<com.lib.with.ctil.WordSplitter.Part> entries = splitter.getParts();

            for(int i=0;i<entries.size();i++) {
                highLightedWords.addAll(entries.get(i).getCandidates());
            }

            ArrayList<String> combinedWords = findCombinedWords(highLightedWords);
            if(combinedWords.size() > entries.size()) {
                // 겹치는 단어 걸러내버리자.
                for(int i=combinedWords.size()-1;i>=0;i--) {
                    for(int j=0;j<entries.size();j++) {
                        if(TextMatch.isSame(entries.get(j).getHead() + entries.get(j).getTail(), combinedWords.get(i))) {
                            combinedWords.remove(i);
                            break;
                        }
                    }
                }
                for(int i=0;i<combinedWords.size();i++) {
                    if(print)
                        Log2.log("다른 조합 단어 ==> ", combinedWords.get(i));
                }
                if(combinedWords.size() > 0) {
                    return false;
                }
            }
            return true;
        }



        /**
         * Keeps only entries whose level equals the argument and whose stage info has no text, and
         * returns their words in the store's findAll order.
         */
        public ArrayList<String> getWordsByLevel(int level) {
            ListMaker.Builder builder = ListMaker.create();
            ArrayList<GameMeanStore.GameMeanEntity> wordRecords = DbManager.getInstance(context).getGameMeanDao().findAll();
            for(int i=0;i< wordRecords.size(); i++) {
                if(wordRecords.get(i).getLevel() == level) {
                    // 이미 단계 정보가 있는 단어면 그냥 넘어간다.
                    if(!TextUtil.hasText(wordRecords.get(i).getStageInfo()))
                        builder.add(wordRecords.get(i).getWord());
                }
            }
            return builder.build();
        }


        /**
         * Any note that TextUtil.hasText rejects becomes the empty string, so the log row built in
         * syncWords receives text in those columns.
         */
        public String nullToEmpty(String note) {
            if (!TextUtil.hasText(note))
                note = "";
            return note;
        }

        /**
         * Wipes the word table first, then copies the listed fields from each dictionary entry
         * into a new record.
         */
        public void syncWords(ArrayList<DictDaoFactory.DictWord> dicWords, boolean print) {

            DbManager.getInstance(context).getWordDao().deleteAll();

            for (int i = 0; i < dicWords.size(); i++) {
                WordTables.WordRecord record = new WordTables.WordRecord(true);
                record.setWord(dicWords.get(i).getWord());
                record.setMany(dicWords.get(i).getMany());
                record.setTotal(dicWords.get(i).getTotal());
                record.setLength(dicWords.get(i).getLength());
                record.setDiff5(dicWords.get(i).getDiff5());
                record.setKeyword(dicWords.get(i).getKeyword());

                record.setHint1(dicWords.get(i).getHint1());
                record.setHint2(dicWords.get(i).getHint2());
                record.setHint3(dicWords.get(i).getHint3());

                record.setCate1(dicWords.get(i).getCate1());
                record.setCate2(dicWords.get(i).getCate2());
                record.setCate3(dicWords.get(i).getCate3());

                record.setMean1(dicWords.get(i).getMean1());
                record.setMean2(dicWords.get(i).getMean2());
                record.setMean3(dicWords.get(i).getMean3());

                record.setReviewer(dicWords.get(i).getReviewer());
                record.setStage(dicWords.get(i).getStage());

                // Because the table was just emptied, this lookup only finds words inserted
                // earlier in this same loop, so the first occurrence of a repeated word wins and
                // later ones are skipped.
                if (DbManager.getInstance(context).getWordDao().findOneByWord(record.getWord()) == null) {
                    DbManager.getInstance(context).getWordDao().insert(record.toContentValues());
                }
            }

            ArrayList<WordTables.WordRecord> records = DbManager.getInstance(context).getWordDao().findAll();

            if(print) {
                for (int i = 0; i < records.size(); i++) {
                    Log2.logRow(nullToEmpty(records.get(i).getWord()), records.get(i).getMany(), records.get(i).getTotal(),
                            records.get(i).getLength(), records.get(i).getStage(), records.get(i).getDiff5(),
                            nullToEmpty(records.get(i).getHint1()), nullToEmpty(records.get(i).getHint2()), nullToEmpty(records.get(i).getHint3()),
                            nullToEmpty(records.get(i).getKeyword()),
                            nullToEmpty(records.get(i).getCate1()), nullToEmpty(records.get(i).getCate2()), nullToEmpty(records.get(i).getCate3()),
                            nullToEmpty(records.get(i).getMean1()), nullToEmpty(records.get(i).getMean2()), nullToEmpty(records.get(i).getMean3()), nullToEmpty(records.get(i).getReviewer()));
                }
            }
            // The two counts differ by the number of skipped repeats; 10 dictionary entries with 2
            // repeats log "WordDic: 10 Insert: 8".
            Log2.log("WordDic: " + dicWords.size() + " Insert: " + records.size());
        }



        /**
         * Looks up each game's whole keyword field as a single word record, logs stage and keyword
         * for misses, and counts the hits.
         */
        public void countMeaningfulWords() {

            int found = 0;

            ArrayList<GameTable.GameData> gamedatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gamedatas.size();i++) {

                String keyword = gamedatas.get(i).getKeyword();
                WordTables.WordRecord wr =  DbManager.getInstance(context).getWordDao().findOneByWord(keyword);
                if(wr == null) {
                    Log2.logRow("No Mean ", gamedatas.get(i).getStage(), gamedatas.get(i).getKeyword());
                    continue;
                }
                found++;
            }
            Log2.log("count: " + found);
        }


        /**
         * Adds every word in the session list to the game-meaning store under the given stage,
         * shortest first.
         */
        public void insertWordsAtStage(int stage) {

            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for (int i = 0; i < gameDatas.size(); i++) {
                gameDatas.get(i).getInfo();
            }

            Log2.log(words.size());

            // Sorts the shared list in place by length through IntCompare, so the insertion order
            // and the session's list both follow word length.
            Collections.sort(words, new Comparator<String>() {
                @Override
                public int compare(String word, String word2) {
                    return IntCompare.of(word.length(), word2.length()).result();
                }
            });


            for (int i = 0; i < words.size(); i++) {
                Log2.log(words.get(i));
                GameMeanStore.GameMeanEntity entity = new GameMeanStore.GameMeanEntity(true);
                entity.setWord(words.get(i));
                entity.setStage(stage);
                DbManager.getInstance(context).getGameMeanDao().insert(entity.toContentValues());
            }

            ArrayList<GameMeanStore.GameMeanEntity> gameMeans = DbManager.getInstance(context).getGameMeanDao().findAll();
            for(int i=0;i<gameMeans.size();i++) {
                Log2.log(gameMeans.get(i));
            }
            // The second number counts every row now in the store, including rows that were there
            // before, so it is not the number just inserted.
            Log2.log("Word: " + words.size() + " Insert: " + gameMeans.size());

        }


        /**
         * Groups entities whose total and length are both 2 into batches of 8 and logs the joined
         * text of any batch that fails checkSplitCombinations.
         */
        public void checkWordGroups() {

            ArrayList<GameMeanStore.GameMeanEntity> entities = DbManager.getInstance(context).getGameMeanDao().findAll();
            ArrayList<GameMeanStore.GameMeanEntity> twoList = new ArrayList<>();

            for(int i=0;i<entities.size();i++) {

                if(entities.get(i).getTotal() == 2 && entities.get(i).getLength() == 2) {
                    // A check runs only when a qualifying entity arrives while the batch already
                    // holds 8, and the batch is then replaced by an empty list. With 17 qualifying
                    // entities, entities 1 to 8 are checked when the 9th arrives, and entities 10
                    // to 17 are still in the batch when the loop ends.
                    if(twoList.size() < 8) {
                        twoList.add(entities.get(i));
                    }
                    else {
                        com.lib.with.ctil.WordText.Builder sentence = com.lib.with.ctil.WordText.newBuilder();
                        for(int j=0;j<twoList.size();j++) sentence.append(twoList.get(j).getWord());
                        boolean passed = checkSplitCombinations(sentence.build(), false);
                        if (!passed) {
                            Log2.log(sentence.build());
                        }
                        twoList = new ArrayList<>();
                    }
                }
            }
        }

        public void printWordCombinations() {

            ArrayList<GameMeanStore.GameMeanEntity> entities = DbManager.getInstance(context).getGameMeanDao().findAll();
            for(int i=0;i<entities.size();i++) {
                GameMeanStore.GameMeanEntity entity = entities.get(i);
                // Lists dictionary words found by listSameSpell for this word. A line is logged
                // only when the word itself is also in the dictionary.
                ChosungText chosung = ChosungText.of(entity.getWord());
                // The word and its initial-consonant string from ChosungText are both passed to
                // listSameSpell.
                ArrayList<DictDaoFactory.DictWord> dicWords = DbManager.getInstance(context).getDictDao().listSameSpell(entity.getWord(), chosung.getChosung());
                com.lib.with.ctil.WordText.Builder others = com.lib.with.ctil.WordText.newBuilder();
                if(dicWords.size() > 0) {
                    for(int j=0;j<dicWords.size();j++) {
                        others.append(dicWords.get(j).getWord());
                    }
                    DictDaoFactory.DictWord dicWord = DbManager.getInstance(context).getDictDao().findWord(entity.getWord());

                    if(dicWord != null)
                        Log2.log(ChosungText.of(entity.getWord()).getChosung(), others.build(), entity, dicWord.getMean1(), dicWord.getMean2(), dicWord.getMean3());
                }
            }
            Log2.log("end", entities.size());
        }

        /**
         * Splits each game's keyword field with KeywordParser and looks every part up in the
         * dictionary; hits are tagged with that game's stage and misses are logged. syncWords then
         * replaces the word table, so a word used by several games keeps the stage of the first
         * game in findAll order.
         */
        public void rebuildWordDic() {

            ArrayList<DictDaoFactory.DictWord> wordDicList = new ArrayList<DictDaoFactory.DictWord>();
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();

            for(int i=0;i<gameDatas.size();i++) {
                ArrayList<String> keywords = KeywordParser.create().parse(gameDatas.get(i).getKeyword()).getWords();
                for(int j=0;j<keywords.size();j++) {
                    DictDaoFactory.DictWord dicW = DbManager.getInstance(context).getDictDao().findWord(keywords.get(j));
                    if(dicW != null) {
                        // This mutates the DictWord returned by findWord, so the stage reaches
                        // syncWords through that object.
                        dicW.setStage(gameDatas.get(i).getStage());
                        wordDicList.add(dicW);
                    }
                    else {
                        Log2.logRow("============> No Word: " + keywords.get(j) + " stage: " + gameDatas.get(i).getStage());
                    }
                }
            }
            syncWords(wordDicList, false);
        }

        /**
         * Runs board setup for every game row; the toast that follows always shows "stage: 0"
         * regardless of what setup did.
         */
        public void updateGameStages() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gameDatas.size();i++) {
                BoardManager.getBoard().setup(context, gameDatas.get(i).getBoardData(), gameDatas.get(i).getBoardType(), gameDatas.get(i));
            }
            MessageToast.make(context, "stage: " + 0).show();
        }



        public void noop() {

        }


        /**
         * Counts keyword parts that have a word record whose word does not match its first meaning
         * under TextMatch.matches; parts with no record, or with such a match, are logged and left
         * out of the count.
         */
        public void checkMeanings() {
            int count = 0;
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for (int i = 0; i < gameDatas.size(); i++) {
                ArrayList<String> keywords = KeywordParser.create().parse(gameDatas.get(i).getKeyword()).getWords();
                for (int j = 0; j < keywords.size(); j++) {
                    WordTables.WordRecord wr = DbManager.getInstance(context).getWordDao().findOneByWord(keywords.get(j));
                    if (wr == null || TextMatch.matches(wr.getWord(), wr.getMean1())) {
                        Log2.log(keywords.get(j));
                        continue;
                    }
                    count++;
                }
            }
            Log2.log("forGame_checkMean", count);
        }


        /**
         * Logs the raw keyword field of each game for which KoreanWord reports isFlagged.
         */
        public void printFlaggedWords() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();

            for (int i = 0; i < gameDatas.size(); i++) {
                com.lib.with.ctil.KoreanWord kWords = com.lib.with.ctil.KoreanWord.of(gameDatas.get(i).getKeyword());
                if(kWords.isFlagged()) {
                    Log2.logRow(gameDatas.get(i).getKeyword());
                }
            }
        }


        public void scanStages() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gameDatas.size();i++) {
            }
        }


        public void scanLevels() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gameDatas.size();i++) {
            }
        }


        public void standBy() {

        }




        /**
         * The same per-game board setup as updateGameStages, without the toast.
         */
        public void runGames() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for (int i = 0; i < gameDatas.size(); i++) {
                BoardManager.getBoard().setup(context, gameDatas.get(i).getBoardData(), gameDatas.get(i).getBoardType(), gameDatas.get(i));
            }
        }


        /**
         * Works like countMeaningfulWords, but checks each word that WordLevels extracts from the
         * game's word data instead of the keyword field.
         */
        public void countMeaningsByLevel() {

            int count = 0;
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();

            for(int i=0;i<gameDatas.size();i++) {

                WordLevels levels = WordLevels.of(gameDatas.get(i).getWordData());

                ArrayList<String> wLevels = levels.getWords();
                for (int j = 0; j < wLevels.size(); j++) {
                    WordTables.WordRecord wr = DbManager.getInstance(context).getWordDao().findOneByWord(wLevels.get(j));
                    if(wr == null) {
                        Log2.logRow("No Mean ", gameDatas.get(i).getStage(), wLevels.get(j));
                        continue;
                    }
                    count++;
                }
            }
            Log2.log("count: " + count);
        }

        /**
         * Parses each game's word data with WordText and logs the resulting words one per line.
         */
        public void printLevelWords() {
            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gameDatas.size();i++) {

                com.lib.with.ctil.WordText levels = com.lib.with.ctil.WordText.parse(gameDatas.get(i).getWordData());

                ArrayList<String> wLevels = levels.getWords();
                for(int j=0;j<wLevels.size();j++) {
                    Log2.log(wLevels.get(j));
                }
            }
        }

        public void idle() {

        }

        public void printAllWords() {
            ArrayList<GameMeanStore.GameMeanEntity> entities = DbManager.getInstance(context).getGameMeanDao().findAll();
            for(int i=0;i<entities.size();i++) {
                Log2.log(entities.get(i));
            }
            Log2.log(entities.size());
        }

        /**
         * Sets up a board for each game and logs the game's stage, the board's name and the raw
         * word data.
         */
        public void printGameScores() {

            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            for(int i=0;i<gameDatas.size();i++) {
                BoardManager.Board board = BoardManager.getBoard().setup(context, gameDatas.get(i).getBoardData(), gameDatas.get(i).getBoardType(), gameDatas.get(i));
                Log2.log(gameDatas.get(i).getStage(), board.getName(), gameDatas.get(i).getWordData());
            }
        }

        /**
         * Finds the game whose board has the most tags. The strict comparison keeps the earliest
         * game on ties, and with no games the toast shows "0 , 0".
         */
        public void findLongestStage() {

            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();
            int longest = 0;
            int stage = 0;

            for(int i=0;i<gameDatas.size();i++) {
                BoardManager.Board board = BoardManager.getBoard().setup(context, gameDatas.get(i).getBoardData(), gameDatas.get(i).getBoardType(), gameDatas.get(i));
                if(longest < board.getTags().size()) {
                    longest = board.getTags().size();
                    stage = gameDatas.get(i).getStage();
                }
            }
            MessageToast.make(context, stage + " , " + longest).show();
        }


        /**
         * Lists dictionary entries returned by listByDicStatus(1), showing each word with its
         * first meaning.
         */
        public void printWordDicSample() {
            ArrayList<DictDaoFactory.DictWord> words = DbManager.getInstance(context).getDictDao().listByDicStatus(1);
            for(int i=0;i<words.size();i++) {
                Log2.log(words.get(i).getWord(), words.get(i).getMean1());
            }
            Log2.log("WordDic: " + words.size());
        }

        public void exportWordsWithMeanings() {
            ArrayList<DictDaoFactory.DictWord> dicWords = DbManager.getInstance(context).getDictDao().listAll();
            int count = 0;
            for(int i=0;i<dicWords.size();i++) {
                // Only words with no text in mean2 or mean3, and whose reviewer is null or lacks
                // "mean", have their mean1 sent to the dictionary server.
                if(!TextUtil.hasText(dicWords.get(i).getMean2()) && !TextUtil.hasText(dicWords.get(i).getMean3()) && (dicWords.get(i).getReviewer() == null || !dicWords.get(i).getReviewer().contains("mean"))) {
                    WordDictManager.getSession(context).addMeanOnly(dicWords.get(i).getWord(), dicWords.get(i).getMean1());
                    // The index is logged before it is incremented, so the first exported word is
                    // logged as 0.
                    Log2.log(count, dicWords.get(i).getWord(), dicWords.get(i).getMean2(), dicWords.get(i).getMean3());
                    count++;
                }
            }
        }

        /**
         * Refills the word table from the whole dictionary in one insertAll call, using each
         * entry's own toContentValues and skipping the per-word duplicate lookup that syncWords
         * does.
         */
        public void reloadWordDic() {
            DbManager.getInstance(context).getWordDao().deleteAll();
            ArrayList<DictDaoFactory.DictWord> words = DbManager.getInstance(context).getDictDao().listAll();
            ArrayList<ContentValues> model = new ArrayList<ContentValues>();
            for(int i=0;i<words.size();i++) {
                model.add(words.get(i).toContentValues());
            }
            DbManager.getInstance(context).getWordDao().insertAll(model);
            ArrayList<WordTables.WordRecord> records = DbManager.getInstance(context).getWordDao().findAll();
            Log2.log("WordDic: " + words.size() + " Insert: " + records.size());
        }


        /**
         * Logs every word from each game's word data that has no word record, then logs the total
         * word count and all words joined with WordText. That total counts repeats across games.
         */
        public void printMissingWords() {

            ArrayList<GameTable.GameData> gameDatas = DbManager.getInstance(context).getGameDao().findAll();

            ArrayList<String> allWords = new ArrayList<String>();
            for(int i=0;i<gameDatas.size();i++) {
                com.lib.with.ctil.WordText sentence = com.lib.with.ctil.WordText.parse(gameDatas.get(i).getWordData());
                ArrayList<String> words = sentence.getWords();
                allWords.addAll(words);
                for(int j=0;j<words.size();j++) {
                    WordTables.WordRecord record = DbManager.getInstance(context).getWordDao().findOneByWord(words.get(j));
                    if(record == null) {
                        Log2.log(words.get(j));
                    }
                }
            }

            Log2.log(allWords.size(), com.lib.with.ctil.WordText.fromList(allWords).build());
        }

        /**
         * Dumps every word record as a row of word and first meaning, followed by the record
         * count.
         */
        public void printWordDicEntries() {
            ArrayList<WordTables.WordRecord> records = DbManager.getInstance(context).getWordDao().findAll();
            for(int i=0;i< records.size(); i++) {
                Log2.logRow(records.get(i).getWord(), records.get(i).getMean1());
            }
            Log2.log("WordDic: " + records.size());
        }

        public void printMaxLength() {
            // Shows the length of the first record returned by findLongest. Nothing is shown
            // when the table is empty.
            ArrayList<WordTables.WordRecord> records = DbManager.getInstance(context).getWordDao().findLongest();
            if(records.size() > 0)
                MessageToast.make(context, "max length: " + records.get(0).getLength()).show();
        }


    }


}
