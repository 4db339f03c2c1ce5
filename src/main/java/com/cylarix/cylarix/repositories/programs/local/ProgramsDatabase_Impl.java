/*
 * Creates, opens and checks the Room database that holds the single stub_plan_year table.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 2. The delegate creates the
 * tables and records the identity hash, compares the stored table with the expected column set on
 * open, and passes create, open and destructive-migration events on to any registered callbacks.
 * programsDao lazily builds one ProgramsDAO_Impl tied to this database. clearAllTables empties the
 * table and compacts the file.
 */
package com.cylarix.cylarix.repositories.programs.local;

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

/**
 * Room database implementation holding only the stub_plan_year table (StubPlanYear).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramsDatabase_Impl extends ProgramsDatabase {
  // This is volatile for the double-checked locking in programsDao.
  private volatile ProgramsDAO _programsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash inserted in createAllTables must equal the first hash passed below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // This must match onValidateSchema column for column. user_id is the primary key; only
        // nextPlanYearId and nextPlanYearSections are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stub_plan_year` (`user_id` TEXT NOT NULL, `currentPlanYearId` TEXT NOT NULL, `currentPlanYearSections` TEXT NOT NULL, `nextPlanYearId` TEXT, `nextPlanYearSections` TEXT, `dataSource` TEXT NOT NULL, `isCompletelyPopulated` INTEGER NOT NULL, `currentPlanYearStartDate` TEXT NOT NULL, `currentPlanYearKeyId` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        // The master table keeps the identity hash in one fixed row, and RoomOpenHelper compares
        // it with the expected hash when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75a142fdb05711ead33836fc275db138')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // On a destructive migration this drops every stored plan year, then informs callbacks.
        db.execSQL("DROP TABLE IF EXISTS `stub_plan_year`");
        // The callback list is null when none were registered, so each loop is guarded.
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
        // The handle is stored before the invalidation tracker starts and before callbacks run, so
        // both already see an open database.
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
        // Removes FTS sync triggers before a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Nine entries, one for each column created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsStubPlanYear = new HashMap<String, TableInfo.Column>(9);
        // The arguments are name, type, not-null flag and primary-key position, which is 1 for
        // user_id and 0 for every other column, then no default value.
        _columnsStubPlanYear.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("currentPlanYearId", new TableInfo.Column("currentPlanYearId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("currentPlanYearSections", new TableInfo.Column("currentPlanYearSections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("nextPlanYearId", new TableInfo.Column("nextPlanYearId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("nextPlanYearSections", new TableInfo.Column("nextPlanYearSections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("dataSource", new TableInfo.Column("dataSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("isCompletelyPopulated", new TableInfo.Column("isCompletelyPopulated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("currentPlanYearStartDate", new TableInfo.Column("currentPlanYearStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStubPlanYear.put("currentPlanYearKeyId", new TableInfo.Column("currentPlanYearKeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStubPlanYear = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStubPlanYear = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStubPlanYear = new TableInfo("stub_plan_year", _columnsStubPlanYear, _foreignKeysStubPlanYear, _indicesStubPlanYear);
        // Reads the live table's columns, foreign keys and indices. Any difference from the
        // expected set returns a failed result that lists both, so the open fails instead of
        // running on a mismatched schema.
        final TableInfo _existingStubPlanYear = TableInfo.read(db, "stub_plan_year");
        if (!_infoStubPlanYear.equals(_existingStubPlanYear)) {
          return new RoomOpenHelper.ValidationResult(false, "stub_plan_year(com.cylarix.cylarix.repositories.programs.StubPlanYear).\n"
                  + " Expected:\n" + _infoStubPlanYear + "\n"
                  + " Found:\n" + _existingStubPlanYear);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75a142fdb05711ead33836fc275db138", "e09a87e5beba0b6b67460a15f6765f7f");
    // The helper from the configuration's factory opens the file under the configured name and
    // routes its lifecycle through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only stub_plan_year.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stub_plan_year");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows is blocking work, so this throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every stored plan year inside one transaction.
      _db.execSQL("DELETE FROM `stub_plan_year`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM runs only if no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes it needs, which is an empty list here.
    _typeConvertersMap.put(ProgramsDAO.class, ProgramsDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so only migrations supplied through the configuration
    // apply.
    return new ArrayList<Migration>();
  }

  @Override
  public ProgramsDAO programsDao() {
    // Fast path: once the DAO exists, the volatile read returns it without taking the lock.
    if (_programsDAO != null) {
      return _programsDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads arriving together still create only one
        // DAO.
        if(_programsDAO == null) {
          _programsDAO = new ProgramsDAO_Impl(this);
        }
        return _programsDAO;
      }
    }
  }
}
