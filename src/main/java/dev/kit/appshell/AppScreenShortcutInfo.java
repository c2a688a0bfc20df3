package dev.kit.appshell;

/**
 * The AppScreenShortcutInfo describes the shortcut page
 * information of an app screen.
 */
public interface AppScreenShortcutInfo {
    
    /** Returns the id of the shortcut page to which this component belongs. */
    public String getShortcutPageID();

    
    /** Returns the name of the shortcut page to which this component belongs. */
    public String getShortcutPageName();
}
