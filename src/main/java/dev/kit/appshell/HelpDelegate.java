package dev.kit.appshell;

import java.awt.Component;

/**
 * The help system to which an {@link AppShell AppShell} forwards
 * its help requests.
 *
 * @see AppShell#setHelpDelegate(HelpDelegate)
 */
public interface HelpDelegate {

    /** Returns true if help can be shown in the current context. */
    public boolean canShowHelp();


    /** Returns true if help topics can be shown. */
    public boolean canShowHelpTopics();


    /**
     * Shows help of the given kind for the given component.
     *
     * @param pSource The component to show help for
     * @param pKind Kind of the help request
     * @param pArgument The argument passed by the application
     */
    public void showHelp(Component pSource, int pKind, String pArgument);


    /** Shows the help topics. */
    public void showHelpTopics();
}
