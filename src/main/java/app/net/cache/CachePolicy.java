package app.net.cache;

/**
 * 缓存策略: how a request may use the client's HTTP cache.
 */
public enum CachePolicy {
  /** the server's cache headers decide */
  DEFAULT,
  /** always ask the network */
  NO_CACHE,
  /** answer from the cache only */
  CACHE_ONLY
}
