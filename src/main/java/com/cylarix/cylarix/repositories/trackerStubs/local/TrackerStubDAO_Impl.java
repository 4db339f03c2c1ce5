/*
 * Reads and writes TrackerStub rows in a SQLite table of the same name through Room. Inserts go
 * through a prepared insertion adapter that binds five string columns and replaces any row with
 * the same key. Deletes reuse one shared statement, and both kinds of write run inside
 * transactions on the database passed to the constructor. Reads acquire a fresh query on each call
 * and map each cursor row to a TrackerStub by column name. The cursor is closed and the query
 * released in a finally block.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylarix.cylarix.network2.TrackerStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackerStubDAO_Impl implements TrackerStubDAO {
  // The database every statement here runs against; it is supplied by the caller and never closed
  // by this class.
  private final RoomDatabase __db;

  // Compiled once per DAO and reused; values are bound again for each entity written.
  private final EntityInsertionAdapter<TrackerStub> __insertionAdapterOfTrackerStub;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrackerStubDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackerStub = new EntityInsertionAdapter<TrackerStub>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a stub whose TrackerId already exists overwrite the old row instead of
        // failing, so inserting the same list twice leaves one row per id.
        return "INSERT OR REPLACE INTO `TrackerStub` (`TrackerId`,`TrackerName`,`TrackerType`,`DisplayIcon`,`ImageCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrackerStub value) {
        // Each getter is null-checked and bound with bindNull when null. TrackerId, TrackerName
        // and TrackerType are NOT NULL in the table, so a null in any of them makes that insert
        // fail when it executes. Placeholders 1 to 5 follow the column order of the INSERT.
        if (value.getTrackerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackerId());
        }
        if (value.getTrackerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackerName());
        }
        if (value.getTrackerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackerType());
        }
        if (value.getDisplayIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayIcon());
        }
        if (value.getImageCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageCode());
        }
      }
    };
    // Lets repeated deleteAll calls share one compiled statement instead of compiling the DELETE
    // each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackerStub";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final List<TrackerStub> result) {
    // Throws when called from inside a suspending transaction, which this blocking call cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so if any insert throws, endTransaction runs without
      // setTransactionSuccessful and the whole list rolls back. The result has one row id per
      // input item, in order; an empty input writes nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfTrackerStub.insertAndReturnIdsList(result);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<TrackerStub> getTrackerStubs() {
    final String _sql = "SELECT * FROM TrackerStub";
    // The statement takes no bound arguments; it comes from a pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned, without copying its rows first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and throw if a column is
      // absent, so a renamed column fails here rather than mapping wrong data.
      final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerId");
      final int _cursorIndexOfTrackerName = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerName");
      final int _cursorIndexOfTrackerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerType");
      final int _cursorIndexOfDisplayIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayIcon");
      final int _cursorIndexOfImageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCode");
      // getCount presizes the list; an empty table gives an empty list, not null.
      final List<TrackerStub> _result = new ArrayList<TrackerStub>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerStub _item;
        final String _tmpTrackerId;
        // The isNull checks keep NULL values such as a missing DisplayIcon or ImageCode as null
        // instead of reading them as strings.
        if (_cursor.isNull(_cursorIndexOfTrackerId)) {
          _tmpTrackerId = null;
        } else {
          _tmpTrackerId = _cursor.getString(_cursorIndexOfTrackerId);
        }
        final String _tmpTrackerName;
        if (_cursor.isNull(_cursorIndexOfTrackerName)) {
          _tmpTrackerName = null;
        } else {
          _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        }
        final String _tmpTrackerType;
        if (_cursor.isNull(_cursorIndexOfTrackerType)) {
          _tmpTrackerType = null;
        } else {
          _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        }
        final String _tmpDisplayIcon;
        if (_cursor.isNull(_cursorIndexOfDisplayIcon)) {
          _tmpDisplayIcon = null;
        } else {
          _tmpDisplayIcon = _cursor.getString(_cursorIndexOfDisplayIcon);
        }
        final String _tmpImageCode;
        if (_cursor.isNull(_cursorIndexOfImageCode)) {
          _tmpImageCode = null;
        } else {
          _tmpImageCode = _cursor.getString(_cursorIndexOfImageCode);
        }
        _item = new TrackerStub(_tmpTrackerId,_tmpTrackerName,_tmpTrackerType,_tmpDisplayIcon,_tmpImageCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query returned to its pool
      // on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrackerStub getTrackerStub(final String trackerId) {
    final String _sql = "SELECT * FROM TrackerStub where TrackerId = ?";
    // A null trackerId binds NULL. Since "= NULL" matches no row in SQL, that call returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerId");
      final int _cursorIndexOfTrackerName = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerName");
      final int _cursorIndexOfTrackerType = CursorUtil.getColumnIndexOrThrow(_cursor, "TrackerType");
      final int _cursorIndexOfDisplayIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayIcon");
      final int _cursorIndexOfImageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCode");
      final TrackerStub _result;
      // Only the first row is read; TrackerId is the primary key, so at most one row can match.
      // With no match the method returns null, and callers must handle that.
      if(_cursor.moveToFirst()) {
        final String _tmpTrackerId;
        if (_cursor.isNull(_cursorIndexOfTrackerId)) {
          _tmpTrackerId = null;
        } else {
          _tmpTrackerId = _cursor.getString(_cursorIndexOfTrackerId);
        }
        final String _tmpTrackerName;
        if (_cursor.isNull(_cursorIndexOfTrackerName)) {
          _tmpTrackerName = null;
        } else {
          _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        }
        final String _tmpTrackerType;
        if (_cursor.isNull(_cursorIndexOfTrackerType)) {
          _tmpTrackerType = null;
        } else {
          _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        }
        final String _tmpDisplayIcon;
        if (_cursor.isNull(_cursorIndexOfDisplayIcon)) {
          _tmpDisplayIcon = null;
        } else {
          _tmpDisplayIcon = _cursor.getString(_cursorIndexOfDisplayIcon);
        }
        final String _tmpImageCode;
        if (_cursor.isNull(_cursorIndexOfImageCode)) {
          _tmpImageCode = null;
        } else {
          _tmpImageCode = _cursor.getString(_cursorIndexOfImageCode);
        }
        _result = new TrackerStub(_tmpTrackerId,_tmpTrackerName,_tmpTrackerType,_tmpDisplayIcon,_tmpImageCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All five columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
