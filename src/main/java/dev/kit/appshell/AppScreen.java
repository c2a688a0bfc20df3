package dev.kit.appshell;

import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * The AppScreen interface is a AppFrame module which
 *  is coordinated by the application frame's
 * AppScreenManager component.
 */
public interface AppScreen extends AppModule {

    
    //////////////////////////////////////////////////////////////////////////////
    // Tracking control
    //////////////////////////////////////////////////////////////////////////////
    
    /** Designates this app screen is untracked. */
    public static final int TRACKING_OPTION_NO = 0;
    
    /** Designate this app screen may be shown in the action group. */
    public static final int TRACKING_OPTION_ACTION_GROUP = 1;

    /** Designate this app screen may be shown in the shortcuts side bar. */
    public static final int TRACKING_OPTION_SHORTCUTS_SIDE_BAR = 2;
    
    /** Designates this app screen is tracked and may be shown anywhere. */
    public static final int TRACKING_OPTION_ALL = TRACKING_OPTION_ACTION_GROUP | TRACKING_OPTION_SHORTCUTS_SIDE_BAR;
    
   
    /** Makes the app screen active. */
    public void activate();
    

    /** Registers the supplied property change listener. */
    public void addPropertyChangeListener(PropertyChangeListener pListener);
    

    /** Returns true if this app screen can be activated. */
    public boolean canActivate();
    

    /** Returns true if this app screen can be passivated. */
    public boolean canPassivate();


    /** Returns the URL which can be used to activate this app screen. */
    public URL getCurrentShellURL();
    

    /** Returns the disabled reason text. */
    public String getDisabledDescription();

    
    /** Returns the icons for this app screen. */
    public AppScreenIcons getIcons();

    
    /** Returns a long description of this app screen. */
    public String getLongDescription();
    

    /** Returns this app screen's name. */
    public String getName();

    
    /** Returns a short description of this app screen. */
    public String getShortDescription();

    
    /** Returns this app screen's title. */
    public String getTitle();

    
    /** Returns the screen's tracking options. */
    public int getTrackingOptions();
    

    /** Returns true if this app screen is allowed to close/uninstall. */
     public boolean isAllowClose();


    /** Returns true if the app screen is enabled. */
    public boolean isEnabled();
    
    
    /** Makes the app screen inactive. */
    public void passivate();
    

    /** Unregisters the supplied property change listener. */
    public void removePropertyChangeListener(PropertyChangeListener pListener);
    

    /** Sets the enabled state for this app screen. */
    public void setEnabled(boolean pEnabled);
}
