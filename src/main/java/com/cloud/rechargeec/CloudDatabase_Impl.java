/*
 * Builds and opens a Room SQLite database of eight tables and hands out one DAO object per table.
 * createOpenHelper wraps a delegate that creates, drops and validates the version-5 schema, and
 * the framework helper calls it when the file is first opened. onOpen then passes the open
 * database to the invalidation tracker, whose table list must name the same eight tables. Each DAO
 * getter builds its implementation once under the instance lock and caches it in a volatile field
 * shared by all callers. clearAllTables empties every table in one transaction and leaves their
 * structure in place.
 */
package com.cloud.rechargeec;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete CloudDatabase: supplies the open helper, the invalidation tracker, table clearing, the
 * converter map and the eight DAO accessors declared on the base type.
 */
public final class CloudDatabase_Impl extends CloudDatabase {
  /**
   * Each DAO field starts null and is set by its accessor below; volatile lets a thread that skips
   * the lock still see the fully assigned reference written by another thread.
   */
  public volatile UserDao userDao;

  public volatile CircleDao circleDao;

  public volatile OperatorDao operatorDao;

  public volatile RegionDao regionDao;

  public volatile PaymentUserDao paymentUserListDao;

  public volatile PaymentRequestUserListDao paymentRequestUserListDao;

  public volatile ImageGalleryListDao imageGalleryListDao;

  public volatile MenuListDao menuListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(5) gives the schema version that RoomOpenHelper compares with the file's stored
    // version to choose between migrations and the drop-and-recreate path. The two strings passed
    // after the delegate are the identity hashes checked against room_master_table on open.
    final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Called for a new file and again after dropAllTables(); IF NOT EXISTS makes a rerun
        // harmless when a table is already there. Only user_table uses AUTOINCREMENT, so SQLite
        // never reuses its deleted ids, while the other tables use a plain integer primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `username` TEXT, `password` TEXT, `mpin` TEXT, `name` TEXT, `usertype` TEXT, `balance` TEXT, `dmrbalance` TEXT, `notification` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `operator_table` (`id` INTEGER NOT NULL, `name` TEXT, `operatortype` TEXT, `rechargetype` TEXT, `rctype` INTEGER NOT NULL, `imageurl` TEXT, `inputsetup` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `circle_table` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `region_table` (`id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `zones` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paymentuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paymentrequestuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `menulist_table` (`id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `imageurl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `imagegallerylist_table` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `imageurl` TEXT, `action` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not dropped by dropAllTables(), so it survives a destructive
        // migration, and the INSERT OR REPLACE below overwrites its single row instead of failing
        // on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash literal must stay identical to the first string passed to RoomOpenHelper after
        // the delegate; if the two differ, the stored hash no longer matches the expected one when
        // the file is next opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '237f9e71aa710c56e1f5a8fbaf15c95b')");
      }

      // Used by the destructive migration: every table goes, then createAllTables() runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_table`");
        db.execSQL("DROP TABLE IF EXISTS `operator_table`");
        db.execSQL("DROP TABLE IF EXISTS `circle_table`");
        db.execSQL("DROP TABLE IF EXISTS `region_table`");
        db.execSQL("DROP TABLE IF EXISTS `paymentuserlist_table`");
        db.execSQL("DROP TABLE IF EXISTS `paymentrequestuserlist_table`");
        db.execSQL("DROP TABLE IF EXISTS `menulist_table`");
        db.execSQL("DROP TABLE IF EXISTS `imagegallerylist_table`");
      }

      // Left empty because createAllTables() has already built every table by the time this hook
      // runs.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised, so the base class already
        // refers to this open connection when tracker setup runs on it; swapping the two lines
        // would run that setup while mDatabase still holds whatever it held before.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Tables are checked in a fixed order, and the method returns at the first mismatch, so
        // one report names only the first broken table.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        // The third argument is true exactly where the CREATE statement says NOT NULL. The fourth
        // is 1 only for id, the sole primary-key column, and 0 elsewhere. These must stay in step
        // with the statements in createAllTables(), or the comparison fails.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsUser.put("mpin", new TableInfo.Column("mpin", "TEXT", false, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        _columnsUser.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
        _columnsUser.put("dmrbalance", new TableInfo.Column("dmrbalance", "TEXT", false, 0, null, 1));
        _columnsUser.put("notification", new TableInfo.Column("notification", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read describes the live table the same way, so equals compares its columns,
        // foreign keys and indices with the expected ones; both key and index sets are empty here.
        final TableInfo _existingUser = TableInfo.read(db, "user_table");
        // For example, a user_table created without the notification column reads back with nine
        // columns against the ten expected here, equals returns false, and the result carries both
        // descriptions for RoomOpenHelper to report.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.cloud.rechargeec.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsOperator = new HashMap<String, TableInfo.Column>(7);
        _columnsOperator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOperator.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOperator.put("operatortype", new TableInfo.Column("operatortype", "TEXT", false, 0, null, 1));
        _columnsOperator.put("rechargetype", new TableInfo.Column("rechargetype", "TEXT", false, 0, null, 1));
        // rctype is the only non-key column in any table declared NOT NULL, hence true as the
        // third argument; changing it in createAllTables() or here alone makes operator_table fail
        // validation.
        _columnsOperator.put("rctype", new TableInfo.Column("rctype", "INTEGER", true, 0, null, 1));
        _columnsOperator.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        _columnsOperator.put("inputsetup", new TableInfo.Column("inputsetup", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperator = new TableInfo("operator_table", _columnsOperator, _foreignKeysOperator, _indicesOperator);
        final TableInfo _existingOperator = TableInfo.read(db, "operator_table");
        if (!_infoOperator.equals(_existingOperator)) {
          return new RoomOpenHelper.ValidationResult(false, "operator_table(com.cloud.rechargeec.Operator).\n"
                  + " Expected:\n" + _infoOperator + "\n"
                  + " Found:\n" + _existingOperator);
        }
        final HashMap<String, TableInfo.Column> _columnsCircle = new HashMap<String, TableInfo.Column>(2);
        _columnsCircle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCircle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircle = new TableInfo("circle_table", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final TableInfo _existingCircle = TableInfo.read(db, "circle_table");
        if (!_infoCircle.equals(_existingCircle)) {
          return new RoomOpenHelper.ValidationResult(false, "circle_table(com.cloud.rechargeec.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle);
        }
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(4);
        _columnsRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRegion.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsRegion.put("zones", new TableInfo.Column("zones", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("region_table", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(db, "region_table");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "region_table(com.cloud.rechargeec.Region).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentUserList = new HashMap<String, TableInfo.Column>(5);
        _columnsPaymentUserList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentUserList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentUserList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentUserList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentUserList = new TableInfo("paymentuserlist_table", _columnsPaymentUserList, _foreignKeysPaymentUserList, _indicesPaymentUserList);
        final TableInfo _existingPaymentUserList = TableInfo.read(db, "paymentuserlist_table");
        if (!_infoPaymentUserList.equals(_existingPaymentUserList)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentuserlist_table(com.cloud.rechargeec.PaymentUserList).\n"
                  + " Expected:\n" + _infoPaymentUserList + "\n"
                  + " Found:\n" + _existingPaymentUserList);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentRequestUserList = new HashMap<String, TableInfo.Column>(5);
        _columnsPaymentRequestUserList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentRequestUserList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentRequestUserList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentRequestUserList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentRequestUserList = new TableInfo("paymentrequestuserlist_table", _columnsPaymentRequestUserList, _foreignKeysPaymentRequestUserList, _indicesPaymentRequestUserList);
        final TableInfo _existingPaymentRequestUserList = TableInfo.read(db, "paymentrequestuserlist_table");
        if (!_infoPaymentRequestUserList.equals(_existingPaymentRequestUserList)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentrequestuserlist_table(com.cloud.rechargeec.PaymentRequestUserList).\n"
                  + " Expected:\n" + _infoPaymentRequestUserList + "\n"
                  + " Found:\n" + _existingPaymentRequestUserList);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuList = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMenuList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuList = new TableInfo("menulist_table", _columnsMenuList, _foreignKeysMenuList, _indicesMenuList);
        final TableInfo _existingMenuList = TableInfo.read(db, "menulist_table");
        if (!_infoMenuList.equals(_existingMenuList)) {
          return new RoomOpenHelper.ValidationResult(false, "menulist_table(com.cloud.rechargeec.MenuList).\n"
                  + " Expected:\n" + _infoMenuList + "\n"
                  + " Found:\n" + _existingMenuList);
        }
        final HashMap<String, TableInfo.Column> _columnsImageGalleryList = new HashMap<String, TableInfo.Column>(6);
        _columnsImageGalleryList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImageGalleryList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageGalleryList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageGalleryList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageGalleryList = new TableInfo("imagegallerylist_table", _columnsImageGalleryList, _foreignKeysImageGalleryList, _indicesImageGalleryList);
        final TableInfo _existingImageGalleryList = TableInfo.read(db, "imagegallerylist_table");
        if (!_infoImageGalleryList.equals(_existingImageGalleryList)) {
          return new RoomOpenHelper.ValidationResult(false, "imagegallerylist_table(com.cloud.rechargeec.ImageGalleryList).\n"
                  + " Expected:\n" + _infoImageGalleryList + "\n"
                  + " Found:\n" + _existingImageGalleryList);
        }
        // Reached only after all eight comparisons have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "237f9e71aa710c56e1f5a8fbaf15c95b", "27e2fa10fad0879f45e1ae9e530d0717");
    final Context context = config.context;
    final String name = config.name;
    // The null check runs before the factory cast and before any helper is built, so a missing
    // context is reported with this message.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // fails fast if the configured helper factory is not the framework one
    final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
    // The name may be whatever config.name
    // holds.
    final SupportSQLiteOpenHelper _helper = factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    // The helper is returned unopened; the file is created or opened, and the delegate callbacks
    // run, only when a readable or writable database is first requested from it.
    return _helper;
  }

  /**
   * No shadow tables and no views, so both maps are empty. The eight names listed must be the same
   * tables created in createAllTables(); any table left out of this list is not tracked by this object.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eight names match, in order, the tables in createAllTables(); observers registered for
    // one of these names are told when that table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","operator_table","circle_table","region_table","paymentuserlist_table","paymentrequestuserlist_table","menulist_table","imagegallerylist_table");
  }

  @Override
  public void clearAllTables() {
    // Asking for the writable database opens the file if needed, so the delegate's create or
    // validate path has already run before any delete executes.
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    // beginTransaction() is the inherited database method, so the transaction goes through the
    // base class rather than as a direct call on db.
    beginTransaction();
    try {
      // DELETE without WHERE removes every row but keeps each table; for the AUTOINCREMENT
      // user_table, SQLite keeps its counter, so new ids continue above the highest ever used.
      db.execSQL("DELETE FROM `user_table`");
      db.execSQL("DELETE FROM `operator_table`");
      db.execSQL("DELETE FROM `circle_table`");
      db.execSQL("DELETE FROM `region_table`");
      db.execSQL("DELETE FROM `paymentuserlist_table`");
      db.execSQL("DELETE FROM `paymentrequestuserlist_table`");
      db.execSQL("DELETE FROM `menulist_table`");
      db.execSQL("DELETE FROM `imagegallerylist_table`");
      // Success is marked only after the last delete, so a failure on any of the eight tables
      // leaves all of them unchanged when endTransaction() rolls back.
      setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing when setTransactionSuccessful()
      // ran and rolling back otherwise, including when an exception propagates out of execSQL.
      endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so none of the eight requires a type converter; a DAO that
    // needed one would list the converter classes here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(OperatorDao.class, Collections.emptyList());
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    _typeConvertersMap.put(RegionDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentRequestUserListDao.class, Collections.emptyList());
    _typeConvertersMap.put(MenuListDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageGalleryListDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Lazy creation with a double check: the unlocked read serves every call after the first, and
   * the lock is taken only while the field is still null.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      // Locks on the database instance itself, which all eight accessors share, so even the
      // creation of two different DAOs at the same moment is serialised.
      synchronized(this) {
        // Re-checked under the lock: when two threads arrive while the field is null, the first
        // builds UserDaoImpl and the second finds it set and returns that same object, so one
        // instance is built.
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public CircleDao circleDao() {
    // Same lazy, locked pattern as userDao(); the accessors below differ only in their field and
    // implementation class.
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleDaoImpl(this);
        }
        return circleDao;
      }
    }
  }

  @Override
  public OperatorDao operatorDao() {
    if (operatorDao != null) {
      return operatorDao;
    } else {
      synchronized(this) {
        if(operatorDao == null) {
          operatorDao = new OperatorDaoImpl(this);
        }
        return operatorDao;
      }
    }
  }

  @Override
  public RegionDao regionDao() {
    if (regionDao != null) {
      return regionDao;
    } else {
      synchronized(this) {
        if(regionDao == null) {
          regionDao = new RegionDaoImpl(this);
        }
        return regionDao;
      }
    }
  }

  /**
   * The field is paymentUserListDao, while its type is PaymentUserDao and its implementation
   * PaymentUserDaoImpl; the caching works exactly as in the other accessors.
   */
  @Override
  public PaymentUserDao paymentUserListDao() {
    if (paymentUserListDao != null) {
      return paymentUserListDao;
    } else {
      synchronized(this) {
        if(paymentUserListDao == null) {
          paymentUserListDao = new PaymentUserDaoImpl(this);
        }
        return paymentUserListDao;
      }
    }
  }

  @Override
  public PaymentRequestUserListDao paymentRequestUserListDao() {
    if (paymentRequestUserListDao != null) {
      return paymentRequestUserListDao;
    } else {
      synchronized(this) {
        if(paymentRequestUserListDao == null) {
          // PaymentRequestUserDaoImpl is the implementation built for the
          // PaymentRequestUserListDao type and kept in paymentRequestUserListDao.
          paymentRequestUserListDao = new PaymentRequestUserDaoImpl(this);
        }
        return paymentRequestUserListDao;
      }
    }
  }

  @Override
  public ImageGalleryListDao imageGalleryListDao() {
    if (imageGalleryListDao != null) {
      return imageGalleryListDao;
    } else {
      synchronized(this) {
        if(imageGalleryListDao == null) {
          // ImageGalleryDaoImpl is the implementation built for ImageGalleryListDao; like the
          // others, it receives this database instance in its constructor.
          imageGalleryListDao = new ImageGalleryDaoImpl(this);
        }
        return imageGalleryListDao;
      }
    }
  }

  @Override
  public MenuListDao menuListDao() {
    if (menuListDao != null) {
      return menuListDao;
    } else {
      synchronized(this) {
        if(menuListDao == null) {
          // MenuItemDaoImpl is the implementation built for the MenuListDao type; it is created at
          // most once here and then returned from the field on every later call.
          menuListDao = new MenuItemDaoImpl(this);
        }
        return menuListDao;
      }
    }
  }
}
