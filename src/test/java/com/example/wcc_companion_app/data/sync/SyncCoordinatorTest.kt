/*
 * Tests SyncCoordinator, wired by hand, against a PlantServer over HTTP and the app's database.
 * setUp logs in, builds the repositories over the DAOs and runs one sync so that the local caches
 * hold the server's tickets and parts. Each test then queues an action through a repository and
 * calls syncNow. It checks the outbox rows, the local rows and the server's own state.
 */
package com.example.wcc_companion_app.data.sync

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.wcc_companion_app.data.local.WccDaoHost
import com.example.wcc_companion_app.data.local.WccDatabase
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.SyncState
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.HoldRequest
import com.example.wcc_companion_app.data.remote.models.LoginRequest
import com.example.wcc_companion_app.data.remote.models.PartConsumptionDto
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.repository.EvidenceRepository
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.data.repository.TicketCycleRepository
import com.example.wcc_companion_app.data.repository.WorkOrderCycleRepository
import com.example.wcc_companion_app.di.DatabaseModule
import com.example.wcc_companion_app.di.NetworkModule
import com.wcc.stubs.PlantServer
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The outbox against the plant server stand-in, over in-memory Room and the app's own network stack. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SyncCoordinatorTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * Nullable, so a test that stops the server can clear it and tearDown does not stop it twice.
     */
    private var server: PlantServer? = null
    private lateinit var db: WccDatabase
    private lateinit var api: WccApiService
    private lateinit var tickets: TicketCycleRepository
    private lateinit var reference: ReferenceCacheRepository
    private lateinit var sync: SyncCoordinator

    @Before
    fun setUp() = runBlocking {
        // Port 0 lets the server choose a free port.
        val plant = PlantServer.start(0).also { server = it }
        db = DatabaseModule.provideDatabase(ctx) // the app's own database: the committed WccDatabase_Impl validates it
        val auth = AuthRepository(ctx)
        // The address is set on auth before the API client below is built from auth and used.
        auth.setServerUrl("localhost:${plant.port()}")
        api = with(NetworkModule) {
            provideWccApiService(
                provideOkHttpClient(provideAuthInterceptor(auth), provideDynamicBaseUrlInterceptor(auth), provideCookieJar()),
            )
        }
        // The !! fail the setup at once if the login gives no session.
        val session = api.login(LoginRequest("tech1", "wcc123")).body()!!.data!!
        auth.saveSession("localhost:${plant.port()}", session.token, session.user)
        // Every repository shares the same pendingOpDao, so the outbox written by tickets is the
        // one SyncCoordinator drains.
        tickets = TicketCycleRepository(db.ticketDao(), db.pendingOpDao(), db.partDao(), api, auth)
        reference = ReferenceCacheRepository(db.equipmentDao(), db.partDao(), db.toolingDao(), db.pendingOpDao(), api)
        sync = SyncCoordinator(
            tickets, WorkOrderCycleRepository(db.workOrderDao(), db.pendingOpDao(), db.partDao(), api, auth), reference,
            EvidenceRepository(ctx, db.pendingMediaDao(), api), db.pendingOpDao(), db.pendingMediaDao(), db.ticketDao(),
            db.workOrderDao(), api, auth, NetworkMonitor(ctx, auth), SyncScheduler(ctx),
        )
        // The first sync must succeed so the cache holds the server's tickets and parts that the
        // tests read.
        assertTrue(sync.syncNow(false))
    }

    @After
    fun tearDown() {
        server?.stop()
        db.close()
    }

    /**
     * single throws if the ticket is missing or appears more than once in the open list.
     */
    private suspend fun localTicket(id: String): TicketDto = tickets.observeOpenTickets().first().single { it.ticket_id == id }

    /**
     * Fixed takeover fields, with only the parts used varying between tests.
     */
    private fun takeover(vararg parts: PartConsumptionDto) =
        TakeoverRequest(null, "Mechanical", null, "08:00", "09:00", "Worn seal", "Replaced seal", null, parts.toList())

    @Test
    fun queuedTakeoverIsPushedAndChangesTheServersTicket() = runBlocking {
        // Queueing marks the row PENDING. Part 1's cached stock reads 10 before the push and still
        // 10 afterwards, and the server also reports 10.
        tickets.takeover(localTicket("T-1001"), takeover(PartConsumptionDto(1, 2)))
        assertEquals(SyncState.PENDING, db.ticketDao().get("T-1001")!!.syncState)
        assertEquals(10, db.partDao().getById(1)!!.stockLevel)

        assertTrue(sync.syncNow(true))

        // A successful push leaves no operation in the outbox.
        assertTrue(db.pendingOpDao().observeAll().first().isEmpty())
        assertEquals("IN_PROGRESS", server!!.ticketStatus("T-1001"))
        assertEquals(10, server!!.stockOf(1))
        val row = db.ticketDao().get("T-1001")!!
        assertEquals(SyncState.SYNCED, row.syncState)
        assertEquals("Ana Tech", row.pic)
        assertEquals(10, db.partDao().getById(1)!!.stockLevel)
    }

    @Test
    fun conflictMarksRowAndOpAndIsNotRetried() = runBlocking {
        val stale = localTicket("T-1005")
        // Changes the ticket on the server after the local copy was read, so the queued closeout
        // is built from a stale row.
        assertTrue(api.holdTicket("T-1005", HoldRequest("OPEN", "Someone else")).isSuccessful)
        tickets.closeout(stale)

        // Both syncs return true, and the second one leaves the conflict in place.
        assertTrue(sync.syncNow(false))
        assertTrue(sync.syncNow(false))

        val op = db.pendingOpDao().observeAll().first().single()
        assertEquals(OpState.CONFLICT, op.status)
        // A retry count of 0 shows the conflict was not treated as a retryable failure on either
        // sync.
        assertEquals(0, op.retryCount)
        val row = db.ticketDao().get("T-1005")!!
        assertEquals(SyncState.CONFLICT, row.syncState)
        // The ticket row carries the same message as the operation, so the UI can show the reason
        // for the conflict.
        assertEquals(op.lastError, row.conflictMessage)
        assertFalse(row.conflictMessage.isNullOrBlank())
        assertTrue(sync.hasConflict.first())
    }

    @Test
    fun unreachableServerKeepsTheOpWithItsRetryCount() = runBlocking {
        tickets.hold(localTicket("T-1001"), "Waiting for parts")
        // Cleared so that tearDown does not stop the server a second time.
        server!!.stop()
        server = null
        // UNDISPATCHED subscribes to events before syncNow runs, so the Failed event is not
        // missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { sync.events.first() }

        assertFalse(sync.syncNow(false))

        val op = db.pendingOpDao().observeAll().first().single()
        assertEquals(OpState.PENDING, op.status)
        // One failed attempt gives a retry count of 1, and the operation stays PENDING so a later
        // sync retries it.
        assertEquals(1, op.retryCount)
        assertFalse(op.lastError.isNullOrBlank())
        // The count is 1 because the queued hold is the only outbox entry.
        assertEquals(1, (event.await() as SyncUiEvent.Failed).pendingCount)
    }

    @Test
    fun refreshedPartsStayNetOfQueuedActions() = runBlocking {
        // Queues a use of 2 units of part 2; the next line refreshes without pushing that
        // operation first.
        tickets.takeover(localTicket("T-1001"), takeover(PartConsumptionDto(2, 2)))

        assertTrue(reference.refreshAll())

        // The expected stock of 1 is the refreshed figure with the 2 queued units taken off, so
        // the refresh does not wipe out the local deduction.
        assertEquals(1, reference.observeParts().first().single { it.part_id == 2 }.stock_level)
    }

    @Test
    fun photoIsCopiedQueuedUnderItsTicketAndUploadedOnSync() = runBlocking {
        val evidence = EvidenceRepository(ctx, db.pendingMediaDao(), api)
        // A 3-byte file in the cache directory serves as the photo that add reads from its Uri.
        val shot = File(ctx.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        evidence.add("ticket", "T-1001", Uri.fromFile(shot), "image/jpeg")
        val queued = evidence.observe(evidence.parentKey("ticket", "T-1001")).first().single()
        assertEquals(OpState.PENDING, queued.status)

        assertTrue(sync.syncNow(false))

        // After the sync the server holds exactly one media item.
        assertEquals(1, server!!.mediaCount())
        assertTrue(db.pendingMediaDao().observeAll().first().isEmpty()) // the outbox lists only photos not yet uploaded
    }

    @Test
    fun committedIdentityHashEqualsRoomsForTheEntities() {
        // Reads the single row in room_master_table, where Room keeps the schema hash.
        fun hash(room: RoomDatabase) = room.openHelper.readableDatabase
            .query("SELECT identity_hash FROM room_master_table").use { it.moveToFirst(); it.getString(0) }
        // allowMainThreadQueries lets this non-suspending test query the database on the test
        // thread.
        val host = Room.inMemoryDatabaseBuilder(ctx, WccDaoHost::class.java).allowMainThreadQueries().build()
        assertEquals(hash(host), hash(db))
        host.close()
    }
}
