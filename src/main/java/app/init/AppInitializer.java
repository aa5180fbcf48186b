/*
 * Finds component initializers listed in a metadata bundle and runs each one once, with its
 * dependencies first. discoverInitializers keeps the bundle keys whose value equals a string
 * resource and that name a FeatureOwner class, then passes each one to initializeComponent.
 * initializeComponent builds the owner by reflection and initializes its dependencies recursively.
 * It then calls create with the application context and caches the result per class. One
 * in-progress set is shared across the recursion and detects dependency cycles.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.trace.TraceHelper;
import app.util.CoroutineSuspendedException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference before the constructor finished.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    /**
     * Maps each initializer class to the result of its create call. A class with an entry is
     * finished and is never constructed again.
     */
    public final HashMap<Class<?>, Object> createdComponents;
    public final HashSet<Class<?>> pendingInitializers;

    /**
     * Only the context from the first call is used. Every later call returns the same instance,
     * whatever context it passes.
     */
    public static AppInitializer getInstance(android.content.Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public AppInitializer(android.content.Context context) {
        // Keeps the application context rather than the caller's context, so a long-lived
        // singleton does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.pendingInitializers = new HashSet<>();
        this.createdComponents = new HashMap<>();
    }

    public final void discoverInitializers(android.os.Bundle bundle) {
        String string = this.appContext.getString(2131820611);
        if (bundle != null) {
            try {
                // This in-progress set is shared by every top-level initializeComponent call
                // below. When all calls succeed, it is empty again between them.
                HashSet<Class<?>> hashSet = new HashSet<>();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        // Classes that don't implement FeatureOwner are skipped without error. A
                        // key that names no loadable class throws ClassNotFoundException, which is
                        // wrapped below.
                        if (FeatureOwner.class.isAssignableFrom(cls)) {
                            this.pendingInitializers.add(cls);
                        }
                    }
                }
                // The loop follows HashSet order, not bundle order. Only the dependencies() lists
                // decide which component is created before another.
                for (Class<?> initializeComponent : this.pendingInitializers) {
                    initializeComponent(initializeComponent, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new CoroutineSuspendedException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> cls, HashSet<Class<?>> set) {
        try {
            if (TraceHelper.isEnabled()) {
                TraceHelper.beginSection(cls.getSimpleName());
            }
            // A class still in the set is in progress higher up the recursion. Example: A depends
            // on B and B depends on A. A is added, then B, then B asks for A, which is already in
            // the set, so the exception is thrown.
            if (set.contains(cls)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Cannot initialize ");
                stringBuilder.append(cls.getName());
                stringBuilder.append(". Cycle detected.");
                throw new IllegalStateException(stringBuilder.toString());
            }
            Object featureOwner;
            if (!this.createdComponents.containsKey(cls)) {
                set.add(cls);
                try {
                    // Requires a no-argument constructor. Any failure in construction, in a
                    // dependency (including a nested cycle error) or in create is rethrown wrapped
                    // in CoroutineSuspendedException.
                    FeatureOwner owner = (FeatureOwner) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = owner.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> dependency : (List<Class<?>>) dependencies) {
                            if (!this.createdComponents.containsKey(dependency)) {
                                initializeComponent(dependency, set);
                            }
                        }
                    }
                    featureOwner = owner.create(this.appContext);
                    // The class leaves the in-progress set before it is cached. A later request
                    // from another path then takes the cached branch instead of failing the cycle
                    // check.
                    set.remove(cls);
                    this.createdComponents.put(cls, featureOwner);
                } catch (Throwable th) {
                    throw new CoroutineSuspendedException(th);
                }
            } else {
                featureOwner = this.createdComponents.get(cls);
            }
            return featureOwner;
        } finally {
            // Ends the section even when tracing was disabled, as the initializer always did.
            Trace.endSection();
        }
    }
}
