package com.calbedor.esog.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client-side half that turns each call into a Binder transaction. The code passed to transact and
 * the order of writes must match the matching case in DownloadService$Stub.onTransact exactly.
 * Otherwise the service runs the wrong method or reads misaligned data.
 */
class DownloadService$Stub$Proxy implements DownloadService
{

    private IBinder remote;

    public final void addDownload(String url, String fileName)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            // Must come first: the Stub's enforceInterface reads this token before any arguments
            // and rejects a mismatched descriptor.
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            _data.writeString(fileName);
            // Code 20 selects addDownload on the Stub, which reads url then fileName in this same
            // order. Flags 0 makes a blocking call that waits for the reply.
            remote.transact(20, _data, _reply, 0);
            // Rethrows any exception the service wrote into the reply. This must run before
            // reading a result, since the reply starts with that exception status.
            _reply.readException();
        }
        finally
        {
            // Runs on success and on failure alike, so both pooled Parcels always go back to the
            // pool.
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void addTask(Intent intent)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            // A 1/0 marker tells the Stub whether an Intent follows. A null Intent is sent as just
            // 0 and arrives as null.
            if(intent != null)
            {
                _data.writeInt(1);
                intent.writeToParcel(_data, 0);
            }
            else
            {
                _data.writeInt(0);
            }
            remote.transact(18, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the wrapped remote binder, not this object, so callers can pass it on or register
     * for its death.
     */
    public IBinder asBinder()
    {
        return remote;
    }

    public final void cancelAll()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void cancelTask(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void clearCompleted()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(13, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final String getCurrentTask()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(9, _data, _reply, 0);
            _reply.readException();
            // A null string written by the service arrives here as null.
            return _reply.readString();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final List getDownloadList()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            // List elements are rebuilt with this class's loader, so any custom element type must
            // be loadable by it.
            return _reply.readArrayList(getClass().getClassLoader());
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final long getDownloadedSize(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(11, _data, _reply, 0);
            _reply.readException();
            // Code 11 is getDownloadedSize and code 10 is getFileSize; swapping them would
            // silently return the other size.
            return _reply.readLong();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final long getFileSize(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
            return _reply.readLong();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final String getFilePath(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final int getProgress(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final String[] getSavedFiles()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(21, _data, _reply, 0);
            _reply.readException();
            // Reads the array written by writeStringArray on the Stub side. A null array there
            // comes back as null.
            return _reply.createStringArray();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final boolean isBusy()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(22, _data, _reply, 0);
            _reply.readException();
            boolean flag;
            // Booleans travel as ints, and any non-zero value reads as true, matching the Stub's
            // 1/0.
            if(_reply.readInt() != 0)
                flag = true;
            else
                flag = false;
            return flag;
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final boolean isDownloading(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
            boolean flag;
            if(_reply.readInt() != 0)
                flag = true;
            else
                flag = false;
            return flag;
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void pauseAll()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            // Codes follow the Stub's switch, not the method order in the interface: pauseAll is 3
            // and resumeAll is 4.
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void removeTask(String url)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void resetAll()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void resumeAll()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void setThreadCount(int threadCount)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeInt(threadCount);
            remote.transact(19, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void startDownload(String url, String fileName, int threadCount, String filePath)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            _data.writeString(fileName);
            // threadCount sits between fileName and filePath, and case 1 on the Stub reads them in
            // exactly this order.
            _data.writeInt(threadCount);
            _data.writeString(filePath);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void startQueue()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void stopQueue()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(17, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Package-private: instances come from DownloadService$Stub.asInterface when the binder is not
     * local.
     */
    DownloadService$Stub$Proxy(IBinder remote)
    {
        this.remote = remote;
    }
}
