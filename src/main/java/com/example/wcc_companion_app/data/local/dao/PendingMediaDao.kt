/*
 * Room queries over pending_media, the photo outbox. A row counts as not uploaded while remoteUrl
 * is null, so the outbox reads and the count filter on that column, not on status. Setting
 * remoteUrl through update takes a row out of the outbox, while observeByParent still returns it.
 */
package com.example.wcc_companion_app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingMediaDao {

    /** Photos not yet on the server, oldest first (the outbox). */
    @Query("SELECT * FROM pending_media WHERE remoteUrl IS NULL ORDER BY createdAt")
    fun observeAll(): Flow<List<PendingMediaEntity>>

    /**
     * Returns the same rows as observeAll, read once for an upload pass instead of observed.
     */
    @Query("SELECT * FROM pending_media WHERE remoteUrl IS NULL ORDER BY createdAt")
    suspend fun getNotUploaded(): List<PendingMediaEntity>

    @Query("SELECT COUNT(*) FROM pending_media WHERE remoteUrl IS NULL")
    fun observeNotUploadedCount(): Flow<Int>

    /** Every photo of one ticket or work order, uploaded or not. */
    @Query("SELECT * FROM pending_media WHERE parentKey = :parentKey ORDER BY createdAt")
    fun observeByParent(parentKey: String): Flow<List<PendingMediaEntity>>

    @Query("SELECT * FROM pending_media WHERE mediaId = :mediaId")
    suspend fun get(mediaId: String): PendingMediaEntity?

    @Insert
    suspend fun insert(row: PendingMediaEntity)

    @Update
    suspend fun update(row: PendingMediaEntity)

    /**
     * Deletes the row only; this query does nothing with the file at localPath.
     */
    @Query("DELETE FROM pending_media WHERE mediaId = :mediaId")
    suspend fun delete(mediaId: String)

    @Query("DELETE FROM pending_media")
    suspend fun clearAll()
}
