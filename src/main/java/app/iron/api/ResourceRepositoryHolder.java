/*
 * Holds the shared ResourceRepository, creating it on first use, and lets callers replace it to
 * fetch again.
 */
package app.iron.api;

import app.foundation.util.SingletonFactory;

/**
 * 资源仓库持有者类
 * 
 * 通过SingletonFactory获取单例，管理ResourceRepository的实例。
 * 提供全局访问点，确保整个应用中只有一个ResourceRepository实例。
 */
public class ResourceRepositoryHolder {
    /** 资源仓库实例 */
    public ResourceRepository repository;

    /**
     * 获取单例实例
     * 
     * @return ResourceRepositoryHolder单例实例
     */
    public static ResourceRepositoryHolder getInstance() {
        return SingletonFactory.getInstance(ResourceRepositoryHolder.class);
    }

    /**
     * 获取仓库实例
     * 
     * @return ResourceRepository实例
     */
    public ResourceRepository getRepository() {
        if (repository == null) {
            repository = new ResourceRepository();
        }

        return repository;
    }

    /**
     * 重置仓库实例
     */
    public void reset() {
        // Replacing the instance sends a new request; observers subscribed to the old subject are
        // not moved over and receive nothing from the new one.
        this.repository = new ResourceRepository();
    }
}
