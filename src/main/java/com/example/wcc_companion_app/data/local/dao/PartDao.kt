package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.wcc_companion_app.data.local.entity.LocalPartEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PartDao {

    // Provide a reactive stream over all parts.
    @Query("SELECT * FROM local_part ORDER BY partName")
    fun observeAll(): Flow<List<LocalPartEntity>>

    // One-off lookup by id without observing a stream.
    @Query("SELECT * FROM local_part WHERE partId = :id LIMIT 1")
    suspend fun getById(id: Int): LocalPartEntity?

    // Inserts rows, replacing any existing row with the same key.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<LocalPartEntity>)

    /**
     * Replaces any existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: LocalPartEntity)

    // Deletes every cached part row.
    @Query("DELETE FROM local_part")
    suspend fun clearAll()

    @Transaction
    suspend fun replaceAll(rows: List<LocalPartEntity>) {
        // Clear the table first, then insert the new rows, if any.
        clearAll()
        if (rows.isEmpty()) return
        upsertAll(rows)
    }

    /**
     * Runs in one transaction like replaceAll. Parts missing from reservedByPartId keep their
     * stock. Example: stock 3 with 5 reserved is stored as 0.
     */
    @Transaction
    suspend fun replaceAllWithReservations(rows: List<LocalPartEntity>, reservedByPartId: Map<Int, Int>) {
        // Subtract the reserved quantity of each part from its stock level, never going below zero.
        val adjusted = rows.map { row ->
            val reserved = reservedByPartId[row.partId] ?: 0
            if (reserved > 0) {
                row.copy(stockLevel = (row.stockLevel - reserved).coerceAtLeast(0))
            } else {
                row
            }
        }
        clearAll()
        if (adjusted.isEmpty()) return
        upsertAll(adjusted)
    }

    /**
     * Delta may be negative, and the result is clamped at 0, so 2 with delta -5 becomes 0. An
     * unknown partId updates no row.
     */
    @Query("UPDATE local_part SET stockLevel = MAX(stockLevel + :delta, 0) WHERE partId = :partId")
    suspend fun adjustStock(partId: Int, delta: Int)
}
