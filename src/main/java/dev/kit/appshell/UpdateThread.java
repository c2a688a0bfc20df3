/*
 * Background thread that updates every app module of the active AppFrame on the event dispatch
 * thread, once every SLEEP_TIME milliseconds while it runs. start sets the running flag before the
 * thread starts. stopRunning clears the flag, so the loop ends after its current sleep and update.
 */
package dev.kit.appshell;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sun.awt.SunToolkit;

/**
 * Simple thread to periodically update UI components.
 */
public class UpdateThread extends Thread {
    protected List fAppModules;
    /**
     * Volatile so that the loop sees a write made by stopRunning from another thread.
     */
    protected volatile boolean fRunning;
    protected SunToolkit fSunToolkit;
    
    public static final int SLEEP_TIME = 200;
    
    public UpdateThread() {
        fAppModules = new ArrayList();
        fRunning = false;
        fSunToolkit = (SunToolkit) Toolkit.getDefaultToolkit();
    }
    
    public void run() {
        while( fRunning ) {
            try {
                // Sleeping first means the first update comes no sooner than 200 ms after start.
                // Any exception, interruption included, is printed and the loop goes on.
                Thread.sleep(SLEEP_TIME);
                AppFrame activeAppFrame = AppFrame.getActiveAppFrame();
                // Frames with no modules are skipped, so no empty task is queued on the event
                // thread.
                if( activeAppFrame != null && !activeAppFrame.getAppModules().isEmpty() )
                    update(activeAppFrame);
            }
            catch( Exception e ) { e.printStackTrace(); }
        }
    }
    
    public synchronized void start() {
        fRunning = true;
        super.start();
    }
    
    public synchronized void stopRunning() { fRunning = false; }
    
    protected void update(final AppFrame appFrame) {
        try {
            fSunToolkit.flushPendingEvents();
            // invokeAndWait blocks this thread until every module's update has run, so successive
            // rounds never overlap.
            EventQueue.invokeAndWait( new Runnable() { public void run() {
                for( Iterator i = appFrame.getAppModules().iterator(); i.hasNext(); )
                    ((AppModule) i.next()).update();
            } } );
        }
        catch( Exception e ) { e.printStackTrace(); }
    }
}
