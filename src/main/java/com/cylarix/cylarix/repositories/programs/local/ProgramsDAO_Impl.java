/*
 * Stores and loads StubPlanYear rows in the stub_plan_year table. The constructor builds an
 * insertion adapter whose bind copies each getter into a numbered statement slot, turning section
 * lists and the data source into text through the shared converter field. insert runs that adapter
 * inside a transaction and returns the new row id. getStubPlanYear does the reverse: it binds the
 * user id, finds every column index by name, reads at most one row and rebuilds the object through
 * its nine-argument constructor. ProgramsDatabase_Impl.programsDao creates one instance per
 * database, so every call shares the same handle and converter.
 */
package com.cylarix.cylarix.repositories.programs.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylarix.cylarix.repositories.programs.DataSource;
import com.cylarix.cylarix.repositories.programs.StubPlanYear;
import com.cylarix.cylarix.repositories.programs.StubSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the stub_plan_year table, one row per user (user_id holds StubPlanYear.usedId). The section lists are
 * stored as JSON text and the data source by name, through ProgramsRoomConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramsDAO_Impl implements ProgramsDAO {
  // Database handle used for the transactions in insert and the query in getStubPlanYear; it is
  // also handed to the insertion adapter.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<StubPlanYear> __insertionAdapterOfStubPlanYear;

  // One converter serves both directions, so text written by stringFomStubSectionArrayList and
  // fromDataSource is read back by stubSectionListFromString and toDataSource; a change to one
  // method of a pair must keep its partner in step.
  private final ProgramsRoomConverters __programsRoomConverters = new ProgramsRoomConverters();

  public ProgramsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStubPlanYear = new EntityInsertionAdapter<StubPlanYear>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a user's plan year replaces the row already stored under the same user_id.
        return "INSERT OR REPLACE INTO `stub_plan_year` (`user_id`,`currentPlanYearId`,`currentPlanYearSections`,`nextPlanYearId`,`nextPlanYearSections`,`dataSource`,`isCompletelyPopulated`,`currentPlanYearStartDate`,`currentPlanYearKeyId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StubPlanYear value) {
        // Slot numbers follow the column list in createQuery, from 1 for user_id through 9 for
        // currentPlanYearKeyId; adding or reordering a column there means renumbering every bind
        // below.
        if (value.getUsedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsedId());
        }
        if (value.getCurrentPlanYearId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrentPlanYearId());
        }
        // The section list is bound as converter text; when the converter returns null, the slot
        // is bound as SQL NULL instead.
        final String _tmp = __programsRoomConverters.stringFomStubSectionArrayList(value.getCurrentPlanYearSections());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getNextPlanYearId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNextPlanYearId());
        }
        final String _tmp_1 = __programsRoomConverters.stringFomStubSectionArrayList(value.getNextPlanYearSections());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __programsRoomConverters.fromDataSource(value.getDataSource());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The flag is stored as 1 or 0 in an INTEGER column and read back in getStubPlanYear as
        // true for any nonzero value.
        final int _tmp_3 = value.isCompletelyPopulated() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        if (value.getCurrentPlanYearStartDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentPlanYearStartDate());
        }
        if (value.getCurrentPlanYearKeyId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentPlanYearKeyId());
        }
      }
    };
  }

  @Override
  public long insert(final StubPlanYear stubPlanYear) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the object, runs the statement and returns the SQLite rowid of the row
      // written.
      long _result = __insertionAdapterOfStubPlanYear.insertAndReturnId(stubPlanYear);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StubPlanYear getStubPlanYear(final String userId) {
    final String _sql = "SELECT * FROM stub_plan_year WHERE user_id = ?";
    // Takes a query object with one argument slot; it is handed back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because user_id = NULL is never true in SQL, such a call finds
    // no row and returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on this thread, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of columns returned by SELECT * does not matter; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfUsedId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCurrentPlanYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlanYearId");
      final int _cursorIndexOfCurrentPlanYearSections = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlanYearSections");
      final int _cursorIndexOfNextPlanYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPlanYearId");
      final int _cursorIndexOfNextPlanYearSections = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPlanYearSections");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
      final int _cursorIndexOfIsCompletelyPopulated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompletelyPopulated");
      final int _cursorIndexOfCurrentPlanYearStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlanYearStartDate");
      final int _cursorIndexOfCurrentPlanYearKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlanYearKeyId");
      final StubPlanYear _result;
      // user_id is the primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpUsedId;
        if (_cursor.isNull(_cursorIndexOfUsedId)) {
          _tmpUsedId = null;
        } else {
          _tmpUsedId = _cursor.getString(_cursorIndexOfUsedId);
        }
        final String _tmpCurrentPlanYearId;
        if (_cursor.isNull(_cursorIndexOfCurrentPlanYearId)) {
          _tmpCurrentPlanYearId = null;
        } else {
          _tmpCurrentPlanYearId = _cursor.getString(_cursorIndexOfCurrentPlanYearId);
        }
        final ArrayList<StubSection> _tmpCurrentPlanYearSections;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCurrentPlanYearSections)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCurrentPlanYearSections);
        }
        // The current sections text goes to the converter exactly as read, including null.
        _tmpCurrentPlanYearSections = __programsRoomConverters.stubSectionListFromString(_tmp);
        final String _tmpNextPlanYearId;
        if (_cursor.isNull(_cursorIndexOfNextPlanYearId)) {
          _tmpNextPlanYearId = null;
        } else {
          _tmpNextPlanYearId = _cursor.getString(_cursorIndexOfNextPlanYearId);
        }
        final ArrayList<StubSection> _tmpNextPlanYearSections;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPlanYearSections)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNextPlanYearSections);
        }
        // A NULL column stays null: the field is nullable and the converter takes only text.
        if (_tmp_1 == null) {
          _tmpNextPlanYearSections = null;
        } else {
          _tmpNextPlanYearSections = __programsRoomConverters.stubSectionListFromString(_tmp_1);
        }
        final DataSource _tmpDataSource;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDataSource)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDataSource);
        }
        // The stored name is turned back into a DataSource by the converter, which undoes what
        // fromDataSource wrote.
        _tmpDataSource = __programsRoomConverters.toDataSource(_tmp_2);
        final boolean _tmpIsCompletelyPopulated;
        final int _tmp_3;
        // Read without a null check, because the column is declared NOT NULL. For example, a
        // stored 1 becomes true and 0 becomes false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompletelyPopulated);
        _tmpIsCompletelyPopulated = _tmp_3 != 0;
        final String _tmpCurrentPlanYearStartDate;
        if (_cursor.isNull(_cursorIndexOfCurrentPlanYearStartDate)) {
          _tmpCurrentPlanYearStartDate = null;
        } else {
          _tmpCurrentPlanYearStartDate = _cursor.getString(_cursorIndexOfCurrentPlanYearStartDate);
        }
        final String _tmpCurrentPlanYearKeyId;
        if (_cursor.isNull(_cursorIndexOfCurrentPlanYearKeyId)) {
          _tmpCurrentPlanYearKeyId = null;
        } else {
          _tmpCurrentPlanYearKeyId = _cursor.getString(_cursorIndexOfCurrentPlanYearKeyId);
        }
        // Arguments are passed in the same order as the table's columns.
        _result = new StubPlanYear(_tmpUsedId,_tmpCurrentPlanYearId,_tmpCurrentPlanYearSections,_tmpNextPlanYearId,_tmpNextPlanYearSections,_tmpDataSource,_tmpIsCompletelyPopulated,_tmpCurrentPlanYearStartDate,_tmpCurrentPlanYearKeyId);
      } else {
        // No row for this user: null, and the repository then asks the server.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is always closed and the query object always
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are supplied from outside. This DAO creates its own ProgramsRoomConverters instance as a field.
  public static List<Class<?>> getRequiredConverters() {
    // ProgramsDatabase_Impl.getRequiredTypeConverters reads this list for ProgramsDAO.
    return Collections.emptyList();
  }
}
