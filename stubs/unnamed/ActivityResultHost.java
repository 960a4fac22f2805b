package unnamed;

import android.content.Intent;

/**
 * Stands in for what a Play services redirect starts activities from (a fragment or lifecycle
 * fragment).
 */
public interface ActivityResultHost {
    void startActivityForResult(Intent intent, int requestCode);
}
