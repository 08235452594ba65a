/*
 * Table of shipping plan changes per product group: a group name column, one amount column per
 * week of the bound list's period, and a period total. init removes and rebuilds every column, and
 * refresh calls it first, so the columns always follow the current business object. A week column
 * is editable only when the view is editable and the week is not before the list's current week.
 * Editable columns get edit colours and a right-aligned text editor.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.PushEventList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class PushEventsView extends BusinessObjectListTableView {
	protected boolean editable = true;
	
	public PushEventsView() {
		this(true);
	}
	
	public PushEventsView(boolean editable) {
		this.editable = editable;
	}
	
	public void init() {
		// Clears all columns first, so repeated refreshes do not add duplicate columns.
		while(getDescriptor().getColumnCount() > 0)
			getDescriptor().removeColumn(getDescriptor().getColumn(0));
		
		getDescriptor().addColumn("Группа продуктов", "GroupName", false, 200);
		// Without a bound list only the group and total columns exist.
		if (getBusinessObject() != null) {
			PushEventList events = (PushEventList)getBusinessObject();
			int currentWeek = events.getCurrentWeek();
			// Example: period 3 with 4 weeks, current week 2, view editable: P3W1 reads
			// FirstWeekAmount and is read-only, while P3W2 to P3W4 read SecondWeekAmount to
			// FourthWeekAmount and are editable.
			for (int w=1; w<=events.getPeriod().getWeekCount(); w++) {
				String number = "";
				boolean cEditable = editable && (w >= currentWeek);
				// Weeks past 5 keep an empty prefix, so their property name is just "WeekAmount".
				switch(w) {
				case 1: number = "First"; break;
				case 2: number = "Second"; break;
				case 3: number = "Third"; break;
				case 4: number = "Fourth"; break;
				case 5: number = "Fifth"; break;
				}
				getDescriptor().addColumn("P" + events.getPeriod().getNumber() + "W" + w, number + "WeekAmount", cEditable, 100);
				getDescriptor().getTailColumn().setCellRenderer(new PushEventRenderer(cEditable));
				if (cEditable)
					getDescriptor().getTailColumn().setCellEditor(new PushEventEditor());
			}
		}
		getDescriptor().addColumn("Всего за период", "TotalAmount", false, 100);
	}
	
	public void refresh() {
		// Columns are rebuilt before super.refresh so the table is built from the current period's
		// weeks.
		init();
		super.refresh();
	}
	
	public boolean isEditable() {
		return editable;
	}
	
	private class PushEventRenderer extends AuDoubleRenderer {
		public PushEventRenderer(boolean editable) {
			// Read-only columns keep the default colours of AuDoubleRenderer.
			if (editable) {
				this.setBackColor(AuColor.COLOR_EDIT_BACK);
				this.setForeColor(AuColor.COLOR_EDIT_FORE);
			}
		}
	}
	
	private class PushEventEditor extends AuValueEditor {
		public PushEventEditor() {
			// The cast requires the editor component of AuValueEditor to be a JTextField; entries
			// are right-aligned like the numbers they edit.
			JTextField tf = (JTextField) getComponent();
			tf.setFont(new Font("Arial", Font.PLAIN, 12));
			tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
			tf.setHorizontalAlignment(JTextField.RIGHT);
		}
	}
}
