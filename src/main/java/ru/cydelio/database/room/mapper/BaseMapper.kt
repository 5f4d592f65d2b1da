/*
 * Converts domain models to stored entities and back, one at a time or as lists, with nullable
 * inputs and outputs.
 */
package ru.cydelio.database.room.mapper

interface BaseMapper<Model, Entity> {
    fun entityToModel(entity: Entity?): Model?
    fun modelToEntity(model: Model?): Entity?
    fun entityListToModelList(entities: List<Entity>?): List<Model>?
    fun modelListToEntityList(models: List<Model>?): List<Entity>?
}
