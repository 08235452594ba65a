/*
 * Rebuilds its content on every refresh: a table over the list whose model adds a labelled totals
 * row, inside a scroll pane. The label text is chosen by the constructor and defaults to "Итого:".
 * After setBusinessObject the view listens to that object, and every change event triggers
 * revalidate and repaint.
 */
package compass.aurora.client.ui.summable;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.BusinessObjectListTableView;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * <p>Description: Отображение таблицы с подсчетом итого по заданным столбцам</p>
 */
public class SummableBusinessObjectListTableView extends
        BusinessObjectListTableView implements BOListener
{
    private String total;

    public SummableBusinessObjectListTableView()
    {
        this("Итого:");
    }

    public SummableBusinessObjectListTableView(String total)
    {
        this.total = total;
    }

    protected void init()
    {
    }

    public boolean checkControls() throws Exception
    {
        return true;
    }

    public void refresh()
    {
        // The old content is cleared first, so repeated refreshes do not stack scroll panes.
        removeAll();
        setLayout(new BorderLayout());
        try
        {
            // If the model constructor throws, jTable keeps whatever value it had before this
            // call.
            jTable = new JTable(new SummableTableModel(list, descriptor, total),
                    descriptor);
        } catch (NoSuchAccessorException ex)
        {
            ex.printStackTrace();
        }
        // The error label shows only when rows exist and no table was ever built. An empty list
        // still goes through the normal path below.
        if (0 != list.size() && null == jTable)
        {
            add(new JLabel("Unable to get values"));
        } else
        {
            decorateTable(jTable);

            JScrollPane jScrollPane = new JScrollPane(jTable);

            // Without vertical scrolling the viewport takes the print background colour, so any
            // empty area below the rows matches the page.
            if (!useVerticalScroll)
            {
                jScrollPane.setVerticalScrollBarPolicy(
                        JScrollPane.VERTICAL_SCROLLBAR_NEVER);

                jScrollPane.getViewport().setBackground(
                        AuColor.COLOR_PRINT_BACK);
            }

            add(jScrollPane);
        }
    }

    public void boChanged(BOChangedEvent e)
    {
        revalidate();
        repaint();
    }

    public void setBusinessObject(BusinessObject bo)
    {
        super.setBusinessObject(bo);
        // The listener is registered after the superclass has stored the object, so later changes
        // reach boChanged.
        bo.addBOListener(this);
    }

}
