/*
 * Room access to local_work_order, keyed by the server's integer work-order id. replaceSynced
 * works like the ticket version but without a history exception. It deletes every synced row, so a
 * work order the server no longer lists disappears unless it has local changes.
 */
package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.wcc_companion_app.data.local.entity.LocalWorkOrderEntity
import com.example.wcc_companion_app.data.local.entity.SyncState
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkOrderDao {

    /**
     * Ordering by woId keeps the list in a stable order from one refresh to the next.
     */
    @Query("SELECT * FROM local_work_order ORDER BY woId")
    fun observeAll(): Flow<List<LocalWorkOrderEntity>>

    @Query("SELECT * FROM local_work_order WHERE woId = :woId")
    suspend fun get(woId: Int): LocalWorkOrderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: LocalWorkOrderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<LocalWorkOrderEntity>)

    @Query("UPDATE local_work_order SET syncState = :syncState, conflictMessage = :message WHERE woId = :woId")
    suspend fun markSyncState(woId: Int, syncState: String, message: String?)

    @Query("DELETE FROM local_work_order WHERE syncState = :syncState")
    suspend fun deleteByState(syncState: String)

    @Query("SELECT woId FROM local_work_order WHERE syncState != :syncState")
    suspend fun idsNotIn(syncState: String): List<Int>

    @Query("DELETE FROM local_work_order")
    suspend fun clearAll()

    /** Takes the server's work orders: synced rows are replaced, rows with local changes stay. */
    @Transaction
    suspend fun replaceSynced(rows: List<LocalWorkOrderEntity>) {
        deleteByState(SyncState.SYNCED)
        // These are the ids of PENDING or CONFLICT rows, and server rows with those ids are
        // filtered out. With local 7 PENDING and server rows 7 and 8, only 8 is written.
        val local = idsNotIn(SyncState.SYNCED).toSet()
        upsertAll(rows.filter { it.woId !in local })
    }
}
