/*
 * Holds one two-thread ExecutorService, created when the class loads and returned to every caller,
 * whose thread factory is given the name "GAC_Executor".
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class GacExecutors {
  public static final ExecutorService executor =
      ExecutorFactories.getInstance().newThreadPool(
          2, new NamedThreadFactory("GAC_Executor"), ExecutorPriority.STANDARD);

  public static ExecutorService getExecutor() {
    return executor;
  }
}
