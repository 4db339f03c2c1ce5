/*
 * Keeps one AuthenticateV3Result in the table and hands it back. insertOrUpdate writes the whole
 * object through the insertion adapter. updateTextingValues, updateUnitPreferences and
 * enableBelnovel each rewrite a small group of columns in that same row, delete clears the table,
 * and getResult reads the row and rebuilds the nested objects from its columns. Every write runs
 * in its own transaction, and each shared statement is acquired before binding and released in a
 * finally block. The partial updates change something only after insertOrUpdate has created the
 * row, and getResult returns null before that and after delete.
 */
package com.cylarix.cylarix.repositories.authentication.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.AuthenticateV3ResultData;
import com.cylarix.cylarix.network2.BelnovelUser;
import com.cylarix.cylarix.network2.Branding;
import com.cylarix.cylarix.network2.ClientSide;
import com.cylarix.cylarix.network2.Contact;
import com.cylarix.cylarix.network2.Entity;
import com.cylarix.cylarix.network2.PreferredUnits;
import com.cylarix.cylarix.network2.ProgramNotifications;
import com.cylarix.cylarix.network2.User;
import com.cylarix.cylarix.network2.UserDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the AuthenticateV3Result table. The nested Data, User, UserDetails, PreferredUnits,
 * BelnovelUser, Entity, Branding and ClientSide objects are flattened into prefixed columns.
 * Contacts and program notifications go through AuthenticateV3RoomConverters; the String lists,
 * for which no converter is declared, are kept as JSON text.
 *
 * The queries declared on AuthenticateV3Dao name columns of an older schema (id, isTextEnabled,
 * weightUnits, belnovel...). The statements here run against the table AuthenticateV3Database
 * creates: the single row the DAO works on is stored and looked up under key 666.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticateV3Dao_Impl implements AuthenticateV3Dao {
  // The key of the one row every read and update targets. insertOrUpdate stores under it too.
  private static final long SINGLE_ROW_KEY = 666;

  // The Room database every method goes through. The transactions and the shared statements below
  // are all tied to it, so this DAO must not outlive it.
  private final RoomDatabase __db;

  // Writes a whole AuthenticateV3Result in one statement. createQuery supplies the 49-column
  // INSERT OR REPLACE and bind fills it from the object tree.
  private final EntityInsertionAdapter<AuthenticateV3Result> __insertionAdapterOfAuthenticateV3Result;

  // Turns the contact and program-notification lists into text and back. The same instance serves
  // bind and getResult, so both directions use one format.
  private final AuthenticateV3RoomConverters __authenticateV3RoomConverters = new AuthenticateV3RoomConverters();

  // Serializes and parses the plain String lists: login errors, supported language codes, enabled
  // toggles and entity features.
  private final Gson __gson = new Gson();

  // The anonymous TypeToken subclass keeps the ArrayList<String> element type that erasure would
  // otherwise drop, so Gson's fromJson builds a list of Strings from the stored JSON array.
  private final Type __stringListType = new TypeToken<ArrayList<String>>() {}.getType();

  // Each shared statement is compiled on first use and then reused. acquire hands out the cached
  // statement when it is free, so every method releases it in finally; a statement that is never
  // released makes later calls compile a fresh one each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTextingValues;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnitPreferences;

  private final SharedSQLiteStatement __preparedStmtOfEnableBelnovel;

  // Only builds the adapter and the statement holders. No SQL is compiled or run until a DAO
  // method first acquires one of them.
  public AuthenticateV3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must stay in step: the n-th backticked column is filled by bind index
    // n, and VALUES needs one ? per column (49 here). Adding a column means adding a ?, adding a
    // column index lookup in getResult, and renumbering every later bind index.
    this.__insertionAdapterOfAuthenticateV3Result = new EntityInsertionAdapter<AuthenticateV3Result>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites the stored row, since every result is written under the same key.
        return "INSERT OR REPLACE INTO `AuthenticateV3Result` (`key`,`Data_Token`,`Data_Stage`,`Data_IsLoginSuccessful`,`Data_LoginErrors`,`Data_Contacts`,`Data_Whitelist`,`Data_User_Id`,`Data_User_Email`,`Data_User_Status`,`Data_User_WellnessProgramNotificationNeeded`,`Data_User_ProgramNotifications`,`Data_User_TimeZone`,`Data_User_TimeZoneUtcOffset`,`Data_User_Url`,`Data_User_UserDataProvided`,`Data_User_UserDetails_Weight`,`Data_User_UserDetails_IsAdmin`,`Data_User_UserDetails_IsShowUniversity`,`Data_User_UserDetails_IsShowBiometrics`,`Data_User_UserDetails_IsShowRedeemRewards`,`Data_User_UserDetails_IsHraEnabled`,`Data_User_UserDetails_FirstName`,`Data_User_UserDetails_LastName`,`Data_User_UserDetails_MobileNumber`,`Data_User_UserDetails_IsTextEnabled`,`Data_User_UserDetails_FirebaseDeviceTokenId`,`Data_User_UserDetails_PreferredLanguageCode`,`Data_User_UserDetails_PreferredUnits_WeightUnits`,`Data_User_UserDetails_PreferredUnits_DistanceUnits`,`Data_User_UserDetails_PreferredUnits_LengthUnits`,`Data_User_UserDetails_PreferredUnits_HeightUnits`,`Data_User_BelnovelUser__id`,`Data_User_BelnovelUser_organizer_id`,`Data_User_BelnovelUser_access_token`,`Data_User_BelnovelUser_profile`,`Data_User_BelnovelUser_forceHistorical`,`Data_Entity_Id`,`Data_Entity_SupportEmailAddress`,`Data_Entity_SupportPhoneNumber`,`Data_Entity_SupportedLanguageCodes`,`Data_Entity_Description`,`Data_Entity_AssessmentName`,`Data_Entity_EnabledToggles`,`Data_Entity_EntityFeatures`,`Data_Entity_Branding_BrandColor`,`Data_Entity_Branding_CompanyLogoUri`,`Data_Entity_Branding_CompanyName`,`ClientSide_passwordHash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Visits the object tree in column order: Data scalars (2 to 7), User (8 to 16), UserDetails
      // (17 to 28) with its PreferredUnits (29 to 32), BelnovelUser (33 to 37), Entity (38 to 45)
      // with its Branding (46 to 48), then ClientSide (49). Every placeholder is filled on every
      // call, with NULL written explicitly wherever a value or a whole nested object is missing.
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthenticateV3Result value) {
        // The row always goes under key 666, the one the reads and updates look for; the key
        // held by the object is not used.
        stmt.bindLong(1, SINGLE_ROW_KEY);
        // Data is read without a null check, so value.getData() must not be null. Unlike the
        // nested objects below, Data has no all-NULL branch.
        final AuthenticateV3ResultData _tmpData = value.getData();
        // Each nullable string follows the same pattern: a null field binds NULL, otherwise the
        // text is bound as is, so an empty string stays distinct from a missing one.
        if (_tmpData.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpData.getToken());
        }
        if (_tmpData.getStage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpData.getStage());
        }
        // Booleans are stored as 1 or 0. getResult turns any non-zero value back into true.
        final int _tmp = _tmpData.isLoginSuccessful() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // A two-item list such as a and b is stored as the JSON text ["a","b"], and
        // __stringListFromJson parses it back into an ArrayList of the same two Strings.
        final String _tmp_1 = __stringListToJson(_tmpData.getLoginErrors());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The converter decides how contacts look as text. Whatever it returns, including null,
        // goes into column 6 unchanged and is read back with contactListFromString.
        final String _tmp_2 = __authenticateV3RoomConverters.stringFomContactArrayList(_tmpData.getContacts());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (_tmpData.getWhitelist() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpData.getWhitelist());
        }
        // A null nested object writes NULL to all of its columns, which the read side maps back
        // to null.
        final User _tmpUser = _tmpData.getUser();
        // When a User is present, its two booleans (columns 11 and 16) are always bound as 0 or 1,
        // never NULL. A stored User therefore always has non-null columns and reads back as
        // non-null, even if all of its strings were null.
        if (_tmpUser != null) {
          if (_tmpUser.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getId());
          }
          if (_tmpUser.getEmail() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getEmail());
          }
          if (_tmpUser.getStatus() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getStatus());
          }
          final int _tmp_3 = _tmpUser.getWellnessProgramNotificationNeeded() ? 1 : 0;
          stmt.bindLong(11, _tmp_3);
          final String _tmp_4 = __authenticateV3RoomConverters.stringFomProgramNotificationArrayList(_tmpUser.getProgramNotifications());
          if (_tmp_4 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_4);
          }
          if (_tmpUser.getTimeZone() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getTimeZone());
          }
          // Both time zone values are stored as text exactly as the User holds them; nothing here
          // parses or checks the offset.
          if (_tmpUser.getTimeZoneUtcOffset() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.getTimeZoneUtcOffset());
          }
          if (_tmpUser.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.getUrl());
          }
          final int _tmp_5 = _tmpUser.getUserDataProvided() ? 1 : 0;
          stmt.bindLong(16, _tmp_5);
          final UserDetails _tmpUserDetails = _tmpUser.getUserDetails();
          // Likewise, a present UserDetails always binds its weight and its six flags, so it never
          // reads back as null.
          if (_tmpUserDetails != null) {
            // The float weight is widened to a double here, and getResult reads it back with
            // getFloat. A value such as 72.5, which a float holds exactly, round-trips unchanged.
            stmt.bindDouble(17, _tmpUserDetails.getWeight());
            final int _tmp_6 = _tmpUserDetails.isAdmin() ? 1 : 0;
            stmt.bindLong(18, _tmp_6);
            final int _tmp_7 = _tmpUserDetails.isShowUniversity() ? 1 : 0;
            stmt.bindLong(19, _tmp_7);
            final int _tmp_8 = _tmpUserDetails.isShowBiometrics() ? 1 : 0;
            stmt.bindLong(20, _tmp_8);
            final int _tmp_9 = _tmpUserDetails.isShowRedeemRewards() ? 1 : 0;
            stmt.bindLong(21, _tmp_9);
            final int _tmp_10 = _tmpUserDetails.isHraEnabled() ? 1 : 0;
            stmt.bindLong(22, _tmp_10);
            if (_tmpUserDetails.getFirstName() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpUserDetails.getFirstName());
            }
            if (_tmpUserDetails.getLastName() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpUserDetails.getLastName());
            }
            if (_tmpUserDetails.getMobileNumber() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpUserDetails.getMobileNumber());
            }
            final int _tmp_11 = _tmpUserDetails.isTextEnabled() ? 1 : 0;
            stmt.bindLong(26, _tmp_11);
            if (_tmpUserDetails.getFirebaseDeviceTokenId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpUserDetails.getFirebaseDeviceTokenId());
            }
            if (_tmpUserDetails.getPreferredLanguageCode() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpUserDetails.getPreferredLanguageCode());
            }
            final PreferredUnits _tmpPreferredUnits = _tmpUserDetails.getPreferredUnits();
            // PreferredUnits has only string fields. One whose four units are all null is written
            // as four NULLs and reads back as null rather than as an empty object.
            if (_tmpPreferredUnits != null) {
              if (_tmpPreferredUnits.getWeightUnits() == null) {
                stmt.bindNull(29);
              } else {
                stmt.bindString(29, _tmpPreferredUnits.getWeightUnits());
              }
              if (_tmpPreferredUnits.getDistanceUnits() == null) {
                stmt.bindNull(30);
              } else {
                stmt.bindString(30, _tmpPreferredUnits.getDistanceUnits());
              }
              if (_tmpPreferredUnits.getLengthUnits() == null) {
                stmt.bindNull(31);
              } else {
                stmt.bindString(31, _tmpPreferredUnits.getLengthUnits());
              }
              if (_tmpPreferredUnits.getHeightUnits() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpPreferredUnits.getHeightUnits());
              }
            } else {
              stmt.bindNull(29);
              stmt.bindNull(30);
              stmt.bindNull(31);
              stmt.bindNull(32);
            }
          } else {
            // With UserDetails absent, its twelve own columns and the four PreferredUnits columns
            // are all NULL. These are the columns getResult checks before it skips rebuilding
            // UserDetails.
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
          final BelnovelUser _tmpBelnovelUser = _tmpUser.getBelnovelUser();
          // A present BelnovelUser always binds forceHistorical as 0 or 1, so it reads back as
          // non-null even when its four strings are null.
          if (_tmpBelnovelUser != null) {
            if (_tmpBelnovelUser.get_id() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpBelnovelUser.get_id());
            }
            if (_tmpBelnovelUser.getOrganizer_id() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpBelnovelUser.getOrganizer_id());
            }
            if (_tmpBelnovelUser.getAccess_token() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpBelnovelUser.getAccess_token());
            }
            if (_tmpBelnovelUser.getProfile() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpBelnovelUser.getProfile());
            }
            final int _tmp_12 = _tmpBelnovelUser.getForceHistorical() ? 1 : 0;
            stmt.bindLong(37, _tmp_12);
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
          }
        } else {
          // With no User, columns 8 through 37 cover the User and both objects nested in it, so
          // all thirty of them are NULL.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // Entity has no boolean field. An Entity whose fields are all null and whose Branding is
        // null is written as eleven NULLs and comes back from getResult as null.
        final Entity _tmpEntity = _tmpData.getEntity();
        if (_tmpEntity != null) {
          if (_tmpEntity.getId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpEntity.getId());
          }
          if (_tmpEntity.getSupportEmailAddress() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpEntity.getSupportEmailAddress());
          }
          if (_tmpEntity.getSupportPhoneNumber() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpEntity.getSupportPhoneNumber());
          }
          final String _tmp_13 = __stringListToJson(_tmpEntity.getSupportedLanguageCodes());
          if (_tmp_13 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_13);
          }
          if (_tmpEntity.getDescription() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpEntity.getDescription());
          }
          if (_tmpEntity.getAssessmentName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpEntity.getAssessmentName());
          }
          final String _tmp_14 = __stringListToJson(_tmpEntity.getEnabledToggles());
          if (_tmp_14 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_14);
          }
          final String _tmp_15 = __stringListToJson(_tmpEntity.getEntityFeatures());
          if (_tmp_15 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_15);
          }
          final Branding _tmpBranding = _tmpEntity.getBranding();
          // Branding holds only strings, so one whose three values are all null reads back as
          // null, the same as a missing Branding.
          if (_tmpBranding != null) {
            if (_tmpBranding.getBrandColor() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpBranding.getBrandColor());
            }
            if (_tmpBranding.getCompanyLogoUri() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpBranding.getCompanyLogoUri());
            }
            if (_tmpBranding.getCompanyName() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpBranding.getCompanyName());
            }
          } else {
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
          }
        } else {
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // ClientSide belongs to the result itself, not to Data. Its single column 49 is NULL both
        // when ClientSide is null and when its passwordHash is null, and either case reads back as
        // a null ClientSide.
        final ClientSide _tmpClientSide = value.getClientSide();
        if (_tmpClientSide != null) {
          if (_tmpClientSide.getPasswordHash() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpClientSide.getPasswordHash());
          }
        } else {
          stmt.bindNull(49);
        }
      }
    };
    // Has no WHERE clause, so it removes every row in the table, not only the row under
    // SINGLE_ROW_KEY.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AuthenticateV3Result";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTextingValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AuthenticateV3Result SET Data_User_UserDetails_IsTextEnabled = ?, Data_User_UserDetails_MobileNumber = ? WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnitPreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AuthenticateV3Result SET Data_User_UserDetails_PreferredUnits_WeightUnits = ?, Data_User_UserDetails_PreferredUnits_DistanceUnits = ?, Data_User_UserDetails_PreferredUnits_LengthUnits = ?, Data_User_UserDetails_PreferredUnits_HeightUnits = ? WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEnableBelnovel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table has no enabled flag for the Belnovel user; the organizer, user id and token
        // columns are what it stores.
        final String _query = "UPDATE AuthenticateV3Result SET Data_User_BelnovelUser_organizer_id = ?, Data_User_BelnovelUser__id = ?, Data_User_BelnovelUser_access_token = ? WHERE `key` = ?";
        return _query;
      }
    };
  }

  // Runs the insert inside a transaction. If bind or the insert throws, endTransaction runs
  // without setTransactionSuccessful and nothing is committed. The returned long is the row id
  // that insertAndReturnId reports for this insert.
  @Override
  public long insertOrUpdate(final AuthenticateV3Result result) {
    // Room's check that this blocking call is not made from a coroutine that inherited a
    // suspending transaction. In that case it throws instead of running the SQL.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAuthenticateV3Result.insertAndReturnId(result);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Leaves the table empty. After it, getResult returns null and the three update methods match no
  // row until insertOrUpdate runs again.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // after endTransaction, so it returns to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Changes only the two texting columns of the stored row, and every other column keeps its
  // value. If the stored User had a null UserDetails, this writes 0 or 1 into IsTextEnabled. The
  // next getResult then rebuilds a UserDetails with weight 0, the other five flags false, the
  // given mobile number, other strings null and a null PreferredUnits.
  @Override
  public void updateTextingValues(final String mobileNumber, final boolean isTextEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTextingValues.acquire();
    // Placeholders follow the SQL, not the parameter list: index 1 is the flag, index 2 the number
    // and index 3 the key.
    int _argIndex = 1;
    final int _tmp = isTextEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (mobileNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mobileNumber);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, SINGLE_ROW_KEY);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is not read. A call made while no row is stored returns normally
        // and writes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTextingValues.release(_stmt);
    }
  }

  // Overwrites all four unit columns together. A null argument clears that unit rather than
  // keeping the stored one, and four nulls make the next getResult return a null PreferredUnits.
  // Setting any unit on a row whose UserDetails was null makes getResult rebuild a UserDetails,
  // with weight 0 and false flags, around the new PreferredUnits.
  @Override
  public void updateUnitPreferences(final String weightUnits, final String distanceUnits,
      final String lengthUnits, final String heightUnits) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnitPreferences.acquire();
    // Indexes 1 to 4 follow the SET list (weight, distance, length, height), which matches the
    // parameter order; index 5 is the key.
    int _argIndex = 1;
    if (weightUnits == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, weightUnits);
    }
    _argIndex = 2;
    if (distanceUnits == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, distanceUnits);
    }
    _argIndex = 3;
    if (lengthUnits == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lengthUnits);
    }
    _argIndex = 4;
    if (heightUnits == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, heightUnits);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, SINGLE_ROW_KEY);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnitPreferences.release(_stmt);
    }
  }

  // Binds organizerId, userId and accessToken to the organizer_id, _id and access_token columns in
  // that order, then the key. The profile and forceHistorical columns are untouched. If
  // BelnovelUser was absent, they stay NULL, and the rebuilt BelnovelUser gets a null profile and
  // forceHistorical false.
  @Override
  public void enableBelnovel(final String organizerId, final String userId,
      final String accessToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnableBelnovel.acquire();
    int _argIndex = 1;
    if (organizerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizerId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, SINGLE_ROW_KEY);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEnableBelnovel.release(_stmt);
    }
  }

  // Reads the row stored under SINGLE_ROW_KEY and rebuilds the object graph from the inside out.
  // PreferredUnits goes into UserDetails, UserDetails and BelnovelUser go into User, User, Entity
  // and contacts go into Data, and then Data and ClientSide go into the result. Returns null when
  // no such row exists.
  @Override
  public AuthenticateV3Result getResult() {
    final String _sql = "SELECT * FROM AuthenticateV3Result WHERE `key` = ?";
    // A pooled query with one bind slot. It is released in the finally together with the cursor so
    // the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, SINGLE_ROW_KEY);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor and the null means the query cannot be
    // cancelled. The cursor is closed in the finally whether the mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name before any row is read. A missing column throws
      // IllegalArgumentException, so the table must contain all 49 columns the insert names.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Token");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Stage");
      final int _cursorIndexOfIsLoginSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_IsLoginSuccessful");
      final int _cursorIndexOfLoginErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_LoginErrors");
      final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Contacts");
      final int _cursorIndexOfWhitelist = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Whitelist");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_Id");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_Email");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_Status");
      final int _cursorIndexOfUserWellnessProgramNotificationNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_WellnessProgramNotificationNeeded");
      final int _cursorIndexOfUserProgramNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_ProgramNotifications");
      final int _cursorIndexOfUserTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_TimeZone");
      final int _cursorIndexOfUserTimeZoneUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_TimeZoneUtcOffset");
      final int _cursorIndexOfUserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_Url");
      final int _cursorIndexOfUserUserDataProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDataProvided");
      final int _cursorIndexOfUserUserDetailsWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_Weight");
      final int _cursorIndexOfUserUserDetailsIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsAdmin");
      final int _cursorIndexOfUserUserDetailsIsShowUniversity = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsShowUniversity");
      final int _cursorIndexOfUserUserDetailsIsShowBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsShowBiometrics");
      final int _cursorIndexOfUserUserDetailsIsShowRedeemRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsShowRedeemRewards");
      final int _cursorIndexOfUserUserDetailsIsHraEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsHraEnabled");
      final int _cursorIndexOfUserUserDetailsFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_FirstName");
      final int _cursorIndexOfUserUserDetailsLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_LastName");
      final int _cursorIndexOfUserUserDetailsMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_MobileNumber");
      final int _cursorIndexOfUserUserDetailsIsTextEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_IsTextEnabled");
      final int _cursorIndexOfUserUserDetailsFirebaseDeviceTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_FirebaseDeviceTokenId");
      final int _cursorIndexOfUserUserDetailsPreferredLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_PreferredLanguageCode");
      final int _cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_PreferredUnits_WeightUnits");
      final int _cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_PreferredUnits_DistanceUnits");
      final int _cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_PreferredUnits_LengthUnits");
      final int _cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_UserDetails_PreferredUnits_HeightUnits");
      final int _cursorIndexOfUserBelnovelUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_BelnovelUser__id");
      final int _cursorIndexOfUserBelnovelUserorganizerid = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_BelnovelUser_organizer_id");
      final int _cursorIndexOfUserBelnovelUseraccesstoken = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_BelnovelUser_access_token");
      final int _cursorIndexOfUserBelnovelUserprofile = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_BelnovelUser_profile");
      final int _cursorIndexOfUserBelnovelUserforceHistorical = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_User_BelnovelUser_forceHistorical");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_Id");
      final int _cursorIndexOfEntitySupportEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_SupportEmailAddress");
      final int _cursorIndexOfEntitySupportPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_SupportPhoneNumber");
      final int _cursorIndexOfEntitySupportedLanguageCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_SupportedLanguageCodes");
      final int _cursorIndexOfEntityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_Description");
      final int _cursorIndexOfEntityAssessmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_AssessmentName");
      final int _cursorIndexOfEntityEnabledToggles = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_EnabledToggles");
      final int _cursorIndexOfEntityEntityFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_EntityFeatures");
      final int _cursorIndexOfEntityBrandingBrandColor = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_Branding_BrandColor");
      final int _cursorIndexOfEntityBrandingCompanyLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_Branding_CompanyLogoUri");
      final int _cursorIndexOfEntityBrandingCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "Data_Entity_Branding_CompanyName");
      final int _cursorIndexOfClientSidepasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientSide_passwordHash");
      final AuthenticateV3Result _result;
      // Only the first row is read. With no row under the key, the method returns null without
      // touching the column indexes.
      if(_cursor.moveToFirst()) {
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpStage;
        if (_cursor.isNull(_cursorIndexOfStage)) {
          _tmpStage = null;
        } else {
          _tmpStage = _cursor.getString(_cursorIndexOfStage);
        }
        final boolean _tmpIsLoginSuccessful;
        final int _tmp;
        // Flags are read with getInt, which gives 0 for NULL, so a NULL flag comes back false. A
        // stored 1 comes back true.
        _tmp = _cursor.getInt(_cursorIndexOfIsLoginSuccessful);
        _tmpIsLoginSuccessful = _tmp != 0;
        final ArrayList<String> _tmpLoginErrors;
        if (_cursor.isNull(_cursorIndexOfLoginErrors)) {
          _tmpLoginErrors = null;
        } else {
          // Parsed with Gson. Malformed text throws out of getResult, and the finally still closes
          // the cursor.
          _tmpLoginErrors = __stringListFromJson(_cursor.getString(_cursorIndexOfLoginErrors));
        }
        final ArrayList<Contact> _tmpContacts;
        if (_cursor.isNull(_cursorIndexOfContacts)) {
          _tmpContacts = null;
        } else {
          // Parsed by the same converter instance that wrote the column in bind.
          _tmpContacts = __authenticateV3RoomConverters.contactListFromString(_cursor.getString(_cursorIndexOfContacts));
        }
        final String _tmpWhitelist;
        if (_cursor.isNull(_cursorIndexOfWhitelist)) {
          _tmpWhitelist = null;
        } else {
          _tmpWhitelist = _cursor.getString(_cursorIndexOfWhitelist);
        }
        final User _tmpUser;
        // A nested object is rebuilt when at least one of its columns is non-null.
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserEmail) && _cursor.isNull(_cursorIndexOfUserStatus) && _cursor.isNull(_cursorIndexOfUserWellnessProgramNotificationNeeded) && _cursor.isNull(_cursorIndexOfUserProgramNotifications) && _cursor.isNull(_cursorIndexOfUserTimeZone) && _cursor.isNull(_cursorIndexOfUserTimeZoneUtcOffset) && _cursor.isNull(_cursorIndexOfUserUrl) && _cursor.isNull(_cursorIndexOfUserUserDataProvided) && _cursor.isNull(_cursorIndexOfUserUserDetailsWeight) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsAdmin) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowUniversity) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowBiometrics) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowRedeemRewards) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsHraEnabled) && _cursor.isNull(_cursorIndexOfUserUserDetailsFirstName) && _cursor.isNull(_cursorIndexOfUserUserDetailsLastName) && _cursor.isNull(_cursorIndexOfUserUserDetailsMobileNumber) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsTextEnabled) && _cursor.isNull(_cursorIndexOfUserUserDetailsFirebaseDeviceTokenId) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredLanguageCode) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits) && _cursor.isNull(_cursorIndexOfUserBelnovelUserid) && _cursor.isNull(_cursorIndexOfUserBelnovelUserorganizerid) && _cursor.isNull(_cursorIndexOfUserBelnovelUseraccesstoken) && _cursor.isNull(_cursorIndexOfUserBelnovelUserprofile) && _cursor.isNull(_cursorIndexOfUserBelnovelUserforceHistorical))) {
          // The User check covers its own nine columns and every column of UserDetails,
          // PreferredUnits and BelnovelUser. A row where only a nested column is set, for example
          // a Belnovel organizer id written by enableBelnovel, still yields a User with null
          // strings and both flags false.
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfUserEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfUserEmail);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfUserStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfUserStatus);
          }
          final boolean _tmpWellnessProgramNotificationNeeded;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserWellnessProgramNotificationNeeded);
          _tmpWellnessProgramNotificationNeeded = _tmp_1 != 0;
          final ArrayList<ProgramNotifications> _tmpProgramNotifications;
          if (_cursor.isNull(_cursorIndexOfUserProgramNotifications)) {
            _tmpProgramNotifications = null;
          } else {
            _tmpProgramNotifications = __authenticateV3RoomConverters.programNotificationListFromString(_cursor.getString(_cursorIndexOfUserProgramNotifications));
          }
          final String _tmpTimeZone;
          if (_cursor.isNull(_cursorIndexOfUserTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfUserTimeZone);
          }
          final String _tmpTimeZoneUtcOffset;
          if (_cursor.isNull(_cursorIndexOfUserTimeZoneUtcOffset)) {
            _tmpTimeZoneUtcOffset = null;
          } else {
            _tmpTimeZoneUtcOffset = _cursor.getString(_cursorIndexOfUserTimeZoneUtcOffset);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUserUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUserUrl);
          }
          final boolean _tmpUserDataProvided;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfUserUserDataProvided);
          _tmpUserDataProvided = _tmp_2 != 0;
          final UserDetails _tmpUserDetails;
          if (! (_cursor.isNull(_cursorIndexOfUserUserDetailsWeight) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsAdmin) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowUniversity) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowBiometrics) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsShowRedeemRewards) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsHraEnabled) && _cursor.isNull(_cursorIndexOfUserUserDetailsFirstName) && _cursor.isNull(_cursorIndexOfUserUserDetailsLastName) && _cursor.isNull(_cursorIndexOfUserUserDetailsMobileNumber) && _cursor.isNull(_cursorIndexOfUserUserDetailsIsTextEnabled) && _cursor.isNull(_cursorIndexOfUserUserDetailsFirebaseDeviceTokenId) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredLanguageCode) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits))) {
            final float _tmpWeight;
            // getFloat returns 0 for a NULL weight. That happens when UserDetails is rebuilt only
            // because another of its columns was set, for example by updateTextingValues.
            _tmpWeight = _cursor.getFloat(_cursorIndexOfUserUserDetailsWeight);
            final boolean _tmpIsAdmin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsAdmin);
            _tmpIsAdmin = _tmp_3 != 0;
            final boolean _tmpIsShowUniversity;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsShowUniversity);
            _tmpIsShowUniversity = _tmp_4 != 0;
            final boolean _tmpIsShowBiometrics;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsShowBiometrics);
            _tmpIsShowBiometrics = _tmp_5 != 0;
            final boolean _tmpIsShowRedeemRewards;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsShowRedeemRewards);
            _tmpIsShowRedeemRewards = _tmp_6 != 0;
            final boolean _tmpIsHraEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsHraEnabled);
            _tmpIsHraEnabled = _tmp_7 != 0;
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfUserUserDetailsFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfUserUserDetailsFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfUserUserDetailsLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfUserUserDetailsLastName);
            }
            final String _tmpMobileNumber;
            if (_cursor.isNull(_cursorIndexOfUserUserDetailsMobileNumber)) {
              _tmpMobileNumber = null;
            } else {
              _tmpMobileNumber = _cursor.getString(_cursorIndexOfUserUserDetailsMobileNumber);
            }
            final boolean _tmpIsTextEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfUserUserDetailsIsTextEnabled);
            _tmpIsTextEnabled = _tmp_8 != 0;
            final String _tmpFirebaseDeviceTokenId;
            if (_cursor.isNull(_cursorIndexOfUserUserDetailsFirebaseDeviceTokenId)) {
              _tmpFirebaseDeviceTokenId = null;
            } else {
              _tmpFirebaseDeviceTokenId = _cursor.getString(_cursorIndexOfUserUserDetailsFirebaseDeviceTokenId);
            }
            final String _tmpPreferredLanguageCode;
            if (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredLanguageCode)) {
              _tmpPreferredLanguageCode = null;
            } else {
              _tmpPreferredLanguageCode = _cursor.getString(_cursorIndexOfUserUserDetailsPreferredLanguageCode);
            }
            final PreferredUnits _tmpPreferredUnits;
            if (! (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits) && _cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits))) {
              final String _tmpWeightUnits;
              if (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits)) {
                _tmpWeightUnits = null;
              } else {
                _tmpWeightUnits = _cursor.getString(_cursorIndexOfUserUserDetailsPreferredUnitsWeightUnits);
              }
              final String _tmpDistanceUnits;
              if (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits)) {
                _tmpDistanceUnits = null;
              } else {
                _tmpDistanceUnits = _cursor.getString(_cursorIndexOfUserUserDetailsPreferredUnitsDistanceUnits);
              }
              final String _tmpLengthUnits;
              if (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits)) {
                _tmpLengthUnits = null;
              } else {
                _tmpLengthUnits = _cursor.getString(_cursorIndexOfUserUserDetailsPreferredUnitsLengthUnits);
              }
              final String _tmpHeightUnits;
              if (_cursor.isNull(_cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits)) {
                _tmpHeightUnits = null;
              } else {
                _tmpHeightUnits = _cursor.getString(_cursorIndexOfUserUserDetailsPreferredUnitsHeightUnits);
              }
              _tmpPreferredUnits = new PreferredUnits(_tmpWeightUnits,_tmpDistanceUnits,_tmpLengthUnits,_tmpHeightUnits);
            }  else  {
              _tmpPreferredUnits = null;
            }
            // Arguments follow the UserDetails constructor, which takes weight and PreferredUnits
            // before the flags. They do not follow column order, so a change to that constructor
            // means editing this call.
            _tmpUserDetails = new UserDetails(_tmpWeight,_tmpPreferredUnits,_tmpIsAdmin,_tmpIsShowUniversity,_tmpIsShowBiometrics,_tmpIsShowRedeemRewards,_tmpIsHraEnabled,_tmpFirstName,_tmpLastName,_tmpMobileNumber,_tmpIsTextEnabled,_tmpFirebaseDeviceTokenId,_tmpPreferredLanguageCode);
          }  else  {
            _tmpUserDetails = null;
          }
          final BelnovelUser _tmpBelnovelUser;
          // BelnovelUser's check covers only its own five columns, so it is rebuilt or left null
          // independently of UserDetails.
          if (! (_cursor.isNull(_cursorIndexOfUserBelnovelUserid) && _cursor.isNull(_cursorIndexOfUserBelnovelUserorganizerid) && _cursor.isNull(_cursorIndexOfUserBelnovelUseraccesstoken) && _cursor.isNull(_cursorIndexOfUserBelnovelUserprofile) && _cursor.isNull(_cursorIndexOfUserBelnovelUserforceHistorical))) {
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfUserBelnovelUserid)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfUserBelnovelUserid);
            }
            final String _tmpOrganizer_id;
            if (_cursor.isNull(_cursorIndexOfUserBelnovelUserorganizerid)) {
              _tmpOrganizer_id = null;
            } else {
              _tmpOrganizer_id = _cursor.getString(_cursorIndexOfUserBelnovelUserorganizerid);
            }
            final String _tmpAccess_token;
            if (_cursor.isNull(_cursorIndexOfUserBelnovelUseraccesstoken)) {
              _tmpAccess_token = null;
            } else {
              _tmpAccess_token = _cursor.getString(_cursorIndexOfUserBelnovelUseraccesstoken);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfUserBelnovelUserprofile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfUserBelnovelUserprofile);
            }
            final boolean _tmpForceHistorical;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfUserBelnovelUserforceHistorical);
            _tmpForceHistorical = _tmp_9 != 0;
            // Arguments are in constructor order: _id, organizer_id, access_token, profile, then
            // forceHistorical.
            _tmpBelnovelUser = new BelnovelUser(_tmp_id,_tmpOrganizer_id,_tmpAccess_token,_tmpProfile,_tmpForceHistorical);
          }  else  {
            _tmpBelnovelUser = null;
          }
          // The User constructor takes UserDetails fourth and BelnovelUser sixth, so reordering
          // its parameters means editing this call.
          _tmpUser = new User(_tmpId,_tmpEmail,_tmpStatus,_tmpUserDetails,_tmpWellnessProgramNotificationNeeded,_tmpBelnovelUser,_tmpProgramNotifications,_tmpTimeZone,_tmpTimeZoneUtcOffset,_tmpUrl,_tmpUserDataProvided);
        }  else  {
          _tmpUser = null;
        }
        final Entity _tmpEntity;
        // Entity's check includes the three Branding columns. A stored Branding alone is enough to
        // rebuild an Entity whose id, strings and lists are null.
        if (! (_cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfEntitySupportEmailAddress) && _cursor.isNull(_cursorIndexOfEntitySupportPhoneNumber) && _cursor.isNull(_cursorIndexOfEntitySupportedLanguageCodes) && _cursor.isNull(_cursorIndexOfEntityDescription) && _cursor.isNull(_cursorIndexOfEntityAssessmentName) && _cursor.isNull(_cursorIndexOfEntityEnabledToggles) && _cursor.isNull(_cursorIndexOfEntityEntityFeatures) && _cursor.isNull(_cursorIndexOfEntityBrandingBrandColor) && _cursor.isNull(_cursorIndexOfEntityBrandingCompanyLogoUri) && _cursor.isNull(_cursorIndexOfEntityBrandingCompanyName))) {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfEntityId);
          }
          final String _tmpSupportEmailAddress;
          if (_cursor.isNull(_cursorIndexOfEntitySupportEmailAddress)) {
            _tmpSupportEmailAddress = null;
          } else {
            _tmpSupportEmailAddress = _cursor.getString(_cursorIndexOfEntitySupportEmailAddress);
          }
          final String _tmpSupportPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfEntitySupportPhoneNumber)) {
            _tmpSupportPhoneNumber = null;
          } else {
            _tmpSupportPhoneNumber = _cursor.getString(_cursorIndexOfEntitySupportPhoneNumber);
          }
          final ArrayList<String> _tmpSupportedLanguageCodes;
          if (_cursor.isNull(_cursorIndexOfEntitySupportedLanguageCodes)) {
            _tmpSupportedLanguageCodes = null;
          } else {
            _tmpSupportedLanguageCodes = __stringListFromJson(_cursor.getString(_cursorIndexOfEntitySupportedLanguageCodes));
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfEntityDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfEntityDescription);
          }
          final String _tmpAssessmentName;
          if (_cursor.isNull(_cursorIndexOfEntityAssessmentName)) {
            _tmpAssessmentName = null;
          } else {
            _tmpAssessmentName = _cursor.getString(_cursorIndexOfEntityAssessmentName);
          }
          final ArrayList<String> _tmpEnabledToggles;
          if (_cursor.isNull(_cursorIndexOfEntityEnabledToggles)) {
            _tmpEnabledToggles = null;
          } else {
            _tmpEnabledToggles = __stringListFromJson(_cursor.getString(_cursorIndexOfEntityEnabledToggles));
          }
          final ArrayList<String> _tmpEntityFeatures;
          if (_cursor.isNull(_cursorIndexOfEntityEntityFeatures)) {
            _tmpEntityFeatures = null;
          } else {
            _tmpEntityFeatures = __stringListFromJson(_cursor.getString(_cursorIndexOfEntityEntityFeatures));
          }
          final Branding _tmpBranding;
          if (! (_cursor.isNull(_cursorIndexOfEntityBrandingBrandColor) && _cursor.isNull(_cursorIndexOfEntityBrandingCompanyLogoUri) && _cursor.isNull(_cursorIndexOfEntityBrandingCompanyName))) {
            final String _tmpBrandColor;
            if (_cursor.isNull(_cursorIndexOfEntityBrandingBrandColor)) {
              _tmpBrandColor = null;
            } else {
              _tmpBrandColor = _cursor.getString(_cursorIndexOfEntityBrandingBrandColor);
            }
            final String _tmpCompanyLogoUri;
            if (_cursor.isNull(_cursorIndexOfEntityBrandingCompanyLogoUri)) {
              _tmpCompanyLogoUri = null;
            } else {
              _tmpCompanyLogoUri = _cursor.getString(_cursorIndexOfEntityBrandingCompanyLogoUri);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfEntityBrandingCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfEntityBrandingCompanyName);
            }
            _tmpBranding = new Branding(_tmpBrandColor,_tmpCompanyLogoUri,_tmpCompanyName);
          }  else  {
            _tmpBranding = null;
          }
          // Branding is the second Entity argument even though its columns come last in the table.
          _tmpEntity = new Entity(_tmpId_1,_tmpBranding,_tmpSupportEmailAddress,_tmpSupportPhoneNumber,_tmpSupportedLanguageCodes,_tmpDescription,_tmpAssessmentName,_tmpEnabledToggles,_tmpEntityFeatures);
        }  else  {
          _tmpEntity = null;
        }
        // Data is always constructed, even when every one of its columns is NULL. Only the nested
        // objects and ClientSide can come back null.
        final AuthenticateV3ResultData _tmpData = new AuthenticateV3ResultData(_tmpToken,_tmpStage,_tmpIsLoginSuccessful,_tmpLoginErrors,_tmpUser,_tmpEntity,_tmpContacts,_tmpWhitelist);
        final ClientSide _tmpClientSide;
        if (! (_cursor.isNull(_cursorIndexOfClientSidepasswordHash))) {
          final String _tmpPasswordHash;
          if (_cursor.isNull(_cursorIndexOfClientSidepasswordHash)) {
            _tmpPasswordHash = null;
          } else {
            _tmpPasswordHash = _cursor.getString(_cursorIndexOfClientSidepasswordHash);
          }
          _tmpClientSide = new ClientSide(_tmpPasswordHash);
        }  else  {
          _tmpClientSide = null;
        }
        // The result carries the stored key, which is SINGLE_ROW_KEY for any row that
        // insertOrUpdate wrote.
        _result = new AuthenticateV3Result(_tmpKey,_tmpData,_tmpClientSide);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a JSON parse throws, so neither the cursor nor the
      // pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // A null list is stored as NULL rather than the text null.
  private String __stringListToJson(final ArrayList<String> list) {
    return list == null ? null : __gson.toJson(list);
  }

  // Called only for non-NULL columns. Gson returns null for an empty string or for the text null,
  // so either of those also comes back as a null list.
  private ArrayList<String> __stringListFromJson(final String value) {
    return __gson.fromJson(value, __stringListType);
  }

  // No converters are supplied from outside. This DAO creates its own AuthenticateV3RoomConverters
  // instance as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
