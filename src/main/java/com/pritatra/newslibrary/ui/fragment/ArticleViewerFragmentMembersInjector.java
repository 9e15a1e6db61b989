/*
 * Fills the injected fields of ArticleViewerFragment from providers, after first running the
 * injector given for its Fragment superclass. The create method and the constructor take the same
 * four arguments. injectMembers calls get on every provider each time it runs, so the instance
 * depends on each provider's own scoping.
 */
package com.pritatra.newslibrary.ui.fragment;

import dagger.MembersInjector;
import android.support.v4.app.Fragment;
import javax.inject.Provider;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class ArticleViewerFragmentMembersInjector implements MembersInjector<ArticleViewerFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<Preferences> preferencesProvider;

  public ArticleViewerFragmentMembersInjector(MembersInjector<Fragment> parentInjector,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<Preferences> preferencesProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise a null argument is stored
    // and shows up later as a NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ArticleViewerFragment> create(MembersInjector<Fragment> parentInjector,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<Preferences> preferencesProvider) {  
    return new ArticleViewerFragmentMembersInjector(parentInjector, trackerProvider, sourceRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ArticleViewerFragment instance) {  
    // A null fragment is rejected before any provider or the parent injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before this class's own fields are assigned.
    parentInjector.injectMembers(instance);
    // The fields are package-private and annotated with Inject, so this injector in the same
    // package can assign them directly.
    instance.tracker = trackerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
