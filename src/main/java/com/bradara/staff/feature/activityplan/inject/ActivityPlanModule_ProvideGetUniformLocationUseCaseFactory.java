/*
 * Builds a GetUniformLocationUseCase from an Android Context, a GetUniformVenueIdUseCase and an
 * EventLocationsServer, following the same path as the accreditation-location factory but with the
 * uniform venue-id use case. get() reads the providers in that order and forwards them to
 * ActivityPlanModule.provideGetUniformLocationUseCase, and the static helper rejects a null
 * return.
 */
package com.bradara.staff.feature.activityplan.inject;

import android.content.Context;

import com.bradara.staff.feature.activityplan.domain.usecase.GetUniformLocationUseCase;
import com.bradara.staff.feature.eventdetails.data.api.EventLocationsServer;
import com.bradara.staff.feature.eventdetails.domain.GetUniformVenueIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityPlanModule_ProvideGetUniformLocationUseCaseFactory implements Factory<GetUniformLocationUseCase> {
  private final ActivityPlanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetUniformVenueIdUseCase> getUniformVenueIdUseCaseProvider;

  private final Provider<EventLocationsServer> serverProvider;

  public ActivityPlanModule_ProvideGetUniformLocationUseCaseFactory(ActivityPlanModule module,
      Provider<Context> contextProvider,
      Provider<GetUniformVenueIdUseCase> getUniformVenueIdUseCaseProvider,
      Provider<EventLocationsServer> serverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getUniformVenueIdUseCaseProvider = getUniformVenueIdUseCaseProvider;
    this.serverProvider = serverProvider;
  }

  /**
   * Every call asks all three providers again. An exception from any of them ends the call before
   * the module runs.
   */
  @Override
  public GetUniformLocationUseCase get() {
    return provideGetUniformLocationUseCase(module, contextProvider.get(), getUniformVenueIdUseCaseProvider.get(), serverProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static ActivityPlanModule_ProvideGetUniformLocationUseCaseFactory create(
      ActivityPlanModule module, Provider<Context> contextProvider,
      Provider<GetUniformVenueIdUseCase> getUniformVenueIdUseCaseProvider,
      Provider<EventLocationsServer> serverProvider) {
    return new ActivityPlanModule_ProvideGetUniformLocationUseCaseFactory(module, contextProvider, getUniformVenueIdUseCaseProvider, serverProvider);
  }

  /**
   * The three arguments go to the module unchanged and in declaration order. A null result throws
   * NullPointerException with the message below.
   */
  public static GetUniformLocationUseCase provideGetUniformLocationUseCase(
      ActivityPlanModule instance, Context ctx, GetUniformVenueIdUseCase getUniformVenueIdUseCase,
      EventLocationsServer server) {
    return Preconditions.checkNotNull(instance.provideGetUniformLocationUseCase(ctx, getUniformVenueIdUseCase, server), "Cannot return null from a non-@Nullable @Provides method");
  }
}
