package app.net;

import app.net.client.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Requests sent with a fragment in their mapping are cancelled, and their callbacks dropped, once
 * that fragment's view is destroyed (FragmentLifecycleHelper reports it).
 */
public class ViewDestroyHandler {
  private static final ViewDestroyHandler INSTANCE = new ViewDestroyHandler();

  private final Map<Object, List<NetRequest>> requests = new WeakHashMap<>();

  public static ViewDestroyHandler getInstance() {
    return INSTANCE;
  }

  public synchronized void bind(NetRequest request, Object... mapping) {
    if (mapping == null) {
      return;
    }
    for (Object owner : mapping) {
      if (owner != null) {
        List<NetRequest> list = requests.get(owner);
        if (list == null) {
          list = new ArrayList<>();
          requests.put(owner, list);
        }
        list.add(request);
      }
    }
  }

  public void onViewDestroyed(Object fragment) {
    List<NetRequest> list;
    synchronized (this) {
      list = requests.remove(fragment);
    }
    if (list != null) {
      for (NetRequest request : list) {
        request.detach();
      }
    }
  }
}
