/*
 * Turns a JSON array of source objects into Source models, each carrying its list of Feed entries.
 * parseSources walks the array and hands each object to parseSource. parseSource reads the title,
 * the optional image and the web-page flag, then has parseLink build each Feed. parseLink runs
 * each URL through AES/CBC decryption unless the source is a web page.
 */
package com.pritatra.newslibrary.data.parser;

import android.util.Base64;

import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceParser {

    private static final String TAG = SourceParser.class.getSimpleName();

    private final String json;

    public SourceParser(String json) {
        this.json = json;
    }

    private Source parseSource(JSONObject object) throws JSONException {
        // title and links are required; a missing one throws JSONException, which ends parsing in
        // parseSources.
        final String title = object.getString("title");

        String imageAsset = null;
        try {
            imageAsset = object.getString("image-asset");
        } catch (JSONException ignored) {
            // Optional field
        }
        boolean webPage = false;
        try {
            // Only the string "true", in any letter case, yields true; for example "yes" or a
            // missing key leave the flag false.
            webPage = Boolean.valueOf(object.getString("webPage"));
        } catch (JSONException ignored) {
            // Optional field
        }

        final String links = object.getString("links");

        Source source = new Source().
                setTitle(title).
                setImageAsset(imageAsset).
                setWebPage(webPage);

        ArrayList<Feed> feeds = new ArrayList<>();
        // links is read as a string and parsed again as a JSON array, giving one Feed per element
        // in array order.
        JSONArray array = new JSONArray(links);
        for(int i = 0; i < array.length(); i++) {
            feeds.add(parseLink(array.getJSONObject(i), webPage));
        }
        return source.setFeeds(feeds);
    }

    private Feed parseLink(JSONObject object, boolean webPage) throws JSONException {
        String title = object.getString("title");
        String url = null;
        if (webPage) {
            url = object.getString("url"); // Web pages are not encrypted
        } else {
            // A URL that fails to decrypt comes back null, so the Feed is still created but has no
            // usable URL.
            url = decrypt(object.getString("url"));
        }
        return new Feed(title, url, false);
    }

    private static String decrypt(String encrypted) {
        try {
            IvParameterSpec iv = new IvParameterSpec("YOUR_16_BYTE_IV_".getBytes("UTF-8"));

            SecretKeySpec skeySpec = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // The URL text is Base64-decoded before decryption, and doFinal strips the PKCS5
            // padding.
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

            return new String(original);
        } catch (Exception ex) {
            System.out.println("Something went wrong decrypting string " + encrypted);
        }

        return null;
    }

    public LinkedList<Source> parseSources() {
        LinkedList<Source> sources = new LinkedList<>();
        JSONArray array;
        // One malformed source stops the loop: sources parsed before it are kept and later ones
        // are dropped, so the result may be empty but is never null.
        try {
            array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                sources.add(parseSource(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sources;
    }

}
