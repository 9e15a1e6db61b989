/*
 * Text and date helpers for article content. Feed dates are tried against a list of input patterns
 * and rewritten into one output pattern, which parseDate later reads back. Both date methods are
 * synchronized because they share static SimpleDateFormat instances, which are not thread-safe.
 * HTML is turned into styled text with image spans cut out, and link spans can be swapped for a
 * black, non-underlined variant.
 */
package com.pritatra.newslibrary.util;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContentFormatter {

  private static final String TAG = ContentFormatter.class.getSimpleName();
  /**
   * Order matters: the first pattern that parses wins, and SimpleDateFormat.parse ignores trailing
   * text. A pattern with a zone therefore sits before the same pattern without one, which would
   * otherwise match first and drop the zone.
   */
  public static final List<SimpleDateFormat> dateFormats = Arrays.asList(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH),
      new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH),
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
      new SimpleDateFormat("EEE, dd MMM yyyy hh:mm z", Locale.ENGLISH),
      new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH),
      new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.ENGLISH),
      new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH),
      new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH),
      new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH),
      new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH));
  public static final SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);

  public static Spannable replaceUrlSpans(Spannable text) {
    URLSpan[] currentUrlSpans = text.getSpans(0, text.length(), URLSpan.class);
    for (URLSpan span : currentUrlSpans) {
      int spanStart = text.getSpanStart(span);
      int spanEnd = text.getSpanEnd(span);
      text.removeSpan(span);
      // The new span covers the same range and keeps the same URL, so only its drawing changes.
      text.setSpan(new NoUnderlineUrlSpan(span.getURL()), spanStart, spanEnd, 0);
    }
    return text;
  }

  /**
   * If no pattern matches, the input is returned unchanged. Every failed attempt logs a warning,
   * so a string that only the tenth pattern accepts logs nine warnings.
   */
  public static synchronized String normalizeDate(String date) {
    Date parsedDate;
    for (SimpleDateFormat format : dateFormats) {
      try {
        parsedDate = format.parse(date);
        date = outputDateFormat.format(parsedDate);
        break;
      } catch (ParseException e) {
        Log.w(TAG, "Fail convert to new format");
      }
    }
    return date;
  }

  public static synchronized Date parseDate(String date) {
    Date parsedDate = null;
    try {
      // Returns null for strings not in the output pattern, such as an input normalizeDate left
      // unchanged.
      parsedDate = outputDateFormat.parse(date);
    } catch (ParseException e) {
      Log.e(TAG, "Error parsing date " + date);
    }
    return parsedDate;
  }

  public static Spanned htmlToTextWithoutImages(String html) {
    SpannableStringBuilder spannable = (SpannableStringBuilder) Html.fromHtml(html.trim());
    Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
    for (Object span : spans) {
      if (span instanceof ImageSpan) {
        ImageSpan imgSpan = (ImageSpan) span;
        // Span positions are read fresh on each pass, so earlier removals that shift the text do
        // not misplace later images.
        spannable.replace(spannable.getSpanStart(imgSpan), spannable.getSpanEnd(imgSpan), "");
      }
    }
    return spannable;
  }

  private static class NoUnderlineUrlSpan extends URLSpan {

    public NoUnderlineUrlSpan(String url) {
      super(url);
    }

    /**
     * Keeps the default link styling and then turns off the underline and forces the colour, so
     * links read as plain black text.
     */
    @Override public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      ds.setColor(Color.BLACK);
    }
  }
}
