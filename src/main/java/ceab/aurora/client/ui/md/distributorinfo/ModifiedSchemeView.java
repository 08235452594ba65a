/*
 * A three-row grid of distributor scheme flags for sending inquiries to SAP, editing received
 * stock reports and negative received stock reports, labelled from the Glossary.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class ModifiedSchemeView extends AuGridView {
	public ModifiedSchemeView(){
		// The 3 equals the number of columns init adds.
		super(3, 1);
	}
	@Override
	public void init() {
		// The label size is 500 here, against 200 in BankView and 220 in DeliveryView.
		setLabelSize(500);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.modschema.sendinquirytosap"), Distributor.SendInquiryToSAP_OA), true);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.modschema.editreceived"), Distributor.EditStockReportReceived_OA), true);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.modschema.negativereceived"), Distributor.NegativeStockReportReceived_OA), true);
	}

	
}
