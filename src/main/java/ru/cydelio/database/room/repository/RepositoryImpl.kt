/*
 * Holds the Room database for repository subclasses, and only a subclass can construct it.
 */
package ru.cydelio.database.room.repository

import android.arch.persistence.room.RoomDatabase

abstract class RepositoryImpl protected constructor(protected val roomDb: RoomDatabase)
