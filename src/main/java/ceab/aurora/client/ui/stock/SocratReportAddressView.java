/*
 * One-by-one grid that shows a report's storage address from AddressName, with a glossary label
 * 100 wide and a multi-line tail column.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

public class SocratReportAddressView extends AuGridView
{
    public SocratReportAddressView(boolean isPrintable)
    {
        super(1, 1, isPrintable);
    }

    public void init()
    {
        setLabelSize(100);
        getDescriptor().addColumn(Glossary.get("glossary.storage") , "AddressName", false, 450);
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    }
}
