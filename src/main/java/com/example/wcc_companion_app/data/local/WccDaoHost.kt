package com.example.wcc_companion_app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.wcc_companion_app.data.local.dao.EquipmentDao
import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.dao.ToolingDao
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao
import com.example.wcc_companion_app.data.local.entity.LocalEquipmentEntity
import com.example.wcc_companion_app.data.local.entity.LocalPartEntity
import com.example.wcc_companion_app.data.local.entity.LocalTicketEntity
import com.example.wcc_companion_app.data.local.entity.LocalToolingEntity
import com.example.wcc_companion_app.data.local.entity.LocalWorkOrderEntity
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity

/**
 * Build only, never opened by the app: its @Database makes Room's processor generate the seven
 * *Dao_Impl classes that the committed WccDatabase_Impl builds. Same entities, version and DAOs
 * as WccDatabase; a test holds its generated identity hash against the committed one.
 */
@Database(
    entities = [
        LocalTicketEntity::class, PendingTicketOpEntity::class, LocalEquipmentEntity::class,
        LocalPartEntity::class, LocalToolingEntity::class, LocalWorkOrderEntity::class,
        PendingMediaEntity::class,
    ],
    version = 3,
    exportSchema = false,
)
abstract class WccDaoHost : RoomDatabase() {
    abstract fun ticketDao(): TicketDao
    abstract fun pendingOpDao(): PendingOpDao
    abstract fun equipmentDao(): EquipmentDao
    abstract fun partDao(): PartDao
    abstract fun toolingDao(): ToolingDao
    abstract fun workOrderDao(): WorkOrderDao
    abstract fun pendingMediaDao(): PendingMediaDao
}
