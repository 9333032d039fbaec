/*
 * Declares the app's Dagger component tree as abstract classes and interfaces, which Dagger fills
 * in with concrete code. SingletonC is the root. The builder modules that each component installs
 * name its child subcomponents: ActivityRetainedC and ServiceC sit under SingletonC, ActivityC and
 * ViewModelC sit under ActivityRetainedC, FragmentC and ViewC sit under ActivityC, and
 * ViewWithFragmentC sits under FragmentC. Bindings installed in a parent are visible to all of its
 * descendants, so the feature modules on SingletonC reach every lower component. The entry-point
 * interfaces that each component implements let Hilt's managers pull child builders and injectors
 * out of a parent at runtime.
 */
package com.belberel.android;

import com.belberel.android.core.di.CoreModule;
import com.belberel.android.feature_equipment.presentation.EquipmentViewModel_HiltModules;
import com.belberel.android.feature_item_group.di.ItemGroupModule;
import com.belberel.android.feature_item_group.presentation.ItemGroupViewModel_HiltModules;
import com.belberel.android.feature_item_group_selection.di.ItemGroupSelectionModule;
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionViewModel_HiltModules;
import com.belberel.android.feature_item_selection.di.ItemModule;
import com.belberel.android.feature_item_selection.presentation.ItemSelectionViewModel_HiltModules;
import com.belberel.android.feature_item_view.di.ItemViewModule;
import com.belberel.android.feature_item_view.presentation.ItemViewViewModel_HiltModules;
import com.belberel.android.feature_login.di.LoginModule;
import com.belberel.android.feature_login.presentation.LoginViewModel_HiltModules;
import com.belberel.android.feature_map.presentation.MapViewModel_HiltModules;
import com.belberel.android.feature_nearby_tag.di.NearbyTagModule;
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagViewModel_HiltModules;
import com.belberel.android.feature_settings.presentation.SettingsViewModel_HiltModules;
import com.belberel.android.service.GrandCentralService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MainApp_HiltComponents {
  /**
   * The private constructor blocks instantiation from outside; the class serves only as a
   * namespace for the nested declarations.
   */
  private MainApp_HiltComponents() {
  }

  /**
   * Every BuilderModule follows the same pattern. The subcomponents attribute makes the named
   * class a child of whichever component installs the module. The Binds method exposes that
   * child's generated Builder under Hilt's generic builder type, which is the type Hilt's
   * component managers request. Because FragmentC installs this module, ViewWithFragmentC sits
   * under the fragment component.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component for views created with a fragment; it installs no modules, so it sees only what
   * FragmentC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, so ViewC sits beside FragmentC under the activity component
   * rather than under a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Fragment-level component. ViewWithFragmentComponentBuilderEntryPoint lets Hilt fetch the child
   * builder from a fragment's component, and FragmentEntryPoint supplies the default view model
   * factories for fragments.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity; with no modules, it draws all of
   * its bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC and does not see
   * bindings declared only on the activity component.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Each view model's BindsModule is installed here, while its KeyModule sits on
   * ActivityRetainedC. Both lists name the same nine view models, so a new view model needs an
   * entry in each list. ViewModelFactoriesEntryPoint is how HiltViewModelFactory reads the bound
   * view models from this component.
   */
  @Subcomponent(
      modules = {
          EquipmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ItemGroupSelectionViewModel_HiltModules.BindsModule.class,
          ItemGroupViewModel_HiltModules.BindsModule.class,
          ItemSelectionViewModel_HiltModules.BindsModule.class,
          ItemViewViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          NearbyTagViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so activities get their component from the retained component
   * rather than directly from SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Activity-level component. Through MainActivity_GeneratedInjector it gains injectMainActivity,
   * which fills MainActivity's profile, userSession and gson fields. Its builder entry points let
   * Hilt's managers create FragmentC and ViewC from an activity's component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Hilt keeps this component across an activity's configuration changes. Because it parents both
   * ActivityC and ViewModelC, its bindings are shared by an activity and that activity's view
   * models. The lifecycle module and ActivityRetainedLifecycleEntryPoint expose its retained
   * lifecycle.
   */
  @Subcomponent(
      modules = {
          EquipmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ItemGroupSelectionViewModel_HiltModules.KeyModule.class,
          ItemGroupViewModel_HiltModules.KeyModule.class,
          ItemSelectionViewModel_HiltModules.KeyModule.class,
          ItemViewViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          NearbyTagViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, so services get their component straight from the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Service component with no modules of its own. Through GrandCentralService_GeneratedInjector it
   * injects that service using only bindings from the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements GrandCentralService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, scoped with Singleton, so scoped bindings from its modules are created once
   * per component instance. ApplicationContextModule supplies the application Context, and
   * injectMainApp sets MainApp.profile. Its builder entry points let Hilt reach the
   * ActivityRetainedC and ServiceC builders from the application.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ItemGroupModule.class,
          ItemGroupSelectionModule.class,
          ItemModule.class,
          ItemViewModule.class,
          LoginModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NearbyTagModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
