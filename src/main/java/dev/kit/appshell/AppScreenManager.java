package dev.kit.appshell;

/**
 * The AppScreenManager coordinates the app screens of an
 * application frame: one of them is active at a time.
 */
public interface AppScreenManager {

    /** Registers the supplied app screen manager listener. */
    public void addAppScreenManagerListener(AppScreenManagerListener pListener);


    /** Returns the active app screen. */
    public AppScreen getActiveAppScreen();


    /** Unregisters the supplied app screen manager listener. */
    public void removeAppScreenManagerListener(AppScreenManagerListener pListener);


    /** Makes the supplied app screen the active one. */
    public void setActiveAppScreen(AppScreen pAppScreen);
}
