/*
 * Lets DownloadTask reach an Android Context for notifications, intents and toasts.
 */
package com.calbedor.commonframework.module;

import android.content.Context;

public interface TaskListener
{
    Context getContext();
}
