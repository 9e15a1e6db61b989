package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.SourceRepository;

/**
 * Injects tracker and source repository after BaseActivity's fields.
 */
public final class EditSourceActivityMembersInjector implements a.a_2<EditSourceActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  private final b.a.a_2<SourceRepository> sourceRepositoryProvider;

  public EditSourceActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<SourceRepository> sourceRepositoryProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  public static a.a_2<EditSourceActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<SourceRepository> sourceRepositoryProvider) {  
      return new EditSourceActivityMembersInjector(baseMembersInjector, trackerProvider, sourceRepositoryProvider);
  }

  @Override
  public void a(EditSourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first; then tracker and repository, each read from its provider on this call.
    baseMembersInjector.a(instance);
    instance.tracker = trackerProvider.b();
    instance.sourceRepository = sourceRepositoryProvider.b();
  }
}
