package com.belmevex.migiitoeic.viewmodel.database.route;

import a3.s_2;
import a3.v_2;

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

import app.tasks2.d0_2;

import app.network.ApiClient;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TypeRouteDB_Impl extends TypeRouteDB {
  // Volatile, so a thread that reads a non-null value also sees every field set before
  // publication.
  public volatile ApiClient _typeRouteDao;

  @Override
  public final f_2 f(final b_2 config) {
    final y_2 _openCallback = new y_2(config, new d0_2(this, 1, 4), "c8b647815b479bf789f88f54e8f40cb6", "4e8443f636674d65cbfd9eff199d16da");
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
    return new k_2(this, _shadowTablesMap, _viewTables, "type_route_db");
  }

  @Override
  public final Map j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // A new map is built on every call; its single key maps to an immutable empty list.
    _typeConvertersMap.put(ApiClient.class, Collections.emptyList());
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
  public final ApiClient typeRouteDao() {
    if (_typeRouteDao != null) {
      // Once set, later calls return without taking the lock.
      return _typeRouteDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still create only one instance.
        if(_typeRouteDao == null) {
          // Built in a local and stored in the shared field only after all four fields are set, so
          // no thread reading the field sees a half-wired instance.
          final ApiClient _dao = new ApiClient(0, 0);
          _dao.database = this;
          _dao.insertionAdapter = new a3.b_2(_dao, this, 10);
          _dao.updateAdapter = new s_2(_dao, this, 2);
          _dao.deleteStatement = new v_2(_dao, this, 4);
          _typeRouteDao = _dao;
        }
        return _typeRouteDao;
      }
    }
  }
}
