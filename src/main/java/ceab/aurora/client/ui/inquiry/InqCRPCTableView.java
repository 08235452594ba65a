/*
 * Defines the table that lists CRPC surcharge percentages by order category, unit of measure and
 * from/to level. The list handed to the view is cast to InquiryCRPCList before it reaches the base
 * view, and init registers the five columns.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.InquiryCRPCList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObjectList;

/**
 * Таблица процентов надбавки CRPC
 */
public class InqCRPCTableView extends AuObjectListView {

    public InqCRPCTableView() {
        super("CRPCTable");
    }

    @Override
    public void setBusinessObjectList(BusinessObjectList boList) {
        // The cast throws ClassCastException for any list that is not an InquiryCRPCList, so only
        // that list type can be shown here.
        InquiryCRPCList crpcList = (InquiryCRPCList)boList;
        super.setBusinessObjectList(crpcList);
    }

    @Override
    public void init() {
        descriptor.addColumn("Категория заказа",
                "CategoryName", false, 60);
        descriptor.addColumn("Мера",
                "MeasureUnitName", false, 60);
        // Only the level and percent columns get an AuSimpleRenderer; the first two use the
        // descriptor's default rendering.
        descriptor.addColumn("С",
                "LowLevel", false, 45, new AuSimpleRenderer(), null);
        descriptor.addColumn("По",
                "HighLevel", false, 45, new AuSimpleRenderer(), null);
        descriptor.addColumn("Процент надбавки",
                "Percent", false, 45, new AuSimpleRenderer(), null);
    }

}
