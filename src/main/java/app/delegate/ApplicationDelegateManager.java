/*
 * Loads ApplicationDelegate implementations for one Application and forwards application lifecycle
 * events to them. During construction, each delegate reported by loadDelegates first receives the
 * application through setApplication. It is then added to an insertion-ordered set and given a
 * BizInfo carrying its id. dispatchCreate, dispatchTerminate and dispatchTrimMemory walk that set
 * in order, and only creation is wrapped in trace spans.
 */
package app.delegate;

import android.app.Application;

import base.sdk.framework.biz.info.BizInfo;
import base.sdk.framework.util.ProcessUtil;
import base.sdk.framework.util.Tracer;

import java.util.LinkedHashSet;
import java.util.Set;

public class ApplicationDelegateManager extends DelegateRegistry<ApplicationDelegate>{
    public Application application;

    public Set<ApplicationDelegate> delegates = new LinkedHashSet();

    public ApplicationDelegateManager(final Application application){
        this.application = application;

        loadDelegates(ApplicationDelegate.class, new DelegateCallback<ApplicationDelegate>() {
            @Override
            public void onDelegateLoaded(String id, ApplicationDelegate delegate) {
                // setApplication runs before the delegate is added, so a subclass that overrides
                // it, for example to publish a static reference, already has the application
                // before any dispatch.
                delegate.setApplication(application);
                delegates.add(delegate);
                BizInfo bizInfo = new BizInfo();
                bizInfo.setId(id);
                delegate.setBizInfo(bizInfo);
            }
        });
    }

    public void addDelegate(ApplicationDelegate delegate){
        delegates.add(delegate);
    }

    public void removeDelegate(ApplicationDelegate delegate){
        delegates.remove(delegate);
    }

    public void dispatchCreate(){
        String propName = ProcessUtil.getTraceTag();
        for (ApplicationDelegate delegate : delegates){
            String delegateName = delegate.getClass().getName();
            // Each delegate's onCreate sits inside its own begin/end pair keyed by the process
            // trace tag and the class name. An exception from onCreate skips the end call and the
            // remaining delegates.
            Tracer.getInstance().begin(propName, delegateName, "notifyOnCreateMethod");
            delegate.onCreate(application);
            Tracer.getInstance().end(propName, delegateName, "notifyOnCreateMethod");
        }
    }

    public void dispatchTerminate(){
        for (ApplicationDelegate delegate : delegates){
            delegate.onTerminate(application);
        }
    }

    public void dispatchTrimMemory(int level){
        for (ApplicationDelegate delegate : delegates){
            delegate.onTrimMemory(application, level);
        }
    }
}
