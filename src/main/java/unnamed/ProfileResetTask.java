/*
 * Task that, when executed, calls onConnected with a null Bundle on the callbacks of the client
 * taken from its ApiConnectionState.
 */
package unnamed;

import android.os.Bundle;

public final class ProfileResetTask extends BaseTask {
  public final ApiConnectionState parent;

  public ProfileResetTask(ApiConnectionState connectionState, TaskScheduler os) {
    super(os);
    parent = connectionState;
  }

  @Override
  public final void execute() {
    ApiConnectionState.getClient(parent).callbacks.onConnected((Bundle) null);
  }
}
