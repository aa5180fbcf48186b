/*
 * Chooses how each ViewModel is built. A class found in assistedMap goes to a
 * ViewModelFactoryProvider of kind 0 built from the component pair, and any other class goes to
 * the fallback delegate. createFor assembles the map and the pair from the component reached
 * through host. The one-argument create rejects mapped classes, because that path needs
 * CreationExtras.
 */
package app.viewmodel;

import app.common.PairHolder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.W_2;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ComponentKeyMap;

public final class HiltViewModelFactory implements ViewModelProvider.Factory
{
    /**
     * The key under which ViewModelFactoryProvider looks up a creation callback in the extras.
     */
    public static final W_2 FACTORY_KEY = new W_2(4);

    public final U9.b_2 assistedMap;
    public final ViewModelProvider.Factory delegate;
    public final ViewModelFactoryProvider assistedProvider;

    public HiltViewModelFactory(U9.b_2 map, ViewModelProvider.Factory callback, PairHolder provider)
    {
        this.assistedMap = map;
        this.delegate = callback;
        this.assistedProvider = new ViewModelFactoryProvider(provider, 0);
    }

    public static HiltViewModelFactory createFor(e.l host, ViewModelProvider.Factory fallback)
    {
        ComponentProvider componentProvider = (ComponentProvider)
            qb.a_2.N(host, ComponentProvider.class);

        // The same object is cast to both ComponentProvider and ComponentKeyMap, so it must
        // implement both.
        ComponentKeyMap activityComponent = (ComponentKeyMap) componentProvider;
        U9.b_2 map = activityComponent.createKeyMap();
        PairHolder context = new PairHolder(activityComponent.appComponent, activityComponent.scopeComponent);

        return new HiltViewModelFactory(map, fallback, context);
    }

    @Override
    public ViewModel create(Class modelClass)
    {
        if (assistedMap.containsKey(modelClass))
        {
            throw new UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. You may "+
                "need to override the method and provide a custom implementation. Note "+
                "that using `Factory.create(String)` is not supported and considered an "+
                "error."
            );
        }

        return delegate.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras)
    {
        if (assistedMap.containsKey(modelClass))
        {
            // The provider reads the creation callback from these extras under FACTORY_KEY.
            return assistedProvider.create(modelClass, extras);
        }

        return delegate.create(modelClass, extras);
    }
}
