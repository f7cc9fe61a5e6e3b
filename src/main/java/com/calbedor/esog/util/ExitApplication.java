/*
 * Keeps a process-wide list of open activities through a lazily built singleton. Opening one of
 * five listed top-level screens finishes every tracked activity, and exitAll finishes them all and
 * ends the process.
 */
package com.calbedor.esog.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {
	private List activities = new LinkedList();

	private static ExitApplication instance;

	private static ArrayList activityClassNames = new ArrayList();

	/**
	 * The private constructor fills the static list of class names that addActivity checks.
	 */
	private ExitApplication() {
		activityClassNames.add("com.calbedor.esog.ESearchActivity");
		activityClassNames.add("com.calbedor.esog.ESearchBillboard");
		activityClassNames.add("com.calbedor.esog.ESearchCategory");
		activityClassNames.add("com.calbedor.esog.ESearchManager");
		activityClassNames.add("com.calbedor.esog.ESearchRecommand");
	}

	public static ExitApplication getInstance() {
		if (null == instance) {
			instance = new ExitApplication();
		}
		return instance;

	}

	public final void addActivity(Activity activity) {
		LogUtil.debug("lzq", activity.getClass().getName());
		// Opening any of the listed screens finishes every activity tracked so far. Finished
		// activities leave the list.
		if (activityClassNames.contains(activity.getClass().getName())) {
			for (Activity item : (List<Activity>) this.activities) {
				item.finish();
			}

		}
		for (Iterator it = this.activities.iterator(); it.hasNext();)
			if (((Activity) it.next()).isFinishing()) it.remove();
		this.activities.add(activity);
	}

	/**
	 * System.exit ends the process straight after the finish calls, so nothing after this call
	 * runs.
	 */
	public final void exitAll() {
		for (Activity activity : (List<Activity>) activities) {
			activity.finish();
		}
		System.exit(0);

	}

}
