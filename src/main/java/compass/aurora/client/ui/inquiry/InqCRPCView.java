/*
 * Grid showing the CrpcPercent and CrpcAmount properties of its business object, with labels 190
 * wide.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.AuGridView;

class InqCRPCView extends AuGridView {
	
	public InqCRPCView() {
		super(2, 1);
        this.setLabelSize(190);
	}
	
	@Override
	public void init() {
        getDescriptor().addColumn("Процент надбавки CRPC % ", "CrpcPercent");
        getDescriptor().addColumn("Сумма надбавки CRPC ", "CrpcAmount");
    }

}
