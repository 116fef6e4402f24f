package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.wcc_companion_app.data.local.entity.LocalEquipmentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EquipmentDao {

    // Expose equipment as a reactive stream.
    @Query("SELECT * FROM local_equipment ORDER BY equipName")
    fun observeAll(): Flow<List<LocalEquipmentEntity>>

    // Inserts rows, replacing any existing row with the same key.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<LocalEquipmentEntity>)

    // Deletes every cached equipment row.
    @Query("DELETE FROM local_equipment")
    suspend fun clearAll()

    /**
     * Runs delete and insert in one transaction, so observeAll never emits the emptied table and a
     * failed insert rolls back the delete.
     */
    @Transaction
    suspend fun replaceAll(rows: List<LocalEquipmentEntity>) {
        // Clear the table first, then insert the new rows, if any.
        clearAll()
        // An empty list leaves the table empty.
        if (rows.isEmpty()) return
        upsertAll(rows)
    }
}
