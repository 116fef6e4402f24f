/*
 * Defines the concrete Room database for the companion app's local store: seven tables for
 * tickets, queued ticket operations, equipment, parts, tooling, work orders and queued media.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a fresh file, drops
 * them on destructive migration, and checks on every open that each live table still matches its
 * expected columns and indexes. createInvalidationTracker registers the same seven table names so
 * Room can notify observers when they change. The DAO accessors build each DAO once against this
 * instance and reuse it.
 */
package com.example.wcc_companion_app.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.wcc_companion_app.data.local.dao.EquipmentDao;
import com.example.wcc_companion_app.data.local.dao.EquipmentDao_Impl;
import com.example.wcc_companion_app.data.local.dao.PartDao;
import com.example.wcc_companion_app.data.local.dao.PartDao_Impl;
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao;
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao_Impl;
import com.example.wcc_companion_app.data.local.dao.PendingOpDao;
import com.example.wcc_companion_app.data.local.dao.PendingOpDao_Impl;
import com.example.wcc_companion_app.data.local.dao.TicketDao;
import com.example.wcc_companion_app.data.local.dao.TicketDao_Impl;
import com.example.wcc_companion_app.data.local.dao.ToolingDao;
import com.example.wcc_companion_app.data.local.dao.ToolingDao_Impl;
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao;
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of WccDatabase. Room uses it to open the SQLite file, check its schema and
 * hand out DAOs. Every DAO created here receives this instance, so all DAOs share the one open
 * helper and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WccDatabase_Impl extends WccDatabase {
  // Each DAO field is volatile so the fast-path null check in its accessor sees an instance fully
  // published by another thread. Each field stays null until its accessor first runs, and it is
  // then never reassigned.
  private volatile TicketDao _ticketDao;

  private volatile PendingOpDao _pendingOpDao;

  private volatile EquipmentDao _equipmentDao;

  private volatile PartDao _partDao;

  private volatile ToolingDao _toolingDao;

  private volatile WorkOrderDao _workOrderDao;

  private volatile PendingMediaDao _pendingMediaDao;

  // Builds the open helper Room uses for every connection. The callback decides, when the file is
  // opened, whether to create tables, migrate, or reject the file because its schema does not
  // match.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Passes schema version 3 to the delegate. The two strings passed after the delegate are the
    // identity hash and the legacy hash. RoomOpenHelper compares them with the hash stored in
    // room_master_table to spot a file whose schema changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only when the file has just been created. IF NOT EXISTS lets a repeated call leave
      // existing tables and data alone. The column types, NOT NULL flags and index names here must
      // match onValidateSchema exactly, or every later open fails validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // ticketId is a TEXT primary key. syncState and updatedLocallyAt are the only NOT NULL
        // fields besides the key and equipId, so an insert that leaves them null fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_ticket` (`ticketId` TEXT NOT NULL, `equipId` INTEGER NOT NULL, `reportDate` TEXT, `reportTime` TEXT, `announcedBy` TEXT, `pic` TEXT, `faultDesc` TEXT, `priority` TEXT, `status` TEXT, `createdAt` TEXT, `closedAt` TEXT, `closedBy` TEXT, `syncState` TEXT NOT NULL, `baseServerStatus` TEXT, `conflictMessage` TEXT, `updatedLocallyAt` INTEGER NOT NULL, `lastServerAt` INTEGER, PRIMARY KEY(`ticketId`))");
        // Keyed by a TEXT opId and not by ticketId, so one ticket can have several queued rows.
        // The three indexes below let the table be filtered by status or ticketId and ordered by
        // createdAt without a full scan.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_ticket_op` (`opId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `type` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `status` TEXT NOT NULL, `expectedBaseStatus` TEXT, PRIMARY KEY(`opId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_ticket_op_status` ON `pending_ticket_op` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_ticket_op_ticketId` ON `pending_ticket_op` (`ticketId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_ticket_op_createdAt` ON `pending_ticket_op` (`createdAt`)");
        // Keyed by the numeric equipId. equipName and cachedAt are the only required non-key
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_equipment` (`equipId` INTEGER NOT NULL, `assetUuid` TEXT, `equipName` TEXT NOT NULL, `category` TEXT, `criticality` TEXT, `equipmentType` TEXT, `oemBrand` TEXT, `oemModel` TEXT, `oemSerial` TEXT, `plantName` TEXT, `lineName` TEXT, `stationName` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`equipId`))");
        // costPerUnit is stored as TEXT rather than a numeric type. Any sorting or arithmetic on
        // it happens outside SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_part` (`partId` INTEGER NOT NULL, `partName` TEXT NOT NULL, `internalCode` TEXT NOT NULL, `stockLevel` INTEGER NOT NULL, `minimumThreshold` INTEGER, `maximumStock` INTEGER, `lifecycleStatus` TEXT, `partCondition` TEXT, `uom` TEXT, `oemName` TEXT, `oemPartNumber` TEXT, `aisle` TEXT, `rack` TEXT, `shelf` TEXT, `binCode` TEXT, `costPerUnit` TEXT, `standardizedDesc` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`partId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_tooling` (`toolingId` INTEGER NOT NULL, `toolingName` TEXT, `toolingCode` TEXT, `barcode` TEXT, `assetTag` TEXT, `category` TEXT, `status` TEXT, `location` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`toolingId`))");
        // Shares the syncState, baseServerStatus, conflictMessage, updatedLocallyAt and
        // lastServerAt columns with local_ticket, with the same nullability. partsList and
        // checklistData are plain TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_work_order` (`woId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `equipmentId` INTEGER, `equipName` TEXT, `assignedTo` INTEGER, `status` TEXT, `scheduledDate` TEXT, `completedDate` TEXT, `completedBy` INTEGER, `startedAt` TEXT, `partsList` TEXT, `checklistData` TEXT, `syncState` TEXT NOT NULL, `baseServerStatus` TEXT, `conflictMessage` TEXT, `updatedLocallyAt` INTEGER NOT NULL, `lastServerAt` INTEGER, PRIMARY KEY(`woId`))");
        // Keyed by a TEXT mediaId. It carries both parentId and a separate parentKey column, and
        // the parentKey index supports lookups of every media row tied to one parent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_media` (`mediaId` TEXT NOT NULL, `parentType` TEXT NOT NULL, `parentId` TEXT NOT NULL, `parentKey` TEXT NOT NULL, `localPath` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `caption` TEXT, `createdAt` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `status` TEXT NOT NULL, `remoteUrl` TEXT, PRIMARY KEY(`mediaId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_media_status` ON `pending_media` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_media_parentKey` ON `pending_media` (`parentKey`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_media_createdAt` ON `pending_media` (`createdAt`)");
        // Room's own bookkeeping table. It holds the schema identity hash that RoomOpenHelper
        // reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key leaves one row with the current hash, even if
        // this runs against a table that already has a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa826de3de4998ee7dead3b986a79e21')");
      }

      // Called when Room rebuilds the schema instead of migrating it. Every row in all seven
      // tables is lost. Registered callbacks are told afterwards so they can react to the data
      // loss.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `local_ticket`");
        db.execSQL("DROP TABLE IF EXISTS `pending_ticket_op`");
        db.execSQL("DROP TABLE IF EXISTS `local_equipment`");
        db.execSQL("DROP TABLE IF EXISTS `local_part`");
        db.execSQL("DROP TABLE IF EXISTS `local_tooling`");
        db.execSQL("DROP TABLE IF EXISTS `local_work_order`");
        db.execSQL("DROP TABLE IF EXISTS `pending_media`");
        // Copies mCallbacks into a local before the null check, so the check and the loop see the
        // same list. When no callbacks were registered, the list is null and nothing is called.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event. Table creation
      // itself has already happened in the delegate.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on each open after creation, migration and validation have succeeded.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first because the invalidation tracker and the onOpen callbacks
        // that follow may use it. Setting it later would leave them looking at a null or stale
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before a migration runs so they do not fire against tables being
      // altered.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected shape of each of the seven tables with what TableInfo.read finds in
      // the open file. Tables are checked in creation order, and the method returns at the first
      // mismatch, so a file with two broken tables reports only the first. A false result makes
      // Room refuse the file rather than run DAOs against the wrong schema.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity of 17 matches the 17 columns of local_ticket. Each Column takes the
        // name, the SQL type, the NOT NULL flag, the position within the primary key (0 when the
        // column is not part of it), and a default value, which is null throughout.
        final HashMap<String, TableInfo.Column> _columnsLocalTicket = new HashMap<String, TableInfo.Column>(17);
        // Primary-key position 1 marks ticketId as the sole key column, matching PRIMARY
        // KEY(`ticketId`) in createAllTables.
        _columnsLocalTicket.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("equipId", new TableInfo.Column("equipId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("reportDate", new TableInfo.Column("reportDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("reportTime", new TableInfo.Column("reportTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("announcedBy", new TableInfo.Column("announcedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("faultDesc", new TableInfo.Column("faultDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("closedAt", new TableInfo.Column("closedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("closedBy", new TableInfo.Column("closedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("syncState", new TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("baseServerStatus", new TableInfo.Column("baseServerStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("conflictMessage", new TableInfo.Column("conflictMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("updatedLocallyAt", new TableInfo.Column("updatedLocallyAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTicket.put("lastServerAt", new TableInfo.Column("lastServerAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because local_ticket is created with no foreign keys and no indexes.
        // TableInfo.equals also compares these sets, so adding an index in createAllTables without
        // adding it here makes every open fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalTicket = new TableInfo("local_ticket", _columnsLocalTicket, _foreignKeysLocalTicket, _indicesLocalTicket);
        final TableInfo _existingLocalTicket = TableInfo.read(db, "local_ticket");
        // For example, if an existing file lacks the conflictMessage column, the read TableInfo
        // has 16 columns. equals returns false and the method stops here without checking the
        // remaining six tables.
        if (!_infoLocalTicket.equals(_existingLocalTicket)) {
          // The message names the table and the entity class, then prints the expected and found
          // TableInfo one after the other. This lets a schema mismatch be diagnosed from the
          // exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "local_ticket(com.example.wcc_companion_app.data.local.entity.LocalTicketEntity).\n"
                  + " Expected:\n" + _infoLocalTicket + "\n"
                  + " Found:\n" + _existingLocalTicket);
        }
        // Nine columns. status, type and payloadJson are NOT NULL, while lastError and
        // expectedBaseStatus may be null.
        final HashMap<String, TableInfo.Column> _columnsPendingTicketOp = new HashMap<String, TableInfo.Column>(9);
        _columnsPendingTicketOp.put("opId", new TableInfo.Column("opId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("lastError", new TableInfo.Column("lastError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingTicketOp.put("expectedBaseStatus", new TableInfo.Column("expectedBaseStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTicketOp = new HashSet<TableInfo.ForeignKey>(0);
        // The three expected indexes are non-unique, each covers a single column in ascending
        // order, and their names match the CREATE INDEX statements. Renaming an index in only one
        // place breaks validation.
        final HashSet<TableInfo.Index> _indicesPendingTicketOp = new HashSet<TableInfo.Index>(3);
        _indicesPendingTicketOp.add(new TableInfo.Index("index_pending_ticket_op_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesPendingTicketOp.add(new TableInfo.Index("index_pending_ticket_op_ticketId", false, Arrays.asList("ticketId"), Arrays.asList("ASC")));
        _indicesPendingTicketOp.add(new TableInfo.Index("index_pending_ticket_op_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        final TableInfo _infoPendingTicketOp = new TableInfo("pending_ticket_op", _columnsPendingTicketOp, _foreignKeysPendingTicketOp, _indicesPendingTicketOp);
        final TableInfo _existingPendingTicketOp = TableInfo.read(db, "pending_ticket_op");
        if (!_infoPendingTicketOp.equals(_existingPendingTicketOp)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_ticket_op(com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity).\n"
                  + " Expected:\n" + _infoPendingTicketOp + "\n"
                  + " Found:\n" + _existingPendingTicketOp);
        }
        // Thirteen columns, keyed by equipId, with no foreign keys or indexes expected.
        final HashMap<String, TableInfo.Column> _columnsLocalEquipment = new HashMap<String, TableInfo.Column>(13);
        _columnsLocalEquipment.put("equipId", new TableInfo.Column("equipId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("assetUuid", new TableInfo.Column("assetUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("equipName", new TableInfo.Column("equipName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("criticality", new TableInfo.Column("criticality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("equipmentType", new TableInfo.Column("equipmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("oemBrand", new TableInfo.Column("oemBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("oemModel", new TableInfo.Column("oemModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("oemSerial", new TableInfo.Column("oemSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("plantName", new TableInfo.Column("plantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("lineName", new TableInfo.Column("lineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEquipment.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalEquipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalEquipment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalEquipment = new TableInfo("local_equipment", _columnsLocalEquipment, _foreignKeysLocalEquipment, _indicesLocalEquipment);
        final TableInfo _existingLocalEquipment = TableInfo.read(db, "local_equipment");
        if (!_infoLocalEquipment.equals(_existingLocalEquipment)) {
          return new RoomOpenHelper.ValidationResult(false, "local_equipment(com.example.wcc_companion_app.data.local.entity.LocalEquipmentEntity).\n"
                  + " Expected:\n" + _infoLocalEquipment + "\n"
                  + " Found:\n" + _existingLocalEquipment);
        }
        // Eighteen columns, keyed by partId. partName, internalCode, stockLevel and cachedAt are
        // the required non-key fields.
        final HashMap<String, TableInfo.Column> _columnsLocalPart = new HashMap<String, TableInfo.Column>(18);
        _columnsLocalPart.put("partId", new TableInfo.Column("partId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("partName", new TableInfo.Column("partName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("internalCode", new TableInfo.Column("internalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("stockLevel", new TableInfo.Column("stockLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("minimumThreshold", new TableInfo.Column("minimumThreshold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("maximumStock", new TableInfo.Column("maximumStock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("lifecycleStatus", new TableInfo.Column("lifecycleStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("partCondition", new TableInfo.Column("partCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("uom", new TableInfo.Column("uom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("oemName", new TableInfo.Column("oemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("oemPartNumber", new TableInfo.Column("oemPartNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("aisle", new TableInfo.Column("aisle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("rack", new TableInfo.Column("rack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("shelf", new TableInfo.Column("shelf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("binCode", new TableInfo.Column("binCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("costPerUnit", new TableInfo.Column("costPerUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("standardizedDesc", new TableInfo.Column("standardizedDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPart.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPart = new TableInfo("local_part", _columnsLocalPart, _foreignKeysLocalPart, _indicesLocalPart);
        final TableInfo _existingLocalPart = TableInfo.read(db, "local_part");
        if (!_infoLocalPart.equals(_existingLocalPart)) {
          return new RoomOpenHelper.ValidationResult(false, "local_part(com.example.wcc_companion_app.data.local.entity.LocalPartEntity).\n"
                  + " Expected:\n" + _infoLocalPart + "\n"
                  + " Found:\n" + _existingLocalPart);
        }
        // Nine columns, keyed by toolingId. Only the key and cachedAt are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocalTooling = new HashMap<String, TableInfo.Column>(9);
        _columnsLocalTooling.put("toolingId", new TableInfo.Column("toolingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("toolingName", new TableInfo.Column("toolingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("toolingCode", new TableInfo.Column("toolingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("assetTag", new TableInfo.Column("assetTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalTooling.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTooling = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalTooling = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalTooling = new TableInfo("local_tooling", _columnsLocalTooling, _foreignKeysLocalTooling, _indicesLocalTooling);
        final TableInfo _existingLocalTooling = TableInfo.read(db, "local_tooling");
        if (!_infoLocalTooling.equals(_existingLocalTooling)) {
          return new RoomOpenHelper.ValidationResult(false, "local_tooling(com.example.wcc_companion_app.data.local.entity.LocalToolingEntity).\n"
                  + " Expected:\n" + _infoLocalTooling + "\n"
                  + " Found:\n" + _existingLocalTooling);
        }
        // Eighteen columns, keyed by woId. equipmentId, assignedTo and completedBy are nullable
        // INTEGERs, so rows may lack those references.
        final HashMap<String, TableInfo.Column> _columnsLocalWorkOrder = new HashMap<String, TableInfo.Column>(18);
        _columnsLocalWorkOrder.put("woId", new TableInfo.Column("woId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("equipmentId", new TableInfo.Column("equipmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("equipName", new TableInfo.Column("equipName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("assignedTo", new TableInfo.Column("assignedTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("scheduledDate", new TableInfo.Column("scheduledDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("completedDate", new TableInfo.Column("completedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("completedBy", new TableInfo.Column("completedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("partsList", new TableInfo.Column("partsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("checklistData", new TableInfo.Column("checklistData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("syncState", new TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("baseServerStatus", new TableInfo.Column("baseServerStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("conflictMessage", new TableInfo.Column("conflictMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("updatedLocallyAt", new TableInfo.Column("updatedLocallyAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalWorkOrder.put("lastServerAt", new TableInfo.Column("lastServerAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalWorkOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalWorkOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalWorkOrder = new TableInfo("local_work_order", _columnsLocalWorkOrder, _foreignKeysLocalWorkOrder, _indicesLocalWorkOrder);
        final TableInfo _existingLocalWorkOrder = TableInfo.read(db, "local_work_order");
        if (!_infoLocalWorkOrder.equals(_existingLocalWorkOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "local_work_order(com.example.wcc_companion_app.data.local.entity.LocalWorkOrderEntity).\n"
                  + " Expected:\n" + _infoLocalWorkOrder + "\n"
                  + " Found:\n" + _existingLocalWorkOrder);
        }
        // Twelve columns, keyed by mediaId. Every field except caption, lastError and remoteUrl is
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPendingMedia = new HashMap<String, TableInfo.Column>(12);
        _columnsPendingMedia.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("parentType", new TableInfo.Column("parentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("parentKey", new TableInfo.Column("parentKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("lastError", new TableInfo.Column("lastError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingMedia.put("remoteUrl", new TableInfo.Column("remoteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingMedia = new HashSet<TableInfo.ForeignKey>(0);
        // Mirrors the three pending_media indexes created in createAllTables: status, parentKey
        // and createdAt, all non-unique and ascending.
        final HashSet<TableInfo.Index> _indicesPendingMedia = new HashSet<TableInfo.Index>(3);
        _indicesPendingMedia.add(new TableInfo.Index("index_pending_media_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesPendingMedia.add(new TableInfo.Index("index_pending_media_parentKey", false, Arrays.asList("parentKey"), Arrays.asList("ASC")));
        _indicesPendingMedia.add(new TableInfo.Index("index_pending_media_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        final TableInfo _infoPendingMedia = new TableInfo("pending_media", _columnsPendingMedia, _foreignKeysPendingMedia, _indicesPendingMedia);
        final TableInfo _existingPendingMedia = TableInfo.read(db, "pending_media");
        if (!_infoPendingMedia.equals(_existingPendingMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_media(com.example.wcc_companion_app.data.local.entity.PendingMediaEntity).\n"
                  + " Expected:\n" + _infoPendingMedia + "\n"
                  + " Found:\n" + _existingPendingMedia);
        }
        // Reached only when all seven tables matched. A null message marks a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aa826de3de4998ee7dead3b986a79e21", "21dc710a38e1f985405a1b47fc21acb1");
    // Uses the database name from the Room configuration together with the callback built above.
    // The factory in the configuration decides which SQLite open helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers all seven table names so writes through any DAO can notify observers of those
  // tables. Both maps are empty because the schema declares no FTS shadow tables and no views. A
  // new table left out of this list would never trigger observer updates.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_ticket","pending_ticket_op","local_equipment","local_part","local_tooling","local_work_order","pending_media");
  }

  // Deletes every row from all seven tables but keeps the tables, indexes and the stored identity
  // hash.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM block until
    // they finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_ticket`");
      _db.execSQL("DELETE FROM `pending_ticket_op`");
      _db.execSQL("DELETE FROM `local_equipment`");
      _db.execSQL("DELETE FROM `local_part`");
      _db.execSQL("DELETE FROM `local_tooling`");
      _db.execSQL("DELETE FROM `local_work_order`");
      _db.execSQL("DELETE FROM `pending_media`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so a failure during the deletes still releases it before
      // the cleanup steps below.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file, so the VACUUM that follows
      // can reclaim the space freed by the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. The check skips it when clearAllTables was
      // called from within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room uses this
  // map to check that the converters each DAO needs are supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TicketDao.class, TicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingOpDao.class, PendingOpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EquipmentDao.class, EquipmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartDao.class, PartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ToolingDao.class, ToolingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkOrderDao.class, WorkOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingMediaDao.class, PendingMediaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this database declares no auto-migration specs.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so moving between schema versions depends on migrations supplied
  // elsewhere or on destructive recreation through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unsynchronized read serves every call after the first. If two
  // threads arrive while the field is still null, both enter the synchronized block in turn. The
  // first creates TicketDao_Impl, and the second finds it non-null, so both get the same instance.
  @Override
  public TicketDao ticketDao() {
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }

  // Same lazy double-checked pattern as ticketDao. Locking on this is shared by all seven
  // accessors, so their first-time creations run one at a time.
  @Override
  public PendingOpDao pendingOpDao() {
    if (_pendingOpDao != null) {
      return _pendingOpDao;
    } else {
      synchronized(this) {
        if(_pendingOpDao == null) {
          _pendingOpDao = new PendingOpDao_Impl(this);
        }
        return _pendingOpDao;
      }
    }
  }

  // Same lazy double-checked creation of a single EquipmentDao_Impl bound to this database.
  @Override
  public EquipmentDao equipmentDao() {
    if (_equipmentDao != null) {
      return _equipmentDao;
    } else {
      synchronized(this) {
        if(_equipmentDao == null) {
          _equipmentDao = new EquipmentDao_Impl(this);
        }
        return _equipmentDao;
      }
    }
  }

  // Same lazy double-checked creation of a single PartDao_Impl bound to this database.
  @Override
  public PartDao partDao() {
    if (_partDao != null) {
      return _partDao;
    } else {
      synchronized(this) {
        if(_partDao == null) {
          _partDao = new PartDao_Impl(this);
        }
        return _partDao;
      }
    }
  }

  // Same lazy double-checked creation of a single ToolingDao_Impl bound to this database.
  @Override
  public ToolingDao toolingDao() {
    if (_toolingDao != null) {
      return _toolingDao;
    } else {
      synchronized(this) {
        if(_toolingDao == null) {
          _toolingDao = new ToolingDao_Impl(this);
        }
        return _toolingDao;
      }
    }
  }

  // Same lazy double-checked creation of a single WorkOrderDao_Impl bound to this database.
  @Override
  public WorkOrderDao workOrderDao() {
    if (_workOrderDao != null) {
      return _workOrderDao;
    } else {
      synchronized(this) {
        if(_workOrderDao == null) {
          _workOrderDao = new WorkOrderDao_Impl(this);
        }
        return _workOrderDao;
      }
    }
  }

  // Same lazy double-checked creation of a single PendingMediaDao_Impl bound to this database.
  // After the first call the field is never null again, so later calls return without taking the
  // lock.
  @Override
  public PendingMediaDao pendingMediaDao() {
    if (_pendingMediaDao != null) {
      return _pendingMediaDao;
    } else {
      synchronized(this) {
        if(_pendingMediaDao == null) {
          _pendingMediaDao = new PendingMediaDao_Impl(this);
        }
        return _pendingMediaDao;
      }
    }
  }
}
