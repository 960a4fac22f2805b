// Stands in for the library's object with a numbered state that OwnerRunnable sets.
package unnamed;

public class StateOwner {
    public int state;

    public static void updateState(StateOwner owner, int state) {
        owner.state = state;
    }
}
