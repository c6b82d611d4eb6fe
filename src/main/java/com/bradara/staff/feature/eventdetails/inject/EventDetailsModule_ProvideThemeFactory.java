/*
 * Yields a Theme by calling EventDetailsModule.provideTheme, which takes no inputs. get and the
 * static provideTheme do the same work, and create wraps a module in a new factory.
 */
package com.bradara.staff.feature.eventdetails.inject;

import com.bradara.staff.common.model.Theme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailsModule_ProvideThemeFactory implements Factory<Theme> {
  private final EventDetailsModule module;

  public EventDetailsModule_ProvideThemeFactory(EventDetailsModule module) {
    this.module = module;
  }

  @Override
  public Theme get() {
    return provideTheme(module);
  }

  public static EventDetailsModule_ProvideThemeFactory create(EventDetailsModule module) {
    return new EventDetailsModule_ProvideThemeFactory(module);
  }

  public static Theme provideTheme(EventDetailsModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTheme(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
