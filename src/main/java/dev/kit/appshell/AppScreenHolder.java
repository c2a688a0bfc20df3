package dev.kit.appshell;

/**
 * An AppScreenHolder is a container which encloses an AppScreen 
 * component.  Examples include tabbed pane pages and popup
 * windows.
 */
public interface AppScreenHolder {
    /** Returns the AppScreen held by this app screen holder. */
    public AppScreen getAppScreen();
}
