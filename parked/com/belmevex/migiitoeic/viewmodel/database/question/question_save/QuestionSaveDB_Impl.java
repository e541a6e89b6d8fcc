package com.belmevex.migiitoeic.viewmodel.database.question.question_save;

import b2.b_2;
import b2.k_2;
import b2.y_2;

import f2.d_2;
import f2.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.e_2;

import app.media.decode.MultiModeHelper;

import app.tasks2.d0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionSaveDB_Impl extends QuestionSaveDB {
  // Volatile, so a thread that reads a non-null value also sees the object fully constructed.
  public volatile MultiModeHelper _questionSaveDao;

  @Override
  public final f_2 f(final b_2 config) {
    final y_2 _openCallback = new y_2(config, new d0_2(this, 1, 3), "90ba4d3c66daaa4f29e98479c0345952", "7f896ebcb8932268107bfa0a97718022");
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
    return new k_2(this, _shadowTablesMap, _viewTables, "questionsSave_db");
  }

  @Override
  public final Map j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // A new map is built on every call; its single key maps to an immutable empty list.
    _typeConvertersMap.put(MultiModeHelper.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set i() {
    // A fresh empty set on each call, so a caller adding to it does not affect later calls.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(final LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final MultiModeHelper questionSaveDao() {
    // Once set, later calls return without taking the lock.
    if (_questionSaveDao != null) {
      return _questionSaveDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have assigned it after the first
        // check; this keeps one instance per database object.
        if(_questionSaveDao == null) {
          _questionSaveDao = new MultiModeHelper(this);
        }
        return _questionSaveDao;
      }
    }
  }
}
