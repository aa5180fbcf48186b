package app.di;

import builders.MapBuilder;
import collections.ReadOnlyMap;
import inject.LazyClassKeyMap;
import app.openwith.OpenWithInjector;
import app.ui.compose2.ComposeHelpers;
import app.viewmodel.ActivityEntryPoint;
import app.viewmodel.ViewModelKeysEntryPoint;
import app.widget.WidgetInjector;
import components.GeneratedComponent;
import entry.ActivityInjector;

public final class ComponentKeyMap implements ActivityInjector, OpenWithInjector, WidgetInjector, ActivityEntryPoint, ViewModelKeysEntryPoint, GeneratedComponent {
    public final AppComponent appComponent;
    public final ScopeComponent scopeComponent;

    public ComponentKeyMap(AppComponent appComponent, ScopeComponent componentImpl) {
        this.appComponent = appComponent;
        this.scopeComponent = componentImpl;
    }

    /**
     * Sixteen string keys, each mapped to true, wrapped as a LazyClassKeyMap. The key strings are
     * matched elsewhere exactly as written.
     */
    public LazyClassKeyMap createKeyMap() {
        // The expected size 16 equals the number of put calls below. Adding or removing a key
        // means changing both numbers together.
        ComposeHelpers.requireNonNegativeSize(16, "expectedSize");
        MapBuilder builder = new MapBuilder(16);
        // One boxed Boolean is shared as the value for every key.
        Boolean trueVal = true;
        builder.put("f8.l", trueVal);
        builder.put("h8.j", trueVal);
        builder.put("i8.g", trueVal);
        builder.put("k8.l", trueVal);
        builder.put("x8.l", trueVal);
        builder.put("l8.l", trueVal);
        builder.put("j8.x", trueVal);
        builder.put("m8.E1", trueVal);
        builder.put("o8.f", trueVal);
        builder.put("r8.q", trueVal);
        builder.put("s8.t", trueVal);
        builder.put("t8.n", trueVal);
        builder.put("u8.p", trueVal);
        builder.put("v8.h", trueVal);
        builder.put("w8.h", trueVal);
        builder.put("y8.m", trueVal);
        ReadOnlyMap map = builder.build();
        return new LazyClassKeyMap(map);
    }
}
