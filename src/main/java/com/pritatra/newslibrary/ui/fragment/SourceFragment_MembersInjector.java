/*
 * Fills a SourceFragment's dependencies. It first lets the HomeMenuFragment injector fill the
 * inherited members, then asks each provider for a value and assigns the tracker, preferences, ad
 * manager and source repository. The fields are assigned directly, which works because they are
 * package-visible and this class sits in the same package.
 */
package com.pritatra.newslibrary.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;

public final class SourceFragment_MembersInjector implements MembersInjector<SourceFragment> {
  private final MembersInjector<HomeMenuFragment> membersInjector;
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<Preferences> viewPreferencesProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public SourceFragment_MembersInjector(
      MembersInjector<HomeMenuFragment> membersInjector,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<Preferences> viewPreferencesProvider,
      Provider<AdManager> adManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, when injectMembers calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert viewPreferencesProvider != null;
    this.viewPreferencesProvider = viewPreferencesProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  public static MembersInjector<SourceFragment> create(
      MembersInjector<HomeMenuFragment> membersInjector,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<Preferences> viewPreferencesProvider,
      Provider<AdManager> adManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {  
      return new SourceFragment_MembersInjector(membersInjector, trackerProvider, viewPreferencesProvider, adManagerProvider, sourceRepositoryProvider);
  }

  @Override
  public void injectMembers(SourceFragment instance) {
    // A null fragment fails at once with an explicit message, instead of inside one of the
    // assignments below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before this class's own fields.
    membersInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
    instance.viewPreferences = viewPreferencesProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }
}
