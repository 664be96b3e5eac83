/*
 * Fills an AdFragment's router and interactor fields from two providers. injectMembers asks each
 * provider for a value at the moment it runs, the router first and then the interactor, so the
 * providers decide whether instances are shared. The static inject methods set a single field
 * directly and need no injector instance; create simply wraps the constructor.
 */
package ru.pelmeria.tnsmobile.addons.ad;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdFragment_MembersInjector implements MembersInjector<AdFragment> {
  private final Provider<AdRouter> routerProvider;

  private final Provider<AdInteractor> interactorProvider;

  public AdFragment_MembersInjector(Provider<AdRouter> routerProvider,
      Provider<AdInteractor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AdFragment> create(Provider<AdRouter> routerProvider,
      Provider<AdInteractor> interactorProvider) {
    return new AdFragment_MembersInjector(routerProvider, interactorProvider);
  }

  @Override
  public void injectMembers(AdFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectRouter(AdFragment instance, AdRouter router) {
    instance.router = router;
  }

  public static void injectInteractor(AdFragment instance, AdInteractor interactor) {
    instance.interactor = interactor;
  }
}
