/*
 * Fetches an Account from an AccountAccessor while the caller's Binder identity is cleared, then
 * restores that identity. A null accessor or a RemoteException both yield null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

public abstract class AccountResolver extends AccountAccessor.AccountAccessorStub {
    public static Account getAccount(AccountAccessor accountAccessor) {
        if (accountAccessor != null) {
            // The token returned here is needed to undo the clear, and the finally block restores
            // it whether the call returns or throws.
            long identityToken = Binder.clearCallingIdentity();
            try {
                return accountAccessor.getAccount();
            } catch (RemoteException e) {
                // falls through and returns null
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
        return null;
    }
}
