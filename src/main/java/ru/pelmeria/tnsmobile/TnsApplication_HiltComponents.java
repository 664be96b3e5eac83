/*
 * Declares the Dagger component tree that Hilt uses to inject this app, with SingletonC as the
 * root. Each nested builder module does two things: it lists one child subcomponent, and it binds
 * that child's Builder to Hilt's matching builder type. Following those modules, SingletonC is the
 * parent of ActivityRetainedC and ServiceC, ActivityRetainedC is the parent of ActivityC and
 * ViewModelC, ActivityC is the parent of FragmentC and ViewC, and FragmentC is the parent of
 * ViewWithFragmentC. The injector interfaces a component extends give it one members-injection
 * method per listed app class. Each scope annotation ties that component's scoped bindings to its
 * lifetime.
 */
package ru.pelmeria.tnsmobile;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.pelmeria.tnsmobile.MainFragments.di.MainModule;
import ru.pelmeria.tnsmobile.MainFragments.forceChangePassword.NewPasswordFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.common.fragment.BaseStartScenarioFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.di.SingletonModule;
import ru.pelmeria.tnsmobile.StartFragments.di.StartModule;
import ru.pelmeria.tnsmobile.StartFragments.login.di.Login2ViewModelModule;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2AgreementsFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2BaseFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step2Fragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.LsNumberLocationInfoFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.SendMagickLinkErrorsFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.addons.ad.AdFragment_GeneratedInjector;
import ru.pelmeria.tnsmobile.addons.ad.AdModule;

public final class TnsApplication_HiltComponents {
  /**
   * Private constructor: the class only groups the nested types and cannot be instantiated from
   * outside.
   */
  private TnsApplication_HiltComponents() {
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule. It lists no modules, so every
   * binding it offers comes from its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Hilt reaches this Builder only through the ViewWithFragmentComponentBuilder binding below,
     * so its build steps are the ones that interface declares.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance exists per injected fragment, as a child of ActivityC, so fragments see activity,
   * retained and singleton bindings. Each GeneratedInjector supertype adds an inject method for
   * one fragment class. The ViewWithFragmentComponentBuilderEntryPoint lets views inside a
   * fragment build their ViewWithFragmentC from here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, NewPasswordFragment_GeneratedInjector, BaseStartScenarioFragment_GeneratedInjector, Login2AgreementsFragment_GeneratedInjector, Login2BaseFragment_GeneratedInjector, Login2Step1Fragment_GeneratedInjector, Login2Step2Fragment_GeneratedInjector, Login2Step3Fragment_GeneratedInjector, LsNumberLocationInfoFragment_GeneratedInjector, SendMagickLinkErrorsFragment_GeneratedInjector, AdFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Hangs off ActivityRetainedC rather than ActivityC, so view-model bindings can use retained and
   * singleton objects but nothing from activities or fragments. HiltViewModelFactory reads the
   * view-model map from here through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          Login2ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance exists per activity. AdModule, MainModule and StartModule are installed here, so
   * their bindings are visible to every fragment and view below. The two injector supertypes add
   * inject methods for MainActivity and StartActivity, the only activity classes this tree
   * injects.
   */
  @Subcomponent(
      modules = {
          AdModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainModule.class,
          StartModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, StartActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules and no injector supertypes. Services therefore get only
   * singleton-level bindings, and no app service class has an inject method.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          SingletonModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, TnsApplication_GeneratedInjector {
  }

  /**
   * Two things make FragmentC the parent of ViewWithFragmentC: listing the subcomponent in this
   * module, and installing the module on FragmentC. Dropping either one breaks that link.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, which is why each FragmentC is created under a specific activity
   * instance.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, so view components are built per activity.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC; that placement keeps activity and fragment
   * bindings out of view models.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so an activity recreated after a configuration change gets a
   * fresh ActivityC under the same retained parent.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC; this alias is what Hilt's retained-component manager asks for through
   * its builder entry point.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed on SingletonC; ServiceComponentBuilderEntryPoint on the root reaches this binding
     * to build a ServiceC per service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
