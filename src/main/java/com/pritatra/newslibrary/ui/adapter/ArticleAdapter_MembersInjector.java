package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.common.helper.Preferences;
import com.pritatra.newslibrary.data.repository.SourceRepository;

/**
 * Fills the injected fields of ArticleAdapter: the supertype first, then sourceRepository and
 * preferences.
 */
public final class ArticleAdapter_MembersInjector implements a.a<ArticleAdapter> {
  private final a.a<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector;
  private final b.a.a<SourceRepository> sourceRepositoryProvider;
  private final b.a.a<Preferences> preferencesProvider;

  public ArticleAdapter_MembersInjector(
      a.a<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      b.a.a<SourceRepository> sourceRepositoryProvider,
      b.a.a<Preferences> preferencesProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails later at
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void a(ArticleAdapter instance) {
    // Rejects null up front instead of failing midway after some fields are set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.a(instance);
    // A fresh value is fetched from each provider on every injection.
    instance.sourceRepository = sourceRepositoryProvider.b();
    instance.preferences = preferencesProvider.b();
  }

  public static a.a<ArticleAdapter> create(
      a.a<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      b.a.a<SourceRepository> sourceRepositoryProvider,
      b.a.a<Preferences> preferencesProvider) {
    return new ArticleAdapter_MembersInjector(
        supertypeInjector, sourceRepositoryProvider, preferencesProvider);
  }
}
