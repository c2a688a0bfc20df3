package dev.kit.appshell;

import java.beans.beancontext.BeanContextProxy;
import java.net.URL;
import java.util.prefs.Preferences;

/****************************************************************
 * The AppModule interface describes and defines the
 * minimum functionality required of an application module.
 */
public interface AppModule
    extends AppShellElement, BeanContextProxy{

    /** Returns true if this module can be installed. */
    public boolean canInstall(AppFrame pAppFrame);
    

    /** Returns true if this module can be uninstalled. */
    public boolean canUninstall();
    

    /** Returns the application frame to which this module has been added. */
    public AppFrame getAppFrame();


    /** Returns this module's id. */
    public String getId();


    /** Returns this module's name. */
    public String getName();


    /**
     * Retrieves the service object for an available service.  The request
     * and parameters are passed on to the parent context to determine the
     * best available service. 
     */
    public Object getService(Class pServiceClass, Object pRequestor);


    /**
     * Retrieves the service object for an available service, passing the
     * module as the request source.
     */
    public Object getService(Class pServiceClass);
    

    /** Returns the Java system preferences node for this module. */
    public Preferences getSystemPreferences();
    

    /** Returns the Java user preferences node for this module. */
    public Preferences getUserPreferences();
    
    
    /** Allows this module to handle the supplied URL. */
    public boolean handleShellURL(URL pShellURL);
    

    /** Adds this module to the supplied application frame. */
    public void install(AppFrame pAppFrame);
    
    
    /** Releases the supplied service. */
    public void releaseService(Object pService);
    
    
    /** This method is intended to update the module's visual look. */
    public void update();


    /**
     * Removes this module from the application 
     * frame which it is currently added to. 
     */       
    public void uninstall();
}
