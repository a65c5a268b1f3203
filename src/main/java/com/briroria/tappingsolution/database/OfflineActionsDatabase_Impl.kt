/*
 * Concrete Room database for offline actions. Each of the five action DAOs is built lazily from
 * this instance on first access and reused afterwards, using lazy's default synchronized
 * initialisation. Room queries this class for migrations, converters, the open delegate and the
 * invalidation tracker during setup. It reports no auto migrations and no required type
 * converters, and the same five action tables are both observed and cleared.
 */
package com.briroria.tappingsolution.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

class OfflineActionsDatabase_Impl : OfflineActionsDatabase() {
  /**
   * Each DAO receives this database instance as its constructor argument.
   */
  override val itemPlayActionDao: ItemPlayActionDao by lazy { ItemPlayActionDao_Impl(this) }

  override val audiobookProgressActionDao: AudiobookProgressActionDao by lazy {
      AudiobookProgressActionDao_Impl(this) }

  override val favoriteActionDao: FavoriteActionDao by lazy { FavoriteActionDao_Impl(this) }

  override val removeDownloadActionDao: RemoveDownloadActionDao by lazy { RemoveDownloadActionDao_Impl(
      this) }

  override val challengeCompletedActionDao: ChallengeCompletedActionDao by lazy {
      ChallengeCompletedActionDao_Impl(this) }

  /**
   * Returns a fresh empty list whatever specs are passed, so Room performs no automatic
   * migrations.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
      return androidx.work.impl.s_2(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The shadow-table and view maps are empty, so only these five base tables are watched for
    // changes.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "OfflineFavoriteAction",
        "OfflineItemPlayAction", "OfflineAudiobookProgressAction", "OfflineChallengeCompletedAction",
        "OfflineRemoveDownloadAction")
  }

  /**
   * Empties all five action tables in one call, while the cached DAO objects stay in place.
   */
  override fun clearAllTables() {
    super.performClear(false, "OfflineFavoriteAction", "OfflineItemPlayAction",
        "OfflineAudiobookProgressAction", "OfflineChallengeCompletedAction",
        "OfflineRemoveDownloadAction")
  }

  /**
   * An empty list for each DAO means Room checks for no user-supplied type converters when
   * building this database.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ItemPlayActionDao::class, emptyList())
    _typeConvertersMap.put(AudiobookProgressActionDao::class, emptyList())
    _typeConvertersMap.put(FavoriteActionDao::class, emptyList())
    _typeConvertersMap.put(RemoveDownloadActionDao::class, emptyList())
    _typeConvertersMap.put(ChallengeCompletedActionDao::class, emptyList())
    return _typeConvertersMap
  }
}
