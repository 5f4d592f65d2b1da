/*
 * Wires a sample User model into the repository classes through a Room entity and database, a DAO
 * with no members of its own, and a mapper that copies name and id both ways. Two repositories
 * share that DAO and mapper type. UserRepository extends ModelRepositoryWithLongId, and the tests
 * show it writing generated ids back into the models. UserRepositoryWithGivenIds extends
 * ModelRepositoryImpl keyed by Long, and it stores the ids the caller gives.
 */
package ru.cydelio.database.example

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Database
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.RoomDatabase

import ru.cydelio.database.model.ModelWithId
import ru.cydelio.database.room.dao.BaseDao
import ru.cydelio.database.room.entity.EntityWithId
import ru.cydelio.database.room.mapper.BaseMapper
import ru.cydelio.database.room.repository.ModelRepositoryImpl
import ru.cydelio.database.room.repository.ModelRepositoryWithLongId

/**
 * The id defaults to 0, and with autoGenerate Room treats 0 as unset and assigns the key.
 */
class User(var name: String, override var id: Long = 0) : ModelWithId<Long>

@Entity(tableName = "User")
class UserEntity(@PrimaryKey(autoGenerate = true) val id: Long, val name: String) : EntityWithId<Long>

@Dao
interface UserDao : BaseDao<UserEntity>

@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
}

class UserMapper : BaseMapper<User, UserEntity> {
    override fun entityToModel(entity: UserEntity?) = entity?.let { User(it.name, it.id) }
    override fun modelToEntity(model: User?) = model?.let { UserEntity(it.id, it.name) }
    /**
     * Each element is non-null, so entityToModel returns a value and the !! does not throw.
     */
    override fun entityListToModelList(entities: List<UserEntity>?) = entities?.map { entityToModel(it)!! }
    override fun modelListToEntityList(models: List<User>?) = models?.map { modelToEntity(it)!! }
}

class UserRepository(db: UserDatabase) : ModelRepositoryWithLongId<User, UserEntity>(db) {
    override val dao = db.userDao()
    override val mapper = UserMapper()
}

class UserRepositoryWithGivenIds(db: UserDatabase) : ModelRepositoryImpl<User, UserEntity, Long>(db) {
    override val dao = db.userDao()
    override val mapper = UserMapper()
}
