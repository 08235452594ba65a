/*
 * Table of balance corrections with a totals row as its tail pane. Setting a list passes the same
 * list to both the totals and the table. Each refresh hooks the totals to the table's current
 * model, so edits to the table update the totals.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.employee.DistributionChannelRender;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class CorrectionListView extends AuObjectListView {
    private CorrectionListTotalView totals;
    private TableCellRenderer channelRenderer;
    public CorrectionListView(){
        this("Corrections");
    }
    public CorrectionListView(String name) {
        super(name);
        totals = new CorrectionListTotalView();
        setTailPane(totals);
    }

    public void init() {
        // The channel column is drawn by DistributionChannelRender instead of the default text
        // renderer.
        channelRenderer = new DistributionChannelRender();
        descriptor.addColumn("Канал сбыта", "DistributionChannel", false, 25,
                             channelRenderer, null);
        descriptor.addColumn("Клиент", "DistributorSapCode", false, 80);
        descriptor.addColumn("Дата выпуска", "Date", false, 50);
        descriptor.addColumn("Сумма", "TotalAmount", false, 80);
        descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
        descriptor.addColumn("Менеджер", "Author", false, 100);
        descriptor.addColumn("Описание", "Remark", false, 250);
    }

    public void setBusinessObject(BusinessObject bo) {
        // The object must be a BusinessObjectList; any other type throws ClassCastException.
        setBusinessObjectList((BusinessObjectList) bo);
    }

    public void setBusinessObjectList(BusinessObjectList boList) {
        // The totals get the same list as the table, so both show the same corrections.
        totals.setBusinessObject(boList);
        super.setBusinessObjectList(boList);
    }

    public void refresh() {
        super.refresh();
        // Multiple-interval selection lets the user select several separate ranges of corrections.
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The listener is added to the model the table holds after super.refresh, so later model
        // events reach the totals.
        getTable().getModel().addTableModelListener(totals);
        totals.refresh();
    }
}
