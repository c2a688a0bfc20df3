/*
 * Offers the two-letter codes of the US states and the District of Columbia as fixed items that
 * cannot be typed over, drawn by a StateCellRenderer. showNames is read-only state for that
 * renderer. Setting it rebuilds the UI so that the rows are sized for the new text.
 */
package com.jp.comp.combo;

import javax.swing.JComboBox;

/**
 * A combo box of the US state codes; with showNames each row also shows the
 * state's name.
 */
public class StateComboBox extends JComboBox {

    /**
     * 51 codes in the same order as STATE_NAME_LIST, so index i of each array names the same
     * state, e.g. index 4 is "CA" and "California". The two arrays must stay aligned.
     */
    public static String[] STATE_LIST = { "AL", "AK", "AZ", "AR", "CA", "CO",
        "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
        "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH",
        "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD",
        "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY" };

    public static String[] STATE_NAME_LIST = { "Alabama", "Alaska", "Arizona",
        "Arkansas", "California", "Colorado", "Connecticut", "Delaware",
        "District of Columbia", "Florida", "Georgia", "Hawaii", "Idaho",
        "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana",
        "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota",
        "Mississippi", "Missouri", "Montana", "Nebraska", "Nevada",
        "New Hampshire", "New Jersey", "New Mexico", "New York",
        "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon",
        "Pennsylvania", "Rhode Island", "South Carolina", "South Dakota",
        "Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington",
        "West Virginia", "Wisconsin", "Wyoming" };

    protected boolean showNames;

    public StateComboBox() {
        // The model holds only the codes, so getSelectedItem returns a code such as "CA" even when
        // names are shown.
        super(STATE_LIST);
        setEditable(false);
        setRenderer(new StateCellRenderer(this));
    }

    public boolean isShowNames() {
        return showNames;
    }

    public void setShowNames(boolean showNames) {
        this.showNames = showNames;
        // the UI measures the rows anew
        updateUI();
    }
}
