/*
 * A check box whose setSelected also marks its Filter used or unused, keeping the two in step.
 */
package ceab.aurora.client.ui.is;

import javax.swing.JCheckBox;

public class CheckBoxFilter extends JCheckBox  {
		Filter filter;

		public CheckBoxFilter(String title, Filter filter) {
			super(title);
			this.filter = filter;
		}
		public void setSelected (boolean flag) {
			super.setSelected(flag);
			filter.setUsed(flag);
		}
}
