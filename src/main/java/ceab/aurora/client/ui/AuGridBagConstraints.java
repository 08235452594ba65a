/*
 * Shortcut GridBagConstraints whose two-argument constructor sets the grid column and row, keeping
 * other defaults.
 */
package ceab.aurora.client.ui;

import java.awt.GridBagConstraints;

public class AuGridBagConstraints extends GridBagConstraints {
    public AuGridBagConstraints() {
        super();
    }

    public AuGridBagConstraints(int x, int y) {
        this.gridx = x;
        this.gridy = y;
    }

}
