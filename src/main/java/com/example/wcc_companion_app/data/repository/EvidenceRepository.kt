/*
 * Manages photo evidence for tickets and work orders. add copies the picked content into app
 * storage and queues a pending_media row keyed "type:id", and observe streams those rows for one
 * parent. uploadPending, called from sync, base64-encodes each file and posts it, recording either
 * the server URL or the error on the row. remove only works before upload, and clearFiles wipes
 * the whole folder on logout.
 */
package com.example.wcc_companion_app.data.repository

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.MediaUploadRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/** Photo evidence: copied into filesDir/evidence, queued in pending_media, uploaded on sync. */
@Singleton
class EvidenceRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pendingMediaDao: PendingMediaDao,
    private val apiService: WccApiService,
) {
    /**
     * This is recomputed on each access from filesDir, so it always points at the evidence folder
     * of the current app storage.
     */
    private val dir get() = File(context.filesDir, "evidence")

    /** parentType "ticket" or "wo": "ticket:T-1", "wo:7". */
    fun parentKey(parentType: String, parentId: String): String = "$parentType:$parentId"

    fun observe(parentKey: String): Flow<List<PendingMediaEntity>> = pendingMediaDao.observeByParent(parentKey)

    suspend fun add(parentType: String, parentId: String, uri: Uri, mime: String) {
        val id = UUID.randomUUID().toString()
        // The extension is the MIME subtype, for example "image/jpeg" gives "<uuid>.jpeg". A MIME
        // type without '/' gives ".bin".
        val file = File(dir, "$id.${mime.substringAfter('/', "bin")}")
        withContext(Dispatchers.IO) {
            dir.mkdirs()
            // A null stream throws IOException before any row is inserted, so a failed read queues
            // nothing.
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        }
        // The row is inserted only after the copy completes, so every queued row points at a
        // written file. It starts in OpState.PENDING.
        pendingMediaDao.insert(
            PendingMediaEntity(
                id, parentType, parentId, parentKey(parentType, parentId), file.absolutePath, mime, null,
                System.currentTimeMillis(), 0, null, OpState.PENDING, null,
            ),
        )
    }

    /** Deletes a photo that is not uploaded yet, row and file. */
    suspend fun remove(mediaId: String) {
        // A missing row or an already uploaded photo throws IllegalStateException.
        val row = pendingMediaDao.get(mediaId) ?: throw IllegalStateException("Photo $mediaId not found")
        check(row.remoteUrl == null) { "Photo already uploaded" }
        // The row goes first and the file second, so the UI stops listing the photo before the
        // file disappears.
        pendingMediaDao.delete(mediaId)
        withContext(Dispatchers.IO) { File(row.localPath).delete() }
    }

    /** Uploads every photo not yet on the server; true when all went up. */
    suspend fun uploadPending(): Boolean {
        var allUp = true
        // Each file is read fully into memory. NO_WRAP keeps the base64 free of line breaks for
        // the JSON string.
        for (row in pendingMediaDao.getNotUploaded()) {
            val bytes = withContext(Dispatchers.IO) { File(row.localPath).readBytes() }
            val request = MediaUploadRequest(
                row.parentType, row.parentId, row.mimeType, row.caption, Base64.encodeToString(bytes, Base64.NO_WRAP),
            )
            val result = apiCall { apiService.uploadMedia(request) }
            val media = result.data
            // A success without data counts as a failure, because there would be no URL to store.
            if (result.ok && media != null) {
                pendingMediaDao.update(row.copy(status = OpState.UPLOADED, remoteUrl = media.url, lastError = null))
            } else {
                // On failure the row keeps its status, gains one retry and records the server's
                // message, so the next sync tries it again.
                pendingMediaDao.update(row.copy(retryCount = row.retryCount + 1, lastError = result.message))
                allUp = false
                // Code 0 means the server was not reached, so the remaining photos are skipped. An
                // HTTP error only fails this photo and the loop moves on.
                if (result.code == 0) break
            }
        }
        return allUp
    }

    /** Deletes every stored photo file (log out). */
    suspend fun clearFiles() {
        withContext(Dispatchers.IO) { dir.deleteRecursively() }
    }
}
