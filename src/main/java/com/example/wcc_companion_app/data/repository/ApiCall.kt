/*
 * Runs a Retrofit call that returns an ApiResponse envelope and folds every result into an
 * ApiOutcome, so callers test ok and code instead of catching exceptions or reading HTTP status.
 */
package com.example.wcc_companion_app.data.repository

import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.models.ApiResponse
import retrofit2.Response
import java.io.IOException

/** One call's outcome: ok with the data, or the server's message; code 0 = server not reached. */
class ApiOutcome<T>(val ok: Boolean, val data: T?, val code: Int, val message: String)

suspend fun <T> apiCall(call: suspend () -> Response<ApiResponse<T>>): ApiOutcome<T> {
    /**
     * Only IOException, such as no route or a timeout, becomes code 0. Any other exception
     * propagates to the caller.
     */
    val response = try {
        call()
    } catch (e: IOException) {
        return ApiOutcome(false, null, 0, e.message ?: "Server unreachable")
    }
    val body = response.body()
    /**
     * Both an HTTP 2xx and status "success" are needed. A 200 whose envelope says "error" fails
     * with code 200.
     */
    if (response.isSuccessful && body?.status == "success") {
        return ApiOutcome(true, body.data, response.code(), body.message ?: "")
    }
    /**
     * The message is taken from the envelope message, else from a message parsed out of the error
     * body, else "HTTP <code>".
     */
    val message = body?.message
        ?: response.errorBody()?.string()
            ?.let { runCatching { wccGson.fromJson(it, ApiResponse::class.java)?.message }.getOrNull() }
        ?: "HTTP ${response.code()}"
    return ApiOutcome(false, null, response.code(), message)
}
