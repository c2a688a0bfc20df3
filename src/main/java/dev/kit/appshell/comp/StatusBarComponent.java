package dev.kit.appshell.comp;

import java.awt.Color;

public interface StatusBarComponent {
    public Color getForeground();
    public String getText();
    public void setForeground(Color color);
    public void setText(String text);
    
    /**
     * Notifies this component that the state of the application frame has
     * changed.
     * 
     * @param rootObject the application frame.
     */
    public void update(Object rootObject);
}
