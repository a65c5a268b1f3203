/*
 * Suspending DAO extension that forwards this receiver, the subcategory and its author unchanged
 * to runInsertSubcategoryWithAuthor.
 */
package com.briroria.tappingsolution.database

import app.meditation.session.AuthorEntity
import app.meditation.session.SubcategoryEntity

public suspend fun SubcategoryDao_Impl.insertSubcategoryWithAuthorAsync(
  subcategoryEntity: SubcategoryEntity,
  author: AuthorEntity,
): Unit = runInsertSubcategoryWithAuthor(this, subcategoryEntity, author)
