/*
 * Provides the frame's status bar module: a panel at the content pane's SOUTH position that shows
 * either a hint or a status message in one default label. A non-null hint takes over the label,
 * and clearing it shows the stored status text, color and hide timeout again. A status carries
 * either a direct color or one of three priority colors, plus a timeout after which
 * StatusBarClearListener resets the status to null. The static helpers forward to the bar of the
 * active AppFrame and do nothing when no frame is active.
 */
package dev.kit.appshell.comp;

import dev.gui.DelayedInvoker;
import dev.kit.appshell.AbstractAppModule;
import dev.kit.appshell.AppFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.border.EmptyBorder;

public class StatusBar extends AbstractAppModule {
    public static final String ID;
    /**
     * Shared switch that is also read by StatusBar$Constraints and StatusBarLayout; here, when
     * set, it makes setHint reapply the stored status even while a hint is shown.
     */
    public static boolean opaqueFlag;
    
    protected static final int PRIORITY_FIRST = 1;
    /**
     * Indexed by priority and filled in the static block: 0 is gray, 1 is black and 2 is red.
     */
    protected static final Color[] PRIORITY_COLORS;
    protected static final int PRIORITY_LAST = 2;
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;

    /**
     * The single label, weighted 0.7, that shows both hints and status text.
     */
    protected StatusBarLabel fDefStatusBarComponent;
    /**
     * Built with StatusBarClearListener; each setStatus call stops it, and a non-negative timeout
     * arms it again through takeUp.
     */
    protected DelayedInvoker fDelayedInvoker;
    /**
     * A non-null value means hint mode, in which the label shows this text instead of the status.
     */
    protected String fHint;
    /**
     * The last status text, color and timeout are kept so that clearing a hint can show them
     * again; a timeout of -1 means the status is not hidden.
     */
    protected String fStatus;
    protected Color fStatusColor = Color.black;
    protected int fStatusHideTimeout = -1;
    /**
     * Set in the static block: entry 0 prefixes the invalid-priority message, and entries 1 and 2
     * are the Action value keys that setHint(Action) tries in that order.
     */
    private static String[] lookupStrings;
    
    public StatusBar() {
        super();
        fDefStatusBarComponent = new StatusBarLabel();
        
        fDelayedInvoker = new DelayedInvoker(
            0,
            new StatusBarClearListener(this)
        );

        setBorder(new EmptyBorder(1, 1, 1, 1));
        setOpaque(false);

        setLayout(new StatusBarLayout());
        // StatusBarLayout refuses children that have no StatusBar$Constraints; as the only fill
        // child, this label receives all the width left after fixed-size children.
        add(fDefStatusBarComponent, new StatusBar$Constraints(0.7f));
    }

    public String getHint() {
        return fHint;
    }

    public String getId() {
        return ID;
    }

    public Color getPriorityColor(int priority) {
        // Priorities 0 to 2 are accepted; 3 throws IllegalArgumentException whose message is
        // lookupStrings[0] followed by the number.
        if (priority < PRIORITY_LOW || priority > PRIORITY_LAST) {
            throw new IllegalArgumentException(lookupStrings[0] + priority);
        }
        
        return PRIORITY_COLORS[priority];
    }

    public String getStatus() {
        return fStatus;
    }
    
    public static StatusBar getStatusBar() {
        // Returns null when no AppFrame is active; otherwise returns the module that frame has
        // registered under ID.
        return AppFrame.getActiveAppFrame() != null
        ? (StatusBar)AppFrame.getActiveAppFrame().getAppModule(ID)
        : null;
    }

    public void install(AppFrame frame) {
        super.install(frame);
        frame.getContentPane().add(this, SmartSplitPane.SOUTH);
    }

    public boolean isHintMode() {
        return fHint != null;
    }

    /**
     * A non-null hint replaces the label text in control-text color, and a null hint goes through
     * setStatus, which restarts the hide timer for the stored status.
     */
    public void setHint(String hint) {
        fHint = hint;
        
        if (fHint != null) {
            fDefStatusBarComponent.setText(fHint);
            fDefStatusBarComponent.setForeground(SystemColor.controlText);
        } 
        
        // With opaqueFlag set this runs for a non-null hint too, but setStatus leaves the label
        // unchanged while in hint mode.
        if (fHint == null || opaqueFlag) {
            setStatus(fStatus, fStatusColor, fStatusHideTimeout);
        }
    }

    /**
     * A null action, or one that has neither key set, clears the hint, and a value found under key
     * 1 is used before key 2.
     */
    public void setHint(Action action) {
        if (action != null) {
            String newHint = (String)action.getValue(lookupStrings[1]);

            if (newHint == null) {
                newHint = (String)action.getValue(lookupStrings[2]);
            }
            
            if (newHint != null) {
                setHint(newHint);
            }

            if (newHint != null && !opaqueFlag) {
                return;
            }
        }
        
        setHint((String)null);
    }

    /**
     * Establishes a message for the primary status section of the status bar.
     *
     * @param status string to be displayed.
     * @param color foreground color for the status component.
     * @param hideTimeout period to show the message. A negative value
     * disables hiding of the message.
     */
    public void setStatus(String status, Color color, int hideTimeout) {
        // Stopping the timer first keeps an earlier timeout from clearing this new message.
        fDelayedInvoker.stop();

        fStatus = status;
        fStatusColor = color;
        fStatusHideTimeout = hideTimeout;
        
        // In hint mode only the fields are stored, and the label and timer wait until
        // setHint(null).
        if (!isHintMode()) {
            fDefStatusBarComponent.setText(fStatus);
            fDefStatusBarComponent.setForeground(fStatusColor);

            // A timeout of 0 or more arms the clear; for example 3000 is passed to takeUp, and
            // when the timer fires the status becomes null.
            if (fStatusHideTimeout > -1) {
                fDelayedInvoker.takeUp(fStatusHideTimeout);
            }
        }
    }

    public void setStatus(String status, int priority, int hideTimeout) {
        // An invalid priority throws before any stored state changes.
        setStatus(status, getPriorityColor(priority), hideTimeout);
    }

    public void setStatus(String status, Color color) {
        setStatus(status, color, -1);
    }

    public void setStatus(String status, int priority) {
        setStatus(status, priority, -1);
    }
    
    public void setStatus(String status) {
        // Defaults to normal priority, which is drawn in black, with no hide timeout.
        setStatus(status, PRIORITY_NORMAL, -1);
    }

    public static void staticSetHint(String hint) {
        // Each static helper does nothing when no frame is active.
        StatusBar statusBar = getStatusBar();
        
        if (statusBar != null) {
            statusBar.setHint(hint);
        }
    }

    public static void staticSetHint(Action action) {
        StatusBar statusBar = getStatusBar();
        
        if (statusBar != null) {
            statusBar.setHint(action);
        }
    }
    
    public static void staticSetStatus(
        String status,
        Color color,
        int hideTimeout
    ) {
        StatusBar statusBar = getStatusBar();
        
        if (statusBar != null) {
            statusBar.setStatus(status, color, hideTimeout);
        }
    }
    
    /**
     * Reverses install by removing the bar from the frame's content pane and dropping the frame
     * reference.
     */
    public void uninstall() {
        super.uninstall();
        fAppFrame.getContentPane().remove(this);
        fAppFrame = null;
    }

    /**
     * Passes the current frame to each child that implements StatusBarComponent and skips the
     * others.
     */
    public void update() {
        // with the flag set, the first component is visited without a count check
        for (int i = 0; (i == 0 && opaqueFlag) || i < getComponentCount(); i++) {
            Component c = getComponent(i);

            if (c instanceof StatusBarComponent) {
                ((StatusBarComponent)c).update(fAppFrame);
            }
        }
    }
    static {
        // Builds ID and the three lookup strings by XORing each char with one of five keys chosen
        // by its index mod 5, then fills the priority colors.
        String[] s = new String[3];
        char[] sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 2; break;
                case 1: c ^= 68; break;
                case 2: c ^= 118; break;
                case 3: c ^= 85; break;
                default: c ^= 50; break;
            }
            sChars[i] = c;
        }
        ID = new String(sChars).intern();
        sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 2; break;
                case 1: c ^= 68; break;
                case 2: c ^= 118; break;
                case 3: c ^= 85; break;
                default: c ^= 50; break;
            }
            sChars[i] = c;
        }
        s[0] = new String(sChars).intern();
        sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 2; break;
                case 1: c ^= 68; break;
                case 2: c ^= 118; break;
                case 3: c ^= 85; break;
                default: c ^= 50; break;
            }
            sChars[i] = c;
        }
        s[1] = new String(sChars).intern();
        sChars = "".toCharArray();
        for (int i = 0, len = sChars.length; i < len; i++) {
            char c = sChars[i];
            switch (i % 5) { // cyclic xor keys
                case 0: c ^= 2; break;
                case 1: c ^= 68; break;
                case 2: c ^= 118; break;
                case 3: c ^= 85; break;
                default: c ^= 50; break;
            }
            sChars[i] = c;
        }
        s[2] = new String(sChars).intern();
        lookupStrings = s;
        PRIORITY_COLORS = new Color[] {
            Color.gray,
            Color.black,
            Color.red
        };
    }
}
