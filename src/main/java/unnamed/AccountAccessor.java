/*
 * Client-side binding for a remote interface with one call, getAccount: asInterface turns an
 * IBinder into an AccountAccessor, and the nested proxy turns the call into a binder transaction.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
   Account getAccount() throws RemoteException;

   public abstract static class AccountAccessorStub extends BinderBase implements AccountAccessor {
      protected AccountAccessorStub() {
         super(null);
      }

      public static AccountAccessor asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // queryLocalInterface returns the object itself when the binder lives in this process,
            // so a same-process caller skips parceling; otherwise a proxy is built over the
            // binder.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (iInterface instanceof AccountAccessor) {
               return (AccountAccessor)iInterface;
            } else {
               return new AccountAccessorProxy(binder);
            }
         }
      }

      public static final class AccountAccessorProxy extends BaseProxy implements AccountAccessor {
         public AccountAccessorProxy(IBinder binder) {
            super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
         }

         @Override
         public final Account getAccount() throws RemoteException {
            // Transaction code 2 carries only the interface token; the reply parcel is recycled
            // right after the Account is read, so it must not be read again.
            Parcel parcel = this.transactAndReadException(2, this.obtainAndWriteInterfaceToken());
            Account account = ParcelUtil.readParcelable(parcel, Account.CREATOR);
            parcel.recycle();
            return account;
         }
      }
   }
}
