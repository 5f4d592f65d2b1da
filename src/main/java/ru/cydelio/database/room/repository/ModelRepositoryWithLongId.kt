/*
 * Extends the generic repository for Long ids and writes the row ids that Room returns on insert
 * back into the models themselves.
 */
package ru.cydelio.database.room.repository

import android.arch.persistence.room.RoomDatabase

import ru.cydelio.database.model.ModelWithId
import ru.cydelio.database.room.entity.EntityWithId

abstract class ModelRepositoryWithLongId<Model : ModelWithId<Long>, Entity : EntityWithId<Long>>
protected constructor(roomDb: RoomDatabase) : ModelRepositoryImpl<Model, Entity, Long>(roomDb) {

    override fun insert(model: Model) {
        model.id = dao.insert(
            mapper.modelToEntity(model)!!
        )
    }

    override fun insert(models: List<Model>) {
        val ids = dao.insert(
            mapper.modelListToEntityList(models)!!
        )
        // The id array follows the order of the list passed in, so ids[idx] belongs to
        // models[idx].
        for ((idx, item) in models.withIndex()) {
            item.id = ids[idx]
        }
    }
}
