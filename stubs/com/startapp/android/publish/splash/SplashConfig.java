/*
 * Stand-in for the StartApp SDK's splash settings.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme {
        USER_DEFINED
    }

    private int customScreen;

    public SplashConfig setTheme(Theme theme) {
        // The theme is ignored here.
        return this;
    }

    public SplashConfig setCustomScreen(int customScreen) {
        this.customScreen = customScreen;
        return this;
    }

    public int getCustomScreen() {
        return customScreen;
    }
}
