/*
 * Gives the app one Room database and hands out its DAOs through Hilt. The database provider is
 * @Singleton, so every DAO provider here receives the same WccDatabase and all DAOs work on the
 * one file, wcc.db.
 */
package com.example.wcc_companion_app.di

import android.content.Context
import androidx.room.Room
import com.example.wcc_companion_app.data.local.WccDatabase
import com.example.wcc_companion_app.data.local.dao.EquipmentDao
import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.dao.ToolingDao
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Building the database does not open wcc.db; Room opens the file on the first query.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /** Room finds the committed WccDatabase_Impl by name. */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): WccDatabase =
        Room.databaseBuilder(context, WccDatabase::class.java, "wcc.db").build()

    /**
     * The DAO providers carry no scope, so each injection calls the accessor again; all of them
     * still read from the single database above.
     */
    @Provides
    fun equipmentDao(db: WccDatabase): EquipmentDao = db.equipmentDao()

    @Provides
    fun partDao(db: WccDatabase): PartDao = db.partDao()

    @Provides
    fun pendingMediaDao(db: WccDatabase): PendingMediaDao = db.pendingMediaDao()

    @Provides
    fun pendingOpDao(db: WccDatabase): PendingOpDao = db.pendingOpDao()

    @Provides
    fun ticketDao(db: WccDatabase): TicketDao = db.ticketDao()

    @Provides
    fun toolingDao(db: WccDatabase): ToolingDao = db.toolingDao()

    @Provides
    fun workOrderDao(db: WccDatabase): WorkOrderDao = db.workOrderDao()
}
