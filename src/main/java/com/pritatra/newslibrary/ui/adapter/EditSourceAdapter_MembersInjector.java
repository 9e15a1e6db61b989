package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.common.helper.AnalyticsTracker;

/**
 * Fills the analytics field of EditSourceAdapter after running the supertype injector.
 */
public final class EditSourceAdapter_MembersInjector implements
        a.a<EditSourceAdapter> {
  private final a.a<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector;
  private final b.a.a<AnalyticsTracker> analyticsProvider;

  public EditSourceAdapter_MembersInjector(
      a.a<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector,
      b.a.a<AnalyticsTracker> analyticsProvider) {
    // The asserts run only with assertions enabled; without them a null provider fails at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void a(EditSourceAdapter instance) {
    // Rejects null before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.a(instance);
    // analytics is read in click listeners, so injection must happen before rows are bound.
    instance.analytics = analyticsProvider.b();
  }

  public static a.a<EditSourceAdapter> create(
      a.a<RecyclerView.Adapter<EditSourceAdapter.EditSourceViewHolder>> supertypeInjector,
      b.a.a<AnalyticsTracker> analyticsProvider) {
    return new EditSourceAdapter_MembersInjector(supertypeInjector, analyticsProvider);
  }
}
