/*
 * A check box that copies its selected state into its Filter's used flag whenever setSelected is
 * called.
 */
package compass.aurora.client.ui.is;

import javax.swing.JCheckBox;

public class CheckBoxFilter extends JCheckBox {
    Filter filter;
    public CheckBoxFilter(String title, Filter filter) {
        super(title);
        this.filter = filter;
    }

    public void setSelected(boolean flag) {
        super.setSelected(flag);
        filter.setUsed(flag);
    }
}
