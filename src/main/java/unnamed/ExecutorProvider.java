/*
 * Hands out an ExecutorService chosen by an integer argument.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {
    ExecutorService getExecutor(int i);
}
