/*
 * Backs a Room database of five tables (Session, SubCategorySorted, OfflineMeditationData,
 * OfflineChallengesData, OfflineSeriesData) and hands out four DAO implementations bound to it,
 * each built lazily and at most once under this object's lock. createOpenHelper wires a
 * RoomOpenHelper to an anonymous delegate. The delegate's methods create or drop the tables,
 * forward events to the outer h callback list, and compare an expected description of every table
 * with what p2.f_2.a returns, stopping at the first mismatch. The table names given to the
 * InvalidationTracker, the DDL strings and the validation maps must all agree.
 */
package com.briroria.tappingsolution.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final Room database class. Besides the four DAO getters it supplies the invalidation tracker,
 * the open helper, the auto migration list, an empty set of required auto migration specs, and the
 * converter map keyed by DAO interface.
 */
@Instrumented
public final class DownloadedSessionsDatabase_Impl extends DownloadedSessionsDatabase {
   /**
    * Cached DAO, null until sessionDao() first runs. It is volatile so a reference written inside
    * the synchronized block is seen by threads that read it on the unlocked fast path.
    */
   private volatile SessionDao _sessionDao;
   /**
    * Same lazy, volatile caching as _sessionDao, filled by meditationDao().
    */
   private volatile MeditationDao _meditationDao;
   /**
    * Same lazy, volatile caching, filled by offlineMeditationDao().
    */
   private volatile OfflineMeditationDao _offlineMeditationDao;
   /**
    * Same lazy, volatile caching, filled by subCategoryDao().
    */
   private volatile SubCategoryDao _subCategoryDao;

   /**
    * Returns the one SessionDao_Impl bound to this database, building it on first use with
    * double-checked locking; every later call returns that same object.
    */
   @Override
   public SessionDao sessionDao() {
      // Fast path: once the field is set, no lock is taken at all.
      if (this._sessionDao != null) {
         return this._sessionDao;
      }
      SessionDao dao;
      // All four getters lock on this same object, so first-time creation of different DAOs is
      // serialized, though each lock is held only for one constructor call.
      synchronized (this) {
         // Re-check under the lock. Otherwise two threads that both saw null above would each
         // construct a DAO, and the second would overwrite the first that a caller may already
         // hold.
         if (this._sessionDao == null) {
            this._sessionDao = new SessionDao_Impl(this);
         }
         // Copied to a local so the return uses the value observed under the lock, not a fresh
         // volatile read.
         dao = this._sessionDao;
      }
      return dao;
   }

   /**
    * Same double-checked pattern as sessionDao(), applied to _subCategoryDao and
    * SubCategoryDao_Impl.
    */
   @Override
   public SubCategoryDao subCategoryDao() {
      if (this._subCategoryDao != null) {
         return this._subCategoryDao;
      }
      SubCategoryDao dao;
      synchronized (this) {
         // Second null check inside the lock keeps creation to a single instance even when threads
         // race past the fast path.
         if (this._subCategoryDao == null) {
            this._subCategoryDao = new SubCategoryDao_Impl(this);
         }
         dao = this._subCategoryDao;
      }
      return dao;
   }

   /**
    * Same double-checked pattern, applied to _meditationDao and MeditationDao_Impl.
    */
   @Override
   public MeditationDao meditationDao() {
      if (this._meditationDao != null) {
         return this._meditationDao;
      }
      MeditationDao dao;
      synchronized (this) {
         if (this._meditationDao == null) {
            this._meditationDao = new MeditationDao_Impl(this);
         }
         dao = this._meditationDao;
      }
      return dao;
   }

   /**
    * Same double-checked pattern, applied to _offlineMeditationDao and OfflineMeditationDao_Impl.
    */
   @Override
   public OfflineMeditationDao offlineMeditationDao() {
      if (this._offlineMeditationDao != null) {
         return this._offlineMeditationDao;
      }
      OfflineMeditationDao dao;
      synchronized (this) {
         if (this._offlineMeditationDao == null) {
            this._offlineMeditationDao = new OfflineMeditationDao_Impl(this);
         }
         dao = this._offlineMeditationDao;
      }
      return dao;
   }

   /**
    * Builds the tracker from two empty maps and the list of tracked table names. Those names must
    * be exactly the tables the delegate's a creates, and room_master_table is not among them.
    */
   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Capacity 0 and nothing is ever put, so the tracker receives an empty map here and in the
      // next line.
      HashMap _shadowTablesMap = new HashMap<>(0);
      HashMap _viewTables = new HashMap<>(0);
      // Names appear in the same order as the CREATE TABLE statements in the delegate's a and the
      // checks in g.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"Session", "SubCategorySorted", "OfflineMeditationData", "OfflineChallengesData", "OfflineSeriesData"});
   }

   /**
    * Builds the helper in three steps. First a RoomOpenHelper wraps config and the anonymous
    * delegate. Then a configuration is built from config.a, config.b and that helper. Finally
    * config.c.a turns that configuration into the returned object.
    */
   @Override
   protected r2.h_2 createOpenHelper(DatabaseConfiguration config) {
      // The delegate is constructed with 30. Of the two strings passed after the delegate, the
      // first is the same text the delegate writes into room_master_table, so the two literals
      // must change together.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
         // Framework databases are routed through New Relic's instrumentation.
         @Override
         public void a(r2.g_2 db) {
            // Creates the five tables and then room_master_table, each with CREATE TABLE IF NOT
            // EXISTS, so running this against a database that already has them leaves them as they
            // are. The cast to Object keeps the instanceof legal Java whatever r2.g_2's declared
            // relation to SQLiteDatabase is. Every statement in a and b repeats this same two-way
            // dispatch.
            if (!((Object) db instanceof SQLiteDatabase)) {
               // Session's primary key is the pair (sessionId, offlineSessionUserId), so one
               // sessionId may appear once for each offlineSessionUserId value. Five columns carry
               // a DEFAULT, and g expects those same default texts.
               db.s("CREATE TABLE IF NOT EXISTS `Session` (`sessionId` INTEGER NOT NULL, `offlineSessionUserId` INTEGER NOT NULL, `sessionName` TEXT, `isFeatured` INTEGER NOT NULL, `sessionDescription` TEXT, `sessionMainUrl` TEXT, `sessionMusicUrl` TEXT, `sessionImage` TEXT, `sessionGrayscaleImage` TEXT, `sessionLength` TEXT, `sessionLengthInSec` INTEGER, `sessionSortOrder` INTEGER, `sessionIsActive` INTEGER, `sessionAuthorId` INTEGER, `sessionIsLocked` INTEGER, `sessionMediaType` INTEGER, `sessionRatingStart` INTEGER, `sessionRatingEnd` INTEGER, `sessionNumFavorites` INTEGER, `sessionNumDownloads` INTEGER, `sessionNumViewes` INTEGER, `sessionCreatedAt` TEXT, `sessionUpdatedAt` TEXT, `sessionDefaultBgImage` TEXT, `sessionIsRecommended` INTEGER, `sessionIsFree` INTEGER, `sessionContentStartTimestamp` INTEGER, `categoryId` INTEGER, `categoryTitle` TEXT, `categoryDescription` TEXT, `subcategoryId` INTEGER, `subcategoryTitle` TEXT, `seriesId` INTEGER, `seriesTitle` TEXT, `seriesDays` INTEGER, `seriesDay` INTEGER, `sessionIsFavorite` INTEGER, `sessionStressDelta` TEXT, `sessionCompletedTimestamp` INTEGER, `subcategorySortNumber` INTEGER, `globalSortNumber` INTEGER, `tempSortNumber` INTEGER, `sessionAuthor` TEXT, `sessionBgTimestamps` TEXT, `sessionAllowRating` INTEGER, `sessionIsChapter` INTEGER, `sessionIsNew` INTEGER, `sessionTextPageUrl` TEXT, `sessionTextImageUrl` TEXT, `challengeDay` TEXT, `session_is_dark_mode` INTEGER NOT NULL DEFAULT 0, `is_bgm_locked` INTEGER NOT NULL DEFAULT 0, `no_avatar` INTEGER NOT NULL DEFAULT 0, `offlineSessionMainUrl` TEXT, `offlineSessionMusicUrl` TEXT, `offlineSessionImage` TEXT, `offlineSessionDefaultBgImage` TEXT, `timeLeftUntilEndOfBook` INTEGER, `challenge_session` INTEGER NOT NULL DEFAULT false, `challengeDayNumber` INTEGER, `challengeDayType` TEXT, `sessionType` TEXT, `challenge_id` INTEGER NOT NULL DEFAULT 0, `isDay_Challenge` INTEGER, `total_days` INTEGER, `user_challenge_id` INTEGER, `day_number` INTEGER, `challengeTitle` TEXT, `status` TEXT, `code` INTEGER, `name` TEXT, `message` TEXT, PRIMARY KEY(`sessionId`, `offlineSessionUserId`))");
            } else {
               // Same statement text as the db.s branch. The two copies must be edited together,
               // or the two kinds of handle would end up with different schemas.
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Session` (`sessionId` INTEGER NOT NULL, `offlineSessionUserId` INTEGER NOT NULL, `sessionName` TEXT, `isFeatured` INTEGER NOT NULL, `sessionDescription` TEXT, `sessionMainUrl` TEXT, `sessionMusicUrl` TEXT, `sessionImage` TEXT, `sessionGrayscaleImage` TEXT, `sessionLength` TEXT, `sessionLengthInSec` INTEGER, `sessionSortOrder` INTEGER, `sessionIsActive` INTEGER, `sessionAuthorId` INTEGER, `sessionIsLocked` INTEGER, `sessionMediaType` INTEGER, `sessionRatingStart` INTEGER, `sessionRatingEnd` INTEGER, `sessionNumFavorites` INTEGER, `sessionNumDownloads` INTEGER, `sessionNumViewes` INTEGER, `sessionCreatedAt` TEXT, `sessionUpdatedAt` TEXT, `sessionDefaultBgImage` TEXT, `sessionIsRecommended` INTEGER, `sessionIsFree` INTEGER, `sessionContentStartTimestamp` INTEGER, `categoryId` INTEGER, `categoryTitle` TEXT, `categoryDescription` TEXT, `subcategoryId` INTEGER, `subcategoryTitle` TEXT, `seriesId` INTEGER, `seriesTitle` TEXT, `seriesDays` INTEGER, `seriesDay` INTEGER, `sessionIsFavorite` INTEGER, `sessionStressDelta` TEXT, `sessionCompletedTimestamp` INTEGER, `subcategorySortNumber` INTEGER, `globalSortNumber` INTEGER, `tempSortNumber` INTEGER, `sessionAuthor` TEXT, `sessionBgTimestamps` TEXT, `sessionAllowRating` INTEGER, `sessionIsChapter` INTEGER, `sessionIsNew` INTEGER, `sessionTextPageUrl` TEXT, `sessionTextImageUrl` TEXT, `challengeDay` TEXT, `session_is_dark_mode` INTEGER NOT NULL DEFAULT 0, `is_bgm_locked` INTEGER NOT NULL DEFAULT 0, `no_avatar` INTEGER NOT NULL DEFAULT 0, `offlineSessionMainUrl` TEXT, `offlineSessionMusicUrl` TEXT, `offlineSessionImage` TEXT, `offlineSessionDefaultBgImage` TEXT, `timeLeftUntilEndOfBook` INTEGER, `challenge_session` INTEGER NOT NULL DEFAULT false, `challengeDayNumber` INTEGER, `challengeDayType` TEXT, `sessionType` TEXT, `challenge_id` INTEGER NOT NULL DEFAULT 0, `isDay_Challenge` INTEGER, `total_days` INTEGER, `user_challenge_id` INTEGER, `day_number` INTEGER, `challengeTitle` TEXT, `status` TEXT, `code` INTEGER, `name` TEXT, `message` TEXT, PRIMARY KEY(`sessionId`, `offlineSessionUserId`))");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // SubCategorySorted keys on subcategoryId alone and declares no column NOT NULL, so
               // every entry in its validation map has the not-null flag false.
               db.s("CREATE TABLE IF NOT EXISTS `SubCategorySorted` (`subcategoryId` INTEGER, `offlineSessionUserId` INTEGER, `subcategoryTitle` TEXT, `subcategoryDescription` TEXT, `subcategoryImage` TEXT, `isFavorite` INTEGER, `subcategoryIsActive` INTEGER, `categoryId` INTEGER, `categoryTitle` TEXT, `categoryDescription` TEXT, `author` TEXT, `isAudiobook` INTEGER, `subcategoryTextPageUrl` TEXT, `subcategoryTextImageUrl` TEXT, `audiobookProgress` TEXT, `isNew` INTEGER, `status` TEXT, `code` INTEGER, `name` TEXT, `message` TEXT, PRIMARY KEY(`subcategoryId`))");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `SubCategorySorted` (`subcategoryId` INTEGER, `offlineSessionUserId` INTEGER, `subcategoryTitle` TEXT, `subcategoryDescription` TEXT, `subcategoryImage` TEXT, `isFavorite` INTEGER, `subcategoryIsActive` INTEGER, `categoryId` INTEGER, `categoryTitle` TEXT, `categoryDescription` TEXT, `author` TEXT, `isAudiobook` INTEGER, `subcategoryTextPageUrl` TEXT, `subcategoryTextImageUrl` TEXT, `audiobookProgress` TEXT, `isNew` INTEGER, `status` TEXT, `code` INTEGER, `name` TEXT, `message` TEXT, PRIMARY KEY(`subcategoryId`))");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // OfflineMeditationData's five-column primary key leaves out id even though id is
               // NOT NULL. A row is unique per combination of user, category, subcategory, series
               // and session.
               db.s("CREATE TABLE IF NOT EXISTS `OfflineMeditationData` (`id` INTEGER NOT NULL, `offlineSessionUserId` INTEGER NOT NULL, `meditationCategoryId` INTEGER NOT NULL, `meditationCategoryTitle` TEXT, `meditationCategoryDescription` TEXT, `subCategoryId` INTEGER NOT NULL, `subCategoryTitle` TEXT, `subCategoryDescription` TEXT, `meditationSeriesId` INTEGER NOT NULL, `seriesTitle` TEXT, `seriesDescription` TEXT, `sessionId` INTEGER NOT NULL, `sessionTitle` TEXT, `sessionDescription` TEXT, `image` TEXT, `sessionIds` TEXT NOT NULL, `audiobookProgress` TEXT, `type` INTEGER NOT NULL, `meditationIsDarkMode` INTEGER, PRIMARY KEY(`offlineSessionUserId`, `meditationCategoryId`, `subCategoryId`, `meditationSeriesId`, `sessionId`))");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineMeditationData` (`id` INTEGER NOT NULL, `offlineSessionUserId` INTEGER NOT NULL, `meditationCategoryId` INTEGER NOT NULL, `meditationCategoryTitle` TEXT, `meditationCategoryDescription` TEXT, `subCategoryId` INTEGER NOT NULL, `subCategoryTitle` TEXT, `subCategoryDescription` TEXT, `meditationSeriesId` INTEGER NOT NULL, `seriesTitle` TEXT, `seriesDescription` TEXT, `sessionId` INTEGER NOT NULL, `sessionTitle` TEXT, `sessionDescription` TEXT, `image` TEXT, `sessionIds` TEXT NOT NULL, `audiobookProgress` TEXT, `type` INTEGER NOT NULL, `meditationIsDarkMode` INTEGER, PRIMARY KEY(`offlineSessionUserId`, `meditationCategoryId`, `subCategoryId`, `meditationSeriesId`, `sessionId`))");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // OfflineChallengesData's only key is an AUTOINCREMENT id, and every other column
               // is nullable. Nothing here stops two rows with equal challengeID, sessionID and
               // userID.
               db.s("CREATE TABLE IF NOT EXISTS `OfflineChallengesData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `challengeID` INTEGER, `sessionID` INTEGER, `userID` INTEGER, `isDayChallenge` INTEGER, `totalDays` INTEGER, `challengeTitle` TEXT, `userChallengeId` INTEGER, `dayNumber` INTEGER)");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineChallengesData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `challengeID` INTEGER, `sessionID` INTEGER, `userID` INTEGER, `isDayChallenge` INTEGER, `totalDays` INTEGER, `challengeTitle` TEXT, `userChallengeId` INTEGER, `dayNumber` INTEGER)");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // OfflineSeriesData also keys on an AUTOINCREMENT id, but unlike
               // OfflineChallengesData every other column is NOT NULL.
               db.s("CREATE TABLE IF NOT EXISTS `OfflineSeriesData` (`seriesID` INTEGER NOT NULL, `sessionID` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `isDayChallenge` INTEGER NOT NULL, `totalDays` INTEGER NOT NULL, `seriesTitle` TEXT NOT NULL, `userChallengeId` INTEGER NOT NULL, `dayNumber` INTEGER NOT NULL)");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `OfflineSeriesData` (`seriesID` INTEGER NOT NULL, `sessionID` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `isDayChallenge` INTEGER NOT NULL, `totalDays` INTEGER NOT NULL, `seriesTitle` TEXT NOT NULL, `userChallengeId` INTEGER NOT NULL, `dayNumber` INTEGER NOT NULL)");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // room_master_table is created after the data tables. It is left out of the
               // InvalidationTracker list and is not dropped by b.
               db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               // INSERT OR REPLACE lets this run repeatedly without error: a second run replaces
               // the row with id 42 instead of failing on its primary key.
               db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68ccfc76415f84ce0c447aed7a44d0a')");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68ccfc76415f84ce0c447aed7a44d0a')");
            }

         }

         @Override
         public void b(r2.g_2 db) {
            // Drops the five data tables, but not room_master_table, using IF EXISTS so an absent
            // table raises no error. Only after all drops does it notify the callbacks.
            if (!((Object) db instanceof SQLiteDatabase)) {
               db.s("DROP TABLE IF EXISTS `Session`");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `Session`");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               db.s("DROP TABLE IF EXISTS `SubCategorySorted`");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `SubCategorySorted`");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               db.s("DROP TABLE IF EXISTS `OfflineMeditationData`");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineMeditationData`");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               db.s("DROP TABLE IF EXISTS `OfflineChallengesData`");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineChallengesData`");
            }

            if (!((Object) db instanceof SQLiteDatabase)) {
               db.s("DROP TABLE IF EXISTS `OfflineSeriesData`");
            } else {
               SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `OfflineSeriesData`");
            }

            // Reads the outer instance's h list; when it is null the loop is skipped and no
            // callback runs.
            List callbacks = DownloadedSessionsDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               // Callbacks run in list order, and an exception from one propagates and stops the
               // rest.
               while(iterator.hasNext()) {
                  RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                  // Each callback receives the same db handle the drops were run on.
                  callback.b(db);
               }
            }

         }

         @Override
         public void c(r2.g_2 db) {
            // Only forwards db to a on each callback in h; it runs no SQL of its own.
            List callbacks = DownloadedSessionsDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                  callback.a(db);
               }
            }

         }

         @Override
         public void d(r2.g_2 db) {
            // Stores db in the outer field a before anything else, then calls y(db), then forwards
            // db to c on each callback. Callbacks therefore run after both the field is set and y
            // has returned.
            DownloadedSessionsDatabase_Impl.this.a = db;
            DownloadedSessionsDatabase_Impl.this.y(db);
            // Same null-tolerant walk over h as in b and c.
            List callbacks = DownloadedSessionsDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                  callback.c(db);
               }
            }

         }

         // Does nothing with db, so this step adds no work.
         @Override
         public void e(r2.g_2 db) {
         }

         @Override
         public void f(r2.g_2 db) {
            // f's only work is handing db to p2.b_2.b.
            p2.b_2.b(db);
         }

         // Checks tables in a fixed order: Session, SubCategorySorted, OfflineMeditationData,
         // OfflineChallengesData, OfflineSeriesData. It returns a failed result at the first
         // mismatch, with a message holding both the expected and the found descriptions. Only
         // when all five compare equal does it return true with a null message.
         @Override
         public RoomOpenHelper.ValidationResult g(r2.g_2 db) {
            // Capacity 72 matches the 72 Session columns put below. The same variable is
            // reassigned with capacities 20, 19, 9 and 9 for the later tables, each equal to that
            // table's column count.
            HashMap columns = new HashMap(72);
            // Arguments follow the DDL: name, declared type, true where the column is NOT NULL,
            // its 1-based place in the PRIMARY KEY clause or 0 when outside it, the default text
            // or null, and 1 in every entry. sessionId is first in PRIMARY KEY(sessionId,
            // offlineSessionUserId), so it gets 1.
            p2.f_2.a_2 column = new p2.f_2.a_2("sessionId", "INTEGER", true, 1, null, 1);
            columns.put("sessionId", column);
            // Second in the Session key clause, hence 2.
            column = new p2.f_2.a_2("offlineSessionUserId", "INTEGER", true, 2, null, 1);
            columns.put("offlineSessionUserId", column);
            column = new p2.f_2.a_2("sessionName", "TEXT", false, 0, null, 1);
            columns.put("sessionName", column);
            // isFeatured is NOT NULL with no default, so the flag is true and the default is null,
            // unlike the five defaulted columns further down.
            column = new p2.f_2.a_2("isFeatured", "INTEGER", true, 0, null, 1);
            columns.put("isFeatured", column);
            column = new p2.f_2.a_2("sessionDescription", "TEXT", false, 0, null, 1);
            columns.put("sessionDescription", column);
            column = new p2.f_2.a_2("sessionMainUrl", "TEXT", false, 0, null, 1);
            columns.put("sessionMainUrl", column);
            column = new p2.f_2.a_2("sessionMusicUrl", "TEXT", false, 0, null, 1);
            columns.put("sessionMusicUrl", column);
            column = new p2.f_2.a_2("sessionImage", "TEXT", false, 0, null, 1);
            columns.put("sessionImage", column);
            column = new p2.f_2.a_2("sessionGrayscaleImage", "TEXT", false, 0, null, 1);
            columns.put("sessionGrayscaleImage", column);
            column = new p2.f_2.a_2("sessionLength", "TEXT", false, 0, null, 1);
            columns.put("sessionLength", column);
            column = new p2.f_2.a_2("sessionLengthInSec", "INTEGER", false, 0, null, 1);
            columns.put("sessionLengthInSec", column);
            column = new p2.f_2.a_2("sessionSortOrder", "INTEGER", false, 0, null, 1);
            columns.put("sessionSortOrder", column);
            column = new p2.f_2.a_2("sessionIsActive", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsActive", column);
            column = new p2.f_2.a_2("sessionAuthorId", "INTEGER", false, 0, null, 1);
            columns.put("sessionAuthorId", column);
            column = new p2.f_2.a_2("sessionIsLocked", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsLocked", column);
            column = new p2.f_2.a_2("sessionMediaType", "INTEGER", false, 0, null, 1);
            columns.put("sessionMediaType", column);
            column = new p2.f_2.a_2("sessionRatingStart", "INTEGER", false, 0, null, 1);
            columns.put("sessionRatingStart", column);
            column = new p2.f_2.a_2("sessionRatingEnd", "INTEGER", false, 0, null, 1);
            columns.put("sessionRatingEnd", column);
            column = new p2.f_2.a_2("sessionNumFavorites", "INTEGER", false, 0, null, 1);
            columns.put("sessionNumFavorites", column);
            column = new p2.f_2.a_2("sessionNumDownloads", "INTEGER", false, 0, null, 1);
            columns.put("sessionNumDownloads", column);
            column = new p2.f_2.a_2("sessionNumViewes", "INTEGER", false, 0, null, 1);
            columns.put("sessionNumViewes", column);
            column = new p2.f_2.a_2("sessionCreatedAt", "TEXT", false, 0, null, 1);
            columns.put("sessionCreatedAt", column);
            column = new p2.f_2.a_2("sessionUpdatedAt", "TEXT", false, 0, null, 1);
            columns.put("sessionUpdatedAt", column);
            column = new p2.f_2.a_2("sessionDefaultBgImage", "TEXT", false, 0, null, 1);
            columns.put("sessionDefaultBgImage", column);
            column = new p2.f_2.a_2("sessionIsRecommended", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsRecommended", column);
            column = new p2.f_2.a_2("sessionIsFree", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsFree", column);
            column = new p2.f_2.a_2("sessionContentStartTimestamp", "INTEGER", false, 0, null, 1);
            columns.put("sessionContentStartTimestamp", column);
            column = new p2.f_2.a_2("categoryId", "INTEGER", false, 0, null, 1);
            columns.put("categoryId", column);
            column = new p2.f_2.a_2("categoryTitle", "TEXT", false, 0, null, 1);
            columns.put("categoryTitle", column);
            column = new p2.f_2.a_2("categoryDescription", "TEXT", false, 0, null, 1);
            columns.put("categoryDescription", column);
            column = new p2.f_2.a_2("subcategoryId", "INTEGER", false, 0, null, 1);
            columns.put("subcategoryId", column);
            column = new p2.f_2.a_2("subcategoryTitle", "TEXT", false, 0, null, 1);
            columns.put("subcategoryTitle", column);
            column = new p2.f_2.a_2("seriesId", "INTEGER", false, 0, null, 1);
            columns.put("seriesId", column);
            column = new p2.f_2.a_2("seriesTitle", "TEXT", false, 0, null, 1);
            columns.put("seriesTitle", column);
            column = new p2.f_2.a_2("seriesDays", "INTEGER", false, 0, null, 1);
            columns.put("seriesDays", column);
            column = new p2.f_2.a_2("seriesDay", "INTEGER", false, 0, null, 1);
            columns.put("seriesDay", column);
            column = new p2.f_2.a_2("sessionIsFavorite", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsFavorite", column);
            column = new p2.f_2.a_2("sessionStressDelta", "TEXT", false, 0, null, 1);
            columns.put("sessionStressDelta", column);
            column = new p2.f_2.a_2("sessionCompletedTimestamp", "INTEGER", false, 0, null, 1);
            columns.put("sessionCompletedTimestamp", column);
            column = new p2.f_2.a_2("subcategorySortNumber", "INTEGER", false, 0, null, 1);
            columns.put("subcategorySortNumber", column);
            column = new p2.f_2.a_2("globalSortNumber", "INTEGER", false, 0, null, 1);
            columns.put("globalSortNumber", column);
            column = new p2.f_2.a_2("tempSortNumber", "INTEGER", false, 0, null, 1);
            columns.put("tempSortNumber", column);
            column = new p2.f_2.a_2("sessionAuthor", "TEXT", false, 0, null, 1);
            columns.put("sessionAuthor", column);
            column = new p2.f_2.a_2("sessionBgTimestamps", "TEXT", false, 0, null, 1);
            columns.put("sessionBgTimestamps", column);
            column = new p2.f_2.a_2("sessionAllowRating", "INTEGER", false, 0, null, 1);
            columns.put("sessionAllowRating", column);
            column = new p2.f_2.a_2("sessionIsChapter", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsChapter", column);
            column = new p2.f_2.a_2("sessionIsNew", "INTEGER", false, 0, null, 1);
            columns.put("sessionIsNew", column);
            column = new p2.f_2.a_2("sessionTextPageUrl", "TEXT", false, 0, null, 1);
            columns.put("sessionTextPageUrl", column);
            column = new p2.f_2.a_2("sessionTextImageUrl", "TEXT", false, 0, null, 1);
            columns.put("sessionTextImageUrl", column);
            column = new p2.f_2.a_2("challengeDay", "TEXT", false, 0, null, 1);
            columns.put("challengeDay", column);
            // Default strings copy the DDL text: "0" here mirrors DEFAULT 0 on
            // session_is_dark_mode in the Session statement.
            column = new p2.f_2.a_2("session_is_dark_mode", "INTEGER", true, 0, "0", 1);
            columns.put("session_is_dark_mode", column);
            column = new p2.f_2.a_2("is_bgm_locked", "INTEGER", true, 0, "0", 1);
            columns.put("is_bgm_locked", column);
            column = new p2.f_2.a_2("no_avatar", "INTEGER", true, 0, "0", 1);
            columns.put("no_avatar", column);
            column = new p2.f_2.a_2("offlineSessionMainUrl", "TEXT", false, 0, null, 1);
            columns.put("offlineSessionMainUrl", column);
            column = new p2.f_2.a_2("offlineSessionMusicUrl", "TEXT", false, 0, null, 1);
            columns.put("offlineSessionMusicUrl", column);
            column = new p2.f_2.a_2("offlineSessionImage", "TEXT", false, 0, null, 1);
            columns.put("offlineSessionImage", column);
            column = new p2.f_2.a_2("offlineSessionDefaultBgImage", "TEXT", false, 0, null, 1);
            columns.put("offlineSessionDefaultBgImage", column);
            column = new p2.f_2.a_2("timeLeftUntilEndOfBook", "INTEGER", false, 0, null, 1);
            columns.put("timeLeftUntilEndOfBook", column);
            // challenge_session's default is the text "false" because its DDL says DEFAULT false,
            // not DEFAULT 0.
            column = new p2.f_2.a_2("challenge_session", "INTEGER", true, 0, "false", 1);
            columns.put("challenge_session", column);
            column = new p2.f_2.a_2("challengeDayNumber", "INTEGER", false, 0, null, 1);
            columns.put("challengeDayNumber", column);
            column = new p2.f_2.a_2("challengeDayType", "TEXT", false, 0, null, 1);
            columns.put("challengeDayType", column);
            column = new p2.f_2.a_2("sessionType", "TEXT", false, 0, null, 1);
            columns.put("sessionType", column);
            // challenge_id pairs NOT NULL with DEFAULT 0, so both the true flag and "0" appear.
            column = new p2.f_2.a_2("challenge_id", "INTEGER", true, 0, "0", 1);
            columns.put("challenge_id", column);
            column = new p2.f_2.a_2("isDay_Challenge", "INTEGER", false, 0, null, 1);
            columns.put("isDay_Challenge", column);
            column = new p2.f_2.a_2("total_days", "INTEGER", false, 0, null, 1);
            columns.put("total_days", column);
            column = new p2.f_2.a_2("user_challenge_id", "INTEGER", false, 0, null, 1);
            columns.put("user_challenge_id", column);
            column = new p2.f_2.a_2("day_number", "INTEGER", false, 0, null, 1);
            columns.put("day_number", column);
            column = new p2.f_2.a_2("challengeTitle", "TEXT", false, 0, null, 1);
            columns.put("challengeTitle", column);
            column = new p2.f_2.a_2("status", "TEXT", false, 0, null, 1);
            columns.put("status", column);
            column = new p2.f_2.a_2("code", "INTEGER", false, 0, null, 1);
            columns.put("code", column);
            column = new p2.f_2.a_2("name", "TEXT", false, 0, null, 1);
            columns.put("name", column);
            column = new p2.f_2.a_2("message", "TEXT", false, 0, null, 1);
            columns.put("message", column);
            // Expected Session description: table name, the 72-entry column map and two empty
            // sets.
            p2.f_2 sessionInfo = new p2.f_2("Session", columns, new HashSet(0), new HashSet(0));
            // This value, from p2.f_2.a for db and the same table name, is what the expected
            // description is compared with.
            p2.f_2 sessionExisting = p2.f_2.a(db, "Session");
            // A mismatch returns at once, so the remaining four tables are not checked and the
            // message describes only Session.
            if (!sessionInfo.equals(sessionExisting)) {
               // The message names the table and its model class, then prints the expected and
               // found descriptions on separate lines.
               return new RoomOpenHelper.ValidationResult(false, "Session(com.briroria.tappingsolution.models.meditations.session.Session).\n Expected:\n" + sessionInfo + "\n" + " Found:\n" + sessionExisting);
            } else {
               columns = new HashMap(20);
               // subcategoryId has key position 1 but not-null false, matching its DDL, which has
               // PRIMARY KEY but no NOT NULL.
               column = new p2.f_2.a_2("subcategoryId", "INTEGER", false, 1, null, 1);
               columns.put("subcategoryId", column);
               column = new p2.f_2.a_2("offlineSessionUserId", "INTEGER", false, 0, null, 1);
               columns.put("offlineSessionUserId", column);
               column = new p2.f_2.a_2("subcategoryTitle", "TEXT", false, 0, null, 1);
               columns.put("subcategoryTitle", column);
               column = new p2.f_2.a_2("subcategoryDescription", "TEXT", false, 0, null, 1);
               columns.put("subcategoryDescription", column);
               column = new p2.f_2.a_2("subcategoryImage", "TEXT", false, 0, null, 1);
               columns.put("subcategoryImage", column);
               column = new p2.f_2.a_2("isFavorite", "INTEGER", false, 0, null, 1);
               columns.put("isFavorite", column);
               column = new p2.f_2.a_2("subcategoryIsActive", "INTEGER", false, 0, null, 1);
               columns.put("subcategoryIsActive", column);
               column = new p2.f_2.a_2("categoryId", "INTEGER", false, 0, null, 1);
               columns.put("categoryId", column);
               column = new p2.f_2.a_2("categoryTitle", "TEXT", false, 0, null, 1);
               columns.put("categoryTitle", column);
               column = new p2.f_2.a_2("categoryDescription", "TEXT", false, 0, null, 1);
               columns.put("categoryDescription", column);
               column = new p2.f_2.a_2("author", "TEXT", false, 0, null, 1);
               columns.put("author", column);
               column = new p2.f_2.a_2("isAudiobook", "INTEGER", false, 0, null, 1);
               columns.put("isAudiobook", column);
               column = new p2.f_2.a_2("subcategoryTextPageUrl", "TEXT", false, 0, null, 1);
               columns.put("subcategoryTextPageUrl", column);
               column = new p2.f_2.a_2("subcategoryTextImageUrl", "TEXT", false, 0, null, 1);
               columns.put("subcategoryTextImageUrl", column);
               column = new p2.f_2.a_2("audiobookProgress", "TEXT", false, 0, null, 1);
               columns.put("audiobookProgress", column);
               column = new p2.f_2.a_2("isNew", "INTEGER", false, 0, null, 1);
               columns.put("isNew", column);
               column = new p2.f_2.a_2("status", "TEXT", false, 0, null, 1);
               columns.put("status", column);
               column = new p2.f_2.a_2("code", "INTEGER", false, 0, null, 1);
               columns.put("code", column);
               column = new p2.f_2.a_2("name", "TEXT", false, 0, null, 1);
               columns.put("name", column);
               column = new p2.f_2.a_2("message", "TEXT", false, 0, null, 1);
               columns.put("message", column);
               p2.f_2 subCategoryInfo = new p2.f_2("SubCategorySorted", columns, new HashSet(0), new HashSet(0));
               p2.f_2 subCategoryExisting = p2.f_2.a(db, "SubCategorySorted");
               // Reached only when Session matched; a SubCategorySorted mismatch ends validation
               // here.
               if (!subCategoryInfo.equals(subCategoryExisting)) {
                  return new RoomOpenHelper.ValidationResult(false, "SubCategorySorted(com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted).\n Expected:\n" + subCategoryInfo + "\n" + " Found:\n" + subCategoryExisting);
               } else {
                  columns = new HashMap(19);
                  // id is NOT NULL yet has key position 0, because the OfflineMeditationData key
                  // is built from five other columns, numbered 1 to 5 below.
                  column = new p2.f_2.a_2("id", "INTEGER", true, 0, null, 1);
                  columns.put("id", column);
                  // offlineSessionUserId leads that key with 1, followed by meditationCategoryId
                  // 2, subCategoryId 3, meditationSeriesId 4 and sessionId 5, the same order as
                  // the DDL's PRIMARY KEY clause.
                  column = new p2.f_2.a_2("offlineSessionUserId", "INTEGER", true, 1, null, 1);
                  columns.put("offlineSessionUserId", column);
                  column = new p2.f_2.a_2("meditationCategoryId", "INTEGER", true, 2, null, 1);
                  columns.put("meditationCategoryId", column);
                  column = new p2.f_2.a_2("meditationCategoryTitle", "TEXT", false, 0, null, 1);
                  columns.put("meditationCategoryTitle", column);
                  column = new p2.f_2.a_2("meditationCategoryDescription", "TEXT", false, 0, null, 1);
                  columns.put("meditationCategoryDescription", column);
                  column = new p2.f_2.a_2("subCategoryId", "INTEGER", true, 3, null, 1);
                  columns.put("subCategoryId", column);
                  column = new p2.f_2.a_2("subCategoryTitle", "TEXT", false, 0, null, 1);
                  columns.put("subCategoryTitle", column);
                  column = new p2.f_2.a_2("subCategoryDescription", "TEXT", false, 0, null, 1);
                  columns.put("subCategoryDescription", column);
                  column = new p2.f_2.a_2("meditationSeriesId", "INTEGER", true, 4, null, 1);
                  columns.put("meditationSeriesId", column);
                  column = new p2.f_2.a_2("seriesTitle", "TEXT", false, 0, null, 1);
                  columns.put("seriesTitle", column);
                  column = new p2.f_2.a_2("seriesDescription", "TEXT", false, 0, null, 1);
                  columns.put("seriesDescription", column);
                  column = new p2.f_2.a_2("sessionId", "INTEGER", true, 5, null, 1);
                  columns.put("sessionId", column);
                  column = new p2.f_2.a_2("sessionTitle", "TEXT", false, 0, null, 1);
                  columns.put("sessionTitle", column);
                  column = new p2.f_2.a_2("sessionDescription", "TEXT", false, 0, null, 1);
                  columns.put("sessionDescription", column);
                  column = new p2.f_2.a_2("image", "TEXT", false, 0, null, 1);
                  columns.put("image", column);
                  // sessionIds is the only TEXT column in this table marked NOT NULL, so its flag
                  // is true while the other TEXT columns stay false.
                  column = new p2.f_2.a_2("sessionIds", "TEXT", true, 0, null, 1);
                  columns.put("sessionIds", column);
                  column = new p2.f_2.a_2("audiobookProgress", "TEXT", false, 0, null, 1);
                  columns.put("audiobookProgress", column);
                  // type is NOT NULL with no default, giving true and null.
                  column = new p2.f_2.a_2("type", "INTEGER", true, 0, null, 1);
                  columns.put("type", column);
                  column = new p2.f_2.a_2("meditationIsDarkMode", "INTEGER", false, 0, null, 1);
                  columns.put("meditationIsDarkMode", column);
                  p2.f_2 meditationInfo = new p2.f_2("OfflineMeditationData", columns, new HashSet(0), new HashSet(0));
                  p2.f_2 meditationExisting = p2.f_2.a(db, "OfflineMeditationData");
                  // Checked only after Session and SubCategorySorted both matched.
                  if (!meditationInfo.equals(meditationExisting)) {
                     return new RoomOpenHelper.ValidationResult(false, "OfflineMeditationData(com.briroria.tappingsolution.models.meditations.OfflineMeditationData).\n Expected:\n" + meditationInfo + "\n" + " Found:\n" + meditationExisting);
                  } else {
                     columns = new HashMap(9);
                     // The AUTOINCREMENT id is key position 1 with not-null false, since its DDL
                     // has no NOT NULL. Every other OfflineChallengesData column is nullable as
                     // well.
                     column = new p2.f_2.a_2("id", "INTEGER", false, 1, null, 1);
                     columns.put("id", column);
                     column = new p2.f_2.a_2("challengeID", "INTEGER", false, 0, null, 1);
                     columns.put("challengeID", column);
                     column = new p2.f_2.a_2("sessionID", "INTEGER", false, 0, null, 1);
                     columns.put("sessionID", column);
                     column = new p2.f_2.a_2("userID", "INTEGER", false, 0, null, 1);
                     columns.put("userID", column);
                     column = new p2.f_2.a_2("isDayChallenge", "INTEGER", false, 0, null, 1);
                     columns.put("isDayChallenge", column);
                     column = new p2.f_2.a_2("totalDays", "INTEGER", false, 0, null, 1);
                     columns.put("totalDays", column);
                     column = new p2.f_2.a_2("challengeTitle", "TEXT", false, 0, null, 1);
                     columns.put("challengeTitle", column);
                     column = new p2.f_2.a_2("userChallengeId", "INTEGER", false, 0, null, 1);
                     columns.put("userChallengeId", column);
                     column = new p2.f_2.a_2("dayNumber", "INTEGER", false, 0, null, 1);
                     columns.put("dayNumber", column);
                     p2.f_2 challengesInfo = new p2.f_2("OfflineChallengesData", columns, new HashSet(0), new HashSet(0));
                     p2.f_2 challengesExisting = p2.f_2.a(db, "OfflineChallengesData");
                     // A mismatch here names OfflineChallengesData and skips the OfflineSeriesData
                     // check.
                     if (!challengesInfo.equals(challengesExisting)) {
                        return new RoomOpenHelper.ValidationResult(false, "OfflineChallengesData(com.briroria.tappingsolution.models.challenges.OfflineChallengesData).\n Expected:\n" + challengesInfo + "\n" + " Found:\n" + challengesExisting);
                     } else {
                        columns = new HashMap(9);
                        // OfflineSeriesData reverses OfflineChallengesData: every column except id
                        // has not-null true, matching the NOT NULL on each in its DDL.
                        column = new p2.f_2.a_2("seriesID", "INTEGER", true, 0, null, 1);
                        columns.put("seriesID", column);
                        column = new p2.f_2.a_2("sessionID", "INTEGER", true, 0, null, 1);
                        columns.put("sessionID", column);
                        column = new p2.f_2.a_2("userID", "INTEGER", true, 0, null, 1);
                        columns.put("userID", column);
                        // id again sits at key position 1 with not-null false, as with the other
                        // AUTOINCREMENT key.
                        column = new p2.f_2.a_2("id", "INTEGER", false, 1, null, 1);
                        columns.put("id", column);
                        column = new p2.f_2.a_2("isDayChallenge", "INTEGER", true, 0, null, 1);
                        columns.put("isDayChallenge", column);
                        column = new p2.f_2.a_2("totalDays", "INTEGER", true, 0, null, 1);
                        columns.put("totalDays", column);
                        column = new p2.f_2.a_2("seriesTitle", "TEXT", true, 0, null, 1);
                        columns.put("seriesTitle", column);
                        column = new p2.f_2.a_2("userChallengeId", "INTEGER", true, 0, null, 1);
                        columns.put("userChallengeId", column);
                        column = new p2.f_2.a_2("dayNumber", "INTEGER", true, 0, null, 1);
                        columns.put("dayNumber", column);
                        p2.f_2 seriesInfo = new p2.f_2("OfflineSeriesData", columns, new HashSet(0), new HashSet(0));
                        p2.f_2 seriesExisting = p2.f_2.a(db, "OfflineSeriesData");
                        // Last comparison; if it fails, every earlier table has already matched.
                        if (!seriesInfo.equals(seriesExisting)) {
                           return new RoomOpenHelper.ValidationResult(false, "OfflineSeriesData(com.briroria.tappingsolution.models.series.OfflineSeriesData).\n Expected:\n" + seriesInfo + "\n" + " Found:\n" + seriesExisting);
                        } else {
                           // Reached only after all five comparisons succeed.
                           return new RoomOpenHelper.ValidationResult(true, null);
                        }
                     }
                  }
               }
            }
         }
      }, "d68ccfc76415f84ce0c447aed7a44d0a", "b8b8108b7e97fa72b369b52c166f233f");
      // The builder takes config.a, then config.b through d, then the open helper through c, and
      // b's result is the configuration passed on.
      r2.h_2.b_2 helperConfiguration = r2.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
      // The returned object comes from config.c.a, so which helper is built depends on what the
      // caller placed in config.
      return config.c.a(helperConfiguration);
   }

   /**
    * Ignores autoMigrationSpecs and returns a new list on every call.
    */
   @Override
   public List getAutoMigrations(Map autoMigrationSpecs) {
      List migrations = new ArrayList<>();
      // Steps are added in order, MigrationStep1 through MigrationStep7, so the list order follows
      // their numbering.
      migrations.add(new MigrationStep1());
      migrations.add(new MigrationStep2());
      migrations.add(new MigrationStep3());
      migrations.add(new MigrationStep4());
      migrations.add(new MigrationStep5());
      migrations.add(new MigrationStep6());
      migrations.add(new MigrationStep7());
      return migrations;
   }

   @Override
   public Set getRequiredAutoMigrationSpecs() {
      // A new empty set on every call, consistent with getAutoMigrations never reading its map
      // argument.
      return new HashSet<>();
   }

   /**
    * Maps each of the four DAO interfaces to the list that its implementation's
    * getRequiredConverters returns, in a new map on every call.
    */
   @Override
   protected Map getRequiredTypeConverters() {
      HashMap typeConverters = new HashMap<>();
      // Keys are the DAO interface types, while values come from the matching _Impl classes that
      // the getters above construct.
      typeConverters.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
      typeConverters.put(MeditationDao.class, MeditationDao_Impl.getRequiredConverters());
      typeConverters.put(OfflineMeditationDao.class, OfflineMeditationDao_Impl.getRequiredConverters());
      typeConverters.put(SubCategoryDao.class, SubCategoryDao_Impl.getRequiredConverters());
      return typeConverters;
   }
}
