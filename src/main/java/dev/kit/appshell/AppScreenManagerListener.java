package dev.kit.appshell;

import java.util.EventListener;

/** Generic interface for app screen manager listener objects. */
public interface AppScreenManagerListener extends EventListener {

    /** Handles an app screen activated event. */
    public void screenActivated(AppScreenManager pAppScreenManager, AppScreen pAppScreen);
    

    /** Handles an app screen activating event. */
    public void screenActivating(AppScreenManager pAppScreenManager, AppScreen pAppScreen);
    

    /** Handles an app screen installed event. */
    public void screenInstalled(AppScreenManager pAppScreenManager, AppScreen pAppScreen);


    /** Handles an app screen passivated event. */
    public void screenPassivated(AppScreenManager pAppScreenManager, AppScreen pAppScreen);
    

    /** Handles an app screen passivating event. */
    public void screenPassivating(AppScreenManager pAppScreenManager, AppScreen pAppScreen);


    /** Handles an app screen uninstalled event. */
    public void screenUninstalled(AppScreenManager pAppScreenManager, AppScreen pAppScreen);
}
