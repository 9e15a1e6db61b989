/*
 * Gives each letter a colour picked at random from a resource array the first time it is
 * requested. The choice is stored in shared preferences under a per-letter key, so later calls,
 * including after a restart, return the same colour.
 */
package com.pritatra.newslibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritatra.newslibrary.R;

import java.util.Random;

public class LetterColorCache {

  private final SharedPreferences preferences;
  private final int[] colors;

  public LetterColorCache(Context context) {
    this.preferences = context.getSharedPreferences("COLOR_LETTER_KEY", Context.MODE_PRIVATE);
    this.colors = context.getResources().getIntArray(R.array.image_text_colors);
  }

  private String buildKey(char letter) {
    return String.format("LETTER-%c", letter);
  }

  public int getLetterColor(char letter) {
    String key = buildKey(letter);
    int color = this.preferences.getInt(key, -1);
    if (color == -1) {
      Random random = new Random();
      int index = random.nextInt(this.colors.length);
      // commit() writes synchronously, so the choice is saved before the method returns.
      this.preferences.edit().putInt(key, this.colors[index]).commit();
      color = this.colors[index];
    }
    return color;
  }
}
