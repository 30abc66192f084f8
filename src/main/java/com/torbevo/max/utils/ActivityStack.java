package com.torbevo.max.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activities that are alive, oldest first. Activities add themselves in onCreate and remove
 * themselves in onDestroy.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Keeps activity as the only instance of clazz: older instances are finished and removed.
     */
    public synchronized void pushUnique(Activity activity, Class<? extends Activity> clazz) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity other = iterator.next();
            if (other != activity && other.getClass().equals(clazz)) {
                iterator.remove();
                other.finish();
            }
        }
        push(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean containsActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasActivity(Class<? extends Activity> clazz) {
        return containsActivity(clazz);
    }
}
