/*
 * Builds the on-device SQLite store for the TrackerStub table and hands out the DAO that reads and
 * writes it. createOpenHelper supplies a RoomOpenHelper delegate that creates the table with its
 * identity row, drops it on a destructive migration, validates the live five-column shape, and
 * passes lifecycle events to registered callbacks. The invalidation tracker watches the same
 * table, and clearAllTables empties it. trackerStubDao returns one lazily created
 * TrackerStubDAO_Impl per database instance.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackerStubDatabase_Impl extends TrackerStubDatabase {
  // Cached DAO, null until first requested; volatile so other threads see it fully constructed.
  private volatile TrackerStubDAO _trackerStubDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 2327. The first hash after it matches the row written to
    // room_master_table and is checked against the stored value when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2327) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // TrackerId is the primary key and TrackerName and TrackerType are NOT NULL, while
        // DisplayIcon and ImageCode accept NULL. Changing any of these means changing
        // onValidateSchema too, or the next open reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackerStub` (`TrackerId` TEXT NOT NULL, `TrackerName` TEXT NOT NULL, `TrackerType` TEXT NOT NULL, `DisplayIcon` TEXT, `ImageCode` TEXT, PRIMARY KEY(`TrackerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9816a50a90d41da37cc8662ae0f1c695')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping the table discards every stored stub; callbacks are then notified of the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `TrackerStub`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the tracker initialised before callbacks run, so a callback
        // can already query and observe the table.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected shape has five columns; only TrackerId carries primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsTrackerStub = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackerStub.put("TrackerId", new TableInfo.Column("TrackerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerStub.put("TrackerName", new TableInfo.Column("TrackerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerStub.put("TrackerType", new TableInfo.Column("TrackerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerStub.put("DisplayIcon", new TableInfo.Column("DisplayIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerStub.put("ImageCode", new TableInfo.Column("ImageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerStub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerStub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackerStub = new TableInfo("TrackerStub", _columnsTrackerStub, _foreignKeysTrackerStub, _indicesTrackerStub);
        // The real table is read from SQLite and compared as a whole with the expected columns,
        // foreign keys and indices; any difference fails validation.
        final TableInfo _existingTrackerStub = TableInfo.read(db, "TrackerStub");
        if (!_infoTrackerStub.equals(_existingTrackerStub)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackerStub(com.cylarix.cylarix.network2.TrackerStub).\n"
                  + " Expected:\n" + _infoTrackerStub + "\n"
                  + " Found:\n" + _existingTrackerStub);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9816a50a90d41da37cc8662ae0f1c695", "ff20506831c5b15be3ef7b2cd864178c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // TrackerStub is the only table registered for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TrackerStub");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls, since the delete, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TrackerStub`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint flushes the delete from the WAL into the main file. VACUUM runs only
      // when no outer transaction is still open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is empty, so the base class has nothing to check for it.
    _typeConvertersMap.put(TrackerStubDAO.class, TrackerStubDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public TrackerStubDAO trackerStubDao() {
    if (_trackerStubDAO != null) {
      return _trackerStubDAO;
    } else {
      synchronized(this) {
        // This second check under the lock stops two threads that both saw null from each creating
        // a DAO.
        if(_trackerStubDAO == null) {
          _trackerStubDAO = new TrackerStubDAO_Impl(this);
        }
        return _trackerStubDAO;
      }
    }
  }
}
