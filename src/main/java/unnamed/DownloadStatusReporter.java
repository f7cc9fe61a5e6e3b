/*
 * Forwards download status codes to its DownloadController's handler as empty messages, and on
 * error cancels and resets the controller before telling its listener.
 */
package unnamed;

import android.util.Log;

final class DownloadStatusReporter {
    private DownloadController owner;

    DownloadStatusReporter(DownloadController owner){
        this.owner = owner;
    }

    public void sendStatus(int status){
        owner.handler.sendEmptyMessage(status);
    }

    public void onError(String message) {
        if(Log.isLoggable("DomobSDK", Log.DEBUG)) {
            Log.i("DomobSDK", this.owner.name + "下载线程出错，错误原因：" + message);
        }

        // Cancel and reset both run before the listener hears status 6, so the listener sees the
        // controller already stopped.
        this.owner.cancel();
        this.owner.reset();
        if(this.owner.listener != null) {
            this.owner.listener.onStatusChanged(6);
        }

    }
}
