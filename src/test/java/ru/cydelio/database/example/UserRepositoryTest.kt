/*
 * Tests both example repositories against an in-memory Room database. JUnit builds a fresh
 * database for each test instance, and the database is closed after each test.
 * allowMainThreadQueries lets the repository calls run directly on the test thread. The tests
 * cover writing ids back on insert, keeping given ids, failing on a duplicate key, lookup, update,
 * delete and counting.
 */
package ru.cydelio.database.example

import android.arch.persistence.room.Room
import android.database.sqlite.SQLiteConstraintException
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserDatabase::class.java)
        .allowMainThreadQueries().build()
    private val users = UserRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun insertWritesGeneratedIdsBack() {
        val ann = User("Ann")
        val others = listOf(User("Bob"), User("Cid"))
        users.insert(ann)
        users.insert(others)
        // The ids run 1, 2, 3 in insert order because each test starts with an empty table and the
        // generated keys begin at 1.
        assertEquals(listOf(1L, 2L, 3L), (listOf(ann) + others).map { it.id })
        assertEquals("Cid", users.getById(3)?.name)
    }

    @Test
    fun insertKeepsGivenIdsAndThrowsOnStoredId() {
        val usersWithGivenIds = UserRepositoryWithGivenIds(db)
        usersWithGivenIds.insert(User("Ann", 7))
        usersWithGivenIds.insert(listOf(User("Bob", 9), User("Cid", 8)))
        assertEquals("Cid", usersWithGivenIds.getById(8)?.name)
        // Id 7 is already stored, so the primary key constraint makes this insert throw.
        assertThrows(SQLiteConstraintException::class.java) { usersWithGivenIds.insert(User("Dan", 7)) }
    }

    @Test
    fun findsByIdAndAll() {
        assertTrue(users.getAll().isEmpty())
        assertNull(users.getById(1))
        users.insert(listOf(User("Ann"), User("Bob")))
        assertEquals(listOf("Ann", "Bob"), users.getAll().map { it.name })
    }

    @Test
    fun updateChangesStoredModel() {
        val ann = User("Ann")
        users.insert(ann)
        ann.name = "Anna"
        users.update(ann)
        // The insert wrote ann.id back, so update and getById both address the stored row.
        assertEquals("Anna", users.getById(ann.id)?.name)
    }

    @Test
    fun deleteRemovesModels() {
        val all = listOf(User("Ann"), User("Bob"), User("Cid"))
        users.insert(all)
        users.delete(all[0])
        // subList(1, 2) holds only Bob, which leaves Cid as the only stored user.
        users.delete(all.subList(1, 2))
        assertEquals(listOf("Cid"), users.getAll().map { it.name })
        users.deleteAll()
        assertEquals(0L, users.count())
    }

    @Test
    fun existsAndCount() {
        users.insert(listOf(User("Ann"), User("Bob")))
        assertTrue(users.exists(2))
        assertFalse(users.exists(3))
        assertEquals(2L, users.count())
    }
}
