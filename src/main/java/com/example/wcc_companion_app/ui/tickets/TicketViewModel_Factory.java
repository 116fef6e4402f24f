/*
 * Builds TicketViewModel instances for the dependency graph. The constructor keeps one Provider
 * for each of seven dependencies: the API service, authentication, the ticket and reference cache
 * repositories, sync coordination, evidence and sync scheduling. get() resolves every provider and
 * passes the values to newInstance, which calls the view model constructor. create offers the same
 * wiring as a static call.
 */
package com.example.wcc_companion_app.ui.tickets;

import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.AuthRepository;
import com.example.wcc_companion_app.data.repository.EvidenceRepository;
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository;
import com.example.wcc_companion_app.data.repository.TicketCycleRepository;
import com.example.wcc_companion_app.data.sync.SyncCoordinator;
import com.example.wcc_companion_app.data.sync.SyncScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketViewModel_Factory implements Factory<TicketViewModel> {
  /**
   * The factory stores providers rather than values, so each dependency is resolved only when
   * get() runs and not when the factory is built.
   */
  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TicketCycleRepository> ticketRepoProvider;

  private final Provider<ReferenceCacheRepository> referenceRepoProvider;

  private final Provider<SyncCoordinator> syncCoordinatorProvider;

  private final Provider<EvidenceRepository> evidenceRepoProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  public TicketViewModel_Factory(Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TicketCycleRepository> ticketRepoProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ticketRepoProvider = ticketRepoProvider;
    this.referenceRepoProvider = referenceRepoProvider;
    this.syncCoordinatorProvider = syncCoordinatorProvider;
    this.evidenceRepoProvider = evidenceRepoProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  @Override
  public TicketViewModel get() {
    // Resolves all seven providers on every call, so each call yields a new TicketViewModel.
    // Whether the dependencies themselves are shared between view models is decided by their own
    // providers.
    return newInstance(apiServiceProvider.get(), authRepositoryProvider.get(), ticketRepoProvider.get(), referenceRepoProvider.get(), syncCoordinatorProvider.get(), evidenceRepoProvider.get(), syncSchedulerProvider.get());
  }

  public static TicketViewModel_Factory create(Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TicketCycleRepository> ticketRepoProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    return new TicketViewModel_Factory(apiServiceProvider, authRepositoryProvider, ticketRepoProvider, referenceRepoProvider, syncCoordinatorProvider, evidenceRepoProvider, syncSchedulerProvider);
  }

  /**
   * This method is static so a caller that already holds the values can build the view model
   * without providers. Its parameter order mirrors the constructor, so a new dependency has to be
   * added to the fields, both constructors, create and get together.
   */
  public static TicketViewModel newInstance(WccApiService apiService,
      AuthRepository authRepository, TicketCycleRepository ticketRepo,
      ReferenceCacheRepository referenceRepo, SyncCoordinator syncCoordinator,
      EvidenceRepository evidenceRepo, SyncScheduler syncScheduler) {
    return new TicketViewModel(apiService, authRepository, ticketRepo, referenceRepo, syncCoordinator, evidenceRepo, syncScheduler);
  }
}
