package dev.kit.appshell;

import javax.swing.Icon;

/**
 * The AppScreenIcons defines different icons which
 * can be associated with an AppScreen.
 */
public interface AppScreenIcons {
    /** Returns the normal icon. */
    public Icon getIcon();


    /** Returns the normal large icon. */
    public Icon getLargeIcon();


   /** Returns the large rollover icon. */
    public Icon getLargeRolloverIcon();

    
    /** Returns the rollover icon. */
    public Icon getRolloverIcon();
}
