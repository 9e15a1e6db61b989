/*
 * Dagger members injector for JanitorService: it holds one provider per injected field plus the
 * injector for the IntentService superclass. injectMembers runs the superclass injection first and
 * then assigns the result of each provider's get() to the service's package-visible fields. create
 * only forwards its arguments to the constructor.
 */
package com.pritatra.newslibrary.service;

import android.app.IntentService;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class JanitorServiceMembersInjector implements MembersInjector<JanitorService> {
  private final MembersInjector<IntentService> superMembersInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<Preferences> preferencesProvider;

  public JanitorServiceMembersInjector(
      MembersInjector<IntentService> superMembersInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    // Java assertions are off unless enabled, so a null provider normally passes here and only
    // fails later, when injectMembers calls get() on it.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(JanitorService instance) {
    // Fails early with a clear message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's fields, matching Java's superclass-first
    // order.
    superMembersInjector.injectMembers(instance);
    // get() is called on every injection; whether each service receives the same repository
    // instance depends on the provider's scope, not on this class.
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<JanitorService> create(
      MembersInjector<IntentService> superMembersInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new JanitorServiceMembersInjector(
        superMembersInjector,
        sourceRepositoryProvider,
        articleRepositoryProvider,
        preferencesProvider);
  }
}
