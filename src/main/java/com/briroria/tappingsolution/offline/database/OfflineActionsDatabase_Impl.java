/*
 * Defines the SQLite schema for four offline action tables and hands out a DAO for each.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * the database. On open it stores the database and starts the invalidation tracker, which watches
 * the same four tables. Every SQL statement goes either straight to the SupportSQLiteDatabase or,
 * when that object is a framework SQLiteDatabase, through SQLiteInstrumentation.execSQL.
 * clearAllTables empties the four tables in one transaction and then compacts the file, and the
 * DAO getters each build their implementation once, sharing this object's lock.
 */
package com.briroria.tappingsolution.offline.database;

import dao.AudiobookProgressDao;
import dao.AudiobookProgressDao_Impl;
import dao.ChallengeCompletedDao;
import dao.ChallengeCompletedDao_Impl;
import dao.FavoriteActionDao;
import dao.FavoriteActionDao_Impl;
import dao.ItemPlayActionDao;
import dao.ItemPlayActionDao_Impl;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class OfflineActionsDatabase_Impl extends OfflineActionsDatabase {
  /**
   * Volatile so that the unlocked first check in the getter sees a fully built DAO that another
   * thread published inside the synchronized block. The same holds for the three fields below.
   */
  private volatile FavoriteActionDao _favoriteActionDao;

  private volatile ItemPlayActionDao _itemPlayActionDao;

  private volatile AudiobookProgressDao _audiobookProgressDao;

  private volatile ChallengeCompletedDao _challengeCompletedDao;

  /**
   * Builds the open helper from the configuration the database builder passes in. The database
   * name, context and helper factory all come from config, and this class adds only the schema
   * callbacks.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 1. The two hash strings passed after it are the
    // identities RoomOpenHelper compares with the row stored in room_master_table. The first must
    // stay equal to the value inserted in createAllTables below, or an existing file will not be
    // accepted as this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Statements on a framework SQLiteDatabase go through New Relic's instrumentation.
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        // Each statement below runs on exactly one of the two branches. The entity tables are
        // created first, and room_master_table and its identity row come last. IF NOT EXISTS makes
        // a repeated call leave existing tables and their rows untouched.
        if (!_isSQLiteDatabase) {
          // The composite primary key allows one row per (mediaType, mediaId) pair. A second
          // favorite for the same media is therefore a key conflict, not a new row.
          db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineFavoriteAction` (`mediaType` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`mediaType`, `mediaId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineFavoriteAction` (`mediaType` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`mediaType`, `mediaId`))");
        }
        if (!_isSQLiteDatabase) {
          // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence, so ids are
          // not reused even after rows are deleted. subCategoryId, startStress and endStress are
          // the only nullable columns, and onValidateSchema must mark them the same way.
          db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineItemPlayAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `subCategoryId` INTEGER, `startStress` INTEGER, `endStress` INTEGER, `secondsMeditated` INTEGER NOT NULL, `sessionCompleted` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineItemPlayAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `subCategoryId` INTEGER, `startStress` INTEGER, `endStress` INTEGER, `secondsMeditated` INTEGER NOT NULL, `sessionCompleted` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        }
        if (!_isSQLiteDatabase) {
          // subcategoryTitle is the only nullable column here, and every other field must be
          // supplied on insert.
          db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAudiobookProgressAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcategoryId` INTEGER NOT NULL, `subcategoryProgress` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `sessionProgress` INTEGER NOT NULL, `chapterSec` INTEGER NOT NULL, `chapterCompleted` INTEGER NOT NULL, `subcategoryTitle` TEXT, `timestamp` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineAudiobookProgressAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subcategoryId` INTEGER NOT NULL, `subcategoryProgress` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `sessionProgress` INTEGER NOT NULL, `chapterSec` INTEGER NOT NULL, `chapterCompleted` INTEGER NOT NULL, `subcategoryTitle` TEXT, `timestamp` INTEGER NOT NULL)");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineChallengeCompletedAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `isIntro` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineChallengeCompletedAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `isIntro` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        }
        if (!_isSQLiteDatabase) {
          // room_master_table is not among the DAO-backed tables. It is neither dropped by
          // dropAllTables nor emptied by clearAllTables.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!_isSQLiteDatabase) {
          // INSERT OR REPLACE on the fixed id keeps exactly one identity row, even if this method
          // runs against a file that already has one.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26542d2eb8306fcaaa5ca538e023ef80')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26542d2eb8306fcaaa5ca538e023ef80')");
        }
      }

      // Drops only the four entity tables, leaving room_master_table in place, and then tells
      // every registered callback that a destructive migration happened. The callbacks run after
      // the drops, so they see the emptied schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `OfflineFavoriteAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineFavoriteAction`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `OfflineItemPlayAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineItemPlayAction`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `OfflineAudiobookProgressAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineAudiobookProgressAction`");
        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `OfflineChallengeCompletedAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineChallengeCompletedAction`");
        }
        // mCallbacks is null when the builder registered no callbacks, so the loop is skipped.
        // Indexing by size avoids creating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables, and does nothing beyond
      // forwarding to the registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run. Both may query through this
        // database object, and that would fail if it still held no open handle.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration, and the library call removes FTS sync triggers so they can be
      // rebuilt. The invalidation tracker below declares no shadow tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table it builds the expected TableInfo, reads the live one with TableInfo.read
      // and compares them. The first mismatch returns false with an Expected/Found message, and
      // the tables after it are not checked. Only when all four match is the result true.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are name, type, not-null, primary-key position, default value
        // and origin. Position 0 means the column is outside the key. Here mediaType is 1 and
        // mediaId is 2, which matches the order in PRIMARY KEY(`mediaType`, `mediaId`). Swapping
        // them would fail validation against a file created by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsOfflineFavoriteAction = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineFavoriteAction.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFavoriteAction.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFavoriteAction.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets assert that the table has no foreign keys and no indices. Adding an index to
        // the CREATE statement without listing it here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineFavoriteAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineFavoriteAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineFavoriteAction = new TableInfo("OfflineFavoriteAction", _columnsOfflineFavoriteAction, _foreignKeysOfflineFavoriteAction, _indicesOfflineFavoriteAction);
        final TableInfo _existingOfflineFavoriteAction = TableInfo.read(db, "OfflineFavoriteAction");
        if (!_infoOfflineFavoriteAction.equals(_existingOfflineFavoriteAction)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineFavoriteAction(com.briroria.tappingsolution.offline.models.OfflineFavoriteAction).\n"
                  + " Expected:\n" + _infoOfflineFavoriteAction + "\n"
                  + " Found:\n" + _existingOfflineFavoriteAction);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineItemPlayAction = new HashMap<String, TableInfo.Column>(10);
        _columnsOfflineItemPlayAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag (nullable) must match the missing NOT NULL in the CREATE statement.
        // Otherwise the comparison reports a mismatch for this table.
        _columnsOfflineItemPlayAction.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("startStress", new TableInfo.Column("startStress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("endStress", new TableInfo.Column("endStress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("secondsMeditated", new TableInfo.Column("secondsMeditated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("sessionCompleted", new TableInfo.Column("sessionCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineItemPlayAction.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineItemPlayAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineItemPlayAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineItemPlayAction = new TableInfo("OfflineItemPlayAction", _columnsOfflineItemPlayAction, _foreignKeysOfflineItemPlayAction, _indicesOfflineItemPlayAction);
        final TableInfo _existingOfflineItemPlayAction = TableInfo.read(db, "OfflineItemPlayAction");
        if (!_infoOfflineItemPlayAction.equals(_existingOfflineItemPlayAction)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineItemPlayAction(com.briroria.tappingsolution.offline.models.OfflineItemPlayAction).\n"
                  + " Expected:\n" + _infoOfflineItemPlayAction + "\n"
                  + " Found:\n" + _existingOfflineItemPlayAction);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineAudiobookProgressAction = new HashMap<String, TableInfo.Column>(9);
        // A single-column INTEGER PRIMARY KEY gets key position 1, and the remaining columns stay
        // at 0.
        _columnsOfflineAudiobookProgressAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("subcategoryId", new TableInfo.Column("subcategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("subcategoryProgress", new TableInfo.Column("subcategoryProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("sessionProgress", new TableInfo.Column("sessionProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("chapterSec", new TableInfo.Column("chapterSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("chapterCompleted", new TableInfo.Column("chapterCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("subcategoryTitle", new TableInfo.Column("subcategoryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAudiobookProgressAction.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAudiobookProgressAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAudiobookProgressAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAudiobookProgressAction = new TableInfo("OfflineAudiobookProgressAction", _columnsOfflineAudiobookProgressAction, _foreignKeysOfflineAudiobookProgressAction, _indicesOfflineAudiobookProgressAction);
        final TableInfo _existingOfflineAudiobookProgressAction = TableInfo.read(db, "OfflineAudiobookProgressAction");
        if (!_infoOfflineAudiobookProgressAction.equals(_existingOfflineAudiobookProgressAction)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineAudiobookProgressAction(com.briroria.tappingsolution.offline.models.OfflineAudiobookProgressAction).\n"
                  + " Expected:\n" + _infoOfflineAudiobookProgressAction + "\n"
                  + " Found:\n" + _existingOfflineAudiobookProgressAction);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineChallengeCompletedAction = new HashMap<String, TableInfo.Column>(5);
        _columnsOfflineChallengeCompletedAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineChallengeCompletedAction.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineChallengeCompletedAction.put("challengeId", new TableInfo.Column("challengeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineChallengeCompletedAction.put("isIntro", new TableInfo.Column("isIntro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineChallengeCompletedAction.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineChallengeCompletedAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineChallengeCompletedAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineChallengeCompletedAction = new TableInfo("OfflineChallengeCompletedAction", _columnsOfflineChallengeCompletedAction, _foreignKeysOfflineChallengeCompletedAction, _indicesOfflineChallengeCompletedAction);
        final TableInfo _existingOfflineChallengeCompletedAction = TableInfo.read(db, "OfflineChallengeCompletedAction");
        if (!_infoOfflineChallengeCompletedAction.equals(_existingOfflineChallengeCompletedAction)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineChallengeCompletedAction(com.briroria.tappingsolution.offline.models.OfflineChallengeCompletedAction).\n"
                  + " Expected:\n" + _infoOfflineChallengeCompletedAction + "\n"
                  + " Found:\n" + _existingOfflineChallengeCompletedAction);
        }
        // Reached only after all four live tables equal their expected definitions, so a null
        // message accompanies success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "26542d2eb8306fcaaa5ca538e023ef80", "5b073694a05fd7d5e523dba9652e68f1");
    // The callback built above is the only schema-specific part. The actual helper comes from the
    // factory in config, so a different factory changes how the file is opened but not what is
    // created or checked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only the four
    // named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineFavoriteAction","OfflineItemPlayAction","OfflineAudiobookProgressAction","OfflineChallengeCompletedAction");
  }

  /**
   * Must not be called on the main thread, and the library assertion rejects such a call. The four
   * DELETEs commit or roll back together, and room_master_table keeps its identity row. DELETE
   * does not reset the AUTOINCREMENT counters: if a table's last id was 57, the next insert after
   * clearing still gets 58.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `OfflineFavoriteAction`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `OfflineFavoriteAction`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `OfflineItemPlayAction`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `OfflineItemPlayAction`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `OfflineAudiobookProgressAction`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `OfflineAudiobookProgressAction`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `OfflineChallengeCompletedAction`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `OfflineChallengeCompletedAction`");
      }
      // Without this call endTransaction would roll back all four DELETEs.
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs in finally, so the transaction is ended even if a DELETE throws. The WAL
      // checkpoint and VACUUM are attempted in that case too.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this method was called while an outer
      // transaction was open, inTransaction is still true after endTransaction, and compaction is
      // skipped.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. The database
    // base class can then check that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteActionDao.class, FavoriteActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemPlayActionDao.class, ItemPlayActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudiobookProgressDao.class, AudiobookProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeCompletedDao.class, ChallengeCompletedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration specs exist for this schema.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty because no automatic migrations are declared for version 1. The specs map
    // passed in is therefore never read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the fast path returns without locking once the DAO exists. The locked
   * re-check ensures two racing threads get the same FavoriteActionDao_Impl, built once with this
   * database.
   */
  @Override
  public FavoriteActionDao getSeriesDao() {
    if (_favoriteActionDao != null) {
      return _favoriteActionDao;
    } else {
      synchronized(this) {
        if(_favoriteActionDao == null) {
          _favoriteActionDao = new FavoriteActionDao_Impl(this);
        }
        return _favoriteActionDao;
      }
    }
  }

  /**
   * Same lazy, locked single construction as getSeriesDao, here for the ItemPlayActionDao
   * implementation. All four getters lock on this object, so one waits while another builds its
   * DAO.
   */
  @Override
  public ItemPlayActionDao getActionDao() {
    if (_itemPlayActionDao != null) {
      return _itemPlayActionDao;
    } else {
      synchronized(this) {
        if(_itemPlayActionDao == null) {
          _itemPlayActionDao = new ItemPlayActionDao_Impl(this);
        }
        return _itemPlayActionDao;
      }
    }
  }

  /**
   * Lazily builds and caches the AudiobookProgressDao implementation once per database instance,
   * using the same null check, lock and re-check as the other getters.
   */
  @Override
  public AudiobookProgressDao getSessionDao() {
    if (_audiobookProgressDao != null) {
      return _audiobookProgressDao;
    } else {
      synchronized(this) {
        if(_audiobookProgressDao == null) {
          _audiobookProgressDao = new AudiobookProgressDao_Impl(this);
        }
        return _audiobookProgressDao;
      }
    }
  }

  /**
   * Lazily builds and caches the ChallengeCompletedDao implementation. The re-check inside the
   * lock keeps a second thread that waited on the lock from replacing an instance already handed
   * out.
   */
  @Override
  public ChallengeCompletedDao getProgressDao() {
    if (_challengeCompletedDao != null) {
      return _challengeCompletedDao;
    } else {
      synchronized(this) {
        if(_challengeCompletedDao == null) {
          _challengeCompletedDao = new ChallengeCompletedDao_Impl(this);
        }
        return _challengeCompletedDao;
      }
    }
  }
}
