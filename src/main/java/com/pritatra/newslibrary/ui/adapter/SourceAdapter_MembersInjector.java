/*
 * Implements dagger's MembersInjector for SourceAdapter. It first runs the injector given for the
 * RecyclerView.Adapter supertype, then sets colorGenerator from its provider. create is a static
 * factory that calls the same constructor.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.util.LetterColorCache;

public final class SourceAdapter_MembersInjector implements MembersInjector<SourceAdapter> {
  private final MembersInjector<RecyclerView.Adapter<SourceAdapter.SourceViewHolder>> membersInjector;
  private final Provider<LetterColorCache> colorGeneratorProvider;

  public SourceAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<SourceAdapter.SourceViewHolder>> membersInjector, Provider<LetterColorCache> colorGeneratorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert colorGeneratorProvider != null;
    this.colorGeneratorProvider = colorGeneratorProvider;
  }

  public static MembersInjector<SourceAdapter> create(MembersInjector<RecyclerView.Adapter<SourceAdapter.SourceViewHolder>> membersInjector, Provider<LetterColorCache> colorGeneratorProvider) {  
      return new SourceAdapter_MembersInjector(membersInjector, colorGeneratorProvider);
  }

  @Override
  public void injectMembers(SourceAdapter instance) {  
    // A null instance fails at once with an explicit message, before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // Runs after the supertype injector and reads the provider once for each adapter injected.
    instance.colorGenerator = colorGeneratorProvider.get();
  }
}
