/*
 * A one-cell grid showing a Socrat report's storage address, with labels 100 wide and its column
 * set for multi-line description. The printable flag is passed to the grid.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

public class SocratReportAddressView extends AuGridView {

    public SocratReportAddressView(boolean isPrintable){
        super(1,1,isPrintable);
            
    }

     @Override
    public void init() {
        setLabelSize(100);
        
        getDescriptor().addColumn(Glossary.get("glossary.storage"), "AddressName", false, 450);
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    }
}
