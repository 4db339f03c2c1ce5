/*
 * Builds and maintains the on-device SQLite store for a single RewardSystem2 table on top of
 * Room's RoomDatabase base class. createOpenHelper wires a RoomOpenHelper delegate that does
 * several jobs: it creates the table and its identity row on first open, drops the table for a
 * destructive migration, checks the live schema against the expected column set, and forwards
 * lifecycle events to registered callbacks. createInvalidationTracker registers that one table for
 * change observation. clearAllTables wipes it, and rewardSystemDao lazily hands out one shared DAO
 * bound to this database.
 */
package com.cylarix.cylarix.repositories.rewards.local;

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
public final class RewardSystemDatabase_Impl extends RewardSystemDatabase {
  // Null until the first rewardSystemDao call; volatile so the double-checked locking there
  // publishes a fully built DAO to other threads.
  private volatile RewardSystemDAO _rewardSystemDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports 2327 as its schema version. The first hash after the delegate is the
    // same string createAllTables writes into room_master_table, and the open helper compares the
    // stored value with these on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2327) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Nullability here must match onValidateSchema exactly or the next open fails validation:
        // PlanYear is NOT NULL in both, CurrencyName nullable in both. Every Points_ and
        // UserSpending_ column is nullable, so a row can exist without those groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RewardSystem2` (`usedId` TEXT NOT NULL, `PlanYear` TEXT NOT NULL, `CurrencyName` TEXT, `CurrencyUsage` TEXT NOT NULL, `RewardLevels` TEXT, `UsdCurrencyConversion` INTEGER NOT NULL, `CurrencyConversionValue` INTEGER NOT NULL, `GiftCardMaximumSpend` REAL NOT NULL, `CurrentGiftCardBalance` REAL NOT NULL, `ShowMall` INTEGER NOT NULL, `DontAllowPeerToPeer` INTEGER NOT NULL, `RewardFulfillment` TEXT NOT NULL, `MallWarnings` TEXT, `Points_EarnedPoints` INTEGER, `Points_CurrentPoints` INTEGER, `Points_AvailablePoints` INTEGER, `Points_PendingPoints` INTEGER, `UserSpending_CurrentSpent` INTEGER, `UserSpending_MinimumEnabled` INTEGER, `UserSpending_MaximumEnabled` INTEGER, `UserSpending_MinimumSpend` INTEGER, `UserSpending_MaximumSpend` INTEGER, `UserSpending_RemainingBalance` INTEGER, PRIMARY KEY(`usedId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so running table creation again
        // overwrites it instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5483af0cfab03095665bbcc7163bcb57')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data table is dropped; registered callbacks are then told that a destructive
        // migration wiped the data.
        db.execSQL("DROP TABLE IF EXISTS `RewardSystem2`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables when the database file is first created, letting callbacks
        // seed or inspect the new schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised so the tracker uses this
        // open connection; callbacks run last and see a ready database.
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
        // Runs before migration steps and removes any FTS sync triggers DBUtil finds in the
        // database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape: 23 columns, each with a type, a not-null flag and a primary-key
        // position; only usedId has position 1, every other column 0.
        final HashMap<String, TableInfo.Column> _columnsRewardSystem2 = new HashMap<String, TableInfo.Column>(23);
        _columnsRewardSystem2.put("usedId", new TableInfo.Column("usedId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("PlanYear", new TableInfo.Column("PlanYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("CurrencyName", new TableInfo.Column("CurrencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("CurrencyUsage", new TableInfo.Column("CurrencyUsage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("RewardLevels", new TableInfo.Column("RewardLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UsdCurrencyConversion", new TableInfo.Column("UsdCurrencyConversion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("CurrencyConversionValue", new TableInfo.Column("CurrencyConversionValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("GiftCardMaximumSpend", new TableInfo.Column("GiftCardMaximumSpend", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("CurrentGiftCardBalance", new TableInfo.Column("CurrentGiftCardBalance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("ShowMall", new TableInfo.Column("ShowMall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("DontAllowPeerToPeer", new TableInfo.Column("DontAllowPeerToPeer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("RewardFulfillment", new TableInfo.Column("RewardFulfillment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("MallWarnings", new TableInfo.Column("MallWarnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("Points_EarnedPoints", new TableInfo.Column("Points_EarnedPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("Points_CurrentPoints", new TableInfo.Column("Points_CurrentPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("Points_AvailablePoints", new TableInfo.Column("Points_AvailablePoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("Points_PendingPoints", new TableInfo.Column("Points_PendingPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_CurrentSpent", new TableInfo.Column("UserSpending_CurrentSpent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_MinimumEnabled", new TableInfo.Column("UserSpending_MinimumEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_MaximumEnabled", new TableInfo.Column("UserSpending_MaximumEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_MinimumSpend", new TableInfo.Column("UserSpending_MinimumSpend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_MaximumSpend", new TableInfo.Column("UserSpending_MaximumSpend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRewardSystem2.put("UserSpending_RemainingBalance", new TableInfo.Column("UserSpending_RemainingBalance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRewardSystem2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRewardSystem2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRewardSystem2 = new TableInfo("RewardSystem2", _columnsRewardSystem2, _foreignKeysRewardSystem2, _indicesRewardSystem2);
        // TableInfo.read loads the actual columns, foreign keys and indices from SQLite. equals
        // then fails on any extra, missing, retyped or differently nullable column.
        final TableInfo _existingRewardSystem2 = TableInfo.read(db, "RewardSystem2");
        if (!_infoRewardSystem2.equals(_existingRewardSystem2)) {
          // The message prints the expected and found table shapes side by side, which is what
          // surfaces when the entity changes without a matching migration.
          return new RoomOpenHelper.ValidationResult(false, "RewardSystem2(com.cylarix.cylarix.network2.RewardSystem2).\n"
                  + " Expected:\n" + _infoRewardSystem2 + "\n"
                  + " Found:\n" + _existingRewardSystem2);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5483af0cfab03095665bbcc7163bcb57", "2e0cd731d9afae1da0c42fcc4e34b04c");
    // The file name and SQLite implementation both come from the configuration the caller built,
    // so this method only adds the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, RewardSystem2 is the only table observers can watch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RewardSystem2");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete plus checkpoint and VACUUM can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so the wipe is all-or-nothing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RewardSystem2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the change into the main file and
      // VACUUM shrinks it. VACUUM cannot run inside a transaction, so when clearAllTables is
      // called from within an outer transaction it is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The base class uses this map to check that every converter class the DAO lists has been
    // supplied.
    _typeConvertersMap.put(RewardSystemDAO.class, RewardSystemDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so this set and the migration list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public RewardSystemDAO rewardSystemDao() {
    // The unsynchronised read serves the common case; the second null check inside the lock stops
    // two racing threads from each creating a DAO.
    if (_rewardSystemDAO != null) {
      return _rewardSystemDAO;
    } else {
      synchronized(this) {
        if(_rewardSystemDAO == null) {
          _rewardSystemDAO = new RewardSystemDAO_Impl(this);
        }
        return _rewardSystemDAO;
      }
    }
  }
}
