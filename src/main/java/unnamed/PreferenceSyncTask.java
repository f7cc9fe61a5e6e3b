/*
 * Template for copying one value: sync reads it with readValue and passes it straight to
 * writeValue, both supplied by subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class PreferenceSyncTask {
    protected Context context;
    protected boolean loaded = false;

    public PreferenceSyncTask(Context context) {
        this.context = context;
        loaded = false;
    }

    protected abstract void writeValue(String value);

    protected abstract String readValue();

    public final void sync() {
        String rtnValue = readValue();
        writeValue(rtnValue);
    }
}
