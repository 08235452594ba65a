package ceab.aurora.client.ui.summable;

import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObjectList;

public abstract class AuSummableListView extends AuObjectListView {

    /**
     * Инициализация
     */
    public abstract void init();

    /**
     * The descriptor is cleared first and then refilled, so calling this again does not duplicate
     * columns. The loop reads the parameter descr, not the inherited field descriptor.
     */
    public void init(TableModelDescriptor descr) {

        // почистить дескриптор
        while (getDescriptor().getColumnCount() > 0)
            getDescriptor().removeColumn(getDescriptor().getColumn(0));
        // заполнить описателями дескриптора
        for (int i = 0; i < descr.getColumnCount(); i++)
            getDescriptor().addColumn(descr.getColumn(i));
    }

    /**
     * Обновить представление объекта
     */
    public void refresh() {

        super.refresh();

        try {
            // A new summable model is built on each refresh so the totals row is recomputed from
            // the current list; failures are only printed, and the old model is kept.
            SummableTableModel tm = new SummableTableModel(boList, descriptor);
            viewTable.setModel(tm);
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Получить список, представление для которого в данный момент является
     * актуальным
     * 
     * @return BusinessObjectList
     */
    public BusinessObjectList getDisplayingBOList() {
        return this.boList;
    }

}
