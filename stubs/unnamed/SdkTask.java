package unnamed;

import android.content.Context;

/** Stands in for the adjoe SDK named background task. */
public abstract class SdkTask {
    public final String name;

    public SdkTask(String name) {
        this.name = name;
    }

    public abstract Object execute(Context context);
}
