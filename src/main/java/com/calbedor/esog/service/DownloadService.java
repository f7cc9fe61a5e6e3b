package com.calbedor.esog.service;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for the download service. Every method may cross a process boundary, hence
 * RemoteException on each. Per-task methods take the url as the task key. Each method maps to one
 * fixed transaction code shared by the Stub and its Proxy, so adding or reordering a method means
 * updating both.
 */
public interface DownloadService extends IInterface
{

    public abstract void addDownload(String url, String fileName) throws RemoteException;

    public abstract void addTask(Intent intent) throws RemoteException;

    public abstract void cancelAll() throws RemoteException;

    public abstract void cancelTask(String url) throws RemoteException;

    public abstract void clearCompleted() throws RemoteException;

    public abstract String getCurrentTask() throws RemoteException;

    public abstract List getDownloadList() throws RemoteException;

    public abstract long getDownloadedSize(String url) throws RemoteException;

    public abstract long getFileSize(String url) throws RemoteException;

    public abstract String getFilePath(String url) throws RemoteException;

    public abstract int getProgress(String url) throws RemoteException;

    public abstract String[] getSavedFiles() throws RemoteException;

    public abstract boolean isBusy() throws RemoteException;

    public abstract boolean isDownloading(String url) throws RemoteException;

    public abstract void pauseAll() throws RemoteException;

    public abstract void removeTask(String url) throws RemoteException;

    public abstract void resetAll() throws RemoteException;

    public abstract void resumeAll() throws RemoteException;

    public abstract void setThreadCount(int threadCount) throws RemoteException;

    public abstract void startDownload(String url, String fileName, int threadCount, String filePath)
            throws RemoteException;

    public abstract void startQueue() throws RemoteException;

    public abstract void stopQueue() throws RemoteException;
}
