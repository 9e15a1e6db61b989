/*
 * Sets the package-private analytics field of an EditSourceAdapter. create builds the injector
 * from a supertype injector and an AnalyticsTracker provider. injectMembers rejects a null target,
 * runs the supertype injector, and then assigns the tracker from a get call on the provider.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class EditSourceAdapter_MembersInjector implements
        MembersInjector<EditSourceAdapter> {
  private final MembersInjector<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public EditSourceAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EditSourceAdapter instance) {
    // A null target fails at once with a clear message, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection call asks the provider again, so the provider decides whether adapters share
    // one tracker.
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<EditSourceAdapter> create(
      MembersInjector<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new EditSourceAdapter_MembersInjector(supertypeInjector, analyticsProvider);
  }
}
