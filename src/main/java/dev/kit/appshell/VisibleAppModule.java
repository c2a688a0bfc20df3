package dev.kit.appshell;

/**
 * An AppModule which is also visible in the user interface.
 */
public interface VisibleAppModule extends AppModule
{

/**
 * Get the AppShell element the component is currently part of.
 * 
 * @return the AppShell element which this component is a part of.
 */
public AppShellElement getParentAppShellElement();

public boolean isAppModuleVisible();
public void setAppModuleVisible(boolean visible);
}
