/*
 * Builds the Room infrastructure for QuestionSaveDB. The open helper pairs a RoomOpenHelper with
 * the configured factory, and invalidation is tracked on the questionsSave_db table.
 * questionSaveDao returns a MultiModeHelper that is created lazily and cached for every later
 * call.
 */
package com.belmevex.migiitoeic.viewmodel.database.question.question_save;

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


import app.media.decode.MultiModeHelper;

import app.tasks2.d0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionSaveDB_Impl extends QuestionSaveDB {
  // Holds the cached DAO; volatile pairs with the double check in questionSaveDao, so readers
  // outside the lock see it only after construction finishes.
  public volatile MultiModeHelper _questionSaveDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks the identity and legacy hashes here when the file opens; the d0_2
    // callback gets the arguments 1 and 3 alongside this database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new d0_2(this, 1, 3), "90ba4d3c66daaa4f29e98479c0345952", "7f896ebcb8932268107bfa0a97718022");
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
    // Observes only the questionsSave_db table; the empty maps declare no shadow tables and no
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "questionsSave_db");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MultiModeHelper.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations below likewise returns an empty
    // list, so Room gets no automatic migrations from this class.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final MultiModeHelper questionSaveDao() {
    if (_questionSaveDao != null) {
      return _questionSaveDao;
    } else {
      synchronized(this) {
        if(_questionSaveDao == null) {
          // Created only when the recheck made while holding the lock still finds null.
          _questionSaveDao = new MultiModeHelper(this);
        }
        return _questionSaveDao;
      }
    }
  }
}
