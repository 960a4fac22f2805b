package unnamed;

public final class ModuleProvider implements bp3 {

  public final ModuleFactory module;
  public final DependencyFactory dependency;

  public ModuleProvider(ModuleFactory module, DependencyFactory dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static bp3 create(ModuleFactory module, DependencyFactory dependency) {
    return new ModuleProvider(module, dependency);
  }

  /**
   * Each call provides anew. Nothing is cached here.
   */
  @Override
  public Object get() {
    return ModuleFactory.provide(module, dependency);
  }
}
