/*
 * Lays out several NotScrolledBulkBOView panels side by side inside one scroll pane, under a
 * single shared column header. Each add or remove rebuilds the whole header and body through
 * updatePane.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.renderers.HeaderRenderer;
import compass.aurora.client.ui.table.BulkBOTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

public class BulkBOViewScrollPane extends JScrollPane
{
    /**
     * The list order sets the left-to-right order of the views and of their header columns.
     */
    private final ArrayList viewsList = new ArrayList();
    private JPanel body;
    private JTable headerTable;
    private final HeaderRenderer headerRenderer;

    // Если true, то общий заголовок таблиц не выводится в шапке панели
    private final boolean  printable;

    public BulkBOViewScrollPane()
    {
        this( false );
    }

    public BulkBOViewScrollPane( boolean aPrintable )
    {
        printable = aPrintable;
        headerRenderer = new HeaderRenderer();
        headerRenderer.setOwnFont( UIManager.getFont( "Table.headFont" ) );
        setHorizontalScrollBarPolicy
            ( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        if( isPrintable() )
        {
            setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
        }
        else
        {
            setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
        }
    }

    public boolean isPrintable()
    {
        return printable;
    }

    public void addView( int aPosition, NotScrolledBulkBOView aView )
    {
        // Inserts at the given index. An index outside 0..size makes ArrayList throw
        // IndexOutOfBoundsException.
        viewsList.add( aPosition, aView );
        updatePane();
    }

    public void addView( NotScrolledBulkBOView aView )
    {
        viewsList.add( aView );
        updatePane();
    }

    public void removeView( NotScrolledBulkBOView aView )
    {
        viewsList.remove( aView );
        updatePane();
    }

    private void updatePane()
    {
        // A new header table and body panel replace the old ones on every call. The header table
        // holds no data, only the collected columns.
        headerTable = new JTable();
        headerTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        JTableHeader hTableHeader = headerTable.getTableHeader();
        hTableHeader.setDefaultRenderer( headerRenderer );
        body = UiUtils.createPanel();
        body.setLayout( new BoxLayout( body, BoxLayout.X_AXIS ) );

        Iterator iterator = viewsList.iterator();
        while( iterator.hasNext() )
        {
            NotScrolledBulkBOView view = ( NotScrolledBulkBOView )iterator.next();
            BulkBOTable viewTable = view.getTable();
            // A view without a table adds neither columns nor a panel.
            if( viewTable == null ) continue;

            for( int i = 0; i < viewTable.getColumnCount(); i++ )
            {
                // The same TableColumn objects are added here, so the header's column widths are
                // the views' own widths.
                headerTable.addColumn( viewTable.getColumnModel().getColumn( i ) );
            }
            body.add( view );
        }

        // Reordering is turned off because moving a header column would change only the header's
        // column model, not the views' tables.
        hTableHeader.setReorderingAllowed( false );
        setViewportView( body );
        if( !isPrintable() )
        {
            setColumnHeaderView( hTableHeader );
        }
    }
}
