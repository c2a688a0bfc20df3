package dev.kit.appshell;

import dev.kit.appshell.actions.DelegateActionHander;

import java.net.URL;

import javax.swing.Action;

/**
 * The abstract base class for module components which are controlled by the 
 * application frame's AppScreenManager component. 
 */ 
public abstract class AbstractAppScreen 
    extends AbstractAppModule 
    implements AppScreen, DelegateActionHander {


    //////////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////////

    protected EntityEditorKit fEntityEditorKit;


    //////////////////////////////////////////////////////////////////////////////
    // Implementation of AppScreen interface
    //////////////////////////////////////////////////////////////////////////////

    /** Makes the app screen active. */
    public void activate() {
        // N/A
    }
    

    /** Returns true if this app screen can be activated. */
    public boolean canActivate() {
        return isEnabled();
    }
    

    /** Returns true if this app screen can be passivated. */
    public boolean canPassivate() {
        return true;
    }
    
    
    /** Returns the URL which can be used to activate this app screen. */
    public URL getCurrentShellURL() {
        return getCurrentShellURL(this);
    }
    
    
    /** Returns the delegate for the supplied action. */
    public Action getDelegate(Action pActionKey) {
        return (fEntityEditorKit != null ? fEntityEditorKit.getDelegate(pActionKey) : null);
    }
    

    /** Returns the disabled reason text. */
    public String getDisabledDescription() {
        return null; // no disabled reason by default
    }
    
    
    /** Returns the entity editor kit for this app screen. */
    public EntityEditorKit getEntityEditorKit() {
        return fEntityEditorKit;
    }
    

    /** Returns the screen's tracking options. */
    public int getTrackingOptions() {
        return TRACKING_OPTION_ACTION_GROUP | TRACKING_OPTION_SHORTCUTS_SIDE_BAR;
    }
    

    /**
     * Allows this app screen to handle the supplied URL. 
     * 
     * By default this app screen will make itself the active screen 
     * of its application frame if the URL's host matches its id.  Subclasses 
     * should override, first checking for the cases handled by this 
     * implementation and then possibly adding further URL handling in a 
     * custom manner.
     */
    public boolean handleShellURL(URL pShellURL) {
        boolean handled = false;
        if(pShellURL.getHost().equalsIgnoreCase(getId())) {
            fAppFrame.setActiveAppScreen(this);
            handled = true;
        }
        return handled;
    }
    
    
    /**
     * Returns true if this app screen is allowed to close/uninstall.  By default, 
     * app screens are not allowed to close/uninstall.
     */
    public boolean isAllowClose() {
        return false;
    }
    
    
    //////////////////////////////////////////////////////////////////////////////
    // Static methods
    //////////////////////////////////////////////////////////////////////////////
    
    
    /** 
     * Returns the URL which can be used to activate this screen. 
     * 
     * NOTE: This operation will fail on app screens with id's 
     * that cannot be added to a URL (unsupported characters, etc.)
     */
    public static URL getCurrentShellURL(AppScreen pAppScreen) {
        URL shellURL = null;
        try {
            shellURL = new URL(shellURLPrefix + pAppScreen.getId());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return shellURL;
    }
    

    /** Makes the app screen inactive. */
    public void passivate() {
        // N/A
    }
    

    /** Sets the entity editor kit for this app screen; the kit's BeanContext joins this screen's. */
    public void setEntityEditorKit(EntityEditorKit pEntityEditorKit) {
        if(fEntityEditorKit != null)
            fBeanContextChild.remove(fEntityEditorKit.getBeanContextProxy());
        fEntityEditorKit = pEntityEditorKit;
        if(fEntityEditorKit != null)
            fBeanContextChild.add(fEntityEditorKit.getBeanContextProxy());
    }
    
    
    //////////////////////////////////////////////////////////////////////////////
    // Private static fields
    //////////////////////////////////////////////////////////////////////////////
    
    
    /** Prefix used when generating URL's which activate instance screen's. */
    private static String shellURLPrefix;
    static {
         // decodes the XOR-obfuscated prefix text
         char[] chars = "".toCharArray();
         for(int i = 0; i < chars.length; ++i) {
             int xor;
             switch(i%5) {
                 case 0: xor = 77; break;
                 case 1: xor = 57; break;
                 case 2: xor = 90; break;
                 case 3: xor = 75; break;
                 default: xor = 32; break;
             }
             chars[i] = (char)(chars[i] ^ xor);
         }
        shellURLPrefix = new String(chars).intern();
    }
}
