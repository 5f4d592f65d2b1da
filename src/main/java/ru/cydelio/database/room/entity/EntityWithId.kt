/*
 * Tags a stored entity class with its key type Id and adds no members.
 */
package ru.cydelio.database.room.entity

interface EntityWithId<Id>
