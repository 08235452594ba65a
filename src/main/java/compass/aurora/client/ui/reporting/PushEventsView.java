/*
 * Table of push events per product group, with one amount column for each week of the list's
 * period placed between the group name and a period total. init rebuilds the columns from the
 * bound PushEventList on every refresh, so the week count, period number and current week set the
 * layout each time.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.PushEventList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class PushEventsView extends BusinessObjectListTableView {
    
    protected boolean editable = true;
    
    public PushEventsView(){
	this(true);
    }
    
    public PushEventsView(boolean editable){
	this.editable = editable;
    }

    @Override
    public void init() {
	// Removes all existing columns first, since refresh calls init every time and would otherwise
	// add the columns again.
	while (this.getDescriptor().getColumnCount() > 0) {
	    this.getDescriptor().removeColumn(this.getDescriptor().getColumn(0));
	}
	this.getDescriptor().addColumn("Группа продуктов", "GroupName", false, 200);

	// With no list bound, only the group name and total columns are built.
	if (getBusinessObject() != null) {
	    PushEventList events = (PushEventList) this.getBusinessObject();
	    int currentWeek = events.getCurrentWeek();
	    for (int w = 1; w <= events.getPeriod().getWeekCount(); w++) {
		String number = "";
		// only the current and later weeks can be edited
		boolean cEditable = editable && (w >= currentWeek);
		switch (w) {
		    case 1: number = "First";
			break;
		    case 2: number = "Second";
			break;
		    case 3: number = "Third";
			break;
		    case 4: number = "Fourth";
			break;
		    case 5: number = "Fifth";
			break;
		}
		// For period 3 and week 2 this adds header P3W2 bound to SecondWeekAmount; with current
		// week 3, weeks 1 and 2 stay read-only.
		this.getDescriptor().addColumn("P" + events.getPeriod().getNumber() + "W" + w, number + "WeekAmount", cEditable, 100);
		this.getDescriptor().getTailColumn().setCellRenderer(new PushEventRenderer(cEditable));
		// Only editable week columns get the right-aligned text editor, and their renderer paints
		// them in the edit colors.
		if (cEditable) this.getDescriptor().getTailColumn().setCellEditor(new PushEventEditor());
	    }
	}
	this.getDescriptor().addColumn("Всего за период", "TotalAmount", false, 100);
    }
    
    @Override
    public void refresh() {
	init();
	super.refresh();
    }

    public boolean isEditable() {
	return editable;
    }
    
    private class PushEventRenderer extends AuDoubleRenderer{
	public PushEventRenderer(boolean editable){
	    if(editable){
		this.setBackColor(AuColor.COLOR_EDIT_BACK);
		this.setForeColor(AuColor.COLOR_EDIT_FORE);
	    }
	}
    }
    
    private class PushEventEditor extends AuValueEditor{

	public PushEventEditor() {
	    JTextField tf = (JTextField)getComponent();
	    tf.setFont(new Font("Arial", Font.PLAIN, 12));
	    tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
	    tf.setHorizontalAlignment(JTextField.RIGHT);
	}
    }
}
