/*
 * Injects HomeMenuFragment by running the injector for its Fragment superclass and then setting
 * its single tracker field from the provider.
 */
package com.pritatra.newslibrary.ui.fragment;

import dagger.MembersInjector;
import android.support.v4.app.Fragment;
import javax.inject.Provider;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class HomeMenuFragmentMembersInjector implements MembersInjector<HomeMenuFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<AnalyticsTracker> trackerProvider;

  public HomeMenuFragmentMembersInjector(MembersInjector<Fragment> parentInjector,
      Provider<AnalyticsTracker> trackerProvider) {  
    // These asserts run only when assertions are enabled. A null argument otherwise fails later in
    // injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<HomeMenuFragment> create(MembersInjector<Fragment> parentInjector,
      Provider<AnalyticsTracker> trackerProvider) {  
    return new HomeMenuFragmentMembersInjector(parentInjector, trackerProvider);
  }

  @Override
  public void injectMembers(HomeMenuFragment instance) {  
    // Null is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injection runs first, then the tracker is assigned from a fresh provider call.
    parentInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
  }
}
