package unnamed;

/**
 * Stands in for the Play services listener-notify task base: work run for one listener owner.
 */
public abstract class NotifierTask implements Runnable {
    public final ListenerOwner owner;
    public final Object extra;

    public NotifierTask(ListenerOwner owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }
}
