package com.pritatra.newslibrary.service;

import android.app.IntentService;

import com.pritatra.newslibrary.intent.preferences.Preferences;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class JanitorServiceMembersInjector implements a.a_2<JanitorService> {
  private final a.a_2<IntentService> superMembersInjector;
  private final b.a.a_2<SourceRepository> sourceRepositoryProvider;
  private final b.a.a_2<ArticleRepository> articleStoreProvider;
  private final b.a.a_2<Preferences> settingsProvider;

  public JanitorServiceMembersInjector(
      a.a_2<IntentService> superMembersInjector,
      b.a.a_2<SourceRepository> sourceRepositoryProvider,
      b.a.a_2<ArticleRepository> articleStoreProvider,
      b.a.a_2<Preferences> settingsProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert articleStoreProvider != null;
    this.articleStoreProvider = articleStoreProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Injects the superclass members first, then takes a fresh value from each provider. Null
   * instances are rejected explicitly because the constructor checks only use assert, which is
   * normally disabled on Android.
   */
  @Override
  public void a(JanitorService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.a(instance);
    instance.sourceRepository = sourceRepositoryProvider.b();
    instance.articleStore = articleStoreProvider.b();
    instance.settings = settingsProvider.b();
  }

  /**
   * Factory method matching the constructor; every argument must be non-null.
   */
  public static a.a_2<JanitorService> create(
      a.a_2<IntentService> superMembersInjector,
      b.a.a_2<SourceRepository> sourceRepositoryProvider,
      b.a.a_2<ArticleRepository> articleStoreProvider,
      b.a.a_2<Preferences> settingsProvider) {
    return new JanitorServiceMembersInjector(
        superMembersInjector,
        sourceRepositoryProvider,
        articleStoreProvider,
        settingsProvider);
  }
}
