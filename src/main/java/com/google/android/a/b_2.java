/*
 * Binder stub that attaches itself under the install-referrer service interface descriptor and
 * sends incoming transactions to r. In this class r only throws, so a subclass has to supply the
 * handling.
 */
package com.google.android.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends Binder implements IInterface {
    public b_2() {
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    public final IBinder asBinder() {
        return this;
    }

    public boolean r(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        throw null;
    }

    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION (0x00FFFFFF) are system transactions and go to
        // Binder's default handling first. Codes at or below it must carry the matching interface
        // token, or enforceInterface throws. System codes that the default handling does not
        // accept still reach r.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return r(i, parcel, parcel2);
    }
}
