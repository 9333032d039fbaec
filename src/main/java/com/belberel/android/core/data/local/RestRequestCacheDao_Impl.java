package com.belberel.android.core.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belberel.android.core.data.local.entities.RestRequestCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the rest_request_cache table: upsert, delete by id, and lookup by partner and user,
 * each run through the coroutine bridge.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RestRequestCacheDao_Impl implements RestRequestCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RestRequestCache> __insertionAdapterOfRestRequestCache;

  private final EntityDeletionOrUpdateAdapter<RestRequestCache> __deletionAdapterOfRestRequestCache;

  public RestRequestCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestRequestCache = new EntityInsertionAdapter<RestRequestCache>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is overwritten in place rather
        // than failing on the key conflict.
        return "INSERT OR REPLACE INTO `rest_request_cache` (`id`,`partner`,`user`,`http_request_type`,`url`,`payload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestRequestCache value) {
        // Placeholders are 1-based and follow the column order of the INSERT; a null id is bound
        // as NULL so SQLite can assign one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDealer() == null) {
          stmt.bindNull(2);
        } else {
          // The entity's dealer value is stored in the column named partner; queries must use
          // partner, not dealer.
          stmt.bindString(2, value.getDealer());
        }
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        if (value.getHttpRequestType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHttpRequestType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPayload());
        }
      }
    };
    this.__deletionAdapterOfRestRequestCache = new EntityDeletionOrUpdateAdapter<RestRequestCache>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so an entity with a null id binds NULL and, since NULL
        // never equals anything, deletes no row.
        return "DELETE FROM `rest_request_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestRequestCache value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object insertOrReplace(final RestRequestCache persistentRestRequest,
      Continuation<? super Unit> $completion) {
    // The true flag marks a write query; the insert runs inside its own transaction so a failure
    // rolls back before the suspend call completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRestRequestCache.insert(persistentRestRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally always closes the transaction; without
          // setTransactionSuccessful having run, the work is rolled back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final RestRequestCache persistentRestRequest,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() returns the affected row count, which is discarded; deleting a row that is
          // absent is not an error.
          __deletionAdapterOfRestRequestCache.handle(persistentRestRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByName(final String dealer, final String userName,
      Continuation<? super List<RestRequestCache>> $completion) {
    // Both filters use "=", so a null dealer or userName binds NULL and the query returns an empty
    // list rather than rows with null columns.
    final String _sql = "SELECT * FROM rest_request_cache WHERE partner = ? AND user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dealer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dealer);
    }
    _argIndex = 2;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // The signal lets coroutine cancellation abort the running read; false marks this as a
    // non-writing query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RestRequestCache>>() {
      @Override
      public List<RestRequestCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per call and throw if the table lacks a column, so a
          // renamed column fails loudly here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfHttpRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "http_request_type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          // Sized from the cursor count; an empty result yields an empty list, never null.
          final List<RestRequestCache> _result = new ArrayList<RestRequestCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RestRequestCache _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpDealer;
            if (_cursor.isNull(_cursorIndexOfDealer)) {
              _tmpDealer = null;
            } else {
              _tmpDealer = _cursor.getString(_cursorIndexOfDealer);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            final String _tmpHttpRequestType;
            if (_cursor.isNull(_cursorIndexOfHttpRequestType)) {
              _tmpHttpRequestType = null;
            } else {
              _tmpHttpRequestType = _cursor.getString(_cursorIndexOfHttpRequestType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpPayload;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload = null;
            } else {
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            }
            _item = new RestRequestCache(_tmpId,_tmpDealer,_tmpUser,_tmpHttpRequestType,_tmpUrl,_tmpPayload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is returned to Room's shared pool here, so it must not be used after the
          // callable finishes.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
