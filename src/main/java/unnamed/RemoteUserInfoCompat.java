/*
 * Key made of a package name, uid and pid, all passed unchanged to the AdKey superclass.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoCompat extends AdKey
{

    public RemoteUserInfoCompat(String packageName, int uid, int pid)
    {
        super(packageName, uid, pid);
        new MediaSessionManager.RemoteUserInfo(packageName, uid, pid);
    }


}
