// Stand-in for the Play Core AppUpdateType constants (real values).
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
}
