/*
 * Backs a Room database holding one table, AuthenticateV3Result, which stores an authentication
 * result flattened into a single row keyed by an integer. createOpenHelper hands a RoomOpenHelper
 * delegate to the SQLite open helper. The RoomDatabase base class then calls the delegate to
 * create, drop, open and validate that table, and it owns the shared mDatabase and mCallbacks
 * fields the delegate uses. createInvalidationTracker registers the same table so observers hear
 * about writes, and clearAllTables empties it in a transaction. The DAO accessor builds one
 * AuthenticateV3Dao_Impl lazily and reuses it, and no auto migrations or migration specs are
 * declared.
 */
package com.cylarix.cylarix.repositories.authentication.local;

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
public final class AuthenticateV3Database_Impl extends AuthenticateV3Database {
  // Cached DAO instance. It is volatile so a thread reading it outside the lock in
  // authenticateV3Dao sees a fully built object once another thread has assigned it.
  private volatile AuthenticateV3Dao _authenticateV3Dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The number passed to the delegate is the schema version handed on to the SQLite open helper,
    // which compares it with the version stored in the file to choose between onCreate and an
    // upgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2327) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must match the notNull flags in onValidateSchema. key, Data_Token,
        // Data_IsLoginSuccessful and Data_Whitelist are NOT NULL, and the other forty-five columns
        // accept NULL. IF NOT EXISTS keeps a rerun against an existing table from failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthenticateV3Result` (`key` INTEGER NOT NULL, `Data_Token` TEXT NOT NULL, `Data_Stage` TEXT, `Data_IsLoginSuccessful` INTEGER NOT NULL, `Data_LoginErrors` TEXT, `Data_Contacts` TEXT, `Data_Whitelist` TEXT NOT NULL, `Data_User_Id` TEXT, `Data_User_Email` TEXT, `Data_User_Status` TEXT, `Data_User_WellnessProgramNotificationNeeded` INTEGER, `Data_User_ProgramNotifications` TEXT, `Data_User_TimeZone` TEXT, `Data_User_TimeZoneUtcOffset` TEXT, `Data_User_Url` TEXT, `Data_User_UserDataProvided` INTEGER, `Data_User_UserDetails_Weight` REAL, `Data_User_UserDetails_IsAdmin` INTEGER, `Data_User_UserDetails_IsShowUniversity` INTEGER, `Data_User_UserDetails_IsShowBiometrics` INTEGER, `Data_User_UserDetails_IsShowRedeemRewards` INTEGER, `Data_User_UserDetails_IsHraEnabled` INTEGER, `Data_User_UserDetails_FirstName` TEXT, `Data_User_UserDetails_LastName` TEXT, `Data_User_UserDetails_MobileNumber` TEXT, `Data_User_UserDetails_IsTextEnabled` INTEGER, `Data_User_UserDetails_FirebaseDeviceTokenId` TEXT, `Data_User_UserDetails_PreferredLanguageCode` TEXT, `Data_User_UserDetails_PreferredUnits_WeightUnits` TEXT, `Data_User_UserDetails_PreferredUnits_DistanceUnits` TEXT, `Data_User_UserDetails_PreferredUnits_LengthUnits` TEXT, `Data_User_UserDetails_PreferredUnits_HeightUnits` TEXT, `Data_User_BelnovelUser__id` TEXT, `Data_User_BelnovelUser_organizer_id` TEXT, `Data_User_BelnovelUser_access_token` TEXT, `Data_User_BelnovelUser_profile` TEXT, `Data_User_BelnovelUser_forceHistorical` INTEGER, `Data_Entity_Id` TEXT, `Data_Entity_SupportEmailAddress` TEXT, `Data_Entity_SupportPhoneNumber` TEXT, `Data_Entity_SupportedLanguageCodes` TEXT, `Data_Entity_Description` TEXT, `Data_Entity_AssessmentName` TEXT, `Data_Entity_EnabledToggles` TEXT, `Data_Entity_EntityFeatures` TEXT, `Data_Entity_Branding_BrandColor` TEXT, `Data_Entity_Branding_CompanyLogoUri` TEXT, `Data_Entity_Branding_CompanyName` TEXT, `ClientSide_passwordHash` TEXT, PRIMARY KEY(`key`))");
        // The master table holds the identity hash of the schema. On later opens RoomOpenHelper
        // reads it back and compares it with the identity hash passed to RoomOpenHelper further
        // down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string written here is the same one passed as the identity hash to RoomOpenHelper,
        // so a file created by this code matches on the next open. INSERT OR REPLACE keeps a
        // single row with id 42 however often it runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4bf6fd95ee698f983f6d0b138f17892')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped. room_master_table stays, and the INSERT OR REPLACE in
        // createAllTables overwrites its row when the schema is created again.
        _db.execSQL("DROP TABLE IF EXISTS `AuthenticateV3Result`");
        // mCallbacks belongs to the base class and is null when no callbacks were registered. Each
        // registered callback is told that the old data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a brand-new file, after the tables exist, so callbacks can seed the empty
        // table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before the tracker and the callbacks use
        // it.
        mDatabase = _db;
        // The invalidation tracker is set up on this connection before the registered callbacks
        // receive it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content sync triggers before a migration runs. The schema here declares
        // no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the table shape this code expects, rebuilt on each validation. The capacity of
        // 49 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsAuthenticateV3Result = new HashMap<String, TableInfo.Column>(49);
        // The arguments are the name, the declared type, the NOT NULL flag, the position in the
        // primary key, the default value (none) and the origin. key has position 1 and every other
        // column has 0, meaning it is not part of the key.
        _columnsAuthenticateV3Result.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Token", new TableInfo.Column("Data_Token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Stage", new TableInfo.Column("Data_Stage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_IsLoginSuccessful", new TableInfo.Column("Data_IsLoginSuccessful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_LoginErrors", new TableInfo.Column("Data_LoginErrors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Contacts", new TableInfo.Column("Data_Contacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Whitelist", new TableInfo.Column("Data_Whitelist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_Id", new TableInfo.Column("Data_User_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_Email", new TableInfo.Column("Data_User_Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_Status", new TableInfo.Column("Data_User_Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_WellnessProgramNotificationNeeded", new TableInfo.Column("Data_User_WellnessProgramNotificationNeeded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_ProgramNotifications", new TableInfo.Column("Data_User_ProgramNotifications", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_TimeZone", new TableInfo.Column("Data_User_TimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_TimeZoneUtcOffset", new TableInfo.Column("Data_User_TimeZoneUtcOffset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_Url", new TableInfo.Column("Data_User_Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDataProvided", new TableInfo.Column("Data_User_UserDataProvided", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Weight is the only REAL column. Every flag such as IsAdmin is stored as INTEGER.
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_Weight", new TableInfo.Column("Data_User_UserDetails_Weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsAdmin", new TableInfo.Column("Data_User_UserDetails_IsAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsShowUniversity", new TableInfo.Column("Data_User_UserDetails_IsShowUniversity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsShowBiometrics", new TableInfo.Column("Data_User_UserDetails_IsShowBiometrics", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsShowRedeemRewards", new TableInfo.Column("Data_User_UserDetails_IsShowRedeemRewards", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsHraEnabled", new TableInfo.Column("Data_User_UserDetails_IsHraEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_FirstName", new TableInfo.Column("Data_User_UserDetails_FirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_LastName", new TableInfo.Column("Data_User_UserDetails_LastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_MobileNumber", new TableInfo.Column("Data_User_UserDetails_MobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_IsTextEnabled", new TableInfo.Column("Data_User_UserDetails_IsTextEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_FirebaseDeviceTokenId", new TableInfo.Column("Data_User_UserDetails_FirebaseDeviceTokenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_PreferredLanguageCode", new TableInfo.Column("Data_User_UserDetails_PreferredLanguageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_PreferredUnits_WeightUnits", new TableInfo.Column("Data_User_UserDetails_PreferredUnits_WeightUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_PreferredUnits_DistanceUnits", new TableInfo.Column("Data_User_UserDetails_PreferredUnits_DistanceUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_PreferredUnits_LengthUnits", new TableInfo.Column("Data_User_UserDetails_PreferredUnits_LengthUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_UserDetails_PreferredUnits_HeightUnits", new TableInfo.Column("Data_User_UserDetails_PreferredUnits_HeightUnits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_BelnovelUser__id", new TableInfo.Column("Data_User_BelnovelUser__id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_BelnovelUser_organizer_id", new TableInfo.Column("Data_User_BelnovelUser_organizer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_BelnovelUser_access_token", new TableInfo.Column("Data_User_BelnovelUser_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_BelnovelUser_profile", new TableInfo.Column("Data_User_BelnovelUser_profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_User_BelnovelUser_forceHistorical", new TableInfo.Column("Data_User_BelnovelUser_forceHistorical", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_Id", new TableInfo.Column("Data_Entity_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_SupportEmailAddress", new TableInfo.Column("Data_Entity_SupportEmailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_SupportPhoneNumber", new TableInfo.Column("Data_Entity_SupportPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_SupportedLanguageCodes", new TableInfo.Column("Data_Entity_SupportedLanguageCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_Description", new TableInfo.Column("Data_Entity_Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_AssessmentName", new TableInfo.Column("Data_Entity_AssessmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_EnabledToggles", new TableInfo.Column("Data_Entity_EnabledToggles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_EntityFeatures", new TableInfo.Column("Data_Entity_EntityFeatures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_Branding_BrandColor", new TableInfo.Column("Data_Entity_Branding_BrandColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_Branding_CompanyLogoUri", new TableInfo.Column("Data_Entity_Branding_CompanyLogoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("Data_Entity_Branding_CompanyName", new TableInfo.Column("Data_Entity_Branding_CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticateV3Result.put("ClientSide_passwordHash", new TableInfo.Column("ClientSide_passwordHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthenticateV3Result = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthenticateV3Result = new HashSet<TableInfo.Index>(0);
        // Assembles the expected description from the columns, keys and indices above, under the
        // same table name used in createAllTables.
        final TableInfo _infoAuthenticateV3Result = new TableInfo("AuthenticateV3Result", _columnsAuthenticateV3Result, _foreignKeysAuthenticateV3Result, _indicesAuthenticateV3Result);
        final TableInfo _existingAuthenticateV3Result = TableInfo.read(_db, "AuthenticateV3Result");
        // A difference in any column attribute listed above, or in the foreign keys or indices,
        // makes the two descriptions unequal.
        if (!_infoAuthenticateV3Result.equals(_existingAuthenticateV3Result)) {
          // The message places the expected and found descriptions side by side so the mismatch
          // can be read directly. A false result makes RoomOpenHelper reject the file instead of
          // opening it.
          return new RoomOpenHelper.ValidationResult(false, "AuthenticateV3Result(com.cylarix.cylarix.network2.AuthenticateV3Result).\n"
                  + " Expected:\n" + _infoAuthenticateV3Result + "\n"
                  + " Found:\n" + _existingAuthenticateV3Result);
        }
        // The message is null because nothing mismatched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c4bf6fd95ee698f983f6d0b138f17892", "b73aa8bb4ab85ab33870da4fc5fe2a08");
    // config.name selects the database file. The callback built above is what runs create,
    // upgrade, open and validation on that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried in the configuration decides which concrete SQLite helper is used. This
    // method only supplies the description.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only the single
    // named table is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuthenticateV3Result");
  }

  @Override
  public void clearAllTables() {
    // Checks that the caller is not on the main thread, because the delete, checkpoint and VACUUM
    // below are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than directly through _db, so Room's
      // own transaction handling stays in step.
      super.beginTransaction();
      // Removes every row but leaves the table and its schema in place.
      _db.execSQL("DELETE FROM `AuthenticateV3Result`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a transaction is never left open. It commits only if
      // setTransactionSuccessful was reached; if the DELETE threw, the rows remain.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file, so the VACUUM that follows
      // can shrink it. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still has one
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes its implementation reports, so the base class
    // can check that each one was supplied.
    _typeConvertersMap.put(AuthenticateV3Dao.class, AuthenticateV3Dao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no AutoMigrationSpec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the spec map argument goes unused and a new empty
    // list is returned.
    return new ArrayList<Migration>();
  }

  @Override
  public AuthenticateV3Dao authenticateV3Dao() {
    // Fast path that avoids locking once the DAO exists.
    if (_authenticateV3Dao != null) {
      return _authenticateV3Dao;
    } else {
      // Locks on the database object so that at most one thread builds the DAO.
      synchronized(this) {
        // The second null test under the lock stops two threads that both missed the fast path
        // from each building a DAO. Every later caller gets the same instance.
        if(_authenticateV3Dao == null) {
          _authenticateV3Dao = new AuthenticateV3Dao_Impl(this);
        }
        return _authenticateV3Dao;
      }
    }
  }
}
