/*
 * Marks a domain model as carrying an id of type Id that callers can reassign.
 */
package ru.cydelio.database.model

interface ModelWithId<Id> {
    var id: Id
}
