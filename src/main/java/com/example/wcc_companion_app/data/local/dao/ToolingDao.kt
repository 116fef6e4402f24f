package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.wcc_companion_app.data.local.entity.LocalToolingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ToolingDao {

    // Expose tooling as a reactive stream.
    @Query("SELECT * FROM local_tooling ORDER BY toolingName")
    fun observeAll(): Flow<List<LocalToolingEntity>>

    // Inserts rows, replacing any existing row with the same key.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<LocalToolingEntity>)

    // Deletes every cached tooling row.
    @Query("DELETE FROM local_tooling")
    suspend fun clearAll()

    /**
     * Delete and insert share one transaction, so observeAll never emits the emptied table and a
     * failed insert undoes the delete. An empty list leaves the table empty.
     */
    @Transaction
    suspend fun replaceAll(rows: List<LocalToolingEntity>) {
        // Clear the table first, then insert the new rows, if any.
        clearAll()
        if (rows.isEmpty()) return
        upsertAll(rows)
    }
}
