package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play services TaskCompletionSource under the name the decompiled copies use: the
 * producer's side of a Task (the real class from play-services-tasks does the work).
 */
public class ApiTask<T> extends TaskCompletionSource<T> {
}
