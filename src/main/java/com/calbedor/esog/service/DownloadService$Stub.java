package com.calbedor.esog.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Service-side half. The service implements the abstract methods, and onTransact turns each
 * incoming transaction code into a call. Codes and read order are shared with
 * DownloadService$Stub$Proxy and must change together.
 */
public abstract class DownloadService$Stub extends Binder
    implements DownloadService
{

    public DownloadService$Stub()
    {
        // Registers this object under the descriptor, so queryLocalInterface finds it for callers
        // in the same process.
        attachInterface(this, "com.calbedor.esog.service.DownloadService");
    }

    /**
     * Returns null for a null binder. Callers in the same process get the service object directly
     * and skip parceling; others get a Proxy that transacts through the binder.
     */
    public static DownloadService asInterface(IBinder obj)
    {
        if(obj == null)
            return null;
        IInterface iin = obj.queryLocalInterface("com.calbedor.esog.service.DownloadService");
        if(iin != null && iin instanceof DownloadService)
            return (DownloadService)iin;
        else
            return new DownloadService$Stub$Proxy(obj);
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        // Every case checks the interface token before reading anything. It then writes the
        // no-exception marker before any result, which is the order the Proxy's readException and
        // reads expect.
        switch(code)
        {
        default:
            // Codes not listed fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);

        // This value is IBinder.INTERFACE_TRANSACTION; the answer is the descriptor, with no
        // interface check first.
        case 1598968902: 
            reply.writeString("com.calbedor.esog.service.DownloadService");
            return true;

        case 1:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            // Reads in the Proxy's write order: url, fileName, threadCount, filePath.
            String startUrl = data.readString();
            String startFileName = data.readString();
            int startThreadCount = data.readInt();
            String startFilePath = data.readString();
            startDownload(startUrl, startFileName, startThreadCount, startFilePath);
            reply.writeNoException();
            return true;

        case 2:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String removeUrl = data.readString();
            removeTask(removeUrl);
            reply.writeNoException();
            return true;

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

        case 5:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            List downloadList = getDownloadList();
            reply.writeNoException();
            // Written after the no-exception marker; its elements must be types that writeList can
            // handle.
            reply.writeList(downloadList);
            return true;

        case 6:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String progressUrl = data.readString();
            int progress = getProgress(progressUrl);
            reply.writeNoException();
            reply.writeInt(progress);
            return true;

        case 7:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String checkUrl = data.readString();
            boolean downloading = isDownloading(checkUrl);
            reply.writeNoException();
            // Booleans go out as 1 or 0, and the Proxy treats any non-zero value as true.
            reply.writeInt(downloading ? 1 : 0);
            return true;

        case 8:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String cancelUrl = data.readString();
            cancelTask(cancelUrl);
            reply.writeNoException();
            return true;

        case 9:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String currentTask = getCurrentTask();
            reply.writeNoException();
            reply.writeString(currentTask);
            return true;

        case 10:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String sizeUrl = data.readString();
            long fileSize = getFileSize(sizeUrl);
            reply.writeNoException();
            reply.writeLong(fileSize);
            return true;

        case 11:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String downloadedUrl = data.readString();
            long downloadedSize = getDownloadedSize(downloadedUrl);
            reply.writeNoException();
            reply.writeLong(downloadedSize);
            return true;

        case 12:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String pathUrl = data.readString();
            String filePath = getFilePath(pathUrl);
            reply.writeNoException();
            reply.writeString(filePath);
            return true;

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

        case 18:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            Intent intent;
            // 0 marks a null Intent; otherwise the Intent is rebuilt from the bytes that follow.
            if(data.readInt() != 0)
                intent = Intent.CREATOR.createFromParcel(data);
            else
                intent = null;
            addTask(intent);
            reply.writeNoException();
            return true;

        case 19:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            int threadCount = data.readInt();
            setThreadCount(threadCount);
            reply.writeNoException();
            return true;

        case 20:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String addUrl = data.readString();
            String addFileName = data.readString();
            addDownload(addUrl, addFileName);
            reply.writeNoException();
            return true;

        case 21:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            String files[] = getSavedFiles();
            reply.writeNoException();
            // A null array is written with a length marker and comes back as null on the Proxy
            // side.
            reply.writeStringArray(files);
            return true;

        case 22:
            data.enforceInterface("com.calbedor.esog.service.DownloadService");
            boolean busy = isBusy();
            reply.writeNoException();
            reply.writeInt(busy ? 1 : 0);
            return true;
        }
    }
}
