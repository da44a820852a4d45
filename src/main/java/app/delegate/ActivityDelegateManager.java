/*
 * Forwards activity lifecycle events to a set of ActivityDelegate objects bound to one activity.
 * The constructor asks the inherited loadDelegates to discover ActivityDelegate implementations
 * and registers each one with a BizInfo carrying its id. After that, addDelegate and
 * removeDelegate adjust the set. Each dispatch method walks the set in insertion order and
 * forwards the event, passing the stored activity except for new intents and focus changes. The
 * manager does not track which events it has already sent, so the host activity must call the
 * dispatch methods in its own lifecycle order.
 */
package app.delegate;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.app.delegate.ActivityDelegate;

import base.sdk.framework.biz.info.BizInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityDelegateManager extends DelegateRegistry<ActivityDelegate> {
    /**
     * LinkedHashSet keeps registration order for dispatch and ignores a delegate already present
     * by equals. Its iterator is fail-fast, so a delegate that adds or removes delegates during a
     * dispatch causes a ConcurrentModificationException.
     */
    public Set<ActivityDelegate> delegates = new LinkedHashSet();
    public Activity activity;

    public ActivityDelegateManager(final Activity activity){
        this.activity = activity;

        loadDelegates(ActivityDelegate.class, new DelegateCallback<ActivityDelegate>() {
            @Override
            public void onDelegateLoaded(String id, ActivityDelegate delegate) {
                // Each loaded delegate gets a fresh BizInfo holding the loader's id; delegates
                // added through addDelegate get none from here.
                delegates.add(delegate);
                BizInfo bizInfo = new BizInfo();
                bizInfo.setId(id);
                delegate.setBizInfo(bizInfo);
            }
        });
    }

    public void addDelegate(ActivityDelegate delegate){
        delegates.add(delegate);
    }

    public void removeDelegate(ActivityDelegate delegate){
        delegates.remove(delegate);
    }

    public void dispatchCreate(){
        for (ActivityDelegate delegate : delegates){
            delegate.onCreate(activity);
        }
    }

    public void dispatchNewIntent(Intent intent){
        for (ActivityDelegate delegate : delegates){
            delegate.onNewIntent(intent);
        }
    }

    public void dispatchResume(){
        for (ActivityDelegate delegate : delegates){
            delegate.onResume(activity);
        }
    }

    public void dispatchPause(){
        for (ActivityDelegate delegate : delegates){
            delegate.onPause(activity);
        }
    }

    public void dispatchStart(){
        for (ActivityDelegate delegate : delegates){
            delegate.onStart(activity);
        }
    }

    public void dispatchStop(){
        for (ActivityDelegate delegate : delegates){
            delegate.onStop(activity);
        }
    }

    public void dispatchDestroy(){
        for (ActivityDelegate delegate : delegates){
            delegate.onDestroy(activity);
        }
    }

    public void dispatchPreCreate(){
        for (ActivityDelegate delegate : delegates){
            delegate.onPreCreate(activity);
        }
    }

    public void dispatchWindowFocusChanged(boolean hasFocus){
        for (ActivityDelegate delegate : delegates){
            delegate.onWindowFocusChanged(hasFocus);
        }
    }


}
