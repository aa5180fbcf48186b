/*
 * Builds the application's dependency component lazily and injects NoteApp from it at startup. The
 * ApplicationComponentManager keeps the supplier below and runs it when generatedComponent() is
 * first asked for; onCreate makes that first request through hiltInternalInject, before
 * Application.onCreate runs.
 */
package com.lanvavia.notes;

import android.app.Application;

import app.di.AppComponent;
import app.di.NoteAppInjector;
import app.ui.AppContextHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * NoteApp's base: the application's singleton graph (AppComponent), made once on first use, and
 * NoteApp's injection from it in onCreate, before NoteApp's own onCreate body runs.
 */
public abstract class Hilt_NoteApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * False until the first hiltInternalInject; it is set before injecting, so a repeat call
     * returns at once.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The application is wrapped in an AppContextHolder, so the component can reach the
            // application context.
            return new AppComponent(new AppContextHolder(Hilt_NoteApp.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((NoteAppInjector) generatedComponent()).injectNoteApp((NoteApp) this);
        }
    }
}
