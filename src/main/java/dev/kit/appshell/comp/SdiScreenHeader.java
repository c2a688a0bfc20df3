package dev.kit.appshell.comp;

import dev.gui.DelayedInvoker;
import dev.gui.GradientPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Header above the screen of a single document frame: the screen's title
 * in a large bold font and a plain description below it, on a gradient.
 * The texts given are shown together once the event queue is free.
 */
public class SdiScreenHeader extends GradientPanel {
    protected String fDescription;
    protected JLabel fDescriptionLabel;
    protected String fTitle;
    protected JLabel fTitleLabel;
    protected DelayedInvoker fUpdateInvoker;

    public SdiScreenHeader() {
        super(new BorderLayout());
        fTitleLabel = new HeaderTitleLabel(this);
        fDescriptionLabel = new HeaderPlainLabel(this);
        fUpdateInvoker = new DelayedInvoker(0, new HeaderActionListener(this));
        setBorder(new EmptyBorder(4, 8, 4, 8));
        add(fTitleLabel, BorderLayout.NORTH);
        add(fDescriptionLabel, BorderLayout.SOUTH);
    }

    /**
     * Shows the texts last given.
     */
    void handleAction(ActionEvent e) {
        fTitleLabel.setText(fTitle);
        fDescriptionLabel.setText(fDescription);
        revalidate();
        repaint();
    }

    public void setDescription(String description) {
        fDescription = description;
        fUpdateInvoker.takeUp();
    }

    public void setTitle(String title) {
        fTitle = title;
        fUpdateInvoker.takeUp();
    }
}
