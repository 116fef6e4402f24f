/*
 * Room access to local_ticket, the device's copy of tickets. Reads are Flows that re-emit on each
 * table change, or one-off suspend lookups. Inserts replace whole rows by ticketId, while
 * markSyncState changes only the sync columns. replaceSynced merges a server snapshot in one
 * transaction, and keeps rows that still carry local changes as well as closed rows.
 */
package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.wcc_companion_app.data.local.entity.LocalTicketEntity
import com.example.wcc_companion_app.data.local.entity.ServerStatus
import com.example.wcc_companion_app.data.local.entity.SyncState
import kotlinx.coroutines.flow.Flow

@Dao
interface TicketDao {

    /**
     * The IS NULL test is needed because in SQL a NULL status never satisfies !=. Without it,
     * tickets with no status would drop out of the list.
     */
    @Query("SELECT * FROM local_ticket WHERE status IS NULL OR status != :excluded")
    fun observeAllExcept(excluded: String): Flow<List<LocalTicketEntity>>

    /**
     * closedAt is compared as text. Rows with a null closedAt come last, because SQLite sorts NULL
     * lowest and the order is descending.
     */
    @Query("SELECT * FROM local_ticket WHERE status = :status ORDER BY closedAt DESC")
    fun observeByStatus(status: String): Flow<List<LocalTicketEntity>>

    /** Closed tickets kept on this device, newest first (history when offline). */
    fun observeClosed(): Flow<List<LocalTicketEntity>> = observeByStatus(ServerStatus.CLOSED)

    @Query("SELECT * FROM local_ticket WHERE ticketId = :ticketId")
    suspend fun get(ticketId: String): LocalTicketEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: LocalTicketEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<LocalTicketEntity>)

    @Query("UPDATE local_ticket SET syncState = :syncState, conflictMessage = :message WHERE ticketId = :ticketId")
    suspend fun markSyncState(ticketId: String, syncState: String, message: String?)

    @Query("DELETE FROM local_ticket WHERE syncState = :syncState AND (status IS NULL OR status != :keptStatus)")
    suspend fun deleteByStateExcept(syncState: String, keptStatus: String)

    @Query("SELECT ticketId FROM local_ticket WHERE syncState != :syncState")
    suspend fun idsNotIn(syncState: String): List<String>

    @Query("DELETE FROM local_ticket")
    suspend fun clearAll()

    /**
     * Takes the server's open tickets: synced open rows are replaced, rows with local changes stay
     * as they are, closed rows stay for history.
     */
    @Transaction
    suspend fun replaceSynced(rows: List<LocalTicketEntity>) {
        // Step one deletes synced rows except closed ones, which stay as history. PENDING and
        // CONFLICT rows are not touched.
        deleteByStateExcept(SyncState.SYNCED, ServerStatus.CLOSED)
        // Any id still present in a non-synced state is protected, so a server row with that id is
        // skipped. Example: local T1 is PENDING, T2 is SYNCED, and the server sends T1 and T2. T2
        // is deleted and reinserted from the server, while T1 keeps its local version.
        val local = idsNotIn(SyncState.SYNCED).toSet()
        upsertAll(rows.filter { it.ticketId !in local })
    }
}
