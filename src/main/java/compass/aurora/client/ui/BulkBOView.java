/*
 * Displays a BulkBusinessObject as a table built from a BulkBODescriptor, with an optional
 * separate totals table underneath. Subclasses fill the descriptor in buildBulkBODescriptor, which
 * the constructor calls. setBusinessObject drops the cached tables, and refresh rebuilds the
 * layout through getTable, which creates the table lazily. The view listens to its own tables for
 * focus and to the header for drags. It uses these events to keep only one table selected and to
 * keep the totals columns the same width as the main table.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.table.BulkBODescriptor;
import compass.aurora.client.ui.table.BulkBOTable;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class BulkBOView extends AuPanelView
                                 implements FocusListener,
                                            MouseMotionListener
{
    protected BulkBODescriptor bulkBODescriptor = new BulkBODescriptor();
    protected BulkBOTable table;
    protected BulkBOTable totalTable;

    public BulkBOView()
    {
        this( "BulkBOView", false );
    }

    public BulkBOView(String aName)
    {
        this( aName, false );
    }

    public BulkBOView(boolean aPrintable)
    {
        this( "BulkBOView", aPrintable );
    }

    public BulkBOView(String aName, boolean aPrintable)
    {
        super( aName, aPrintable );
        // This call runs during superclass construction, so an override executes before the
        // subclass's own field initializers have run.
        buildBulkBODescriptor();
    }

    protected abstract void buildBulkBODescriptor();

    public void setBusinessObject( BusinessObject aBO )
    {
        // Only bulk objects are accepted. Nulling both tables forces the next getTable call to
        // build a new table for the new object.
        if( aBO instanceof BulkBusinessObject )
        {
            table = null;
            totalTable = null;
            super.setBusinessObject( aBO );
        }
        else
        {
            throw new IllegalArgumentException(
                    "Should be only BulkBusinessObject, but try setting <" +
                    aBO.getClassName() + ">." );
        }
    }

    public void refresh()
    {
        // Removes the old components and the listeners on all four descriptors before rebuilding,
        // so repeated refreshes don't stack listeners.
        removeAll();
        UiUtils.removeAllListeners( getBulkBODescriptor().getGroupDescriptor() );
        UiUtils.removeAllListeners( getBulkBODescriptor().getItemDescriptor() );
        UiUtils.removeAllListeners( getBulkBODescriptor().getTotalDescriptor() );
        UiUtils.removeAllListeners( getBulkBODescriptor().getTotalGroupDescriptor() );

        table = getTable();
        table.addFocusListener( this );
        table.getTableHeader().addMouseMotionListener( this );

        // A separate totals table exists only when totals are used and are not shown inside the
        // main table. Otherwise totalTable stays null, and the focus and drag handlers skip their
        // totals logic.
        if( bulkBODescriptor.isUsedTotal() && !bulkBODescriptor.isInnerTotal() )
        {
            totalTable = table.getTotalTable();
            totalTable.addFocusListener( this );

            // Copies the main table's column widths onto the totals table so the columns line up.
            UiUtils.alignTablesWidth
                ( table.getTableHeader().getTable(), totalTable );
        }

        if( !isPrintable() )
        {
            JScrollPane scrollPane = new JScrollPane( table );
            scrollPane.setColumnHeaderView( table.getTableHeader() );
            // The vertical scrollbar is always shown, which keeps the main table's width constant.
            scrollPane.setVerticalScrollBarPolicy
                ( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
            add( scrollPane, BorderLayout.CENTER );
            if( totalTable != null )
            {
                // The totals table sits below the scroll pane, so it stays visible while the main
                // table scrolls.
                add( UiUtils.createScrollGap( totalTable, totalTable.getGridColor() ), BorderLayout.SOUTH );
            }
        }
        else
        {
            // для печати заголовок и таблица размещаются одной вертикальной панелью
            JPanel p = UiUtils.createPanel( AuColor.COLOR_PRINT_BACK, AuColor.COLOR_PRINT_FORE );
            // For printing, the header and table are stacked vertically in one panel with no
            // scroll pane.
            p.setLayout( new javax.swing.BoxLayout( p, javax.swing.BoxLayout.Y_AXIS ) );
            p.add( table.getTableHeader() );
            p.add( table );
            add( p, BorderLayout.NORTH );
        }

        revalidate();
    }

    public BulkBOTable getTable()
    {
        if( table == null )
        {
            table = new BulkBOTable
                ( ( BulkBusinessObject )getBusinessObject(),
                  getBulkBODescriptor(),
                  isPrintable() ); // printable
        }
        return table;
    }

    public void setBulkBODescriptor( BulkBODescriptor aBulkBODescriptor )
    {
        bulkBODescriptor = aBulkBODescriptor;
    }

    public BulkBODescriptor getBulkBODescriptor()
    {
        return bulkBODescriptor;
    }

    public void focusGained( FocusEvent e )
    {
        // When printing, selection is cleared in both tables whenever either gains focus.
        if( isPrintable() )
        {
            table.clearSelection();
            if( totalTable != null )
            {
                totalTable.clearSelection();
            }
            return;
        }
        if( totalTable == null ) return;

        Object source = e.getSource();
        // Clears the selection in whichever table did not gain focus, so only one of them shows a
        // selection.
        if( source instanceof BulkBOTable )
        {
            if( source.equals(table) )
            {
                totalTable.clearSelection();
            }
            else
            {
                table.clearSelection();
            }
        }
    }

    public void focusLost( FocusEvent e )
    {
    }

    public void mouseMoved( MouseEvent e )
    {
    }

    public void mouseDragged( MouseEvent e )
    {
        // Fires while a header column is being dragged to a new width. It re-applies the main
        // table's widths to the totals table, and the view is hidden during the update.
        if( table == null || totalTable == null ) return;
        setVisible( false );
        UiUtils.alignTablesWidth( table, totalTable );
        totalTable.revalidate();
        this.revalidate();
        setVisible( true );
    }
}
