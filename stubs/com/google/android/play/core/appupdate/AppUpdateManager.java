// Stand-in for the Play Core AppUpdateManager: no app store; reports "no update" unless a test sets otherwise.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AppUpdateManager {
    private static final List<AppUpdateManager> managers = new ArrayList<>();
    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static int installStatus = InstallStatus.UNKNOWN;

    private final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability, installStatus));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
        if (!managers.contains(this)) {
            managers.add(this);
        }
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Launches no update screen, unlike Play Core; it only reports whether the type is allowed.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return appUpdateInfo.isUpdateTypeAllowed(appUpdateType);
    }

    /**
     * Installs and restarts nothing, unlike Play Core.
     */
    public Task<Void> completeUpdate() {
        return new Task<>(null);
    }

    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public static void setInstallStatus(int status) {
        installStatus = status;
    }

    /**
     * Not in Play Core: a test hook that pushes one state to every registered listener.
     */
    public static void sendInstallState(int installStatus) {
        InstallState state = new InstallState(installStatus);
        for (AppUpdateManager manager : new ArrayList<>(managers)) {
            for (InstallStateUpdatedListener listener : new ArrayList<>(manager.listeners)) {
                listener.onStateUpdate(state);
            }
        }
    }

    public static void reset() {
        updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        installStatus = InstallStatus.UNKNOWN;
        for (AppUpdateManager manager : managers) {
            manager.listeners.clear();
        }
        managers.clear();
    }
}
