/*
 * Fills BaseActivity's preferences field: it first runs the injector given for AppCompatActivity,
 * then takes a Preferences value from its provider. The other activity injectors here take a
 * MembersInjector<BaseActivity> and call it first, so an instance of this class passed to them
 * sets preferences before their own fields.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v7.app.AppCompatActivity;

import com.pritatra.newslibrary.helper.manager.Preferences;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<AppCompatActivity> baseMembersInjector;

  private final Provider<Preferences> preferencesProvider;

  public BaseActivityMembersInjector(MembersInjector<AppCompatActivity> baseMembersInjector, Provider<Preferences> preferencesProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> baseMembersInjector, Provider<Preferences> preferencesProvider) {  
      return new BaseActivityMembersInjector(baseMembersInjector, preferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance throws before either injection step runs, so nothing is left half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
  }
}
