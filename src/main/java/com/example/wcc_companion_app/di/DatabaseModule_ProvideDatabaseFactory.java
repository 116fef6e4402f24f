/*
 * get() asks the Context provider at call time and forwards to the static provideDatabase, which
 * reaches the Kotlin module object through its INSTANCE field. Nothing here caches: each get()
 * builds a new WccDatabase, so keeping one instance is up to whoever holds this factory.
 */
package com.example.wcc_companion_app.di;

import android.content.Context;

import com.example.wcc_companion_app.data.local.WccDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the WccDatabase built by DatabaseModule from the application context.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<WccDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WccDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static WccDatabase provideDatabase(Context context) {
    // A null result fails here with a NullPointerException instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
