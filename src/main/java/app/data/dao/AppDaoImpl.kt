/*
 * Implements AppDao on a Room database and reads and writes three tables: Apps, Images and
 * Password. Writes take one of three routes: insertion or update adapters that bind every column
 * of an entity, shared prepared statements that change a few Apps columns for one packageName, or
 * statements compiled per call for lists of ids or package names. Reads map each cursor row back
 * into an Apps, Images or Password object column by column, turning stored 0/1 integers into
 * booleans. Suspend methods hand their work to CoroutinesRoom.execute, LiveData methods give the
 * invalidation tracker a Callable that reruns when its table changes, and the remaining plain
 * methods block and refuse the main thread through assertNotMainThread. Every write is wrapped in
 * beginTransaction, setTransactionSuccessful and endTransaction in that order, so an exception
 * skips the success mark and the change is rolled back.
 */
package app.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Images
import com.example.applocker.data.entities.Password
import java.util.concurrent.Callable

/**
 * Every adapter and shared statement is built in init from the constructor's database, so all of
 * them work on the same connection pool and transaction state as the queries below.
 */
class AppDaoImpl(__db: RoomDatabase) : AppDao {
  /**
   * Kept for the life of the DAO and used by every method for queries, compiled statements and
   * transactions.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfApps: EntityInsertionAdapter<Apps>

  /**
   * Used by insertApp. Its SQL is INSERT OR REPLACE, so a new Apps row that conflicts on a unique
   * or primary key removes the stored row and takes its place instead of failing.
   */
  private val __insertionAdapterOfApps_1: EntityInsertionAdapter<Apps>

  /**
   * Used by updateImage, also with REPLACE semantics, so an Images entity with an existing key
   * overwrites the stored row.
   */
  private val __insertionAdapterOfImages: EntityInsertionAdapter<Images>

  /**
   * Used by deleteApps. It rewrites all columns of the row whose id matches the entity.
   */
  private val __updateAdapterOfApps: EntityDeletionOrUpdateAdapter<Apps>

  /**
   * This field and the shared statements after it each hold one fixed SQL string. A caller must
   * acquire, bind, execute and then release in a finally block, so the compiled statement goes
   * back for the next caller even when execution throws. This one deletes Apps rows by packageName
   * and is used by deleteAppsByName.
   */
  private val __preparedStmtOfDeleteAppByPackage: SharedSQLiteStatement

  /**
   * Changes only lockNotification for one package and is used by setAppLocked.
   */
  private val __preparedStmtOfUpdateLockNotification: SharedSQLiteStatement

  /**
   * Sets isLocked and lockNotification together for one package and is used by
   * UpdateLockStateCallable.
   */
  private val __preparedStmtOfUpdateLockState: SharedSQLiteStatement

  /**
   * Rewrites six screen columns for one package and is used by UpdateFlagsCallable.
   */
  private val __preparedStmtOfUpdateScreenSettings: SharedSQLiteStatement

  private val __preparedStmtOfUpdateAppScreenSettings: SharedSQLiteStatement

  /**
   * Deletes Images rows by path and is used by deleteAppByPackage.
   */
  private val __preparedStmtOfDeleteImageByPath: SharedSQLiteStatement
  /**
   * Only the objects are created here. Each holds its SQL in createQuery, and the statement is
   * compiled from that string when it is first acquired.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfApps = object : EntityInsertionAdapter<Apps>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Apps` (`id`,`packageName`,`name`,`type`,`isLocked`,`lockNotification`,`appScreenSettings`,`keepScreenOn`,`screenBrightness`,`screenBrightnessValue`,`screenRotation`,`screenRotationChoice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Apps) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPackageName: String? = entity.packageName
        if (_tmpPackageName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPackageName)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpType)
        }
        val _tmp: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.lockNotification) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.appScreenSettings) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.keepScreenOn) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.screenBrightness) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        statement.bindLong(10, entity.screenBrightnessValue.toLong())
        val _tmp_5: Int = if (entity.screenRotation) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
        statement.bindLong(12, entity.screenRotationChoice.toLong())
      }
    }
    // The REPLACE adapter used by insertApp.
    this.__insertionAdapterOfApps_1 = object : EntityInsertionAdapter<Apps>(__db) {
      // The twelve columns are listed in entity order. nullif(?, 0) stores NULL when the bound id
      // is 0, which lets SQLite pick the key if id is an INTEGER PRIMARY KEY column; any other id
      // is written as given and can trigger the replace.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Apps` (`id`,`packageName`,`name`,`type`,`isLocked`,`lockNotification`,`appScreenSettings`,`keepScreenOn`,`screenBrightness`,`screenBrightnessValue`,`screenRotation`,`screenRotationChoice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers must match the column order in createQuery. Place 1 is id, places 2 to
      // 4 are the text fields (NULL when absent), places 5 to 9 and 11 are booleans, and places 10
      // and 12 are plain integers. If only one side is reordered, values land in the wrong columns
      // without any error.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Apps) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPackageName: String? = entity.packageName
        if (_tmpPackageName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPackageName)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpType)
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers below turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.lockNotification) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.appScreenSettings) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.keepScreenOn) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.screenBrightness) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        statement.bindLong(10, entity.screenBrightnessValue.toLong())
        val _tmp_5: Int = if (entity.screenRotation) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
        statement.bindLong(12, entity.screenRotationChoice.toLong())
      }
    }
    this.__insertionAdapterOfImages = object : EntityInsertionAdapter<Images>(__db) {
      // Six Images columns. As with Apps, an id of 0 becomes NULL through nullif, and a key
      // conflict replaces the stored row, which is how updateImage overwrites an existing image.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Images` (`id`,`path`,`timestamp`,`isSelected`,`appName`,`numberOfFailedAttempts`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Images) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPath)
        }
        // timestamp is already a Long and is bound without conversion, so the full 64-bit value is
        // stored.
        statement.bindLong(3, entity.timestamp)
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpAppName: String? = entity.appName
        if (_tmpAppName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpAppName)
        }
        // numberOfFailedAttempts is a String on the entity and is bound with bindString, so
        // whatever text it holds is stored as text. NULL is bound when the field is null.
        val _tmpNumberOfFailedAttempts: String? = entity.numberOfFailedAttempts
        if (_tmpNumberOfFailedAttempts == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpNumberOfFailedAttempts)
        }
      }
    }
    this.__updateAdapterOfApps = object : EntityDeletionOrUpdateAdapter<Apps>(__db) {
      // Sets every column, id included, on the row found by the id at placeholder 13. UPDATE OR
      // ABORT makes a constraint violation throw and undo this statement.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Apps` SET `id` = ?,`packageName` = ?,`name` = ?,`type` = ?,`isLocked` = ?,`lockNotification` = ?,`appScreenSettings` = ?,`keepScreenOn` = ?,`screenBrightness` = ?,`screenBrightnessValue` = ?,`screenRotation` = ?,`screenRotationChoice` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Apps) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpPackageName: String? = entity.packageName
        if (_tmpPackageName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPackageName)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpType)
        }
        val _tmp: Int = if (entity.isLocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.lockNotification) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.appScreenSettings) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.keepScreenOn) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.screenBrightness) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        statement.bindLong(10, entity.screenBrightnessValue.toLong())
        val _tmp_5: Int = if (entity.screenRotation) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
        statement.bindLong(12, entity.screenRotationChoice.toLong())
        // Placeholder 13 feeds WHERE id = ? with the entity's own id, so the row's id is rewritten
        // to the same value. An entity whose id matches no row changes nothing and raises no
        // error.
        statement.bindLong(13, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAppByPackage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE from Apps where packageName = ?"
    }
    this.__preparedStmtOfUpdateLockNotification = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Apps SET lockNotification = ?  where packageName = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateLockState = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Apps SET isLocked = ?, lockNotification = ? where packageName = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateScreenSettings = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Seven placeholders: the six new values in SET order, then packageName last.
        // UpdateFlagsCallable binds them in exactly this order.
        val _query: String = "UPDATE Apps SET appScreenSettings = ?, keepScreenOn = ?, screenBrightness = ?, screenBrightnessValue = ?,screenRotation = ?,screenRotationChoice = ? where packageName = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateAppScreenSettings = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Apps SET appScreenSettings = ? where packageName = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteImageByPath = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE from Images where path = ?"
        return _query
      }
    }
  }

  /**
   * Runs on Room's coroutine executor inside a transaction. Because the adapter uses REPLACE, this
   * call both adds a new image when the id is 0 and overwrites a stored one with the same key.
   */
  public override suspend fun updateImage(image: Images): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back, so no partial write remains.
        __db.beginTransaction()
        try {
          __insertionAdapterOfImages.insert(image)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Returns a LiveData of Apps rows where isLocked or appScreenSettings is 1. The callable reruns
   * after every invalidation of the Apps table, so observers receive a fresh full list after any
   * write to Apps.
   */
  public override fun observeImages(): LiveData<List<Apps>> {
    val _sql: String = "select * from Apps WHERE isLocked = 1 OR appScreenSettings = 1"
    // Acquired once and kept for as long as the LiveData lives. It has no arguments, so nothing
    // needs rebinding between reruns.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The table array tells the invalidation tracker which writes trigger a rerun. false means the
    // tracker does not wrap the callable in a transaction, so call opens one itself.
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Apps"), false,
        object : Callable<List<Apps>?> {
      // Hands the query object back to Room's pool only when the callable is garbage collected. It
      // cannot be released after each run, because the LiveData may run it again.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<Apps> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            // Columns are looked up by name, not by position, so the mapping still works if the
            // table orders its columns differently. A missing column throws
            // IllegalArgumentException.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
            val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor,
                "lockNotification")
            val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
                "appScreenSettings")
            val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
            val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightness")
            val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightnessValue")
            val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
            val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
                "screenRotationChoice")
            // getCount sizes the list up front. The cursor starts before the first row, so
            // moveToNext visits each row once, and a query with no rows yields an empty list.
            val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: Apps

              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpPackageName: String?
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
              }
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpType: String?
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType)
              }
              val _tmpIsLocked: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsLocked)
              // Any nonzero stored value reads as true. A row holding 2 therefore maps to true and
              // would be written back as 1 on its next save.
              _tmpIsLocked = _tmp != 0
              val _tmpLockNotification: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfLockNotification)
              _tmpLockNotification = _tmp_1 != 0
              val _tmpAppScreenSettings: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
              _tmpAppScreenSettings = _tmp_2 != 0
              val _tmpKeepScreenOn: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
              _tmpKeepScreenOn = _tmp_3 != 0
              val _tmpScreenBrightness: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfScreenBrightness)
              _tmpScreenBrightness = _tmp_4 != 0
              val _tmpScreenBrightnessValue: Int
              _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
              val _tmpScreenRotation: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(_cursorIndexOfScreenRotation)
              _tmpScreenRotation = _tmp_5 != 0
              val _tmpScreenRotationChoice: Int
              _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
              // The three text columns are forced non-null with !!. A row whose packageName, name
              // or type is NULL throws NullPointerException here, and the whole list fails to
              // load.
              _item = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
                  _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
                  _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
                  _tmpScreenRotationChoice)
              _result.add(_item)
            }
            // Success is marked before the return. The inner finally closes the cursor first, then
            // the outer finally ends the transaction, which commits because success was marked.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * The suspend form of deleteImagesByIds. The delete runs in InsertAppsCallable on Room's
   * transaction executor instead of on the caller's thread.
   */
  public override suspend fun deleteImages(ids: ArrayList<Int>): Unit {
    return CoroutinesRoom.execute(__db, true, InsertAppsCallable(ids))
  }

  public override suspend fun getAppsByPackages(packageNames: List<String?>): List<Apps> {
    // Listed packages come first, all others after them, each group sorted by package name.
    val _stringBuilder: StringBuilder = StringBuilder()
    // With two names, the finished SQL is SELECT * FROM Apps ORDER BY CASE WHEN packageName IN
    // (?,?) THEN 0 ELSE 1 END, packageName ASC, and _argCount is 2.
    _stringBuilder.append("SELECT * FROM Apps ORDER BY CASE WHEN packageName IN (")
    val _inputSize: Int = packageNames.size
    // Writes one ? per element, separated by commas. An empty list produces IN (), which SQLite
    // treats as matching nothing, so every row falls into the ELSE 1 group and rows are ordered by
    // packageName alone.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") THEN 0 ELSE 1 END, packageName ASC")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    // The query is acquired and bound on the calling coroutine's thread, before the work is handed
    // to the executor. It is released only in the callable's finally block.
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in packageNames) {
      // A null entry binds NULL. packageName IN (NULL) is never true, so nulls move no row to the
      // front.
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // Lets CoroutinesRoom cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // false means this read is not wrapped in a transaction, unlike the LiveData readers, which
    // open one themselves.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Apps>> {
      public override fun call(): List<Apps> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
          val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor,
              "lockNotification")
          val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
              "appScreenSettings")
          val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
          val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor,
              "screenBrightness")
          val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
              "screenBrightnessValue")
          val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
          val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
              "screenRotationChoice")
          val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: Apps
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpPackageName: String?
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpIsLocked: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsLocked)
            _tmpIsLocked = _tmp != 0
            val _tmpLockNotification: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfLockNotification)
            _tmpLockNotification = _tmp_1 != 0
            val _tmpAppScreenSettings: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
            _tmpAppScreenSettings = _tmp_2 != 0
            val _tmpKeepScreenOn: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
            _tmpKeepScreenOn = _tmp_3 != 0
            val _tmpScreenBrightness: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfScreenBrightness)
            _tmpScreenBrightness = _tmp_4 != 0
            val _tmpScreenBrightnessValue: Int
            _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
            val _tmpScreenRotation: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfScreenRotation)
            _tmpScreenRotation = _tmp_5 != 0
            val _tmpScreenRotationChoice: Int
            _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
            _item_1 = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
                _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
                _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
                _tmpScreenRotationChoice)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          // Released after the cursor closes, which returns the query object to Room's shared pool
          // for later acquire calls.
          _statement.release()
        }
      }
    })
  }

  /**
   * A blocking check that is true whenever any Apps row has this packageName, whatever its
   * isLocked value. For example, a package a.b stored with isLocked 0 still gives true, because
   * EXISTS only tests that the row is there.
   */
  public override fun isAppLocked(packageName: String?): Boolean {
    val _sql: String = "SELECT EXISTS (SELECT 1 FROM Apps WHERE packageName = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null name binds NULL. packageName = NULL is never true in SQL, so the result is then
    // false.
    if (packageName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, packageName)
    }
    // Throws when called on the main thread unless the database allows main-thread queries, so
    // callers must already be on a background thread.
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      // EXISTS always returns exactly one row holding 1 or 0. The else branch only guards against
      // an empty cursor and answers false.
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * A blocking delete of every Images row whose id is in the list. Two ids give DELETE FROM Images
   * WHERE id in (?,?). An empty list gives in (), which matches no row, so nothing is deleted.
   */
  public override fun deleteImagesByIds(imageIds: ArrayList<Int>) {
    __db.assertNotMainThread()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Images WHERE id in (")
    val _inputSize: Int = imageIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Compiled fresh on each call, because the number of placeholders changes with the list length
    // and a shared statement holds only one fixed SQL string.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    // Null elements bind NULL, which equals no id, so they delete nothing.
    for (_item: Int? in imageIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    // Binding happens before the transaction starts and only the execute runs inside it. A failure
    // there rolls back every deletion from this call together.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Reads every Apps row with no ORDER BY, so the order is whatever SQLite returns. The true flag
   * makes CoroutinesRoom run UpdateSettingsCallable inside a transaction on its executor.
   */
  public override suspend fun getAllApps(): List<Apps> =
      CoroutinesRoom.execute(__db, true, UpdateSettingsCallable())

  /**
   * Writes the six screen columns in one UPDATE for rows matching packageName, through
   * UpdateFlagsCallable. A name that matches no row changes nothing and raises no error.
   */
  public override suspend fun updateAppFlags(
    packageName: String,
    appScreenSettings: Boolean,
    keepScreenOn: Boolean,
    screenBrightness: Boolean,
    screenBrightnessValue: Int,
    screenRotation: Boolean,
    screenRotationChoice: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, UpdateFlagsCallable(packageName, appScreenSettings,
      keepScreenOn, screenBrightness, screenBrightnessValue, screenRotation, screenRotationChoice))

  /**
   * Runs the REPLACE insert inside a transaction on Room's executor. Any exception from the insert
   * leaves the table as it was.
   */
  public override suspend fun insertApp(app: Apps): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        __db.beginTransaction()
        try {
          __insertionAdapterOfApps_1.insert(app)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Keeps only rows whose packageName appears in the list and deletes every other Apps row. The
   * list [a, b] gives DELETE FROM Apps WHERE packageName not in (?,?). An empty list gives not in
   * (), which is true for every row, so the whole table is cleared.
   */
  public override fun deleteAppsByPackage(installedPackages: ArrayList<String>): Unit {
    __db.assertNotMainThread()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Apps WHERE packageName not in (")
    val _inputSize: Int = installedPackages.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    // A null element binds NULL. Then NOT IN yields NULL instead of true for every unlisted row,
    // so no row is deleted when any element is null.
    for (_item: String? in installedPackages) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes only the lockNotification column for the given package and leaves isLocked as stored.
   * For (p, true) it binds 1 at place 1 and p at place 2.
   */
  public override suspend fun setAppLocked(packageName: String, lockNotification: Boolean): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        // Taken from the shared statement. The outer finally hands it back even when execute or
        // the transaction throws, so later calls can reuse it.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLockNotification.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (lockNotification) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        if (packageName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, packageName)
        }
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateLockNotification.release(_stmt)
        }
      }
    })
  }

  /**
   * A live list of Apps whose type is Recommended or More and whose isLocked equals the argument,
   * sorted by name. Passing true binds 1 and lists the locked rows; false binds 0 and lists the
   * unlocked ones. Rows with any other type never appear.
   */
  public override fun observeLockedApps(lockNotification: Boolean): LiveData<List<Apps>>
      {
    val _sql: String = "SELECT * FROM Apps WHERE type IN ('Recommended', 'More') AND isLocked = ? ORDER BY name ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    val _tmp: Int = if (lockNotification) 1 else 0
    // Bound once here. The LiveData keeps rerunning with this same value, so a different filter
    // needs a new call and a new LiveData.
    _statement.bindLong(_argIndex, _tmp.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Apps"), false,
        object : Callable<List<Apps>?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<Apps> {
        // Same pattern as observeImages: a transaction opened by the callable, the cursor closed
        // in the inner finally, and the transaction ended in the outer finally.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
            val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor,
                "lockNotification")
            val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
                "appScreenSettings")
            val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
            val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightness")
            val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightnessValue")
            val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
            val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
                "screenRotationChoice")
            val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: Apps

              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpPackageName: String?
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
              }
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpType: String?
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType)
              }
              val _tmpIsLocked: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked)
              _tmpIsLocked = _tmp_1 != 0
              val _tmpLockNotification: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfLockNotification)
              _tmpLockNotification = _tmp_2 != 0
              val _tmpAppScreenSettings: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
              _tmpAppScreenSettings = _tmp_3 != 0
              val _tmpKeepScreenOn: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
              _tmpKeepScreenOn = _tmp_4 != 0
              val _tmpScreenBrightness: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(_cursorIndexOfScreenBrightness)
              _tmpScreenBrightness = _tmp_5 != 0
              val _tmpScreenBrightnessValue: Int
              _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
              val _tmpScreenRotation: Boolean
              val _tmp_6: Int
              _tmp_6 = _cursor.getInt(_cursorIndexOfScreenRotation)
              _tmpScreenRotation = _tmp_6 != 0
              val _tmpScreenRotationChoice: Int
              _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
              // NULL packageName, name or type throws here, as in every Apps reader in this class.
              _item = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
                  _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
                  _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
                  _tmpScreenRotationChoice)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes every Images row whose path equals the argument, using the shared DELETE from Images
   * statement. Zero, one or many rows may match, and no match is not an error.
   */
  public override suspend fun deleteAppByPackage(path: String): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteImageByPath.acquire()
        var _argIndex: Int = 1
        if (path == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, path)
        }
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteImageByPath.release(_stmt)
        }
      }
    })
  }

  /**
   * A blocking read of every Password row into a new ArrayList. Unlike the Apps and Images
   * readers, a null password or type is kept as null instead of failing the load.
   */
  public override fun getAllImagePaths(): ArrayList<Password> {
    val _sql: String = "select * from Password"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPassword: Int = getColumnIndexOrThrow(_cursor, "password")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _result: ArrayList<Password> = ArrayList<Password>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Password
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPassword: String?
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        _item = Password(_tmpId, _tmpPassword, _tmpType)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * A live list of every Images row, rerun after each invalidation of the Images table. That
   * covers writes from updateImage, deleteImages, deleteImagesByIds and deleteAppByPackage.
   */
  public override fun observeAllApps(): LiveData<List<Images>> {
    val _sql: String = "select * from Images"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Images"), false,
        object : Callable<List<Images>?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<Images> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
            val _cursorIndexOfAppName: Int = getColumnIndexOrThrow(_cursor, "appName")
            val _cursorIndexOfNumberOfFailedAttempts: Int = getColumnIndexOrThrow(_cursor,
                "numberOfFailedAttempts")
            val _result: MutableList<Images> = ArrayList<Images>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: Images

              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpPath: String?
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath)
              }
              val _tmpTimestamp: Long
              // Read with getLong, matching the Long that the Images adapter binds on insert.
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
              val _tmpIsSelected: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected)
              _tmpIsSelected = _tmp != 0
              val _tmpAppName: String?
              if (_cursor.isNull(_cursorIndexOfAppName)) {
                _tmpAppName = null
              } else {
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName)
              }
              val _tmpNumberOfFailedAttempts: String?
              if (_cursor.isNull(_cursorIndexOfNumberOfFailedAttempts)) {
                _tmpNumberOfFailedAttempts = null
              } else {
                _tmpNumberOfFailedAttempts = _cursor.getString(_cursorIndexOfNumberOfFailedAttempts)
              }
              // path, appName and numberOfFailedAttempts are forced non-null, so a NULL in any of
              // them throws NullPointerException and the whole list fails to load.
              _item = Images(_tmpId, _tmpPath!!, _tmpTimestamp, _tmpIsSelected, _tmpAppName!!,
                  _tmpNumberOfFailedAttempts!!)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * A live list of Apps rows whose lockNotification is 1, rerun on any write to Apps.
   */
  public override fun observeHiddenImages(): LiveData<List<Apps>> {
    val _sql: String = "SELECT * FROM Apps WHERE lockNotification=?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // The 1 is a constant bound once, so the filter is fixed for the life of the LiveData.
    _statement.bindLong(_argIndex, 1)
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Apps"), false,
        object : Callable<List<Apps>?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<Apps> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
            val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor,
                "lockNotification")
            val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
                "appScreenSettings")
            val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
            val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightness")
            val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightnessValue")
            val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
            val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
                "screenRotationChoice")
            val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: Apps

              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpPackageName: String?
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
              }
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpType: String?
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType)
              }
              val _tmpIsLocked: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsLocked)
              _tmpIsLocked = _tmp != 0
              val _tmpLockNotification: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfLockNotification)
              _tmpLockNotification = _tmp_1 != 0
              val _tmpAppScreenSettings: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
              _tmpAppScreenSettings = _tmp_2 != 0
              val _tmpKeepScreenOn: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
              _tmpKeepScreenOn = _tmp_3 != 0
              val _tmpScreenBrightness: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfScreenBrightness)
              _tmpScreenBrightness = _tmp_4 != 0
              val _tmpScreenBrightnessValue: Int
              _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
              val _tmpScreenRotation: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(_cursorIndexOfScreenRotation)
              _tmpScreenRotation = _tmp_5 != 0
              val _tmpScreenRotationChoice: Int
              _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
              _item = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
                  _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
                  _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
                  _tmpScreenRotationChoice)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * A live list of every Apps row ordered by name ascending, rerun after any write to Apps. Unlike
   * getAllApps, it is both ordered and observable.
   */
  public override fun observeHiddenApps(): LiveData<List<Apps>> {
    val _sql: String = "select * from Apps ORDER BY name ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Apps"), false,
        object : Callable<List<Apps>?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<Apps> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
            val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor,
                "lockNotification")
            val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
                "appScreenSettings")
            val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
            val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightness")
            val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
                "screenBrightnessValue")
            val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
            val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
                "screenRotationChoice")
            val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: Apps

              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpPackageName: String?
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
              }
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpType: String?
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType)
              }
              val _tmpIsLocked: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsLocked)
              _tmpIsLocked = _tmp != 0
              val _tmpLockNotification: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfLockNotification)
              _tmpLockNotification = _tmp_1 != 0
              val _tmpAppScreenSettings: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
              _tmpAppScreenSettings = _tmp_2 != 0
              val _tmpKeepScreenOn: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
              _tmpKeepScreenOn = _tmp_3 != 0
              val _tmpScreenBrightness: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfScreenBrightness)
              _tmpScreenBrightness = _tmp_4 != 0
              val _tmpScreenBrightnessValue: Int
              _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
              val _tmpScreenRotation: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(_cursorIndexOfScreenRotation)
              _tmpScreenRotation = _tmp_5 != 0
              val _tmpScreenRotationChoice: Int
              _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
              // Uses the same non-null rule as the other Apps readers.
              _item = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
                  _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
                  _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
                  _tmpScreenRotationChoice)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Sets isLocked and lockNotification together in one UPDATE for the package, through
   * UpdateLockStateCallable. For example, (p, false, false) binds 0, 0 and p.
   */
  public override suspend fun updateAppStatus(
    packageName: String,
    isLocked: Boolean,
    lockNotification: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true,
      UpdateLockStateCallable(packageName, isLocked, lockNotification))

  /**
   * Hands the list to the update adapter, which runs UPDATE OR ABORT once per entity and rewrites
   * the row whose id matches with that entity's values; rows are changed, not removed. All updates
   * share one transaction, so a failure on any entity also undoes the ones already applied.
   */
  public override suspend fun deleteApps(app: List<Apps>): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        __db.beginTransaction()
        try {
          __updateAdapterOfApps.handleMultiple(app)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes the Apps row or rows with this packageName through the shared DELETE statement. A name
   * with no match leaves the table unchanged.
   */
  public override suspend fun deleteAppsByName(packageName: String): Unit {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAppByPackage.acquire()
        var _argIndex: Int = 1
        if (packageName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, packageName)
        }
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteAppByPackage.release(_stmt)
        }
      }
    })
  }

  /**
   * The blocking counterpart of observeAllApps. It reads every Images row once into an ArrayList,
   * with the same non-null rule for path, appName and numberOfFailedAttempts.
   */
  public override fun getAllImages(): ArrayList<Images> {
    val _sql: String = "select * from Images"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
      val _cursorIndexOfAppName: Int = getColumnIndexOrThrow(_cursor, "appName")
      val _cursorIndexOfNumberOfFailedAttempts: Int = getColumnIndexOrThrow(_cursor,
          "numberOfFailedAttempts")
      val _result: ArrayList<Images> = ArrayList<Images>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Images

        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPath: String?
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath)
        }
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        val _tmpIsSelected: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected)
        _tmpIsSelected = _tmp != 0
        val _tmpAppName: String?
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName)
        }
        val _tmpNumberOfFailedAttempts: String?
        if (_cursor.isNull(_cursorIndexOfNumberOfFailedAttempts)) {
          _tmpNumberOfFailedAttempts = null
        } else {
          _tmpNumberOfFailedAttempts = _cursor.getString(_cursorIndexOfNumberOfFailedAttempts)
        }
        // A NULL path, appName or numberOfFailedAttempts throws here and aborts the whole read.
        _item = Images(_tmpId, _tmpPath!!, _tmpTimestamp, _tmpIsSelected, _tmpAppName!!,
            _tmpNumberOfFailedAttempts!!)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * An inner class so it can reach __db and the shared screen-settings statement. It carries
   * updateAppFlags's arguments to the executor thread where call runs.
   */
  private inner class UpdateFlagsCallable(
    private val packageName: String,
    private val appScreenSettings: Boolean,
    private val keepScreenOn: Boolean,
    private val screenBrightness: Boolean,
    private val screenBrightnessValue: Int,
    private val screenRotation: Boolean,
    private val screenRotationChoice: Int,
  ) : Callable<Unit> {
      public override fun call(): Unit {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateScreenSettings.acquire()
      // Places 1 to 6 follow the SET order: appScreenSettings, keepScreenOn, screenBrightness,
      // screenBrightnessValue, screenRotation, screenRotationChoice. Place 7 is packageName in the
      // WHERE clause. For example, (p, true, false, true, 120, false, 1) binds 1, 0, 1, 120, 0, 1,
      // p.
      var _argIndex: Int = 1
      val _tmp: Int = if (appScreenSettings) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      val _tmp_1: Int = if (keepScreenOn) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 3
      val _tmp_2: Int = if (screenBrightness) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, screenBrightnessValue.toLong())
      _argIndex = 5
      val _tmp_3: Int = if (screenRotation) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_3.toLong())
      _argIndex = 6
      _stmt.bindLong(_argIndex, screenRotationChoice.toLong())
      _argIndex = 7
      if (packageName == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, packageName)
      }
      // The outer finally returns the statement to its shared holder even when the transaction
      // throws.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateScreenSettings.release(_stmt)
      }
    }
  }

  /**
   * Holds updateAppStatus's arguments. call binds isLocked at place 1, lockNotification at place 2
   * and packageName at place 3, matching the order in the lock-state SQL.
   */
  private inner class UpdateLockStateCallable(
    private val packageName: String,
    private val isLocked: Boolean,
    private val lockNotification: Boolean,
  ) : Callable<Unit> {
      public override fun call(): Unit {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLockState.acquire()
      var _argIndex: Int = 1
      val _tmp: Int = if (isLocked) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      val _tmp_1: Int = if (lockNotification) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 3
      if (packageName == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, packageName)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateLockState.release(_stmt)
      }
    }
  }

  /**
   * Reads the whole Apps table for getAllApps. It acquires and releases its own query object on
   * every call, so no state carries over between calls.
   */
  private inner class UpdateSettingsCallable : Callable<List<Apps>> {
      public override fun call(): List<Apps> {
      val _sql: String = "select * from Apps"
      val _statement: RoomSQLiteQuery = acquire(_sql, 0)
      // This check passes because CoroutinesRoom runs the callable on a background executor
      // thread.
      __db.assertNotMainThread()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
        val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_cursor, "isLocked")
        val _cursorIndexOfLockNotification: Int = getColumnIndexOrThrow(_cursor, "lockNotification")
        val _cursorIndexOfAppScreenSettings: Int = getColumnIndexOrThrow(_cursor,
            "appScreenSettings")
        val _cursorIndexOfKeepScreenOn: Int = getColumnIndexOrThrow(_cursor, "keepScreenOn")
        val _cursorIndexOfScreenBrightness: Int = getColumnIndexOrThrow(_cursor, "screenBrightness")
        val _cursorIndexOfScreenBrightnessValue: Int = getColumnIndexOrThrow(_cursor,
            "screenBrightnessValue")
        val _cursorIndexOfScreenRotation: Int = getColumnIndexOrThrow(_cursor, "screenRotation")
        val _cursorIndexOfScreenRotationChoice: Int = getColumnIndexOrThrow(_cursor,
            "screenRotationChoice")
        val _result: MutableList<Apps> = ArrayList<Apps>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Apps
          val _tmpId: Int
          _tmpId = _cursor.getInt(_cursorIndexOfId)
          val _tmpPackageName: String?
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName)
          }
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          val _tmpType: String?
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType)
          }
          val _tmpIsLocked: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsLocked)
          _tmpIsLocked = _tmp != 0
          val _tmpLockNotification: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfLockNotification)
          _tmpLockNotification = _tmp_1 != 0
          val _tmpAppScreenSettings: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfAppScreenSettings)
          _tmpAppScreenSettings = _tmp_2 != 0
          val _tmpKeepScreenOn: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfKeepScreenOn)
          _tmpKeepScreenOn = _tmp_3 != 0
          val _tmpScreenBrightness: Boolean
          val _tmp_4: Int
          _tmp_4 = _cursor.getInt(_cursorIndexOfScreenBrightness)
          _tmpScreenBrightness = _tmp_4 != 0
          val _tmpScreenBrightnessValue: Int
          _tmpScreenBrightnessValue = _cursor.getInt(_cursorIndexOfScreenBrightnessValue)
          val _tmpScreenRotation: Boolean
          val _tmp_5: Int
          _tmp_5 = _cursor.getInt(_cursorIndexOfScreenRotation)
          _tmpScreenRotation = _tmp_5 != 0
          val _tmpScreenRotationChoice: Int
          _tmpScreenRotationChoice = _cursor.getInt(_cursorIndexOfScreenRotationChoice)
          // A NULL packageName, name or type throws here, as in the other Apps readers.
          _item = Apps(_tmpId, _tmpPackageName!!, _tmpName!!, _tmpType!!, _tmpIsLocked,
              _tmpLockNotification, _tmpAppScreenSettings, _tmpKeepScreenOn,
              _tmpScreenBrightness, _tmpScreenBrightnessValue, _tmpScreenRotation,
              _tmpScreenRotationChoice)
          _result.add(_item)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Deletes Images rows by id for deleteImages. It builds the same IN-list statement as
   * deleteImagesByIds but runs on the executor, and its own transaction nests inside the one
   * CoroutinesRoom opened.
   */
  private inner class InsertAppsCallable(
    imageIds: ArrayList<Int>,
  ) : Callable<Unit> {
      /**
       * The list is stored as given and read only when call runs, so changes made to it before
       * then are seen by the delete.
       */
      protected final val imageIds: ArrayList<Int>
    init {
      this.imageIds = imageIds
    }

    public override fun call(): Unit {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM Images WHERE id in (")
      val _inputSize: Int = imageIds.size
      // For ids [3, 7] the SQL becomes DELETE FROM Images WHERE id in (?,?), and the loop below
      // binds 3 at place 1 and 7 at place 2.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: Int? in imageIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
      // If the delete throws, nothing is marked successful, so both this transaction and the
      // enclosing one roll back.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }
}
