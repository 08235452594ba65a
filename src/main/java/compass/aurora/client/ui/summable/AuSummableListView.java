/*
 * Lets a list view take its columns from a given descriptor and show its rows through a model that
 * adds a totals row. Subclasses supply the no-argument init. refresh lets the superclass refresh
 * first, then replaces the table model.
 */
package compass.aurora.client.ui.summable;

import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObjectList;

/**
 * <p>Описание - Вывод таблицы с подвалом, в котором отображается сумма по указанным столбцам</p>
 */
public abstract class AuSummableListView extends AuObjectListView
{
    public abstract void init();

    public void init(TableModelDescriptor descr)
    {
        // Column 0 is removed again and again until the descriptor is empty. The columns of descr
        // are then copied over in the same order.
        while (getDescriptor().getColumnCount() > 0)
        {
            getDescriptor().removeColumn(getDescriptor().getColumn(0));
        }
        for (int i = 0; i < descr.getColumnCount(); i++)
            getDescriptor().addColumn(descr.getColumn(i));
    }

    public void refresh()
    {
        super.refresh();
        try
        {
            // If building the model throws, the stack trace is printed and the table keeps the
            // model it had before.
            SummableTableModel tm = new SummableTableModel(boList, descriptor);
            viewTable.setModel(tm);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public BusinessObjectList  getDisplayingBOList()
    {
      return boList;
    }

}
