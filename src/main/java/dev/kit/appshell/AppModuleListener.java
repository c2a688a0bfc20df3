package dev.kit.appshell;

import java.util.EventListener;

/** Generic interface for an app module listener. */
public interface AppModuleListener extends EventListener {
    public void moduleInstalled(AppFrame pAppFrame, AppModule pAppModule);
    public void moduleUninstalled(AppFrame pAppFrame, AppModule pAppModule);
}
