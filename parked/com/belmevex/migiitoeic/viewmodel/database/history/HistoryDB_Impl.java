package com.belmevex.migiitoeic.viewmodel.database.history;

import b2.b_2;
import b2.k_2;
import b2.y_2;

import f2.d_2;
import f2.f_2;

import app.data.store.TaggedHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.e_2;

import app.tasks2.d0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDB_Impl extends HistoryDB {
  // Volatile, so a thread that reads a non-null value also sees the object fully constructed.
  public volatile TaggedHolder _historyDao;

  @Override
  public final f_2 f(final b_2 config) {
    final y_2 _openCallback = new y_2(config, new d0_2(this, 1, 1), "f8ee25051025bfaddb0fe9c22ce39ada", "b31a5228ece07775a9d55a5a635eac06");
    final d_2 _builder = e_2.j(config.a);
    _builder.b = config.b;
    _builder.b(_openCallback);
    final d_2 _sqliteConfig = _builder.a();
    final f_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "history_db");
  }

  @Override
  public final Map j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // A new map is built on every call; its single key maps to an immutable empty list.
    _typeConvertersMap.put(TaggedHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set i() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(final LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final TaggedHolder historyDao() {
    // Once set, later calls return without taking the lock.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have assigned it after the first
        // check; this keeps one instance per database object.
        if(_historyDao == null) {
          _historyDao = new TaggedHolder(this);
        }
        return _historyDao;
      }
    }
  }
}
