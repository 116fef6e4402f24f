package com.example.wcc_companion_app.data.local

import androidx.room.RoomDatabase
import com.example.wcc_companion_app.data.local.dao.EquipmentDao
import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.dao.ToolingDao
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao

/**
 * The app's database (schema version 3). Its implementation is the committed WccDatabase_Impl,
 * which Room.databaseBuilder finds by name; no @Database here, or Room would generate it again.
 * WccDaoHost carries the @Database that makes Room generate the DAO implementations.
 */
abstract class WccDatabase : RoomDatabase() {
    abstract fun ticketDao(): TicketDao
    abstract fun pendingOpDao(): PendingOpDao
    abstract fun equipmentDao(): EquipmentDao
    abstract fun partDao(): PartDao
    abstract fun toolingDao(): ToolingDao
    abstract fun workOrderDao(): WorkOrderDao
    abstract fun pendingMediaDao(): PendingMediaDao
}
