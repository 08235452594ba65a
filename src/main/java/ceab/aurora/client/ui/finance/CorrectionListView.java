/*
 * A table of corrections with a totals panel as its tail pane. Setting a list updates both the
 * totals and the table. Each refresh attaches the totals panel as a listener to the table model,
 * so later data changes redraw the total.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.employee.DistributionChannelRender;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class CorrectionListView extends AuObjectListView {
	private CorrectionListTotalView totals = new CorrectionListTotalView();

	private TableCellRenderer channelRenderer;

	public CorrectionListView() {
		this("Corrections");
	}

	public CorrectionListView(String name) {
		super(name);
		setTailPane(totals);
	}

	@Override
	public void init() {
		// The distribution-channel renderer is created in init and used only by the first column.
		channelRenderer = new DistributionChannelRender();
		descriptor
				.addColumn("Канал сбыта", "DistributionChannel", false, 25,
						channelRenderer, null);
		descriptor.addColumn("Клиент", "DistributorSapCode", false, 80);
		descriptor.addColumn("Дата выпуска", "Date", false, 50);
		descriptor.addColumn("Сумма", "TotalAmount", false, 80);
		descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
		descriptor.addColumn("Менеджер", "Author", false, 100);
		descriptor.addColumn("Описание", "Remark", false, 250);
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		// Any object passed here must be a BusinessObjectList, otherwise the cast throws
		// ClassCastException.
		setBusinessObjectList((BusinessObjectList) bo);
	}

	@Override
	public void setBusinessObjectList(BusinessObjectList boList) {
		// The totals panel receives the same list before the table does.
		totals.setBusinessObject(boList);
		super.setBusinessObjectList(boList);
	}

	@Override
	public void refresh() {
		super.refresh();
		// The selection mode is applied after every refresh rather than once, so it is in place on
		// the table that super.refresh() leaves behind.
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The model is fetched after super.refresh(), so the listener is attached to the model
		// currently in use.
		getTable().getModel().addTableModelListener(totals);
		totals.refresh();
	}
}
