/*
 * Room database whose two DAOs come from lazy DaoProvider values, each built with this database
 * and an index and cast to the DAO type on access. It names the same three tables for the
 * invalidation tracker and for clearing, and declares no auto migrations or converters.
 */
package com.briroria.tappingsolution.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.s_2
import kotlin.reflect.KClass

class TappingDatabase_Impl : TappingDatabase() {
  /**
   * Lazy is synchronized by default, so the provider runs at most once.
   */
  @JvmField
  val dailyInspirationDao: Lazy<Any> = lazy(DaoProvider(this, 0))

  @JvmField
  val dailyInspirationDescriptionDao: Lazy<Any> = lazy(DaoProvider(this, 1))

  init {
    // This lazy value is created but never kept.
    lazy(DaoProvider(this, 2))
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = arrayListOf()

  /**
   * Both maps stay empty, so there are no shadow tables or views and only the three named tables
   * are watched.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(
        this, 
        shadowTablesMap, 
        viewTables, 
        "AuthorEntity", "DailyInspirationDescriptionEntity", "DailyInspirationEntity",
    )
  }

  public override fun createOpenDelegate(): RoomOpenDelegate = s_2(this)

  /**
   * Deletes every row of the three tables the tracker watches, without the foreign-key flag.
   */
  override fun clearAllTables() {
    // These names repeat the tracker's list, so keep both lists in step.
    super.performClear(false, "AuthorEntity", "DailyInspirationDescriptionEntity", "DailyInspirationEntity")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * Each class maps to an empty list, so no converters are required.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      linkedMapOf(
      DailyInspirationDao::class to (emptyList()),
      DailyInspirationDescriptionDao::class to (emptyList()),
      DatabaseHolder::class to (emptyList()),
      )

  /**
   * If the provider returns another type, this throws ClassCastException on the first call.
   */
  public override fun inspirationDao(): DailyInspirationDao = dailyInspirationDao.value as DailyInspirationDao

  public override fun inspirationDescriptionDao(): DailyInspirationDescriptionDao =
      dailyInspirationDescriptionDao.value as DailyInspirationDescriptionDao
}
