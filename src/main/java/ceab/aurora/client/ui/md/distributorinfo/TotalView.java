/*
 * Shows a distributor's international and national names, division, payment terms (SAP type) and
 * region in a one-column grid; the last two labels are fixed text rather than glossary lookups.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class TotalView extends AuGridView {
	public TotalView() {
		super(7, 1);
	}
	
	public void init() {
		setLabelSize(150);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.international_name"), Distributor.InternationalName_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.national_name"), Distributor.NationalName_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.division"), Distributor.DivisionFullName_OA));
		descriptor.addColumn(new AuTableColumn("Условия оплаты", Distributor.SapType_OA));
		descriptor.addColumn(new AuTableColumn("Регион", Distributor.Region_OA));
	}
}
