/*
 * Declares Room storage for subcategories. The default insertSubcategoryWithAuthor writes an
 * optional author and then the subcategory inside one transaction, and both inserts replace any
 * existing row on a key conflict.
 */
package com.briroria.tappingsolution.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import app.meditation.session.AuthorEntity
import app.meditation.session.SubcategoryEntity

@Dao
public interface SubcategoryDao {
  @Transaction
  public suspend fun insertSubcategoryWithAuthor(subcategory: SubcategoryEntity, author: AuthorEntity?): Unit {
    // A null author skips the author write, so only the subcategory is stored.
    if (author != null) {
        insertAuthor(author)
    }
    insertSubcategory(subcategory)
      }

  /**
   * REPLACE deletes the conflicting row and inserts this one, so re-inserting an author refreshes
   * all its fields.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAuthor(author: AuthorEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertSubcategory(subcategory: SubcategoryEntity)

  /** The two-argument insert DownloadManagerImpl calls: the subcategory with its author. */
  public suspend fun insertSubcategory(subcategory: SubcategoryEntity, author: AuthorEntity?) =
      insertSubcategoryWithAuthor(subcategory, author)

  public suspend fun getSubcategory(userId: Int, subcategoryId: Int): SubcategoryEntity?

  public suspend fun deleteById(userId: Int, subcategoryId: Int)

  public suspend fun updateProgress(userId: Int, progress: com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress)

  public suspend fun updateFavorite(userId: Int, subcategoryId: Int, isFavorite: Boolean)

  public suspend fun clearAll()
}
