/*
 * Builds a four-row, one-column grid of distributor settings. Each row reads its value through an
 * object accessor on Distributor and takes its label from the glossary. The constructor sets the
 * grid shape and fitted column labels, and init then adds the rows in display order.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

/**
 * Grid of four boolean flags for a distributor, one to a row, each laid out with column labels
 * sized to fit.
 */
public class ModifiedSchemeView extends AuGridView {
	public ModifiedSchemeView() {
		super(4, 1);
		setColumnLabelSize(true);
	}

	public void init() {
		AuTableColumn columnnSendInquery
			= new AuTableColumn(Glossary.get("glossary.modschema.sendinquirytosap"),
				Distributor.SendInquiryToSAP_OA);
		// Widths alternate between 350 and 450 from row to row, and each width is set before the
		// column is handed to the descriptor.
		columnnSendInquery.setWidth(350);
		descriptor.addColumn(columnnSendInquery, true);

		AuTableColumn columnnEditRecStock
			= new AuTableColumn(Glossary.get("glossary.modschema.editreceived"),
				Distributor.EditStockReportReceived_OA);
		columnnEditRecStock.setWidth(450);
		descriptor.addColumn(columnnEditRecStock, true);

		AuTableColumn columnnNegativeRecStock
			= new AuTableColumn(Glossary.get("glossary.modschema.negativereceived"),
				Distributor.NegativeStockReportReceived_OA);
		columnnNegativeRecStock.setWidth(350);
		descriptor.addColumn(columnnNegativeRecStock, true);

		AuTableColumn columnnNotAcceptOrder
			= new AuTableColumn(Glossary.get("glossary.modschema.notacceptorderfromatlas"),
				Distributor.AtlasOrderBlocked_OA);
		columnnNotAcceptOrder.setWidth(450);
		descriptor.addColumn(columnnNotAcceptOrder, true);
	}
}
