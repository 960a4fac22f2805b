/*
 * javax.inject Provider whose get() passes the stored module and dependency to
 * ModuleFactory.provide on every call. create is a static factory around the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class ModuleProvider implements Provider {

  public final ModuleFactory module;
  public final DependencyFactory dependency;

  public ModuleProvider(ModuleFactory module, DependencyFactory dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static Provider create(ModuleFactory module, DependencyFactory dependency) {
    return new ModuleProvider(module, dependency);
  }

  @Override
  public Object get() {
    return ModuleFactory.provide(module, dependency);
  }
}
