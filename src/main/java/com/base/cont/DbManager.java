/*
 * Opens one SQLite database through a single open helper, builds one dao or store per table over
 * it, and hands them out through getters, several under more than one name. The first getInstance
 * builds everything with the application context. When DGameEty is empty it runs reset to load the
 * bundled words and games, so callers see filled tables once it returns.
 */
package com.base.cont;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.data.DictDaoFactory;
import com.base.data.EntityStore;
import com.base.data.GameDataFactory;
import com.base.data.GameMeanStore;
import com.base.data.GameTable;
import com.base.data.MakeStore;
import com.base.data.SixStore;
import com.base.data.WordTables;
import com.base.data.feedback.FeedbackEntity;
import com.base.data.insert.WordImport;
import com.base.data.progress.ProgressEntity;
import com.base.data.sync.SyncEntity;
import com.lib.fram.database.DbConfig;
import com.lib.fram.database.DbHelper;
import com.lib.fram.database.DbModel;

/** The app's database: one SQLite helper for all its tables, and the daos of those tables. */
public class DbManager {
    /**
     * Name and version of the database file passed to the open helper.
     */
    public static final String DB_NAME = "mcuword.db";
    public static final int DB_VERSION = 1;
    private static DbManager instance;

    /**
     * The one open helper; every dao below shares it.
     */
    private final Helper helper;
    private final DictDaoFactory.DictDao dictDao;
    private final WordTables.WordTable wordTable;
    private final GameMeanStore.GameMeanDao gameMeanDao;
    private final MakeStore.MakeDao makeDao;
    private final SixStore.SixDao sixDao;
    private final GameTable.GameDao gameDao;
    private final EntityStore<SyncEntity> syncStore;
    private final EntityStore<FeedbackEntity> feedbackStore;
    private final EntityStore<ProgressEntity> progressStore;

    private DbManager(Context context) {
        helper = new Helper(context);
        // One handle is shared by the game-mean, make, six, game and entity stores; the dictionary
        // dao and word table get their own connection and config objects over the same helper.
        final com.lib.fram.database.DbManager.Handle handle = new com.lib.fram.database.DbManager.Handle(helper);
        dictDao = DictDaoFactory.getDao(helper, new DbHelper.Connection(helper));
        wordTable = WordTables.getTable(helper, new DbConfig.PartConfig(helper));
        gameMeanDao = GameMeanStore.getDao(helper, handle);
        makeDao = MakeStore.getDao(helper, handle);
        sixDao = SixStore.getDao(helper, handle);
        gameDao = GameTable.getDao(helper, handle);
        // Each store supplies, through createModel, the entity its base dao works on.
        syncStore = new EntityStore<SyncEntity>(helper, handle) {
            @Override
            public DbModel createModel() {
                return new SyncEntity(openHelper);
            }
        };
        feedbackStore = new EntityStore<FeedbackEntity>(helper, handle) {
            @Override
            public DbModel createModel() {
                return new FeedbackEntity(openHelper);
            }
        };
        progressStore = new EntityStore<ProgressEntity>(helper, handle) {
            @Override
            public DbModel createModel() {
                return new ProgressEntity(openHelper);
            }
        };
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the application context
     * keeps the singleton from holding an Activity.
     */
    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context.getApplicationContext());
            // a fresh install gets the bundled words and games at once
            if (instance.gameDao.count() == 0) {
                instance.reset();
            }
        }
        return instance;
    }

    public static DbManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Reloads the bundled words and games. The player's progress stays: every played game keeps
     * its score (stars), and the made puzzles, counters and reviews are left alone.
     */
    public void reset() {
        // The word tables are replaced in one transaction, then InsertCrush replaces the games in
        // another.
        WordImport.getInstance().with(helper).run();
    }

    // dictionary DWordDicEty
    public DictDaoFactory.DictDao getDao() { return dictDao; }
    public DictDaoFactory.DictDao getDictDao() { return dictDao; }
    public DictDaoFactory.DictDao getDictStore() { return dictDao; }

    // game words DWordMeanEty
    public WordTables.WordTable getWordDao() { return wordTable; }
    public WordTables.WordTable getWordTable() { return wordTable; }

    // answer words DGameMeanEty
    public GameMeanStore.GameMeanDao getGameMeanDao() { return gameMeanDao; }
    public GameMeanStore.GameMeanDao getGameDMeanStore() { return gameMeanDao; }

    // made puzzles DMakeEty
    public MakeStore.MakeDao getMakeStore() { return makeDao; }
    public MakeStore.MakeDao makes() { return makeDao; }

    // games DGameEty
    public GameTable.GameDao getGameDao() { return gameDao; }
    /**
     * All these names return the one GameDao, whose queries share a single entity, so every caller
     * shares that state too.
     */
    public GameTable.GameDao games() { return gameDao; }
    public GameTable.GameDao getLevelTable() { return gameDao; }
    public GameTable.GameDao getGameStore() { return gameDao; }
    public GameTable.GameDao stages() { return gameDao; }

    // counters, reviews, feedback, progress
    public SixStore.SixDao getSixStore() { return sixDao; }
    public EntityStore<SyncEntity> getSyncStore() { return syncStore; }
    public EntityStore<FeedbackEntity> getFeedbackStore() { return feedbackStore; }
    public EntityStore<ProgressEntity> getProgressStore() { return progressStore; }

    /** The open helper: creates every table, the state column of DWordDicEty and DWordBadEty. */
    private static class Helper extends com.lib.fram.database.DbManager {
        /**
         * Each model instance passed names one table for the base helper.
         */
        Helper(Context context) {
            super(context, DB_NAME, DB_VERSION,
                    new DictDaoFactory.DictWord(), new WordTables.WordRecord(), new GameMeanStore.GameMeanEntity(),
                    new MakeStore.MakeEntity(), new SixStore.SixEntity(), new GameDataFactory.GameData(),
                    new SyncEntity(), new FeedbackEntity(), new ProgressEntity());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The base creates its tables first; the ALTER below needs DWordDicEty to exist
            // already.
            super.onCreate(db);
            db.execSQL("ALTER TABLE DWordDicEty ADD COLUMN state INTEGER DEFAULT 0 ");
            // IF NOT EXISTS makes this do nothing when a table of that name is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS [DWordBadEty] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [word] TEXT)");
        }
    }
}
