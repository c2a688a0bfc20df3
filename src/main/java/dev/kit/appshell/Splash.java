package dev.kit.appshell;

/**
 * Interface to access a UI element, usually a component, that provides feedback
 * to a user while an application is launching.
 */
public interface Splash {
    public String getStatusText();
    public boolean isVisible();
    public void setStatusText(String statusText);
    public void setVisible(boolean visible);
}
