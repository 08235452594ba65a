/*
 * Shows a credit line's product set: a general grid with the credit's availability type above a
 * table of the set's items. setBusinessObject rebuilds the table columns on each call. When the
 * product set type is 3 it puts a product SapCode column before the name column.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.credits.CreditProductSetItemList;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;

public class CreditLineInfoView extends AuObjectListView {

	private CreditLineGeneralInfoView generalInfo = new CreditLineGeneralInfoView();

	public CreditLineInfoView() {
		super("Информация о кредитной линии");
	}

	class CreditLineGeneralInfoView extends AuGridView {

		private static final int DEFAULT_LABEL_WIDTH = 250;

		public CreditLineGeneralInfoView() {
			super(1, 1);
			setLabelSize(DEFAULT_LABEL_WIDTH);
		}

		@Override
		public void init() {
			descriptor.addColumn("Доступность кредита:",
					"ProductSetTypeName");
		}

	}

	@Override
	public void refresh() {
		// The leading pane is set again on every refresh, before the base refresh runs.
		setLeadingPane(generalInfo);
		super.refresh();
	}

	@Override
	public void init() {
		descriptor.addColumn("Наименование", "ItemName", false, 200);
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {

		// Columns are cleared first so repeated calls do not add them again.
		descriptor.removeAllColumns();

		businessObject = bo;

		// The object must be a CreditLine. The table shows its product set item list, not the
		// credit line itself.
		CreditProductSetItemList list = ((CreditLine) bo)
				.getCreditProductSetItemList();

		if (list.getProductSetType().intValue() == 3) {
			descriptor.addColumn("SapCode продукта", "SapCode", false, 50);
			descriptor.addColumn("Наименование", "ItemName", false, 200);
		} else {
			descriptor.addColumn("Наименование", "ItemName", false, 200);
		}

		setBusinessObjectList(list);
		super.setBusinessObjectList(list);

		// The general grid reads ProductSetTypeName from the item list, not from the credit line.
		generalInfo.setBusinessObject(list);
	}
}
