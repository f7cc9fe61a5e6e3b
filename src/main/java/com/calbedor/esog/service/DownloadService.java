/*
 * Defines a download-control interface callable across processes through Android Binder, pairing
 * each method with a numeric transaction code. A caller gets an implementation from
 * Stub.asInterface: in the same process it receives the Stub object itself, otherwise a Proxy that
 * writes the interface token and arguments into a Parcel, calls transact with the method's code
 * and reads any exception and result from the reply. On the service side Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the abstract method and writes the
 * result. Codes 1 to 22 each map to one method.
 */
package com.calbedor.esog.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a Proxy call crosses a process boundary and the
 * transaction itself can fail; when the caller holds the Stub directly the call runs as a plain
 * method call.
 */
public interface DownloadService extends IInterface
{

    /**
     * Sent as code 20 with only url and fileName, unlike startDownload (code 1), which also
     * carries a thread count and a path.
     */
    public abstract void addDownload(String url, String fileName) throws RemoteException;

    /**
     * A null intent is allowed; it travels as a 0 flag and arrives as null.
     */
    public abstract void addTask(Intent intent) throws RemoteException;

    public abstract void cancelAll() throws RemoteException;

    public abstract void cancelTask(String url) throws RemoteException;

    public abstract void clearCompleted() throws RemoteException;

    public abstract String getCurrentTask() throws RemoteException;

    /**
     * Travels through Parcel.writeList and readArrayList, so its elements must be values a Parcel
     * can write, such as strings, numbers, Parcelables or Serializables.
     */
    public abstract List getDownloadList() throws RemoteException;

    /**
     * Code 11; the size comes back as a long.
     */
    public abstract long getContentLength(String url) throws RemoteException;

    /**
     * Code 10; the size comes back as a long.
     */
    public abstract long getDownloadedBytes(String url) throws RemoteException;

    public abstract String getSpeedText(String url) throws RemoteException;

    public abstract int getProgress(String url) throws RemoteException;

    /**
     * Uses writeStringArray and createStringArray, so a null array on the service side arrives as
     * null.
     */
    public abstract String[] getSavedFiles() throws RemoteException;

    public abstract boolean isBusy() throws RemoteException;

    public abstract boolean isDownloading(String url) throws RemoteException;

    public abstract void pauseAll() throws RemoteException;

    public abstract void removeTask(String url) throws RemoteException;

    public abstract void resetAll() throws RemoteException;

    public abstract void resumeAll() throws RemoteException;

    /**
     * Code 19; the count is passed through as given, with no range check in this interface.
     */
    public abstract void setThreadCount(int threadCount) throws RemoteException;

    /**
     * Written and read as url, fileName, threadCount, filePath; both sides depend on that order.
     */
    public abstract void startDownload(String url, String fileName, int threadCount, String filePath)
            throws RemoteException;

    public abstract void startQueue() throws RemoteException;

    public abstract void stopQueue() throws RemoteException;

/**
 * Service-side half. The service implements the abstract methods, and onTransact turns each
 * incoming transaction code into a call. Codes and read order are shared with
 * Proxy and must change together.
 */
public static abstract class Stub extends Binder
    implements DownloadService
{

    /**
     * Registers this object under the descriptor so queryLocalInterface in the same process
     * returns it, which is what lets asInterface skip the Proxy.
     */
    public Stub()
    {
        attachInterface(this, "com.calbedor.esog.service.DownloadService");
    }

    /**
     * Example: a binder from a service in this process yields the Stub itself and calls run
     * directly; a binder from another process has no local interface, so it is wrapped in a new
     * Proxy. A null binder gives null.
     */
    public static DownloadService asInterface(IBinder obj)
    {
        if(obj == null)
            return null;
        IInterface iin = obj.queryLocalInterface("com.calbedor.esog.service.DownloadService");
        if(iin != null && iin instanceof DownloadService)
            return (DownloadService)iin;
        else
            return new Proxy(obj);
    }

    /**
     * The Stub is itself the Binder, so it returns this, whereas Proxy returns the remote binder
     * it wraps.
     */
    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Each method case first calls enforceInterface, which rejects a parcel whose token is not
     * this descriptor, then writes writeNoException before any result so the Proxy's readException
     * consumes that header before it reads the value.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        switch(code)
        {
        default:
            // Codes not listed here go to Binder's own handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);

        // This code answers with the descriptor string only, without checking a token or calling
        // any method.
        case 1598968902: 
            reply.writeString("com.calbedor.esog.service.DownloadService");
            return true;

        // Reads url, fileName, an int thread count and filePath in the exact order
        // Proxy.startDownload writes them.
        case 1:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String startUrl = data.readString();
            String startFileName = data.readString();
            int startThreadCount = data.readInt();
            String startFilePath = data.readString();
            startDownload(startUrl, startFileName, startThreadCount, startFilePath);
            reply.writeNoException();
            return true;

        // removeTask is code 2, separate from cancelTask (code 8), so each must keep its own code
        // on both sides.
        case 2:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String removeUrl = data.readString();
            removeTask(removeUrl);
            reply.writeNoException();
            return true;

        // Carries no arguments beyond the token; the reply holds only the exception header.
        case 3:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            pauseAll();
            reply.writeNoException();
            return true;

        case 4:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            resumeAll();
            reply.writeNoException();
            return true;

        // The list goes after the exception header and is rebuilt on the client with
        // readArrayList.
        case 5:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            List downloadList = getDownloadList();
            reply.writeNoException();
            reply.writeList(downloadList);
            return true;

        case 6:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String progressUrl = data.readString();
            int progress = getProgress(progressUrl);
            reply.writeNoException();
            reply.writeInt(progress);
            return true;

        // The boolean is sent as an int, 1 or 0, because the reply carries it as an int.
        case 7:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String checkUrl = data.readString();
            boolean downloading = isDownloading(checkUrl);
            reply.writeNoException();
            reply.writeInt(downloading ? 1 : 0);
            return true;

        // Reads one url string and returns nothing beyond the exception header.
        case 8:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String cancelUrl = data.readString();
            cancelTask(cancelUrl);
            reply.writeNoException();
            return true;

        // Writes the current task string, which may be null; readString returns it as null on the
        // client.
        case 9:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String currentTask = getCurrentTask();
            reply.writeNoException();
            reply.writeString(currentTask);
            return true;

        // Replies with a long, which Proxy.getDownloadedBytes reads with readLong.
        case 10:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String sizeUrl = data.readString();
            long downloadedBytes = getDownloadedBytes(sizeUrl);
            reply.writeNoException();
            reply.writeLong(downloadedBytes);
            return true;

        // Code 11 returns the content length as a long for the url read here.
        case 11:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String downloadedUrl = data.readString();
            long contentLength = getContentLength(downloadedUrl);
            reply.writeNoException();
            reply.writeLong(contentLength);
            return true;

        // Returns the speed text for the given url as a string.
        case 12:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String pathUrl = data.readString();
            String speedText = getSpeedText(pathUrl);
            reply.writeNoException();
            reply.writeString(speedText);
            return true;

        // Code 13 through 17 carry no arguments and no result, only the token and the exception
        // header.
        case 13:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            clearCompleted();
            reply.writeNoException();
            return true;

        case 14:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            cancelAll();
            reply.writeNoException();
            return true;

        case 15:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            resetAll();
            reply.writeNoException();
            return true;

        case 16:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            startQueue();
            reply.writeNoException();
            return true;

        case 17:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            stopQueue();
            reply.writeNoException();
            return true;

        // A leading int flags whether an Intent follows: 0 means null, anything else means the
        // Intent was written with writeToParcel and is rebuilt through Intent.CREATOR. Example:
        // the Proxy writes 1 and then the intent, so this reads 1 and unparcels it.
        case 18:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            Intent intent;
            if(data.readInt() != 0)
                intent = Intent.CREATOR.createFromParcel(data);
            else
                intent = null;
            addTask(intent);
            reply.writeNoException();
            return true;

        // Reads a single int and passes it unchanged to setThreadCount.
        case 19:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            int threadCount = data.readInt();
            setThreadCount(threadCount);
            reply.writeNoException();
            return true;

        // Reads url then fileName, matching the two writes in Proxy.addDownload.
        case 20:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String addUrl = data.readString();
            String addFileName = data.readString();
            addDownload(addUrl, addFileName);
            reply.writeNoException();
            return true;

        // A null array from getSavedFiles is written as null and comes back null from
        // createStringArray.
        case 21:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String files[] = getSavedFiles();
            reply.writeNoException();
            reply.writeStringArray(files);
            return true;

        // Like isDownloading, the result goes out as 1 or 0.
        case 22:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            boolean busy = isBusy();
            reply.writeNoException();
            reply.writeInt(busy ? 1 : 0);
            return true;
        }
    }

/**
 * Client-side half that turns each call into a Binder transaction. The code passed to transact and
 * the order of writes must match the matching case in Stub.onTransact exactly.
 * Otherwise the service runs the wrong method or reads misaligned data.
 */
private static class Proxy implements DownloadService
{

    /**
     * Binder of the service, supplied by asInterface; every call in this class goes through its
     * transact.
     */
    private IBinder remote;

    /**
     * Each call follows the same steps: obtain two parcels, write the token and arguments,
     * transact with flags 0 so the caller blocks until the reply, rethrow any exception the
     * service wrote via readException, and recycle both parcels in finally even when an exception
     * is thrown.
     */
    public final void addDownload(String url, String fileName)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            _data.writeString(url);
            _data.writeString(fileName);
            remote.transact(20, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes 1 followed by the intent, or 0 alone for null, matching the flag that code 18 reads.
     */
    public final void addTask(Intent intent)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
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
     * Returns the wrapped remote binder, not this object.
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

    /**
     * Code 8; sends only the url.
     */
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

    /**
     * readException has to come before readString because the reply starts with the exception
     * header that Stub writes first.
     */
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
            return _reply.readString();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The class loader of this Proxy class is used to resolve any Parcelable or Serializable
     * classes found in the list.
     */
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
            return _reply.readArrayList(getClass().getClassLoader());
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final long getContentLength(String url)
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
            // Code 11 is getContentLength and code 10 is getDownloadedBytes; swapping them would
            // silently return the other size.
            return _reply.readLong();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 10; reads the long that Stub writes for getDownloadedBytes.
     */
    public final long getDownloadedBytes(String url)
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

    /**
     * Code 12; returns the string the service wrote, which may be null.
     */
    public final String getSpeedText(String url)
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

    /**
     * Code 6; the progress comes back as an int.
     */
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

    /**
     * Code 21; createStringArray reads the length and elements written by writeStringArray.
     */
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
            return _reply.createStringArray();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 22; any nonzero int counts as true, matching the 1 or 0 the Stub writes.
     */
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

    /**
     * Code 7; sends the url and reads the result the same way as isBusy.
     */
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

    /**
     * Code 3; sends only the token.
     */
    public final void pauseAll()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken("com.calbedor.esog.service.DownloadService");
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 2; sends only the url.
     */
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

    /**
     * Code 15; sends only the token.
     */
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

    /**
     * Code 4; sends only the token.
     */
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

    /**
     * Code 19; sends the int unchanged.
     */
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

    /**
     * The order of the four writes must match the four reads in case 1 of onTransact, or the
     * service reads misaligned values.
     */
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

    /**
     * Code 16; sends only the token.
     */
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

    /**
     * Code 17; sends only the token.
     */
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
     * Instances come from Stub.asInterface when the binder is not
     * local.
     */
    Proxy(IBinder remote)
    {
        // Stores the binder without a null check; asInterface returns null for a null binder
        // before it reaches this constructor.
        this.remote = remote;
    }
}
}
}
