/*
 * Stores a reward-system record in a local Room table, one row per key, and reads it back by that
 * key. An insert flattens a RewardSystem2 into one row. Plain fields get their own columns, the
 * two lists pass through RewardSystemRoomConverters as strings, and the nested Points and
 * UserSpending objects spread over columns with Points_ and UserSpending_ prefixes.
 * getRewardSystem2 reverses that mapping column by column. Each write runs inside a database
 * transaction, and the two delete statements are shared objects that are acquired and released
 * around each call.
 */
package com.cylarix.cylarix.repositories.rewards.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylarix.cylarix.network2.AcheivementLevel;
import com.cylarix.cylarix.network2.MallWarning;
import com.cylarix.cylarix.network2.Points;
import com.cylarix.cylarix.network2.RewardSystem2;
import com.cylarix.cylarix.network2.UserSpending;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardSystemDAO_Impl implements RewardSystemDAO {
  // Database that every statement in this DAO runs against, given once in the constructor.
  private final RoomDatabase __db;

  // Holds the insert SQL and the code that binds an entity to it. The 23 placeholders in
  // createQuery must line up with the bind indexes 1 to 23 in bind, or values land in the wrong
  // columns.
  private final EntityInsertionAdapter<RewardSystem2> __insertionAdapterOfRewardSystem2;

  // One converter instance serves both the insert and the read paths, so lists are written and
  // parsed by the same pair of methods.
  private final RewardSystemRoomConverters __rewardSystemRoomConverters = new RewardSystemRoomConverters();

  // Reusable statement that empties the whole table. It is acquired and released in deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that deletes by key. A fresh key is bound on each call to delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RewardSystemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRewardSystem2 = new EntityInsertionAdapter<RewardSystem2>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes with a uniqueness
        // constraint and then inserts this one. Saving again under an existing key therefore
        // overwrites the row instead of throwing.
        return "INSERT OR REPLACE INTO `RewardSystem2` (`usedId`,`PlanYear`,`CurrencyName`,`CurrencyUsage`,`RewardLevels`,`UsdCurrencyConversion`,`CurrencyConversionValue`,`GiftCardMaximumSpend`,`CurrentGiftCardBalance`,`ShowMall`,`DontAllowPeerToPeer`,`RewardFulfillment`,`MallWarnings`,`Points_EarnedPoints`,`Points_CurrentPoints`,`Points_AvailablePoints`,`Points_PendingPoints`,`UserSpending_CurrentSpent`,`UserSpending_MinimumEnabled`,`UserSpending_MaximumEnabled`,`UserSpending_MinimumSpend`,`UserSpending_MaximumSpend`,`UserSpending_RemainingBalance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RewardSystem2 value) {
        // Nullable strings go through bindNull when absent. bindString is only given non-null
        // values.
        if (value.getUsedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsedId());
        }
        if (value.getPlanYear() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlanYear());
        }
        if (value.getCurrencyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrencyName());
        }
        if (value.getCurrencyUsage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyUsage());
        }
        // The reward-level list is stored as one string column. If the converter returns null, the
        // column becomes SQL NULL.
        final String _tmp = __rewardSystemRoomConverters.stringFomAcheivementLevelArrayList(value.getRewardLevels());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Primitive int fields can't be null, so they are bound straight to long columns with no
        // check.
        stmt.bindLong(6, value.getUsdCurrencyConversion());
        stmt.bindLong(7, value.getCurrencyConversionValue());
        // Float amounts widen to double for binding. They are read back with getFloat, which
        // narrows them again.
        stmt.bindDouble(8, value.getGiftCardMaximumSpend());
        stmt.bindDouble(9, value.getCurrentGiftCardBalance());
        // Booleans are stored as 1 or 0. The read path treats any non-zero value as true.
        final int _tmp_1 = value.getShowMall() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.getDontAllowPeerToPeer() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getRewardFulfillment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRewardFulfillment());
        }
        final String _tmp_3 = __rewardSystemRoomConverters.stringFomMallWarningArrayList(value.getMallWarnings());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // A missing Points object writes NULL into all four Points_ columns. The read path uses
        // that all-NULL pattern to rebuild Points as null.
        final Points _tmpPoints = value.getPoints();
        if (_tmpPoints != null) {
          // EarnedPoints is a nullable Integer, so it alone may be NULL while the other three
          // Points columns hold numbers.
          if (_tmpPoints.getEarnedPoints() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpPoints.getEarnedPoints());
          }
          stmt.bindLong(15, _tmpPoints.getCurrentPoints());
          stmt.bindLong(16, _tmpPoints.getAvailablePoints());
          stmt.bindLong(17, _tmpPoints.getPendingPoints());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // UserSpending follows the same rule over its six columns: when the object is null, all
        // six become NULL, and the read turns them back into a null object.
        final UserSpending _tmpUserSpending = value.getUserSpending();
        if (_tmpUserSpending != null) {
          stmt.bindLong(18, _tmpUserSpending.getCurrentSpent());
          final int _tmp_4 = _tmpUserSpending.getMinimumEnabled() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
          final int _tmp_5 = _tmpUserSpending.getMaximumEnabled() ? 1 : 0;
          stmt.bindLong(20, _tmp_5);
          stmt.bindLong(21, _tmpUserSpending.getMinimumSpend());
          stmt.bindLong(22, _tmpUserSpending.getMaximumSpend());
          stmt.bindLong(23, _tmpUserSpending.getRemainingBalance());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // No WHERE clause, so every row in the table is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RewardSystem2";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If the key is bound as NULL, the = comparison is never true in SQL, so no row matches
        // and nothing is deleted.
        final String _query = "DELETE FROM RewardSystem2 where usedId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RewardSystem2 result) {
    // Room check that refuses a blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfRewardSystem2.insertAndReturnId(result);
      // The transaction is marked successful only if the insert returned without throwing.
      // Otherwise endTransaction in the finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction starts. The outer
    // finally returns it even if begin, execute or end throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded, so callers can't tell an empty table from a full
        // one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the try block. Its release sits in the outer
    // finally, after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null userId is bound as SQL NULL instead of being rejected, which makes the delete match
    // no rows.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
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

  @Override
  public RewardSystem2 getRewardSystem2(final String userId) {
    final String _sql = "SELECT * FROM RewardSystem2 where usedId = ?";
    // A pooled query with one argument slot is taken here. It goes back to the pool in the finally
    // block at the end of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The same guard as the write methods runs before the query opens a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read. A missing column
      // throws at this point instead of returning a half-filled object.
      final int _cursorIndexOfUsedId = CursorUtil.getColumnIndexOrThrow(_cursor, "usedId");
      final int _cursorIndexOfPlanYear = CursorUtil.getColumnIndexOrThrow(_cursor, "PlanYear");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyName");
      final int _cursorIndexOfCurrencyUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyUsage");
      final int _cursorIndexOfRewardLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "RewardLevels");
      final int _cursorIndexOfUsdCurrencyConversion = CursorUtil.getColumnIndexOrThrow(_cursor, "UsdCurrencyConversion");
      final int _cursorIndexOfCurrencyConversionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyConversionValue");
      final int _cursorIndexOfGiftCardMaximumSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "GiftCardMaximumSpend");
      final int _cursorIndexOfCurrentGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentGiftCardBalance");
      final int _cursorIndexOfShowMall = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowMall");
      final int _cursorIndexOfDontAllowPeerToPeer = CursorUtil.getColumnIndexOrThrow(_cursor, "DontAllowPeerToPeer");
      final int _cursorIndexOfRewardFulfillment = CursorUtil.getColumnIndexOrThrow(_cursor, "RewardFulfillment");
      final int _cursorIndexOfMallWarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "MallWarnings");
      final int _cursorIndexOfEarnedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "Points_EarnedPoints");
      final int _cursorIndexOfCurrentPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "Points_CurrentPoints");
      final int _cursorIndexOfAvailablePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "Points_AvailablePoints");
      final int _cursorIndexOfPendingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "Points_PendingPoints");
      final int _cursorIndexOfCurrentSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_CurrentSpent");
      final int _cursorIndexOfMinimumEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_MinimumEnabled");
      final int _cursorIndexOfMaximumEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_MaximumEnabled");
      final int _cursorIndexOfMinimumSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_MinimumSpend");
      final int _cursorIndexOfMaximumSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_MaximumSpend");
      final int _cursorIndexOfRemainingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSpending_RemainingBalance");
      final RewardSystem2 _result;
      // Only the first matching row is turned into an object, and any further rows are ignored.
      // With no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpUsedId;
        if (_cursor.isNull(_cursorIndexOfUsedId)) {
          _tmpUsedId = null;
        } else {
          _tmpUsedId = _cursor.getString(_cursorIndexOfUsedId);
        }
        final String _tmpPlanYear;
        if (_cursor.isNull(_cursorIndexOfPlanYear)) {
          _tmpPlanYear = null;
        } else {
          _tmpPlanYear = _cursor.getString(_cursorIndexOfPlanYear);
        }
        final String _tmpCurrencyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpCurrencyName = null;
        } else {
          _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final String _tmpCurrencyUsage;
        if (_cursor.isNull(_cursorIndexOfCurrencyUsage)) {
          _tmpCurrencyUsage = null;
        } else {
          _tmpCurrencyUsage = _cursor.getString(_cursorIndexOfCurrencyUsage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRewardLevels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRewardLevels);
        }
        // The converter receives the raw column text, which is null when the column is NULL.
        final ArrayList<AcheivementLevel> _tmpRewardLevels = __rewardSystemRoomConverters.acheivementLevelListFromString(_tmp);
        final int _tmpUsdCurrencyConversion;
        // Primitive columns are read with no NULL check, so their values are taken as the cursor
        // returns them.
        _tmpUsdCurrencyConversion = _cursor.getInt(_cursorIndexOfUsdCurrencyConversion);
        final int _tmpCurrencyConversionValue;
        _tmpCurrencyConversionValue = _cursor.getInt(_cursorIndexOfCurrencyConversionValue);
        final float _tmpGiftCardMaximumSpend;
        _tmpGiftCardMaximumSpend = _cursor.getFloat(_cursorIndexOfGiftCardMaximumSpend);
        final float _tmpCurrentGiftCardBalance;
        _tmpCurrentGiftCardBalance = _cursor.getFloat(_cursorIndexOfCurrentGiftCardBalance);
        final boolean _tmpShowMall;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowMall);
        // Any stored non-zero integer reads back as true, not only 1.
        _tmpShowMall = _tmp_1 != 0;
        final boolean _tmpDontAllowPeerToPeer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDontAllowPeerToPeer);
        _tmpDontAllowPeerToPeer = _tmp_2 != 0;
        final String _tmpRewardFulfillment;
        if (_cursor.isNull(_cursorIndexOfRewardFulfillment)) {
          _tmpRewardFulfillment = null;
        } else {
          _tmpRewardFulfillment = _cursor.getString(_cursorIndexOfRewardFulfillment);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMallWarnings)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMallWarnings);
        }
        // The mall warnings are parsed by the same converter instance that serialised them on
        // insert.
        final ArrayList<MallWarning> _tmpMallWarnings = __rewardSystemRoomConverters.mallWarningListFromString(_tmp_3);
        final Points _tmpPoints;
        // Points is rebuilt when at least one of its four columns is non-NULL. For example, a
        // stored Points(null, 5, 3, 0) has EarnedPoints NULL but CurrentPoints 5, so a Points is
        // built with a null earned value. A row saved with no Points has all four NULL and yields
        // null.
        if (! (_cursor.isNull(_cursorIndexOfEarnedPoints) && _cursor.isNull(_cursorIndexOfCurrentPoints) && _cursor.isNull(_cursorIndexOfAvailablePoints) && _cursor.isNull(_cursorIndexOfPendingPoints))) {
          final Integer _tmpEarnedPoints;
          if (_cursor.isNull(_cursorIndexOfEarnedPoints)) {
            _tmpEarnedPoints = null;
          } else {
            // EarnedPoints is boxed into an Integer so that NULL survives as null, unlike the
            // three primitive counts below.
            _tmpEarnedPoints = _cursor.getInt(_cursorIndexOfEarnedPoints);
          }
          final int _tmpCurrentPoints;
          _tmpCurrentPoints = _cursor.getInt(_cursorIndexOfCurrentPoints);
          final int _tmpAvailablePoints;
          _tmpAvailablePoints = _cursor.getInt(_cursorIndexOfAvailablePoints);
          final int _tmpPendingPoints;
          _tmpPendingPoints = _cursor.getInt(_cursorIndexOfPendingPoints);
          _tmpPoints = new Points(_tmpEarnedPoints,_tmpCurrentPoints,_tmpAvailablePoints,_tmpPendingPoints);
        }  else  {
          _tmpPoints = null;
        }
        final UserSpending _tmpUserSpending;
        // UserSpending is rebuilt only when any of its six columns is non-NULL. A row saved with a
        // null UserSpending has all six NULL and gives null here.
        if (! (_cursor.isNull(_cursorIndexOfCurrentSpent) && _cursor.isNull(_cursorIndexOfMinimumEnabled) && _cursor.isNull(_cursorIndexOfMaximumEnabled) && _cursor.isNull(_cursorIndexOfMinimumSpend) && _cursor.isNull(_cursorIndexOfMaximumSpend) && _cursor.isNull(_cursorIndexOfRemainingBalance))) {
          final int _tmpCurrentSpent;
          _tmpCurrentSpent = _cursor.getInt(_cursorIndexOfCurrentSpent);
          final boolean _tmpMinimumEnabled;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMinimumEnabled);
          _tmpMinimumEnabled = _tmp_4 != 0;
          final boolean _tmpMaximumEnabled;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMaximumEnabled);
          _tmpMaximumEnabled = _tmp_5 != 0;
          final int _tmpMinimumSpend;
          _tmpMinimumSpend = _cursor.getInt(_cursorIndexOfMinimumSpend);
          final int _tmpMaximumSpend;
          _tmpMaximumSpend = _cursor.getInt(_cursorIndexOfMaximumSpend);
          final int _tmpRemainingBalance;
          _tmpRemainingBalance = _cursor.getInt(_cursorIndexOfRemainingBalance);
          // Constructor arguments follow the column order: current spent, the two enabled flags,
          // minimum, maximum, then remaining balance.
          _tmpUserSpending = new UserSpending(_tmpCurrentSpent,_tmpMinimumEnabled,_tmpMaximumEnabled,_tmpMinimumSpend,_tmpMaximumSpend,_tmpRemainingBalance);
        }  else  {
          _tmpUserSpending = null;
        }
        // The constructor order differs from the column order. Points comes third, UserSpending
        // fourteenth and MallWarnings last, so reordering these arguments would silently swap
        // fields.
        _result = new RewardSystem2(_tmpUsedId,_tmpPlanYear,_tmpPoints,_tmpCurrencyName,_tmpCurrencyUsage,_tmpRewardLevels,_tmpUsdCurrencyConversion,_tmpCurrencyConversionValue,_tmpGiftCardMaximumSpend,_tmpCurrentGiftCardBalance,_tmpShowMall,_tmpDontAllowPeerToPeer,_tmpRewardFulfillment,_tmpUserSpending,_tmpMallWarnings);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes that must be supplied from outside. The converter used here is
  // created inside this DAO with new.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
