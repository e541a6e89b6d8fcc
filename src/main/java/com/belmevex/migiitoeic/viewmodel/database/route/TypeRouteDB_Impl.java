/*
 * Provides the open helper, invalidation tracker and DAO that Room needs for TypeRouteDB. The
 * helper is built by the configured factory with a RoomOpenHelper callback, and changes are
 * watched on the type_route_db table. typeRouteDao lazily builds one KeyJsonDao keyed by the
 * item's key field, finishes configuring it and caches it for later calls.
 */
package com.belmevex.migiitoeic.viewmodel.database.route;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import app.tasks2.d0_2;

import app.network.TypeRouteDBItem;
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TypeRouteDB_Impl extends TypeRouteDB {
  public volatile KeyJsonDao<TypeRouteDBItem> _typeRouteDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // d0_2 receives this database with 1 and 4; the two hex strings are the identity and legacy
    // hashes that RoomOpenHelper checks against the opened file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new d0_2(this, 1, 4), "c8b647815b479bf789f88f54e8f40cb6", "4e8443f636674d65cbfd9eff199d16da");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "type_route_db");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // KeyJsonDao is registered by its raw class, with no required converters.
    _typeConvertersMap.put(KeyJsonDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final KeyJsonDao<TypeRouteDBItem> typeRouteDao() {
    if (_typeRouteDao != null) {
      return _typeRouteDao;
    } else {
      synchronized(this) {
        if(_typeRouteDao == null) {
          // The DAO is built on a local, and its database field is set there, before it is
          // published to the volatile field, so a reader taking the unlocked path never sees it
          // half configured. The constructor gets 4, the key from item.key, the stored text from
          // dataJson and TypeRouteDBItem::new as the factory.
          final KeyJsonDao<TypeRouteDBItem> _dao = new KeyJsonDao<>(this, 4, item -> item.key, item -> item.dataJson, TypeRouteDBItem::new);
          _dao.database = this;
          _typeRouteDao = _dao;
        }
        return _typeRouteDao;
      }
    }
  }
}
