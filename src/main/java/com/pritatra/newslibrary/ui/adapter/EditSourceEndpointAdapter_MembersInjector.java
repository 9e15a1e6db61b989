/*
 * Sets the package-private analytics field of an EditSourceEndpointAdapter. The static create
 * wraps a supertype injector and an AnalyticsTracker provider. injectMembers throws on a null
 * target, runs the supertype injector first, and then assigns the tracker from a get call on the
 * provider.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class EditSourceEndpointAdapter_MembersInjector implements
        MembersInjector<EditSourceEndpointAdapter> {
  private final MembersInjector<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public EditSourceEndpointAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EditSourceEndpointAdapter instance) {
    // Fails fast with a clear message on a null target, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every call, so whether adapters share one tracker depends on the
    // provider.
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<EditSourceEndpointAdapter> create(
      MembersInjector<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new EditSourceEndpointAdapter_MembersInjector(supertypeInjector, analyticsProvider);
  }
}
