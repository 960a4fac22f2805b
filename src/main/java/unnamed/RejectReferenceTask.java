package unnamed;

/**
 * A pending action that, when run, writes a debug log line and then calls release on the stored
 * JsEngine.
 */
public final class RejectReferenceTask implements PendingAction {
    public final JsEngine engine;

    public RejectReferenceTask(ReferenceOwner owner, JsEngine jsEngine) {
        engine = jsEngine;
    }

    @Override
    public final void run() {
        DebugLog.log("Rejecting reference for JS Engine.");
        engine.release();
    }
}
