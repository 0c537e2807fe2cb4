package com.ixvera.commoncore.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open activities, so a screen can close others by class.
 */
public class AppManager {

    private static AppManager mInstance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    /**
     * Adds an activity when it is created.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes an activity when it is destroyed.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of the given classes.
     */
    public void popActivities(Class<?>... classes) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * Finishes the most recent activity of the given class.
     */
    public void popOneActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                activityStack.remove(i);
                activity.finish();
                return;
            }
        }
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
