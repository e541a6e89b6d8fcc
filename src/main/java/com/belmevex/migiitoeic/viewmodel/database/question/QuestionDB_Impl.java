/*
 * Supplies the Room hooks for QuestionDB. The open helper comes from the configuration's factory
 * with a RoomOpenHelper callback, and changes are tracked on the questions_db table. questionDao
 * hands out a single ResourceHolder built on first use. No auto-migrations or migration specs are
 * declared.
 */
package com.belmevex.migiitoeic.viewmodel.database.question;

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


import question.cache.ResourceHolder;

import app.tasks2.d0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDB_Impl extends QuestionDB {
  // Set once by questionDao under the database's monitor and read there without locking, which is
  // why it is volatile.
  public volatile ResourceHolder _questionDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // d0_2 gets this database and the arguments 1 and 2; the hex strings are the identity and
    // legacy schema hashes checked when the file opens, so they must stay in step with the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new d0_2(this, 1, 2), "e67a552b31ae7c8c537fbfffd4087ed3", "b41d15f577a99ae8db1fd41ff922d9ae");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "questions_db");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converters it requires; the empty list tells Room to supply none.
    _typeConvertersMap.put(ResourceHolder.class, Collections.emptyList());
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
  public final ResourceHolder questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          // Built inside synchronized(this) after a second null check, so concurrent first calls
          // share one ResourceHolder over this database.
          _questionDao = new ResourceHolder(this);
        }
        return _questionDao;
      }
    }
  }
}
