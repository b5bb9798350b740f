/*
 * Rebuilds a request's URL on another base: the given autocomplete URL, or the autocomplete_path
 * resource when it is null or empty, has one trailing slash removed and is joined with the
 * request's encoded path and query.
 */
package com.evladex.customerandroid.util;

import android.text.TextUtils;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestUrlUtils {
  public static HttpUrl buildRequestUrl(Request request, String autocompleteUrl) {

    if (TextUtils.isEmpty( autocompleteUrl)) {
      autocompleteUrl = EvlaDexApplication.getInstance()
          .getString(R.string.autocomplete_path);
    }
    String basePath;
    if( autocompleteUrl.endsWith("/") ) {
      basePath = autocompleteUrl.substring(0, autocompleteUrl.length() - 1);
    } else {
      basePath = autocompleteUrl;
    }
    String query = request.url().encodedQuery();
    // Base "B/" with path "/p" and query "q=1" gives "B/p?q=1"; without a query no "?" is added.
    // HttpUrl.parse returns null when the joined text is not a valid URL.
    String url = basePath + request.url().encodedPath() + (query == null ? "" : "?" + query);
    return HttpUrl.parse(url);
  }

}
