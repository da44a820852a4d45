/*
 * Loads the resource payload once per instance and shares it through a ReplaySubject, so observers
 * that subscribe after the reply has arrived still receive it.
 */
package app.iron.api;

import app.base.net.request.DefaultResultListener;
import app.network.CommonHeaders;

import com.didi.iron.model.ResourceBean;

import io.reactivex.subjects.ReplaySubject;

import io.reactivex.Observer;

/**
 * 资源仓库类
 * 
 * 负责管理和缓存从服务器获取的资源数据。
 * 使用ReplaySubject来存储和分发资源数据，确保新订阅者能接收到历史数据。
 */
public class ResourceRepository{
    /** 用于缓存和分发资源数据的ReplaySubject */
    public ReplaySubject<ResourceBean> subject = ReplaySubject.create();

    /**
     * 构造函数
     * 
     * 初始化时自动开始加载资源数据。
     */
    public ResourceRepository() {
        // Constructing the repository sends the request immediately; loadResources is private, so
        // a fresh instance is the only way to request again.
        loadResources();
    }

    /**
     * 加载资源数据
     * 
     * 通过网络请求获取资源数据，并分发给订阅者。
     */
    private void loadResources() {
        new MultiDisplayRequest(new DefaultResultListener<ResourceBean>() {
            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                // An error terminates the subject: current and later subscribers get onError, and
                // this instance will not emit a value afterwards.
                subject.onError(new Throwable(msg));
            }

            @Override
            public void onSuccess(ResourceBean resourceBean) {
                subject.onNext(resourceBean);
            }
        }).setHeaders(CommonHeaders.buildHeaders()).send();
    }

    /**
     * 订阅资源数据
     * 
     * @param observer 观察者，用于接收资源数据
     */
    public void subscribe(Observer<ResourceBean> observer) {
        subject.subscribe(observer);
    }
}
