/*
 * Supplies the Room hooks for VocabLocalDB. The open helper comes from the configured factory with
 * a RoomOpenHelper callback, and invalidation is tracked on the vocabLocal_db_v2 table.
 * vocabLocalDao lazily builds one KeyJsonDao keyed by word, and wires it with this database and
 * two DeleteVocabStatement objects before caching it.
 */
package com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local;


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

import app.vocab.local.DeleteVocabStatement;
import app.vocab.local.VocabLocalDBItem;
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VocabLocalDB_Impl extends VocabLocalDB {
  // Read without a lock in vocabLocalDao; volatile makes the DAO, and the statements set on it,
  // visible once the field is non-null.
  public volatile KeyJsonDao<VocabLocalDBItem> _vocabLocalDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The d0_2 callback gets this database with 1 and 6; the hex strings are the identity and
    // legacy hashes checked on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new d0_2(this, 1, 6), "e7bbe23efcb225fbe088523df9014653", "ddea816c2dba80876c01e9e1ad0a4d36");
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
    // Observes the vocabLocal_db_v2 table only, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vocabLocal_db_v2");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
  public final KeyJsonDao<VocabLocalDBItem> vocabLocalDao() {
    if (_vocabLocalDao != null) {
      return _vocabLocalDao;
    } else {
      synchronized(this) {
        if(_vocabLocalDao == null) {
          // Configured on a local before publishing, so no thread can pick up a DAO whose database
          // or statements are still unset; the constructor gets 6, item.word as the key, dataJson
          // as the stored text and VocabLocalDBItem::new.
          final KeyJsonDao<VocabLocalDBItem> _dao = new KeyJsonDao<>(this, 6, item -> item.word, item -> item.dataJson, VocabLocalDBItem::new);
          _dao.database = this;
          // Both statements are built over this database and differ only in their second argument:
          // 0 for the delete slot and 1 for the clear slot.
          _dao.deleteStatement = new DeleteVocabStatement(this, 0);
          _dao.clearStatement = new DeleteVocabStatement(this, 1);
          _vocabLocalDao = _dao;
        }
        return _vocabLocalDao;
      }
    }
  }
}
