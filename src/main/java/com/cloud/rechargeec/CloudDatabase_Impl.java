package com.cloud.rechargeec;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database with eight tables. One DAO per table is created on first request and then
 * reused for the life of this instance. All accessors lock on this object.
 */
public final class CloudDatabase_Impl extends CloudDatabase {
  /**
   * The DAO fields are volatile so the unlocked read in each accessor sees a fully constructed
   * instance once another thread has published it.
   */
  public volatile UserDao userDao;

  public volatile CircleDao circleDao;

  public volatile OperatorDao operatorDao;

  public volatile RegionDao regionDao;

  public volatile PaymentUserListDao paymentUserListDao;

  public volatile PaymentRequestUserListDao paymentRequestUserListDao;

  public volatile ImageGalleryListDao imageGalleryListDao;

  public volatile MenuListDao menuListDao;

  @Override
  public b1.b_2 d(y0.h_2 config) {
    final y0.r_2 callback = new y0.r_2(config, new y0.r_2.a_2(5) {
      @Override
      public void a(b1.a_2 db) {
        // Only user_table uses AUTOINCREMENT. The other seven declare an INTEGER primary key
        // without it, so their ids come from the rows written into them. Every column except the
        // ids and operator_table.rctype may hold NULL.
        db.j("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `username` TEXT, `password` TEXT, `mpin` TEXT, `name` TEXT, `usertype` TEXT, `balance` TEXT, `dmrbalance` TEXT, `notification` TEXT)");
        db.j("CREATE TABLE IF NOT EXISTS `operator_table` (`id` INTEGER NOT NULL, `name` TEXT, `operatortype` TEXT, `rechargetype` TEXT, `rctype` INTEGER NOT NULL, `imageurl` TEXT, `inputsetup` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `circle_table` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `region_table` (`id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `zones` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `paymentuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `paymentrequestuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `menulist_table` (`id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `imageurl` TEXT, PRIMARY KEY(`id`))");
        db.j("CREATE TABLE IF NOT EXISTS `imagegallerylist_table` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `imageurl` TEXT, `action` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
        // IF NOT EXISTS on every statement lets this block run against a database that already has
        // some of these tables without failing.
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same literal is passed as the first string argument to the callback constructor
        // below, so a schema change needs both updated together. INSERT OR REPLACE on the fixed id
        // 42 keeps this table at a single row when the script runs again.
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '237f9e71aa710c56e1f5a8fbaf15c95b')");
      }

      // Rebuilds the expected shape of each table and compares it to what the open database holds.
      // The first table that differs stops the check and returns false with an Expected/Found
      // message, so any later tables are not examined.
      @Override
      public y0.r_2.b_2 b(b1.a_2 db) {
        // Initial capacity 10 matches the ten columns of user_table. Each map below is sized to
        // its own table's column count, for example operator_table 7 and circle_table 2.
        final HashMap<String, a1.d_2.a_2> _columnsUser = new HashMap<String, a1.d_2.a_2>(10);
        // The third argument is true exactly where the CREATE statement says NOT NULL. The fourth
        // is 1 only for id, the sole primary-key column, and 0 elsewhere. These must stay in step
        // with the statements in a(), or the comparison fails.
        _columnsUser.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsUser.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("password", new a1.d_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsUser.put("mpin", new a1.d_2.a_2("mpin", "TEXT", false, 0, null, 1));
        _columnsUser.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        _columnsUser.put("balance", new a1.d_2.a_2("balance", "TEXT", false, 0, null, 1));
        _columnsUser.put("dmrbalance", new a1.d_2.a_2("dmrbalance", "TEXT", false, 0, null, 1));
        _columnsUser.put("notification", new a1.d_2.a_2("notification", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so these sets stay empty. Adding either to a
        // CREATE statement requires a matching entry here.
        final HashSet<a1.d_2.b_2> _foreignKeysUser = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesUser = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoUser = new a1.d_2("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        final a1.d_2 _existingUser = a1.d_2.a(db, "user_table");
        // Equality covers the table name, columns, foreign keys and indices together, so a
        // difference in any of them rejects the table.
        if (!_infoUser.equals(_existingUser)) {
          return new y0.r_2.b_2(false, "user_table(com.cloud.rechargeec.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, a1.d_2.a_2> _columnsOperator = new HashMap<String, a1.d_2.a_2>(7);
        _columnsOperator.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOperator.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOperator.put("operatortype", new a1.d_2.a_2("operatortype", "TEXT", false, 0, null, 1));
        _columnsOperator.put("rechargetype", new a1.d_2.a_2("rechargetype", "TEXT", false, 0, null, 1));
        // rctype is the only non-key column declared NOT NULL, so this is its one entry with true
        // and 0.
        _columnsOperator.put("rctype", new a1.d_2.a_2("rctype", "INTEGER", true, 0, null, 1));
        _columnsOperator.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        _columnsOperator.put("inputsetup", new a1.d_2.a_2("inputsetup", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysOperator = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesOperator = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoOperator = new a1.d_2("operator_table", _columnsOperator, _foreignKeysOperator, _indicesOperator);
        final a1.d_2 _existingOperator = a1.d_2.a(db, "operator_table");
        if (!_infoOperator.equals(_existingOperator)) {
          return new y0.r_2.b_2(false, "operator_table(com.cloud.rechargeec.Operator).\n"
                  + " Expected:\n" + _infoOperator + "\n"
                  + " Found:\n" + _existingOperator);
        }
        final HashMap<String, a1.d_2.a_2> _columnsCircle = new HashMap<String, a1.d_2.a_2>(2);
        _columnsCircle.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCircle.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysCircle = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesCircle = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoCircle = new a1.d_2("circle_table", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final a1.d_2 _existingCircle = a1.d_2.a(db, "circle_table");
        if (!_infoCircle.equals(_existingCircle)) {
          return new y0.r_2.b_2(false, "circle_table(com.cloud.rechargeec.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle);
        }
        final HashMap<String, a1.d_2.a_2> _columnsRegion = new HashMap<String, a1.d_2.a_2>(4);
        _columnsRegion.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRegion.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsRegion.put("code", new a1.d_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsRegion.put("zones", new a1.d_2.a_2("zones", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysRegion = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesRegion = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoRegion = new a1.d_2("region_table", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final a1.d_2 _existingRegion = a1.d_2.a(db, "region_table");
        if (!_infoRegion.equals(_existingRegion)) {
          return new y0.r_2.b_2(false, "region_table(com.cloud.rechargeec.Region).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        final HashMap<String, a1.d_2.a_2> _columnsPaymentUserList = new HashMap<String, a1.d_2.a_2>(5);
        _columnsPaymentUserList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentUserList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysPaymentUserList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesPaymentUserList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoPaymentUserList = new a1.d_2("paymentuserlist_table", _columnsPaymentUserList, _foreignKeysPaymentUserList, _indicesPaymentUserList);
        final a1.d_2 _existingPaymentUserList = a1.d_2.a(db, "paymentuserlist_table");
        if (!_infoPaymentUserList.equals(_existingPaymentUserList)) {
          return new y0.r_2.b_2(false, "paymentuserlist_table(com.cloud.rechargeec.PaymentUserList).\n"
                  + " Expected:\n" + _infoPaymentUserList + "\n"
                  + " Found:\n" + _existingPaymentUserList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsPaymentRequestUserList = new HashMap<String, a1.d_2.a_2>(5);
        _columnsPaymentRequestUserList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentRequestUserList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysPaymentRequestUserList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesPaymentRequestUserList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoPaymentRequestUserList = new a1.d_2("paymentrequestuserlist_table", _columnsPaymentRequestUserList, _foreignKeysPaymentRequestUserList, _indicesPaymentRequestUserList);
        final a1.d_2 _existingPaymentRequestUserList = a1.d_2.a(db, "paymentrequestuserlist_table");
        if (!_infoPaymentRequestUserList.equals(_existingPaymentRequestUserList)) {
          return new y0.r_2.b_2(false, "paymentrequestuserlist_table(com.cloud.rechargeec.PaymentRequestUserList).\n"
                  + " Expected:\n" + _infoPaymentRequestUserList + "\n"
                  + " Found:\n" + _existingPaymentRequestUserList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsMenuList = new HashMap<String, a1.d_2.a_2>(4);
        _columnsMenuList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMenuList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("title", new a1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysMenuList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesMenuList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoMenuList = new a1.d_2("menulist_table", _columnsMenuList, _foreignKeysMenuList, _indicesMenuList);
        final a1.d_2 _existingMenuList = a1.d_2.a(db, "menulist_table");
        if (!_infoMenuList.equals(_existingMenuList)) {
          return new y0.r_2.b_2(false, "menulist_table(com.cloud.rechargeec.MenuList).\n"
                  + " Expected:\n" + _infoMenuList + "\n"
                  + " Found:\n" + _existingMenuList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsImageGalleryList = new HashMap<String, a1.d_2.a_2>(6);
        _columnsImageGalleryList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImageGalleryList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("description", new a1.d_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("action", new a1.d_2.a_2("action", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("target", new a1.d_2.a_2("target", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysImageGalleryList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesImageGalleryList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoImageGalleryList = new a1.d_2("imagegallerylist_table", _columnsImageGalleryList, _foreignKeysImageGalleryList, _indicesImageGalleryList);
        final a1.d_2 _existingImageGalleryList = a1.d_2.a(db, "imagegallerylist_table");
        if (!_infoImageGalleryList.equals(_existingImageGalleryList)) {
          return new y0.r_2.b_2(false, "imagegallerylist_table(com.cloud.rechargeec.ImageGalleryList).\n"
                  + " Expected:\n" + _infoImageGalleryList + "\n"
                  + " Found:\n" + _existingImageGalleryList);
        }
        // Reached only when all eight tables match.
        return new y0.r_2.b_2(true, null);
      }
    }, "237f9e71aa710c56e1f5a8fbaf15c95b", "27e2fa10fad0879f45e1ae9e530d0717");
    final Context context = config.b;
    final String name = config.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // fails fast if the configured helper factory is not the framework one
    final c1.c_2 factory = (c1.c_2) config.a;
    // The final false argument is passed through unchanged; the name may be whatever config.c
    // holds.
    final c1.b_2 _helper = new c1.b_2(context, name, callback, false);
    return _helper;
  }

  /**
   * No shadow tables and no views, so both maps are empty. The eight names listed must be the same
   * tables created in a(); any table left out of this list is not tracked by this object.
   */
  @Override
  public y0.m_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new y0.m_2(this, _shadowTablesMap, _viewTables, "user_table","operator_table","circle_table","region_table","paymentuserlist_table","paymentrequestuserlist_table","menulist_table","imagegallerylist_table");
  }

  /**
   * Every DAO maps to an empty list, because all columns are plain TEXT or INTEGER. A DAO added
   * later needs its own entry here.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(OperatorDao.class, Collections.emptyList());
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    _typeConvertersMap.put(RegionDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentUserListDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentRequestUserListDao.class, Collections.emptyList());
    _typeConvertersMap.put(MenuListDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageGalleryListDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates the DAO with double-checked locking. The fast path skips the lock once the
   * field is set. The second null check inside the lock ensures that two racing callers receive
   * the same single instance.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the instance between
        // the first check and acquiring the lock.
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public CircleDao circleDao() {
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleDao_Impl(this);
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
          operatorDao = new OperatorDao_Impl(this);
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
          regionDao = new RegionDao_Impl(this);
        }
        return regionDao;
      }
    }
  }

  @Override
  public PaymentUserListDao paymentUserListDao() {
    if (paymentUserListDao != null) {
      return paymentUserListDao;
    } else {
      synchronized(this) {
        if(paymentUserListDao == null) {
          paymentUserListDao = new PaymentUserListDao_Impl(this);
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
          paymentRequestUserListDao = new PaymentRequestUserListDao_Impl(this);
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
          imageGalleryListDao = new ImageGalleryListDao_Impl(this);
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
          menuListDao = new MenuListDao_Impl(this);
        }
        return menuListDao;
      }
    }
  }
}
