/*
 * Concrete Room database for downloads that builds each DAO lazily on first access and caches it
 * for the life of this instance. It answers Room's setup queries with no auto migrations, no
 * required auto-migration specs and no required type converters. createInvalidationTracker names
 * the tables Room watches for changes, and clearAllTables empties the tables it lists.
 */
package com.briroria.tappingsolution.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

class DownloadsDatabase_Impl : DownloadsDatabase() {
  override val sessionDao: SessionDao by lazy { SessionDao_Impl(this) }

  override val subcategoryDao: SubcategoryDao by lazy { SubcategoryDao_Impl(this) }

  /**
   * DatabaseHolder serves as the author DAO, and clearAll in DownloadsDatabase reaches it through
   * this property.
   */
  override val authorDao: DatabaseHolder by lazy { DatabaseHolder(this, 2) }

  override val tappingMediaDao: TappingMediaDao by lazy { TappingMediaDao(this) }

  override val offlineSeriesDao: DownloadedFilesDao by lazy { DownloadedFileDao(this) }

  /**
   * Ignores the given spec map and returns a new empty list, so Room applies no automatic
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
    // Registers nine table names whose changes Room reports to observers. The shadow-table and
    // view maps are empty, so no views are tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SessionEntity",
        "SubcategoryEntity", "AuthorEntity", "TappingPointEntity", "SessionsTappingPointsEntity",
        "TappingMediaEntity", "OfflineSeriesData", "DownloadedFileEntity", "FileReferenceEntity")
  }

  override fun clearAllTables() {
    super.performClear(false, "SessionEntity", "SubcategoryEntity", "AuthorEntity", "TappingPointEntity",
        "SessionsTappingPointsEntity", "TappingMediaEntity", "DownloadedFileEntity", "FileReferenceEntity")
  }

  /**
   * Every DAO maps to an empty list, meaning none of them needs a type converter supplied when the
   * database is built.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SessionDao::class, emptyList())
    _typeConvertersMap.put(SubcategoryDao::class, emptyList())
    _typeConvertersMap.put(DatabaseHolder::class, emptyList())
    _typeConvertersMap.put(TappingMediaDao::class, emptyList())
    _typeConvertersMap.put(DownloadedFilesDao::class, emptyList())
    return _typeConvertersMap
  }
}
