package unnamed;

public interface ResultCallback extends BaseCallback {

    void onResult(LifecycleOwner owner, Lifecycle.Event event);
}
