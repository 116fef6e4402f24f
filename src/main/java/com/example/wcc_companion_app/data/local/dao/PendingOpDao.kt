/*
 * Room queries over pending_ticket_op, the queue of ticket and work-order actions waiting for the
 * server. Lists come back in createdAt order, so actions can be replayed in the order they were
 * taken. The count flows give live totals, either overall or for one status.
 */
package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingOpDao {

    /** Every queued action, oldest first (the outbox). */
    @Query("SELECT * FROM pending_ticket_op ORDER BY createdAt")
    fun observeAll(): Flow<List<PendingTicketOpEntity>>

    @Query("SELECT * FROM pending_ticket_op WHERE status = :status ORDER BY createdAt")
    suspend fun getByStatus(status: String): List<PendingTicketOpEntity>

    /**
     * Counts every queued action for that id, whatever its status; zero means nothing is waiting
     * for it.
     */
    @Query("SELECT COUNT(*) FROM pending_ticket_op WHERE ticketId = :ticketId")
    suspend fun countFor(ticketId: String): Int

    @Query("SELECT COUNT(*) FROM pending_ticket_op")
    fun observeCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM pending_ticket_op WHERE status = :status")
    fun observeCountByStatus(status: String): Flow<Int>

    @Insert
    suspend fun insert(op: PendingTicketOpEntity)

    @Update
    suspend fun update(op: PendingTicketOpEntity)

    @Query("DELETE FROM pending_ticket_op WHERE opId = :opId")
    suspend fun delete(opId: String)

    @Query("DELETE FROM pending_ticket_op")
    suspend fun clearAll()
}
