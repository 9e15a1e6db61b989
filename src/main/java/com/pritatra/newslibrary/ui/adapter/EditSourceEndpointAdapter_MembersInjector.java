package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.common.helper.AnalyticsTracker;

/**
 * Fills EditSourceEndpointAdapter's analytics field after the supertype injector runs.
 */
public final class EditSourceEndpointAdapter_MembersInjector implements
        a.a<EditSourceEndpointAdapter> {
  private final a.a<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector;
  private final b.a.a<AnalyticsTracker> analyticsProvider;

  public EditSourceEndpointAdapter_MembersInjector(
      a.a<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector,
      b.a.a<AnalyticsTracker> analyticsProvider) {
    // The asserts are checked only when assertions are enabled; otherwise a null provider fails on
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void a(EditSourceEndpointAdapter instance) {
    // Rejects null before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.a(instance);
    // Must run before rows are bound, since click listeners read analytics.
    instance.analytics = analyticsProvider.b();
  }

  public static a.a<EditSourceEndpointAdapter> create(
      a.a<RecyclerView.Adapter<EditSourceEndpointAdapter.EditSourceEndpointViewHolder>> supertypeInjector,
      b.a.a<AnalyticsTracker> analyticsProvider) {
    return new EditSourceEndpointAdapter_MembersInjector(supertypeInjector, analyticsProvider);
  }
}
