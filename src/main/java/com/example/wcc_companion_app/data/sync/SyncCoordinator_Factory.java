/*
 * Builds SyncCoordinator objects from twelve dependencies: four cycle, cache and evidence
 * repositories, four DAOs, the API service, the auth repository, the network monitor and the sync
 * scheduler. The constructor and create only store providers, and nothing is resolved until get().
 * get() asks each provider once, in field order, and hands the results to newInstance. newInstance
 * calls the SyncCoordinator constructor with the same argument order.
 */
package com.example.wcc_companion_app.data.sync;

import com.example.wcc_companion_app.data.local.dao.PendingMediaDao;
import com.example.wcc_companion_app.data.local.dao.PendingOpDao;
import com.example.wcc_companion_app.data.local.dao.TicketDao;
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao;
import com.example.wcc_companion_app.data.remote.WccApiService;
import com.example.wcc_companion_app.data.repository.AuthRepository;
import com.example.wcc_companion_app.data.repository.EvidenceRepository;
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository;
import com.example.wcc_companion_app.data.repository.TicketCycleRepository;
import com.example.wcc_companion_app.data.repository.WorkOrderCycleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncCoordinator_Factory implements Factory<SyncCoordinator> {
  /**
   * Each field holds a provider rather than an instance, so a dependency is produced only when
   * get() runs, not when the factory is built.
   */
  private final Provider<TicketCycleRepository> ticketRepoProvider;

  private final Provider<WorkOrderCycleRepository> workOrderRepoProvider;

  private final Provider<ReferenceCacheRepository> referenceRepoProvider;

  private final Provider<EvidenceRepository> evidenceRepoProvider;

  /**
   * The pending-operation and pending-media DAOs are injected alongside the ticket and work-order
   * DAOs, so the coordinator works on the offline queues and the entity tables directly, next to
   * the repositories.
   */
  private final Provider<PendingOpDao> pendingOpDaoProvider;

  private final Provider<PendingMediaDao> pendingMediaDaoProvider;

  private final Provider<TicketDao> ticketDaoProvider;

  private final Provider<WorkOrderDao> workOrderDaoProvider;

  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * NetworkMonitor_Factory in this package builds the monitor from a Context and an
   * AuthRepository, so the coordinator and its monitor can each depend on an AuthRepository.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  /**
   * Stores the providers without calling them, so constructing this factory never triggers
   * creation of any of the twelve dependencies.
   */
  public SyncCoordinator_Factory(Provider<TicketCycleRepository> ticketRepoProvider,
      Provider<WorkOrderCycleRepository> workOrderRepoProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<PendingOpDao> pendingOpDaoProvider,
      Provider<PendingMediaDao> pendingMediaDaoProvider, Provider<TicketDao> ticketDaoProvider,
      Provider<WorkOrderDao> workOrderDaoProvider, Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    this.ticketRepoProvider = ticketRepoProvider;
    this.workOrderRepoProvider = workOrderRepoProvider;
    this.referenceRepoProvider = referenceRepoProvider;
    this.evidenceRepoProvider = evidenceRepoProvider;
    this.pendingOpDaoProvider = pendingOpDaoProvider;
    this.pendingMediaDaoProvider = pendingMediaDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.workOrderDaoProvider = workOrderDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  @Override
  public SyncCoordinator get() {
    // Resolves all twelve providers on every call and builds a new coordinator. The arguments
    // match newInstance by position. All twelve types are distinct here, so a misplaced argument
    // fails to compile rather than silently swapping two dependencies.
    return newInstance(ticketRepoProvider.get(), workOrderRepoProvider.get(), referenceRepoProvider.get(), evidenceRepoProvider.get(), pendingOpDaoProvider.get(), pendingMediaDaoProvider.get(), ticketDaoProvider.get(), workOrderDaoProvider.get(), apiServiceProvider.get(), authRepositoryProvider.get(), networkMonitorProvider.get(), syncSchedulerProvider.get());
  }

  /**
   * Static twin of the constructor, used when wiring the component; like the constructor, it
   * resolves nothing.
   */
  public static SyncCoordinator_Factory create(Provider<TicketCycleRepository> ticketRepoProvider,
      Provider<WorkOrderCycleRepository> workOrderRepoProvider,
      Provider<ReferenceCacheRepository> referenceRepoProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<PendingOpDao> pendingOpDaoProvider,
      Provider<PendingMediaDao> pendingMediaDaoProvider, Provider<TicketDao> ticketDaoProvider,
      Provider<WorkOrderDao> workOrderDaoProvider, Provider<WccApiService> apiServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    return new SyncCoordinator_Factory(ticketRepoProvider, workOrderRepoProvider, referenceRepoProvider, evidenceRepoProvider, pendingOpDaoProvider, pendingMediaDaoProvider, ticketDaoProvider, workOrderDaoProvider, apiServiceProvider, authRepositoryProvider, networkMonitorProvider, syncSchedulerProvider);
  }

  /**
   * Construction path that skips providers entirely. It forwards every argument unchanged and in
   * the same order to the SyncCoordinator constructor.
   */
  public static SyncCoordinator newInstance(TicketCycleRepository ticketRepo,
      WorkOrderCycleRepository workOrderRepo, ReferenceCacheRepository referenceRepo,
      EvidenceRepository evidenceRepo, PendingOpDao pendingOpDao,
      PendingMediaDao pendingMediaDao, TicketDao ticketDao, WorkOrderDao workOrderDao,
      WccApiService apiService, AuthRepository authRepository, NetworkMonitor networkMonitor,
      SyncScheduler syncScheduler) {
    return new SyncCoordinator(ticketRepo, workOrderRepo, referenceRepo, evidenceRepo, pendingOpDao, pendingMediaDao, ticketDao, workOrderDao, apiService, authRepository, networkMonitor, syncScheduler);
  }
}
