/*
 * A seven-row, one-column grid of the distributor's general details: international and national
 * names, division, SapType and region, with a label size of 150.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class TotalView extends AuGridView {
	public TotalView() {
		super(7,1);
	}

	public void init() {
		setLabelSize(150);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.international_name"),
				Distributor.InternationalName_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.national_name"),
				Distributor.NationalName_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.division"),
				Distributor.DivisionFullName_OA));
		// These two rows use literal label text rather than glossary keys.
		descriptor.addColumn(new AuTableColumn("Условия оплаты", Distributor.SapType_OA));
		descriptor.addColumn(new AuTableColumn("Регион", Distributor.Region_OA));
	}
}
