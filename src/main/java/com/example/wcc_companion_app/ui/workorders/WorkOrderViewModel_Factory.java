/*
 * Builds WorkOrderViewModel instances from four dependencies: the work order repository, the sync
 * coordinator, the evidence repository and the sync scheduler. The constructor stores a Provider
 * for each, and get() resolves them and passes the values to newInstance, which calls the view
 * model constructor.
 */
package com.example.wcc_companion_app.ui.workorders;

import com.example.wcc_companion_app.data.repository.EvidenceRepository;
import com.example.wcc_companion_app.data.repository.WorkOrderCycleRepository;
import com.example.wcc_companion_app.data.sync.SyncCoordinator;
import com.example.wcc_companion_app.data.sync.SyncScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderViewModel_Factory implements Factory<WorkOrderViewModel> {
  private final Provider<WorkOrderCycleRepository> workOrderRepoProvider;

  private final Provider<SyncCoordinator> syncCoordinatorProvider;

  private final Provider<EvidenceRepository> evidenceRepoProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  public WorkOrderViewModel_Factory(Provider<WorkOrderCycleRepository> workOrderRepoProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    this.workOrderRepoProvider = workOrderRepoProvider;
    this.syncCoordinatorProvider = syncCoordinatorProvider;
    this.evidenceRepoProvider = evidenceRepoProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  @Override
  public WorkOrderViewModel get() {
    // Every call resolves all four providers and returns a new view model. Whether the
    // dependencies are shared depends on how their providers are scoped.
    return newInstance(workOrderRepoProvider.get(), syncCoordinatorProvider.get(), evidenceRepoProvider.get(), syncSchedulerProvider.get());
  }

  public static WorkOrderViewModel_Factory create(
      Provider<WorkOrderCycleRepository> workOrderRepoProvider,
      Provider<SyncCoordinator> syncCoordinatorProvider,
      Provider<EvidenceRepository> evidenceRepoProvider,
      Provider<SyncScheduler> syncSchedulerProvider) {
    return new WorkOrderViewModel_Factory(workOrderRepoProvider, syncCoordinatorProvider, evidenceRepoProvider, syncSchedulerProvider);
  }

  /**
   * This method is static so a caller with ready values can skip the providers. Its parameter
   * order mirrors the constructor, so a new dependency must be added here, in the fields, both
   * constructors and get.
   */
  public static WorkOrderViewModel newInstance(WorkOrderCycleRepository workOrderRepo,
      SyncCoordinator syncCoordinator, EvidenceRepository evidenceRepo,
      SyncScheduler syncScheduler) {
    return new WorkOrderViewModel(workOrderRepo, syncCoordinator, evidenceRepo, syncScheduler);
  }
}
