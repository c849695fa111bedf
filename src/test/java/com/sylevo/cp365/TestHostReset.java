package com.sylevo.cp365;

import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.sylevo.cp365.network.AppClient;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * Robolectric makes a new application for each test; the libraries' singletons that keep the last
 * test's context or state are set back here, between tests (META-INF/services registers it):
 * ButterKnife's click flag (set again by a post the last test may not have run), Glide's instance,
 * EventBus's default bus with the last test's screens on it, and the local broadcast manager with
 * their receivers. It also waits for the requests the last test left running: their replies then
 * reach the main looper before the next test's setup clears it, and do not run in that setup, before
 * there is an application (Glide, for one, cannot start then).
 */
public class TestHostReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        awaitRequests();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    private static void awaitRequests() {
        AppClient client = ReflectionHelpers.getStaticField(AppClient.class, "instance");
        if (client == null) {
            return;
        }
        Object restAdapter = ReflectionHelpers.getField(
                Proxy.getInvocationHandler(ReflectionHelpers.getField(client, "api")), "this$0");
        ThreadPoolExecutor requests = ReflectionHelpers.getField(restAdapter, "httpExecutor");
        long end = System.currentTimeMillis() + 10000;
        while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
