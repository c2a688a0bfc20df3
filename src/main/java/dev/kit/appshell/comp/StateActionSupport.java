package dev.kit.appshell.comp;

import dev.gui.actions.BasicActionSupport;
import dev.kit.appshell.actions.StateAction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Links a button to a <code>StateAction</code>: besides what
 * <code>BasicActionSupport</code> links, the button's selected state
 * follows the action's <code>Action.SELECTED_KEY</code> value and the
 * other way round. The button may change its model at any time.
 */
public class StateActionSupport extends BasicActionSupport implements ItemListener {

    public StateActionSupport(AbstractButton button) {
        super(button);
        button.addItemListener(this);
        button.addPropertyChangeListener("model", this);
    }

    /**
     * Called before the button gets its new action.
     */
    public void actionChange(Action newAction, Action oldAction) {
        super.actionChange(newAction, oldAction);
        updateSelected(newAction);
    }

    /**
     * Tells the button's action of a change of the selected state.
     */
    public void itemStateChanged(ItemEvent e) {
        Action action = fButton.getAction();
        if (action instanceof StateAction) {
            action.putValue(Action.SELECTED_KEY, Boolean.valueOf(fButton.isSelected()));
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        if (e.getSource() == fButton) {
            updateSelected(fButton.getAction());
        } else if (Action.SELECTED_KEY.equals(e.getPropertyName())) {
            updateSelected((Action)e.getSource());
        }
    }

    /**
     * Selects the button if the state action is selected.
     */
    protected void updateSelected(Action action) {
        if (action instanceof StateAction) {
            fButton.setSelected(Boolean.TRUE.equals(action.getValue(Action.SELECTED_KEY)));
        }
    }
}
