/*
 * Task that stores the owner's current result in the owner's state holder, then passes the owner's
 * client and that result to each listener in the list it was given.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerNotifier extends NotifierTask {

  public final ListenerOwner owner;
  public final ArrayList<ListenerOwner.Listener> listeners;

  public ListenerNotifier(ListenerOwner owner, ArrayList listeners) {
    super(owner, null);
    this.owner = owner;
    this.listeners = listeners;
  }

  @Override
  public final void run() {
    ListenerOwner.getState(this.owner).holder.result = ListenerOwner.getResult(this.owner);

    ArrayList<ListenerOwner.Listener> listeners = this.listeners;
    // Size is read once, so listeners added to the list during the loop are not called.
    int size = listeners.size();
    int index = 0;
    while (index < size) {
      ListenerOwner.Listener listener = listeners.get(index);
      index++;
      listener.onEvent(ListenerOwner.getClient(this.owner), ListenerOwner.getState(this.owner).holder.result);
    }
  }
}
