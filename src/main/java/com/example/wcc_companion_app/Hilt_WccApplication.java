/*
 * Connects WccApplication to Hilt's singleton component. The component manager holds a supplier
 * that builds the component with this application as its context module; the supplier runs when
 * generatedComponent is first asked for. onCreate injects the application's fields, guarded by the
 * injected flag, before handing on to the platform's onCreate.
 */
package com.example.wcc_companion_app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of WccApplication in the form Hilt's processor writes it: builds the singleton
 * component on first use and injects the application in onCreate.
 */
public abstract class Hilt_WccApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerWccApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_WccApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so WccApplication.onCreate finds workerFactory and
    // localeController already set when it runs after its own super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((WccApplication_GeneratedInjector) generatedComponent()).injectWccApplication(UnsafeCasts.<WccApplication>unsafeCast(this));
    }
  }
}
