/*
 * Gives global access to one lazily created PrivacyDocRepository through the holder that
 * SingletonFactory manages.
 */
package app.iron.api;

import app.foundation.util.SingletonFactory;

/**
 * 隐私文档仓库持有者类
 * 
 * 通过SingletonFactory获取单例，管理PrivacyDocRepository的实例。
 * 提供全局访问点，确保整个应用中只有一个PrivacyDocRepository实例。
 */
public class PrivacyDocRepositoryHolder {
    /** 隐私文档仓库实例 */
    public PrivacyDocRepository repository;

    /**
     * 获取单例实例
     * 
     * @return PrivacyDocRepositoryHolder单例实例
     */
    public static PrivacyDocRepositoryHolder getInstance() {
        return SingletonFactory.getInstance(PrivacyDocRepositoryHolder.class);
    }

    /**
     * 获取仓库实例
     * 
     * @return PrivacyDocRepository实例
     */
    public PrivacyDocRepository getRepository() {
        // Created on first call and reused afterwards, so docMap persists for the life of the
        // holder.
        if (repository == null) {
            repository = new PrivacyDocRepository();
        }
        return repository;
    }
}
