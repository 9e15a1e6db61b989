package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.Preferences;

/**
 * Sets the preferences field on BaseActivity after running the superclass injector.
 */
public final class BaseActivityMembersInjector implements a.a_2<BaseActivity> {
  private final a.a_2<android.support.v7.app.e> baseMembersInjector;

  private final b.a.a_2<Preferences> preferencesProvider;

  public BaseActivityMembersInjector(a.a_2<android.support.v7.app.e> baseMembersInjector, b.a.a_2<Preferences> preferencesProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static a.a_2<BaseActivity> create(a.a_2<android.support.v7.app.e> baseMembersInjector, b.a.a_2<Preferences> preferencesProvider) {  
      return new BaseActivityMembersInjector(baseMembersInjector, preferencesProvider);
  }

  @Override
  public void a(BaseActivity instance) {
    // Null is refused at once; asserts only catch null providers when assertions are on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields first, then this class's own.
    baseMembersInjector.a(instance);
    instance.preferences = preferencesProvider.b();
  }
}
