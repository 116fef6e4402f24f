/*
 * Declares the plant server's REST endpoints for Retrofit. Each call is a suspend function
 * returning the raw Response, so callers check the HTTP status themselves and then unwrap the
 * ApiResponse envelope. Paths are relative, with no leading slash, so they resolve against the
 * client's base URL. Reads cover tickets, work orders, the equipment, inventory and tooling lists,
 * history, scan lookup and factory health. Writes post ticket and work-order actions, comments and
 * media, each with a typed request body.
 */
package com.example.wcc_companion_app.data.remote

import com.example.wcc_companion_app.data.remote.models.ApiResponse
import com.example.wcc_companion_app.data.remote.models.CloseoutRequest
import com.example.wcc_companion_app.data.remote.models.CommentDto
import com.example.wcc_companion_app.data.remote.models.CommentRequest
import com.example.wcc_companion_app.data.remote.models.CompleteWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.FactoryHealthDto
import com.example.wcc_companion_app.data.remote.models.HistoryDataDto
import com.example.wcc_companion_app.data.remote.models.HoldRequest
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.LoginDataDto
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.data.remote.models.MediaDto
import com.example.wcc_companion_app.data.remote.models.MediaUploadRequest
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto
import com.example.wcc_companion_app.data.remote.models.StartWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.remote.models.UserDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The plant server's API. The base URL is a placeholder: the dynamic base-URL interceptor sends
 * every call to the server typed at login.
 */
interface WccApiService {
    /**
     * HTTP error statuses come back as an unsuccessful Response, but network failures still throw
     * from the suspend call.
     */
    @POST("api/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<LoginDataDto>>

    @GET("api/profile")
    suspend fun getProfile(): Response<ApiResponse<UserDto>>

    /**
     * No filter parameter is sent, so the server alone decides which tickets are in the list.
     */
    @GET("api/tickets")
    suspend fun getOpenTickets(): Response<ApiResponse<List<TicketDto>>>

    /**
     * Retrofit URL-encodes ticketId into {id}, so an id with reserved characters stays a single
     * path segment.
     */
    @POST("api/tickets/{id}/takeover")
    suspend fun takeoverTicket(@Path("id") ticketId: String, @Body request: TakeoverRequest): Response<ApiResponse<TicketDto>>

    @POST("api/tickets/{id}/hold")
    suspend fun holdTicket(@Path("id") ticketId: String, @Body request: HoldRequest): Response<ApiResponse<TicketDto>>

    @POST("api/tickets/{id}/closeout")
    suspend fun closeoutTicket(@Path("id") ticketId: String, @Body request: CloseoutRequest): Response<ApiResponse<TicketDto>>

    /**
     * Reads the comment thread of one ticket; addComment below posts to the same path and returns
     * the single new comment.
     */
    @GET("api/tickets/{id}/comments")
    suspend fun getComments(@Path("id") ticketId: String): Response<ApiResponse<List<CommentDto>>>

    @POST("api/tickets/{id}/comments")
    suspend fun addComment(@Path("id") ticketId: String, @Body request: CommentRequest): Response<ApiResponse<CommentDto>>

    @GET("api/work-orders")
    suspend fun getWorkOrders(): Response<ApiResponse<List<WorkOrderDto>>>

    /**
     * Fetches one work order by its integer id, in the same shape as an element of getWorkOrders.
     */
    @GET("api/work-orders/{id}")
    suspend fun getWorkOrder(@Path("id") woId: Int): Response<ApiResponse<WorkOrderDto>>

    /**
     * Start and complete both return the updated work order, so the caller gets the server's
     * version of the row back.
     */
    @POST("api/work-orders/{id}/start")
    suspend fun startWorkOrder(@Path("id") woId: Int, @Body request: StartWorkOrderRequest): Response<ApiResponse<WorkOrderDto>>

    @POST("api/work-orders/{id}/complete")
    suspend fun completeWorkOrder(@Path("id") woId: Int, @Body request: CompleteWorkOrderRequest): Response<ApiResponse<WorkOrderDto>>

    /**
     * The equipment and inventory lists are fetched whole; no paging or filter parameters are
     * sent.
     */
    @GET("api/equipment")
    suspend fun getEquipment(): Response<ApiResponse<List<EquipmentDto>>>

    @GET("api/inventory")
    suspend fun getInventory(): Response<ApiResponse<List<InventoryPartDto>>>

    /** Answers status "error" when the server's toolings table is offline. */
    @GET("api/toolings")
    suspend fun getToolings(): Response<ApiResponse<List<ToolingDto>>>

    /** mine = true keeps only what the signed-in user closed or completed. */
    @GET("api/history")
    suspend fun getHistory(@Query("mine") mine: Boolean): Response<ApiResponse<HistoryDataDto>>

    /**
     * The scanned code goes into the path and is encoded by Retrofit, so a slash in a code does
     * not split the path.
     */
    @GET("api/scan/{code}")
    suspend fun scanLookup(@Path("code") code: String): Response<ApiResponse<ScanLookupDataDto>>

    @GET("api/factory-health")
    suspend fun getFactoryHealth(): Response<ApiResponse<FactoryHealthDto>>

    /**
     * The upload is a JSON body built from MediaUploadRequest, not a multipart form, and the
     * server answers with the stored media record.
     */
    @POST("api/media")
    suspend fun uploadMedia(@Body request: MediaUploadRequest): Response<ApiResponse<MediaDto>>
}
