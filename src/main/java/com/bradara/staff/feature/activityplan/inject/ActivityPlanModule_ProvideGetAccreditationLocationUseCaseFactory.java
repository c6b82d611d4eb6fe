/*
 * Builds a GetAccreditationLocationUseCase from three dependencies: an Android Context, a
 * GetAccreditationVenueIdUseCase and an EventLocationsServer. get() resolves them in that order
 * and passes them to ActivityPlanModule.provideGetAccreditationLocationUseCase, and the static
 * helper then rejects a null return. The uniform-location factory in this package has the same
 * shape and differs only in the venue-id use case it takes.
 */
package com.bradara.staff.feature.activityplan.inject;

import android.content.Context;

import com.bradara.staff.feature.activityplan.domain.usecase.GetAccreditationLocationUseCase;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.domain.GetAccreditationVenueIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetAccreditationLocationUseCaseFactory implements Factory<GetAccreditationLocationUseCase> {
  private final ActivityPlanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetAccreditationVenueIdUseCase> getAccreditationVenueIdUseCaseProvider;

  private final Provider<EventLocationsServer> serverProvider;

  public ActivityPlanModule_ProvideGetAccreditationLocationUseCaseFactory(
      ActivityPlanModule module, Provider<Context> contextProvider,
      Provider<GetAccreditationVenueIdUseCase> getAccreditationVenueIdUseCaseProvider,
      Provider<EventLocationsServer> serverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getAccreditationVenueIdUseCaseProvider = getAccreditationVenueIdUseCaseProvider;
    this.serverProvider = serverProvider;
  }

  /**
   * All three providers are queried on every call. If one of them throws, the call stops before
   * the module method is reached.
   */
  @Override
  public GetAccreditationLocationUseCase get() {
    return provideGetAccreditationLocationUseCase(module, contextProvider.get(), getAccreditationVenueIdUseCaseProvider.get(), serverProvider.get());
  }

  /**
   * Keeps the providers unresolved until get().
   */
  public static ActivityPlanModule_ProvideGetAccreditationLocationUseCaseFactory create(
      ActivityPlanModule module, Provider<Context> contextProvider,
      Provider<GetAccreditationVenueIdUseCase> getAccreditationVenueIdUseCaseProvider,
      Provider<EventLocationsServer> serverProvider) {
    return new ActivityPlanModule_ProvideGetAccreditationLocationUseCaseFactory(module, contextProvider, getAccreditationVenueIdUseCaseProvider, serverProvider);
  }

  /**
   * Passes the arguments through in the order the module method declares them. A null return
   * throws NullPointerException with the message given.
   */
  public static GetAccreditationLocationUseCase provideGetAccreditationLocationUseCase(
      ActivityPlanModule instance, Context ctx,
      GetAccreditationVenueIdUseCase getAccreditationVenueIdUseCase,
      EventLocationsServer server) {
    return Preconditions.checkNotNull(instance.provideGetAccreditationLocationUseCase(ctx, getAccreditationVenueIdUseCase, server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
