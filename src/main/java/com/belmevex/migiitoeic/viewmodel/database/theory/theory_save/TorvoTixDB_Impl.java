/*
 * Implements the Room hooks TorvoTixDB needs. createOpenHelper builds the SQLite helper through
 * the configured factory, and createInvalidationTracker watches the torvoTix_db table. torvoTixDao
 * creates one TabSessionBuilder on first use and returns that cached instance afterwards. Neither
 * auto-migrations nor migration specs are declared.
 */
package com.belmevex.migiitoeic.viewmodel.database.theory.theory_save;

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

import app.torvotix.TabSessionBuilder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TorvoTixDB_Impl extends TorvoTixDB {
  // Volatile because torvoTixDao reads it without holding the lock.
  public volatile TabSessionBuilder _torvoTixDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper validates the schema with these identity and legacy hashes when the file
    // opens; the d0_2 callback is given this database and the arguments 1 and 5.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new d0_2(this, 1, 5), "9cce9fe6836424ac52730bdd8547f4b6", "fd6f0f46bd9e2ad551a091759fb7037a");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    // The name from the configuration picks the database file, and the callback lets
    // RoomOpenHelper drive creation, upgrades and the hash check.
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "torvoTix_db");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares that the TabSessionBuilder DAO needs no type converter instances.
    _typeConvertersMap.put(TabSessionBuilder.class, Collections.emptyList());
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
  public final TabSessionBuilder torvoTixDao() {
    if (_torvoTixDao != null) {
      return _torvoTixDao;
    } else {
      synchronized(this) {
        if(_torvoTixDao == null) {
          // The recheck inside synchronized(this) keeps two first callers from creating separate
          // builders.
          _torvoTixDao = new TabSessionBuilder(this);
        }
        return _torvoTixDao;
      }
    }
  }
}
