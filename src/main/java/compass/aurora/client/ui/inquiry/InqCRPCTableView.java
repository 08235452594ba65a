/*
 * Read-only table of an inquiry's CRPC surcharge bands: order category, measure unit, lower and
 * upper bounds, and surcharge percent.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.InquiryCRPCList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObjectList;

public class InqCRPCTableView extends AuObjectListView {
	
	public InqCRPCTableView() {
		super("CRPCTable");
	}
    
    @Override
    public void setBusinessObjectList(BusinessObjectList boList) {
    	// The cast means a list of any other type fails right here with ClassCastException.
    	InquiryCRPCList crpcList = (InquiryCRPCList) boList;
    	super.setBusinessObjectList(crpcList);
    }
	
	@Override
	public void init() {
        // Each column binds to a property name of the list items; the three numeric columns are
        // drawn with AuSimpleRenderer.
        descriptor.addColumn("Категория заказа", "CategoryName", false, 60);
        descriptor.addColumn("Мера", "MeasureUnitName", false, 60);
        descriptor.addColumn("С", "LowLevel", false, 45, new AuSimpleRenderer(), null);
        descriptor.addColumn("По", "HighLevel", false, 45, new AuSimpleRenderer(), null);
        descriptor.addColumn("Процент надбавки", "Percent", false, 45, new AuSimpleRenderer(), null);
	}
	
}
