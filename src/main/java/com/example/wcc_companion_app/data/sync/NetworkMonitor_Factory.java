/*
 * Builds NetworkMonitor objects for Dagger. The constructor stores a Context provider and an
 * AuthRepository provider. get() asks each for a value, context first, and passes both to
 * newInstance, which calls the NetworkMonitor constructor. create is the static entry point that
 * wires the providers in.
 */
package com.example.wcc_companion_app.data.sync;

import android.content.Context;

import com.example.wcc_companion_app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public NetworkMonitor_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Each call builds a new NetworkMonitor, because newInstance always uses new.
    return newInstance(contextProvider.get(), authRepositoryProvider.get());
  }

  public static NetworkMonitor_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new NetworkMonitor_Factory(contextProvider, authRepositoryProvider);
  }

  public static NetworkMonitor newInstance(Context context, AuthRepository authRepository) {
    return new NetworkMonitor(context, authRepository);
  }
}
