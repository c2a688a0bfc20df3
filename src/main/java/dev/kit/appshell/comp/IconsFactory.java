package dev.kit.appshell.comp;

import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;

/**
 * Derives the icons that the components show for other states.
 */
public class IconsFactory {

    private IconsFactory() {
    }

    /**
     * Returns a brightened copy of the icon, shown while the mouse is over it.
     */
    public static ImageIcon getRolloverIcon(ImageIcon icon) {
        return new ImageIcon(Toolkit.getDefaultToolkit().createImage(
            new FilteredImageSource(icon.getImage().getSource(), new BrightenFilter())));
    }
}
