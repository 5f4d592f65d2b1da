/*
 * Declares a generic Room DAO contract shared by every entity type. The four raw-query readers run
 * whatever SupportSQLiteQuery the caller builds, and Room maps each result to an entity, list,
 * Boolean or Long. Inserts and updates use the FAIL conflict strategy.
 */
package ru.cydelio.database.room.dao

import android.arch.persistence.db.SupportSQLiteQuery
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.RawQuery
import android.arch.persistence.room.Update

interface BaseDao<Entity> {

    @RawQuery
    fun getSingle(query: SupportSQLiteQuery): Entity?

    @RawQuery
    fun getList(query: SupportSQLiteQuery): List<Entity>

    @RawQuery
    fun getBoolean(query: SupportSQLiteQuery): Boolean

    @RawQuery
    fun getLong(query: SupportSQLiteQuery): Long

    /**
     * Returns the row id of the inserted row; with FAIL, a constraint conflict throws instead of
     * replacing or skipping the row.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insert(entity: Entity): Long

    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insert(entities: List<Entity>): LongArray

    @Update(onConflict = OnConflictStrategy.FAIL)
    fun update(entity: Entity)

    @Delete
    fun delete(entity: Entity)

    @Delete
    fun delete(entities: List<Entity>)
}
