/*
 * Declares the dependency-injection component tree for the app: a singleton root component and
 * scoped subcomponents beneath it for retained activity state, activities, view models, fragments,
 * views and services. Parents and children are linked only through the small builder modules at
 * the end. Each of those modules names one subcomponent and binds its Builder to the matching Hilt
 * builder type, and installing the module in a parent makes that child reachable from it. The
 * resulting chain is SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC
 * and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Each
 * component implements the injector interfaces of the Android classes it can fill, plus entry
 * points that component managers use to reach child builders and view-model factories.
 */
package com.ixvadex.moph.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.ixvadex.moph.data.DataModule;
import com.ixvadex.moph.data.RepositoryModule;
import com.ixvadex.moph.data.api.ApiModule;
import com.ixvadex.moph.features.launch.PushFragment_GeneratedInjector;
import com.ixvadex.moph.features.launch.RootActivity_GeneratedInjector;
import com.ixvadex.moph.features.launch.SplashFragment_GeneratedInjector;
import com.ixvadex.moph.features.launch.SplashViewModel_HiltModules;
import com.ixvadex.moph.features.main.MainActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.MainViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.NewsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.Custody2Activity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.CustodyFragment_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.CustodySectionActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.CustodyViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyAdvancedDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyFilterActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyListActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyMapActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.HomeFragment_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.NewsDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.barcode.ScanBarCodeActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.drug.DrugActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.drug.DrugDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.drug.DrugViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsFilterActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsListActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.home.medtrack.VerifyMedTrackActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideFragment_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.settings.ContactUsActivity_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.settings.SettingsFragment_GeneratedInjector;
import com.ixvadex.moph.features.main.fragments.settings.SettingsViewModel_HiltModules;
import com.ixvadex.moph.features.main.fragments.settings.StaticPagesActivity_GeneratedInjector;
import com.ixvadex.moph.features.onboarding.OnBoardingActivity_GeneratedInjector;
import com.ixvadex.moph.features.onboarding.OnBoardingViewModel_HiltModules;
import com.ixvadex.moph.features.to_be_deleted.authentication.LoginFragment_GeneratedInjector;
import com.ixvadex.moph.features.to_be_deleted.authentication.LoginViewModel_HiltModules;
import com.ixvadex.moph.features.to_be_deleted.authentication.RegisterFragment_GeneratedInjector;
import com.ixvadex.moph.features.to_be_deleted.authentication.RegisterViewModel_HiltModules;
import com.ixvadex.moph.features.to_be_deleted.faq.FaqFragment_GeneratedInjector;
import com.ixvadex.moph.features.to_be_deleted.faq.FaqViewModel_HiltModules;
import com.ixvadex.moph.notification.firebase_messaging.MessagingService_GeneratedInjector;
import com.ixvadex.moph.ui.webview.WebViewActivity_GeneratedInjector;
import com.ixvadex.moph.util.locale.LocaleReceiver_GeneratedInjector;
import com.ixvadex.moph.util.security.encrypt.SecurityModule;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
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

/**
 * Holder for the nested component and module types; it carries no state of its own.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * Leaf of the tree for views tied to a fragment. It has no modules and injects no app classes,
   * so it only supplies what its ancestors bind, with ViewScoped bindings cached once per
   * component instance.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder that ViewWithFragmentCBuilderModule exposes; declaring it here is what lets Dagger
     * create this subcomponent from FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component under ActivityC. It installs ViewWithFragmentCBuilderModule so views
   * inside a fragment can get their own child component, and implements an injector for each of
   * the nine listed fragments. A new injectable fragment has to add its injector interface here or
   * it cannot be injected. FragmentEntryPoint lets fragments fetch the default view-model factory
   * from this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements PushFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      CustodyFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      MinistryGuideFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      RegisterFragment_GeneratedInjector,
      FaqFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent 
 {
    // Bound by FragmentCBuilderModule, which ActivityC installs, so each fragment component is
    // built from its activity's component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component for views hosted directly in an activity, a sibling of FragmentC under
   * ActivityC. Like ViewWithFragmentC it adds no modules, so it only sees bindings from ActivityC
   * and above.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance is built per view model. Each BindsModule adds that view model's binding to the
   * map that HiltWrapper_HiltViewModelFactory_ViewModelModule exposes, and
   * ViewModelFactoriesEntryPoint lets the factory read the map. The twelve view models here match
   * the twelve KeyModule entries in ActivityRetainedC, and the two lists have to change together
   * when a view model is added or removed.
   */
  @Subcomponent(
      modules = {
          CustodyViewModel_HiltModules.BindsModule.class,
          DrugViewModel_HiltModules.BindsModule.class,
          FaqViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HospitalsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MedTrackViewModel_HiltModules.BindsModule.class,
          MinistryGuideViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent 
 {
    // Bound by ViewModelCBuilderModule, which ActivityRetainedC installs, so view models hang off
    // retained state rather than off a single activity instance.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component under ActivityRetainedC. It installs the builder modules for
   * FragmentC and ViewC, making it their parent, plus HiltWrapper_ActivityModule and the default
   * view-model factory module for activity-wide bindings. It implements an injector for each of
   * the twenty-six listed activities. The FragmentComponentBuilderEntryPoint and
   * ViewComponentBuilderEntryPoint are how the fragment and view component managers get child
   * builders from an activity's component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements RootActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      NewsActivity_GeneratedInjector,
      Custody2Activity_GeneratedInjector,
      CustodySectionActivity_GeneratedInjector,
      CustodyAdvancedDetailsActivity_GeneratedInjector,
      CustodyDetailsActivity_GeneratedInjector,
      CustodyFilterActivity_GeneratedInjector,
      CustodyListActivity_GeneratedInjector,
      CustodyMapActivity_GeneratedInjector,
      NewsDetailsActivity_GeneratedInjector,
      ScanBarCodeActivity_GeneratedInjector,
      DrugActivity_GeneratedInjector,
      DrugDetailsActivity_GeneratedInjector,
      HospitalDetailsActivity_GeneratedInjector,
      HospitalsActivity_GeneratedInjector,
      HospitalsFilterActivity_GeneratedInjector,
      HospitalsListActivity_GeneratedInjector,
      MedTrackActivity_GeneratedInjector,
      MedTrackDetailsActivity_GeneratedInjector,
      VerifyMedTrackActivity_GeneratedInjector,
      MinistryGuideDetailsActivity_GeneratedInjector,
      ContactUsActivity_GeneratedInjector,
      StaticPagesActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent 
 {
    /**
     * Bound by ActivityCBuilderModule in ActivityRetainedC and reached through
     * ActivityComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes of an activity, so objects scoped here outlive any single
   * ActivityC. It installs the builders for ActivityC and ViewModelC and the KeyModule of each
   * view model; these supply the keys the activity-level factory checks before handing creation to
   * ViewModelC. HiltWrapper_SavedStateHandleModule and the lifecycle module provide the
   * SavedStateHandle and retained lifecycle those view models use.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CustodyViewModel_HiltModules.KeyModule.class,
          DrugViewModel_HiltModules.KeyModule.class,
          FaqViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HospitalsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MedTrackViewModel_HiltModules.KeyModule.class,
          MinistryGuideViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent 
 {
    // Bound by ActivityRetainedCBuilderModule in SingletonC and reached through the
    // ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component directly under SingletonC. It only injects MessagingService and adds
   * no modules, so that service gets SingletonC bindings, unscoped types or ServiceScoped types.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent 
 {
    /**
     * Bound by ServiceCBuilderModule in SingletonC and reached through
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, one per application. It holds the app's own modules (ApiModule, AppModule,
   * DataModule, RepositoryModule, SecurityModule), ApplicationContextModule for the application
   * Context, the HiltWorkerFactory module and the fragment context-fix module. It installs the
   * builder modules for ActivityRetainedC and ServiceC. App and LocaleReceiver are injected here,
   * so they can only receive Singleton-scoped or unscoped bindings.
   */
  @Component(
      modules = {
          ApiModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          RepositoryModule.class,
          SecurityModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      LocaleReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent 
 {
  }

  /**
   * Each module below has this shape: listing a subcomponent makes it a child of whichever
   * component installs the module, and the Binds method exposes its Builder under the Hilt builder
   * type that component managers ask for.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds only forwards the request to the ViewWithFragmentC builder Dagger creates; no instance
     * is built in this module.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so a fragment's component always has its activity's component as
     * parent.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Also installed in ActivityC, making ViewC a sibling of FragmentC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC, not ActivityC, so a view model's component does not depend
     * on a live activity instance.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, so every activity component is a child of the retained
     * component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC, the only route from the root down to activity-level components.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so services get their component straight from the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
