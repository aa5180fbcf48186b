/*
 * Builds a ViewModel in one of two ways, chosen by kind. Kind 0 treats source as a PairHolder of
 * components and creates a scope on each call. It looks the class name up in a thirteen-entry
 * provider map and a three-entry assisted map, then either calls the plain provider or hands the
 * assisted factory to the creation callback taken from the extras, and it attaches a closeable
 * before returning. Any other kind treats source as an e.l and returns a Q9.d_2.
 */
package app.viewmodel;

import app.di.ActivityScope;

import app.di.AppComponent;

import app.di.ScopeComponent;

import app.common.PairHolder;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.W_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.a0;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

import java.io.Closeable;
import java.util.Map;

public final class ViewModelFactoryProvider implements ViewModelProvider.Factory
{
    /**
     * Only 0 selects the component-pair branch; every other value falls through to default.
     */
    public final int kind;
    public final Object source;

    public ViewModelFactoryProvider(Object component, int i)
    {
        this.kind = i;
        this.source = component;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras)
    {
        switch (this.kind)
        {
        case 0:
        {
            // A fresh registry is made for each ViewModel. Its assertEmpty becomes the attached
            // closeable and throws if it runs off the main thread.
            CloseableRegistry registry = new CloseableRegistry();
            PairHolder builder = (PairHolder) this.source;

            X_2 owner = a0.b(extras);

            AppComponent appComponent = (AppComponent) builder.appComponent;
            ScopeComponent viewModelComponent = (ScopeComponent) builder.scopeComponent;
            ActivityScope activityScope = new ActivityScope(appComponent, viewModelComponent, owner);
            
            // The result is cast through ScopedComponent to ActivityScope, so it must be both, or
            // a ClassCastException follows.
            ActivityScope scopedComponent = (ActivityScope) (ScopedComponent)
                qb.a_2.N(activityScope, ScopedComponent.class);

            scopedComponent.getClass();
            J0.c_2.a0(13, "expectedSize");
            // The expected size of 13 matches the thirteen entries put below.
            L.y_2 mapBuilder = new L.y_2(13);

            // Keys are fully qualified class names, matched against modelClass.getName(); for
            // example, a class named f8.l gets providerOne.
            mapBuilder.j("f8.l", scopedComponent.providerOne);
            mapBuilder.j("h8.j", scopedComponent.providerTwo);
            mapBuilder.j("i8.g", scopedComponent.providerThree);
            mapBuilder.j("k8.l", scopedComponent.providerFour);
            mapBuilder.j("l8.l", scopedComponent.providerFive);
            mapBuilder.j("o8.f", scopedComponent.providerSix);
            mapBuilder.j("r8.q", scopedComponent.providerSeven);
            mapBuilder.j("s8.t", scopedComponent.providerEight);
            mapBuilder.j("t8.n", scopedComponent.providerNine);
            mapBuilder.j("u8.p", scopedComponent.providerTen);
            mapBuilder.j("v8.h", scopedComponent.providerEleven);
            mapBuilder.j("w8.h", scopedComponent.providerTwelve);
            mapBuilder.j("y8.m", scopedComponent.providerZero);

            fa.a_2 provider = (fa.a_2) mapBuilder.e().get(modelClass.getName());

            W_2 key = HiltViewModelFactory.FACTORY_KEY;
            // The callback may be null; each branch below checks for that.
            Function1 creationCallback = (Function1) extras.a.get(key);

            // Resolved again from the same scope. All three assisted factories are fetched on
            // every call, whether or not the class needs one.
            activityScope = (ActivityScope) (ScopedComponent)
                qb.a_2.N(activityScope, ScopedComponent.class);

            activityScope.getClass();
            Object firstFactory = activityScope.assistedProviderOne.get();
            Object secondFactory = activityScope.assistedProviderTwo.get();
            Object thirdFactory = activityScope.assistedProviderThree.get();

            O5.r_2 entry1 = new O5.r_2("x8.l", firstFactory);
            O5.r_2 entry2 = new O5.r_2("j8.x", secondFactory);
            O5.r_2 entry3 = new O5.r_2("m8.E1", thirdFactory);

            Map.Entry[] entries = { entry1, entry2, entry3 };

            // Also keyed by class name: a class named x8.l gets firstFactory.
            Object assistedFactory = O5.N_2.j(3, entries).get(modelClass.getName());

            // Exactly one source must apply: either a plain provider with no callback, or an
            // assisted factory with a callback. Each other case throws: a callback without an
            // assisted factory, no match in either map, a match in both maps, or an assisted
            // factory without a callback.
            ViewModel viewModel;
            if (assistedFactory == null)
            {
                if (creationCallback != null)
                {
                    throw new IllegalStateException(
                        "Found creation callback but class " +
                        modelClass.getName() +
                        " does not have an assisted factory specified in " +
                        "@HiltViewModel."
                    );
                }

                if (provider == null)
                {
                    throw new IllegalStateException(
                        "Expected the @HiltViewModel-annotated class " +
                        modelClass.getName() +
                        " to be available in the multi-binding of @HiltViewModelMap "+
                        "but none was found."
                    );
                }

                Object provided = provider.get();
                viewModel = (ViewModel) provided;
            }
            else
            {
                if (provider != null)
                {
                    throw new AssertionError(
                        "Found the @HiltViewModel-annotated class " +
                        modelClass.getName() +
                        " in both the multi-bindings of @HiltViewModelMap " +
                        "and @HiltViewModelAssistedMap."
                    );
                }

                if (creationCallback == null)
                {
                    throw new IllegalStateException(
                        "Found @HiltViewModel-annotated class " +
                        modelClass.getName() +
                        " using @AssistedInject but no creation callback was provided in " +
                        "CreationExtras."
                    );
                }

                // The callback receives the assisted factory, and its return value is cast to
                // ViewModel.
                viewModel = (ViewModel) creationCallback.invoke(assistedFactory);
            }

            Closeable closeable = registry::assertEmpty;

            closeAutoCloseable(closeable, viewModel);
            return viewModel;
        }

        default:
        {
            G6.c_2 service = new G6.c_2();
            service.a = extras;

            // In this branch source must be an e.l; its application context leads to the app
            // component.
            e.l activity = (e.l) this.source;
            Context app = activity.getApplicationContext();

            Object application = qb.a_2.O(app);
            Q9.c_2 entryPoint = (Q9.c_2) qb.a_2.N(application, Q9.c_2.class);

            AppComponent appComponent = ((AppComponent) entryPoint).self;
            // A new ScopeComponent is made on every call rather than shared.
            ScopeComponent scope = new ScopeComponent(appComponent);

            return new Q9.d_2(scope, service);
        }
        }
    }

    /**
     * Registers the closeable on viewModel.a. Nothing happens when that field is null. When flag d
     * is set, the closeable goes straight to I2.d_2.a; otherwise it is queued in c.
     */
    static void closeAutoCloseable(Closeable closeable, ViewModel viewModel)
    {
        I2.d_2 set = viewModel.a;

        if (set != null)
        {
            if (set.d)
            {
                I2.d_2.a(closeable);
            }
            else
            {
                // Locking on set.a keeps concurrent adds to set.c from interleaving.
                synchronized (set.a)
                {
                    set.c.add(closeable);
                }
            }
        }
    }
}
