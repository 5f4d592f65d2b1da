/*
 * Provides a generic repository over Room that converts between models and entities with a mapper
 * and sends the work to a DAO. Reads, existence checks and counts build raw SQL against a table
 * name taken from the DAO's class name, and bind the id as a parameter. Writes map models to
 * entities and call the typed DAO insert, update and delete methods. Subclasses supply the dao and
 * mapper, which must be ready before any method or tableName is first used.
 */
package ru.cydelio.database.room.repository

import android.arch.persistence.db.SimpleSQLiteQuery
import android.arch.persistence.room.RoomDatabase

import ru.cydelio.database.model.ModelWithId
import ru.cydelio.database.repository.ModelRepository
import ru.cydelio.database.room.dao.BaseDao
import ru.cydelio.database.room.entity.EntityWithId
import ru.cydelio.database.room.mapper.BaseMapper

abstract class ModelRepositoryImpl<Model : ModelWithId<Id>, Entity : EntityWithId<Id>, Id>
protected constructor(roomDb: RoomDatabase) : RepositoryImpl(roomDb), ModelRepository<Model, Id> {

    // Table name is derived from the generated DAO class name, e.g. "UserDao_Impl" -> "User"
    val tableName: String by lazy(LazyThreadSafetyMode.NONE) {
        // Computed once, on first access, with no synchronization; a simple name shorter than the
        // suffix makes substring throw.
        val className = dao.javaClass.simpleName
        className.substring(0, className.length - "Dao_Impl".length)
    }

    abstract val dao: BaseDao<Entity>

    abstract val mapper: BaseMapper<Model, Entity>

    val idColumnName = "id"

    /**
     * When no row matches, getSingle yields null and that null is passed to the mapper.
     */
    override fun getById(id: Id): Model? {
        return mapper.entityToModel(
            dao.getSingle(
                SimpleSQLiteQuery("SELECT * FROM $tableName WHERE $idColumnName = ?", arrayOf(id as Any))
            )
        )
    }

    override fun getAll(): List<Model> {
        // The non-null assertion throws if the mapper returns null for the list.
        return dao.getList(
            SimpleSQLiteQuery("SELECT * FROM $tableName")
        ).let { mapper.entityListToModelList(it)!! }
    }

    override fun insert(model: Model) {
        dao.insert(
            mapper.modelToEntity(model)!!
        )
    }

    override fun insert(models: List<Model>) {
        dao.insert(
            mapper.modelListToEntityList(models)!!
        )
    }

    override fun update(model: Model) {
        dao.update(
            mapper.modelToEntity(model)!!
        )
    }

    override fun delete(model: Model) {
        dao.delete(
            mapper.modelToEntity(model)!!
        )
    }

    override fun delete(models: List<Model>) {
        dao.delete(
            mapper.modelListToEntityList(models)!!
        )
    }

    override fun deleteAll() {
        // Runs directly on the writable database, bypassing the DAO.
        roomDb.openHelper.writableDatabase.execSQL("DELETE FROM $tableName")
    }

    override fun exists(id: Id): Boolean {
        // EXISTS returns 0 or 1, which Room reads as false or true.
        return dao.getBoolean(
            SimpleSQLiteQuery("SELECT EXISTS(SELECT * FROM $tableName WHERE $idColumnName = ?)", arrayOf(id as Any))
        )
    }

    override fun count(): Long {
        return dao.getLong(
            SimpleSQLiteQuery("SELECT COUNT(*) FROM $tableName")
        )
    }
}
