/*
 * Fills the two package-private dependency fields of an ArticleAdapter from providers. The static
 * create builds the injector from a supertype injector and one provider per field. injectMembers
 * rejects a null target, runs the supertype injector first, and then assigns sourceRepository and
 * preferences, each from its own get call on the matching provider. Because the fields are
 * package-private, this class can set them directly only because it sits in the same package as
 * ArticleAdapter.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class ArticleAdapter_MembersInjector implements MembersInjector<ArticleAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<Preferences> preferencesProvider;

  public ArticleAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider passes here
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ArticleAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<ArticleAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new ArticleAdapter_MembersInjector(
        supertypeInjector, sourceRepositoryProvider, preferencesProvider);
  }
}
