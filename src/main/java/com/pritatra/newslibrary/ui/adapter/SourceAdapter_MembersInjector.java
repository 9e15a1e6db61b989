package com.pritatra.newslibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.util.LetterColorCache;

public final class SourceAdapter_MembersInjector implements a.a_2<SourceAdapter> {
  private final a.a_2<RecyclerView.a_2<SourceAdapter.SourceViewHolder>> membersInjector;
  private final b.a.a_2<LetterColorCache> colorGeneratorProvider;

  public SourceAdapter_MembersInjector(
      a.a_2<RecyclerView.a_2<SourceAdapter.SourceViewHolder>> membersInjector, b.a.a_2<LetterColorCache> colorGeneratorProvider) {  
    // These asserts only run when assertions are enabled, so a null may not be caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert colorGeneratorProvider != null;
    this.colorGeneratorProvider = colorGeneratorProvider;
  }

  public static a.a_2<SourceAdapter> create(a.a_2<RecyclerView.a_2<SourceAdapter.SourceViewHolder>> membersInjector, b.a.a_2<LetterColorCache> colorGeneratorProvider) {  
      return new SourceAdapter_MembersInjector(membersInjector, colorGeneratorProvider);
  }

  @Override
  public void a(SourceAdapter instance) {  
    // A null instance is rejected at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before the color generator field is filled.
    membersInjector.a(instance);
    instance.colorGenerator = colorGeneratorProvider.b();
  }
}
