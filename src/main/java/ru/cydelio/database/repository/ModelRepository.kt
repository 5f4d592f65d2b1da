/*
 * Declares generic storage operations for models keyed by Id: lookup, listing, insert, update,
 * delete, existence check and count.
 */
package ru.cydelio.database.repository

interface ModelRepository<Model, Id> {
    fun getById(id: Id): Model?
    fun getAll(): List<Model>
    fun insert(model: Model)
    fun insert(models: List<Model>)
    fun update(model: Model)
    fun delete(model: Model)
    fun delete(models: List<Model>)
    fun deleteAll()
    fun exists(id: Id): Boolean
    fun count(): Long
}
