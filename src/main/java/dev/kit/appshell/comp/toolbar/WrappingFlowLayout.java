package dev.kit.appshell.comp.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A FlowLayout that wraps components to the next line when the width of the components in the container would
 * otherwise exceed the available width.
 */
class WrappingFlowLayout extends FlowLayout {
  /**
   * Initialize the WrappingFlowLayout.
   */
  public WrappingFlowLayout() {
    super(FlowLayout.LEFT,0,0);
  }

  /**
   * Returns the preferred size of the specified Container, allowing for wrapped rows.
   */
  public Dimension preferredLayoutSize(Container parent) {
	  
	int hGap = getHgap();
	int vGap = getVgap();
	int width = parent.getWidth();
	synchronized(parent.getTreeLock()) {
		int height = 0;
		boolean wrapped = false;
		Dimension dim = new Dimension(0,0);
		int componentCount = parent.getComponentCount();
		int count = 0;
		for (int i = 0; i < componentCount; i++) {
			Component component = parent.getComponent(i);
			if (!component.isVisible()) {
				continue;
			}
			Dimension preferredSize = component.getPreferredSize();
			dim.height = Math.max(dim.height, preferredSize.height);
			if (count > 0) {
				dim.width = dim.width + hGap;
			}
			dim.width = dim.width + preferredSize.width;
			if (dim.width > width && i > 0) {
				dim.width = 0;
				wrapped = true;
				height = (height + dim.height) + vGap;
				//measure the component that did not fit again on the new row
				if (count > 0 && i < componentCount - 1) {
					i--;
				}
				count = 0;
			} else {
				count++;
			}
		}
		
		Insets insets = parent.getInsets();
		if(wrapped){
			dim.width = width;
		}
		
		dim.width = (dim.width + insets.left + insets.right) + hGap * 2;
		dim.height = (dim.height + height + insets.top + insets.bottom) + vGap * 2;
		return dim;
	}
  }
}
