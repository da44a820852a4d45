/*
 * URL transformer that returns every URL unchanged.
 */
package app.net.http.impl;

import app.net.http.UrlTransformer;

public class PassThroughUrlTransformer implements UrlTransformer {

  @Override
  public String transform(String url) {
    return url;
  }
}
