/*
 * Stores, loads and deletes one user's agreement and privacy settings as a row of the
 * user_agreements SQLite table through Room. The constructor builds one insert adapter and one
 * delete statement; both are bound to the shared database and reused by every call. Saving
 * converts primitive booleans to 0 or 1, nullable Booleans to NULL, 0 or 1, and DateTime values to
 * nullable longs through Converters; loading reverses each mapping column by column. Loading and
 * saving do nothing until their Maybe or Completable is subscribed, while removing runs at once on
 * the caller's thread.
 */
package com.torrodex.coach.articles.agreement;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class UserAgreementDaoImpl implements UserProfileRepository {
  /**
   * Database handle shared by the adapters and all three methods for queries and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor; its INSERT OR REPLACE means saving a profile whose row
   * already exists replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * One delete statement that remove acquires, binds and releases on each call.
   */
  private final SharedSQLiteStatement __deletionAdapterOfUserProfile;

  public UserAgreementDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes used below: fourteen columns, fourteen
        // placeholders, and index n in bind must match the nth column here.
        return "INSERT OR REPLACE INTO `user_agreements` (`userId`,`tosAccepted`,`tosDate`,`userAgreement`,`userAgreementText`,`userAgreementDate`,`accessToRoute`,`friendsPrivacy`,`photo`,`communityPrivacy`,`notificationCheckedAt`,`mcCommercial`,`mcSyncAt`,`mcEuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserProfile value) {
        // Primitive booleans such as tosAccepted are stored as integers, so true becomes 1 and
        // false becomes 0, and never NULL.
        statement.bindLong(1, value.getUserId());
        final int _tmp;
        _tmp = value.getTosAccepted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final Long _tmp_1;
        // Each DateTime column goes through Converters.dateTimeToLong; a null result is bound as
        // SQL NULL rather than a number.
        _tmp_1 = Converters.dateTimeToLong(value.getTosDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getUserAgreement() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        if (value.getUserAgreementText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserAgreementText());
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateTimeToLong(value.getUserAgreementDate());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        // Nullable Booleans keep three states: null binds NULL, true binds 1, false binds 0, so
        // reading can tell "unset" apart from false.
        final Boolean _tmp_5 = value.getAccessToRoute();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.getFriendsPrivacy();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        // Text columns are bound as NULL when the getter returns null and as the string otherwise.
        if (value.getPhoto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPhoto());
        }
        final Integer _tmp_8;
        final Boolean _tmp_9 = value.getCommunityPrivacy();
        if (_tmp_9 == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _tmp_9 ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_8);
        }
        final Long _tmp_10;
        _tmp_10 = Converters.dateTimeToLong(value.getNotificationCheckedAt());
        if (_tmp_10 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_10);
        }
        final int _tmp_11;
        // mcCommercial is a primitive boolean, so column 12 always receives 0 or 1.
        _tmp_11 = value.getMcCommercial() ? 1 : 0;
        statement.bindLong(12, _tmp_11);
        final Long _tmp_12;
        _tmp_12 = Converters.dateTimeToLong(value.getMcSyncAt());
        if (_tmp_12 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_12);
        }
        if (value.getMcEuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getMcEuid());
        }
      }
    };
    this.__deletionAdapterOfUserProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_agreements WHERE userId = ?";
      }
    };
  }

  /**
   * Returns an empty list, so Room gets no extra converter classes for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Maybe<UserProfile> fetchUserMeasures(final int userId) {
    // Takes a pooled query with room for one argument; LIMIT 1 means at most one row comes back
    // even if several match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_agreements WHERE userId = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The argument is bound now, but the query itself runs only when the Maybe is subscribed.
    return Maybe.fromCallable(new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, and the lookup throws if a column is absent,
          // so a schema mismatch fails here rather than reading the wrong column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTosAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "tosAccepted");
          final int _cursorIndexOfTosDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tosDate");
          final int _cursorIndexOfUserAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreement");
          final int _cursorIndexOfUserAgreementText = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreementText");
          final int _cursorIndexOfUserAgreementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreementDate");
          final int _cursorIndexOfAccessToRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToRoute");
          final int _cursorIndexOfFriendsPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsPrivacy");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfCommunityPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "communityPrivacy");
          final int _cursorIndexOfNotificationCheckedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCheckedAt");
          final int _cursorIndexOfMcCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "mcCommercial");
          final int _cursorIndexOfMcSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mcSyncAt");
          final int _cursorIndexOfMcEuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mcEuid");
          final UserProfile _result;
          // With no matching row the callable returns null, and Maybe.fromCallable then completes
          // empty instead of emitting a value.
          if (_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpTosAccepted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTosAccepted);
            // Any nonzero integer reads as true, so a stored 2 gives true and only 0 gives false.
            _tmpTosAccepted = _tmp != 0;
            final DateTime _tmpTosDate;
            final Long _tmp_1;
            // The NULL check comes before getLong so that a NULL column stays null instead of
            // being read as a number, and Converters.dateTimeFromLong then receives null.
            if (_cursor.isNull(_cursorIndexOfTosDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTosDate);
            }
            _tmpTosDate = Converters.dateTimeFromLong(_tmp_1);
            final boolean _tmpUserAgreement;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserAgreement);
            _tmpUserAgreement = _tmp_2 != 0;
            final String _tmpUserAgreementText;
            if (_cursor.isNull(_cursorIndexOfUserAgreementText)) {
              _tmpUserAgreementText = null;
            } else {
              _tmpUserAgreementText = _cursor.getString(_cursorIndexOfUserAgreementText);
            }
            final DateTime _tmpUserAgreementDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserAgreementDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUserAgreementDate);
            }
            _tmpUserAgreementDate = Converters.dateTimeFromLong(_tmp_3);
            final Boolean _tmpAccessToRoute;
            final Integer _tmp_4;
            // Nullable Boolean columns map NULL to null, 0 to false and any other integer to true,
            // mirroring the three-state write in bind.
            if (_cursor.isNull(_cursorIndexOfAccessToRoute)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAccessToRoute);
            }
            if (_tmp_4 == null) {
              _tmpAccessToRoute = null;
            } else {
              _tmpAccessToRoute = _tmp_4 != 0;
            }
            final Boolean _tmpFriendsPrivacy;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFriendsPrivacy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfFriendsPrivacy);
            }
            if (_tmp_5 == null) {
              _tmpFriendsPrivacy = null;
            } else {
              _tmpFriendsPrivacy = _tmp_5 != 0;
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final Boolean _tmpCommunityPrivacy;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCommunityPrivacy)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCommunityPrivacy);
            }
            if (_tmp_6 == null) {
              _tmpCommunityPrivacy = null;
            } else {
              _tmpCommunityPrivacy = _tmp_6 != 0;
            }
            final DateTime _tmpNotificationCheckedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationCheckedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNotificationCheckedAt);
            }
            _tmpNotificationCheckedAt = Converters.dateTimeFromLong(_tmp_7);
            final boolean _tmpMcCommercial;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMcCommercial);
            _tmpMcCommercial = _tmp_8 != 0;
            final DateTime _tmpMcSyncAt;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMcSyncAt)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfMcSyncAt);
            }
            _tmpMcSyncAt = Converters.dateTimeFromLong(_tmp_9);
            final String _tmpMcEuid;
            if (_cursor.isNull(_cursorIndexOfMcEuid)) {
              _tmpMcEuid = null;
            } else {
              _tmpMcEuid = _cursor.getString(_cursorIndexOfMcEuid);
            }
            // The arguments must stay in the order of the UserProfile constructor parameters;
            // several share a type and would not be caught if swapped.
            _result = new UserProfile(_tmpUserId,_tmpTosAccepted,_tmpTosDate,_tmpUserAgreement,_tmpUserAgreementText,_tmpUserAgreementDate,_tmpAccessToRoute,_tmpFriendsPrivacy,_tmpPhoto,_tmpCommunityPrivacy,_tmpNotificationCheckedAt,_tmpMcCommercial,_tmpMcSyncAt,_tmpMcEuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or conversion
          // throws.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable saveUserMeasures(final UserProfile userProfile) {
    // The write waits until subscription; returning null from the Void callable lets the
    // Completable complete normally.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write
        // back, and the exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfile.insert(userProfile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int remove(final int userId) {
    // Unlike the other two methods, this runs synchronously when called; the Room check rejects
    // calls made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block, so it goes back to the database even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __deletionAdapterOfUserProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, which is 0 when no row has this
      // userId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction is ended before the statement is released; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
      __deletionAdapterOfUserProfile.release(_stmt);
    }
  }
}
