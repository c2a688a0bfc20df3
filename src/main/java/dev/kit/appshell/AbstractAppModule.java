package dev.kit.appshell;

import dev.beans.beancontext.CustomBeanContextServicesSupport;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.TooManyListenersException;
import java.util.prefs.Preferences;

import javax.swing.JPanel;

public abstract class AbstractAppModule 
    extends JPanel 
    implements AppModule, 
                BeanContextServiceRevokedListener {

    //////////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////////

    public static boolean enabled;

    /** The parent application frame to which this module has been added. */
    protected AppFrame fAppFrame;

    /** Added to the AppFrame's BeanContext when this module is installed. */
    protected BeanContextServices fBeanContextChild = new CustomBeanContextServicesSupport();
    
    /** This module's system preferences object. */
    protected Preferences fSystemPreferences;

    /** This module's user preferences object. */
    protected Preferences fUserPreferences;


    //////////////////////////////////////////////////////////////////////////////
    // Implementation of AppModule interface
    //////////////////////////////////////////////////////////////////////////////

    /** Returns true if this module can be installed. */
    public boolean canInstall(AppFrame pAppFrame) {
        return true;
    }


    /** Returns true if this module can be uninstalled. */
    public boolean canUninstall() {
        return true;
    }


    /** Returns the application frame to which this module has been added. */
    public AppFrame getAppFrame() {
        return fAppFrame;
    }

    
    /**
     * Returns a BeanContextChild handle for this module which can be used to query
     * and access the AppFrame's BeanContext. 
     */
    public BeanContextChild getBeanContextProxy() {
        return fBeanContextChild;
    }
    
    
    /**
     * Retrieves the service object for an available service.  The request
     * and parameters are passed on to the parent context to determine the
     * best available service.
     */
    public Object getService(Class pServiceClass, Object pRequestor, Object pParameters) {
        try {
            return fBeanContextChild.getService(fBeanContextChild, pRequestor, pServiceClass, pParameters, this);
        } catch(TooManyListenersException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    
    /**
     * Retrieves the service object for an available service.  The request
     * and parameters are passed on to the parent context to determine the
     * best available service.
     */
    public Object getService(Class pServiceClass, Object pRequestor) {
        return getService(pServiceClass, pRequestor, null);
    }



    /**
     * Retrieves the service object for an available service.  By default calls
     * getService(Class, Object), passing the module as the request source.
     */
    public Object getService(Class pServiceClass) {
        return getService(pServiceClass, this);
    }

    
    /** Returns the Java system preferences node for this module. */
    public Preferences getSystemPreferences() {
        if(fSystemPreferences == null)
            fSystemPreferences = fAppFrame.getSystemPreferences().node(getId());
        return fSystemPreferences;
    }


    /** Returns the Java user preferences node for this module. */
    public Preferences getUserPreferences() {
        if(fUserPreferences == null)
            fUserPreferences = fAppFrame.getUserPreferences().node(getId());
        return fUserPreferences;
    }
    
    
    /** Allows this module to handle the supplied URL. */
    public boolean handleShellURL(URL pURL) {
        return false;
    }


    /** Adds this module to the supplied application frame. */
    public void install(AppFrame pAppFrame) {
        fAppFrame = pAppFrame;
        
        BeanContext appBeanContext = (BeanContext)fAppFrame.getBeanContextProxy();
        appBeanContext.add(fBeanContextChild);
    }


    /**
     * This prefix precedes the service class when generating error 
     * output for revoked services. 
     */
     private static String serviceRevokedPrefix;
     static {
         // decodes the XOR-obfuscated prefix text
         char[] chars = "".toCharArray();
         for(int i = 0; i < chars.length; ++i) {
             int xor;
             switch(i%5) {
                 case 0: xor = 30; break;
                 case 1: xor = 116; break;
                 case 2: xor = 10; break;
                 case 3: xor = 29; break;
                 default: xor = 86; break;
             }
             chars[i] = (char)(chars[i] ^ xor);
         }
         serviceRevokedPrefix = new String(chars).intern();
     }


    /** Releases the supplied service. */
    public void releaseService(Object pService, Object pRequestor) {
        fBeanContextChild.releaseService(fBeanContextChild, pRequestor, pService);
    }


    /** Releases the supplied service. */
    public void releaseService(Object pService) {
        releaseService(pService, this);
    }

    
    /** Records that the supplied service has been revoked. */
    public void serviceRevoked(BeanContextServiceRevokedEvent pBCSRE) {
        System.err.println(serviceRevokedPrefix + pBCSRE.getServiceClass());
    }
    

    /** This method is intended to update the module's visual components. */
    public void update() {
        // N/A by default
    }

    
    /** Removes this module from the application frame which it is currently added to. */
    public void uninstall() {
        BeanContext appBeanContext = (BeanContext)fAppFrame.getBeanContextProxy();
        appBeanContext.remove(fBeanContextChild);
    }
}
