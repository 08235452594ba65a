/*
 * Prints a Swing form's preview panel as pages through java.awt.print.Printable. print asks the
 * subclass's preparePrinting to fill the printing map (page counts, scale factors, sizes), then
 * moves the graphics origin onto the requested page and calls the recursive printJComponent. That
 * walk goes over the panel's children top to bottom and shifts the origin down by each printed
 * height. When the next piece does not fit, it pads to the page end, prints the bottom and top
 * service rows, and continues; tables are split into row chunks through getTmpTable. Every print
 * call lays out the whole content again from page 1, and the page index only picks which
 * translated window lands on the sheet.
 */
package ceab.aurora.service.print;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.employee.stock.StockDaysTableModel;
import ceab.aurora.client.ui.spanview.BulkGroupMultiSpanCellTable;
import ceab.aurora.client.ui.spanview.DefaultCellAttribute;
import ceab.aurora.client.ui.table.BulkBOTable;
import ceab.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Subclasses supply prepare, placeComponents and preparePrinting; the last one must fill the
 * printing map before print can lay out pages.
 */
public abstract class AuAbstractPrintableForm extends AuForm implements PrintableForm {
    /**
     * Row-only model used for tables whose model is neither StockDaysTableModel nor
     * BulkBOTableModel; getTmpTable fills it cell by cell with a slice of the source rows.
     */
    class TM extends DefaultTableModel {
        public TM( int rows, int cols ) {
            super( rows, cols );
        }

        /**
         * Takes the class from row 0; an empty model or a null value there gives Object.
         */
        public Class getColumnClass( int c ) {
            // Checking getRowCount first keeps getValueAt from being called on an empty model; a
            // zero-row slice therefore reports Object for every column.
            Object value = getRowCount( ) > 0 ? getValueAt( 0, c ) : null;
            return value != null ? value.getClass( ) : Object.class;
        }
    }

    /**
     * Reused for every page-number row; its laid-out height is what getServiceSize reserves and
     * what printNumPages advances by.
     */
    protected JLabel showNumPages = new JLabel( "Страница 1" );

    /**
     * When false, print calls preparePrinting before computing the page count; print resets it to
     * false after the last page.
     */
    protected boolean isPrepared = false;
    /**
     * Filled by preparePrinting and cleared by print after the last page. Keys read here are
     * "pageCount", "pageCountByX" (cast to Long in initialTransform), "xScalingFactor" and
     * "yScalingFactor" (cast to Double), and "width" and "height" (cast to Integer).
     */
    protected Map<String, Number> printing = new Hashtable<>( );
    /**
     * Page being laid out within one print call. It is reset to 1 there and incremented by
     * printBottom. Being static, it is shared by all instances.
     */
    protected static int currentPage = 1;

    /**
     * When set, revalidate invalidates it for the preview pane before the normal revalidation.
     */
    protected BoxLayout boxLayout = null; //for revalidate

    protected JCheckBox cbFitToPage =
            new JCheckBox( "Уместить на странице (по ширине)" );

    /**
     * Running total of the vertical distance the origin has been moved during one print call;
     * print resets it to 0.
     */
    protected double realHeight;

    protected Component topColonTitle = null;
    protected Component bottomColonTitle = null;

    /**
     * Flags keyed by the constants below. A missing key makes the Boolean unboxing throw; each
     * check catches this and treats the feature as off, logging at debug level.
     */
    protected Hashtable<String, Boolean> documentConfig = null;

    /**
     * Lets printJComponent print the first page's top row only once, on the outermost call; print
     * resets it.
     */
    protected boolean startPrint = false;

    /**
     * Nesting depth of printJComponent. The finishing pad and bottom row are emitted only when it
     * returns to 0. It is static, so it is shared across instances.
     */
    protected static int recursion = 0;

    public static final String
            NEED_TABLE_HEADER = "NEED_TABLE_HEADER",
            BOTTOM_PAGE_COUNT = "BOTTOM_PAGE_COUNT",
            TOP_PAGE_COUNT = "TOP_PAGE_COUNT",
            TOP_COLONTITLE = "TOP_COLONTITLE",
            BOTTOM_COLONTITLE = "BOTTOM_COLONTITLE";

    /**
     * Gap added before a page-number label; printNumPages moves by it and getServiceSize reserves
     * it.
     */
    protected double vert_space = 20;
    protected JPanel preview = new JPanel( );

    public AuAbstractPrintableForm( AuPane pane ) {
        super( pane );
    }

    public JPanel getPreview( ) {
        return preview;
    }

    /**
     * Установка компонента заголовка колонтитула
     */
    public void setTopColonTitle( Component comp ) {
        topColonTitle = comp;
    }

    public void setBottomColonTitle( Component comp ) {
        bottomColonTitle = comp;
    }

    protected Component getTopColonTitle( ) {
        return topColonTitle;
    }

    protected Component getBottomColonTitle( ) {
        return bottomColonTitle;
    }

    /**
     * This method should initialize and prepare everything necessary for
     * correct printing.
     */
    public abstract void prepare( ) throws Exception;

    /**
     * This method should place components on the <code>getPreviewPane()</code> according
     * to the desired component size.
     */
    protected abstract void placeComponents( ) throws Exception;


    /**
     * Moves the origin down by the component's height and not sideways, so consecutive printed
     * components stack vertically.
     */
    protected static void translateByComponent( Component component, Graphics2D g2D ) {
        double dx = 0;
        double dy = component.getHeight( );
        AffineTransform translating = AffineTransform.getTranslateInstance( dx, dy );
        g2D.transform( translating );
    }

    /**
     * Top service row, in order: centred page number, then the top title. Each part moves the
     * origin down by the height it used.
     */
    protected void printTop( Graphics2D g2D ) //колонтитул printTop
    {
        try {
            // Each flag sits in its own try block, so a missing TOP_PAGE_COUNT does not stop the
            // title check below.
            if ( (documentConfig != null) && (documentConfig.get( TOP_PAGE_COUNT )) ) {
                printNumPages( g2D, TOP_PAGE_COUNT );
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.TOP_PAGE_COUNT - не установлен" );
        }
        try {
            if ( (documentConfig != null) && (documentConfig.get( TOP_COLONTITLE )) ) {
                printColonTitle( g2D, getTopColonTitle( ) );
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.TOP_COLONTITLE не настроен" );
        }
    } ;

    /**
     * Bottom service row: title (except on the last page), then the page number "N of total". It
     * closes a page, so it must be called exactly once per laid-out page.
     */
    protected void printBottom( Graphics2D g2D ) {
        try {
            // The bottom title is never printed on the last page, matching getServiceSize.
            if ( (documentConfig != null) && (documentConfig.get( BOTTOM_COLONTITLE )) && (currentPage < printing.get( "pageCount" ).intValue( )) ) {
                printColonTitle( g2D, getBottomColonTitle( ) );
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.BOTTOM_PAGE_COUNT не настроен" );
        }
        try {
            if ( (documentConfig != null) && (documentConfig.get( BOTTOM_PAGE_COUNT )) ) {
                printNumPages( g2D, BOTTOM_PAGE_COUNT );
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.BOTTOM_PAGE_COUNT не настроен" );
        }
        // Advancing here makes the following printTop and getServiceSize see the next page. This
        // is also what drops the bottom title once currentPage reaches pageCount.
        currentPage++;

    } ; // end of printBottom

    /**
     * Height reserved for page numbers and titles on the current page. The bottom title is not
     * counted on the last page.
     */
    protected double getServiceSize( ) {
        // Sum of the heights that printTop and printBottom will move by on the current page. For
        // example, both page counts on with a 15 px label and vert_space 20 give 70, plus the
        // title heights. A null title component throws inside its try and adds nothing.
        double size = 0;
        try {
            if ( (documentConfig != null) && (documentConfig.get( BOTTOM_PAGE_COUNT )) ) {
                size += showNumPages.getHeight( );
                size += vert_space;
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.BOTTOM_PAGE_COUNT - не установлен" );
        }
        try {
            if ( (documentConfig != null) && (documentConfig.get( TOP_PAGE_COUNT )) ) {
                size += showNumPages.getHeight( );
                size += vert_space;
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.TOP_PAGE_COUNT - не установлен" );
        }
        try {
            if ( (documentConfig != null) && (documentConfig.get( TOP_COLONTITLE )) ) {
                double height = getTopColonTitle( ).getHeight( );
                size += height;
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.TOP_COLONTITLE - не установлен" );
        }
        try {
            if ( (documentConfig != null) && (currentPage < printing.get( "pageCount" ).intValue( )) && (documentConfig.get( BOTTOM_COLONTITLE )) ) {
                double height = getBottomColonTitle( ).getHeight( );
                size += height;
            }
        }
        catch (Exception e) {
            LoggerContainer.debug( "documentConfig.TOP_COLONTITLE - не установлен" );
        }

        return size;
    } ;

    /**
     * Usable content height in unscaled component units. The graphics are scaled by
     * yScalingFactor, so the imageable height is divided by it first; for example 720 / 0.9 = 800,
     * minus a service size of 60 gives 740.
     */
    protected double getCurrentHeight( PageFormat pf ) {
        double yScaleFactor = ( (Double) printing.get( "yScalingFactor" ) ).doubleValue( );
        return pf.getImageableHeight( ) / yScaleFactor - getServiceSize( );
    } ;


    /**
     * Prints the component at the current origin, then moves the origin below it; only height is
     * accounted, so the caller must ensure it fits.
     */
    protected void printJComponent( Component component, Graphics2D g2D ) {
        realHeight += component.getHeight( );
        component.print( g2D );
        translateByComponent( component, g2D );
    }

    /**
     * Lays out a component onto pages. It returns the height already used on the current page, and
     * callers pass that back in as sizeY. A top-level call starts with sizeY 0 and finishes the
     * last page itself.
     */
    protected double printJComponent( Component component, Graphics2D g2D, PageFormat pf, double sizeY ) //первоначальное значение sizeY=0;
    {
        double currSizeY = sizeY;
        double height;
        height = getCurrentHeight( pf );
        // Must be balanced by the decrement below on every path; the outermost call is recognised
        // by the counter returning to 0.
        recursion++;
        // печатает начальный колон тайтл первой страницы
        if ( !startPrint )
        {
            printTop( g2D );
            startPrint = true;
        }

        // Children go in reading order (top to bottom, then left to right) because the origin only
        // ever moves down.
        Component comps[] = sortComponents( ( (Container) component ).getComponents( ) );

        // Leaf component: printed whole, on the current page or on a new one. With height 740,
        // currSizeY 700 and a 50 px component, 750 > 740, so 40 px are padded, the page is closed,
        // and the component starts the next page with currSizeY 50.
        if ( comps.length == 0 ) {
            double componentHeight = component.getSize( ).getHeight( );

            if ( currSizeY + componentHeight <= height ) {
                printJComponent( component, g2D );
                currSizeY += componentHeight;
            }
            else {
                // Skipping the leftover space moves the origin to the page end, so the next page's
                // top row begins at the next page's top.
                double labelHeight = height - currSizeY;
                printEmptyLabel( g2D, Math.round( labelHeight ), component.getBackground( ) );
                printBottom( g2D );
                height = getCurrentHeight( pf );
                printTop( g2D );
                currSizeY = 0;
                printJComponent( component, g2D );
                currSizeY += componentHeight;
            }
        }

        // Tables are split by rows. Other children that do not fit are either descended into (when
        // isNeedSplitted says their parts can go on different pages) or moved whole to a new page.
        for ( Component comp : comps ) {
            if ( comp instanceof JTable ) {
                currSizeY = printJTable( (JTable) comp, g2D, currSizeY, pf );
            }
            else {
                height = getCurrentHeight( pf );
                double componentHeight = comp.getSize( ).getHeight( );
                if ( currSizeY + componentHeight <= height ) {
                    printJComponent( comp, g2D );
                    currSizeY += componentHeight;
                }
                else {
                    // The recursive call continues from currSizeY on the same page and returns the
                    // new fill height. It does not close a page at its end, because recursion is
                    // still above 0.
                    if ( isNeedSplitted( comp ) ) {
                        currSizeY = printJComponent( comp, g2D, pf, currSizeY );
                    }
                    else {
                        double labelHeight = height - currSizeY;
                        printEmptyLabel( g2D, Math.round( labelHeight ), comp.getBackground( ) );
                        printBottom( g2D );
                        height = getCurrentHeight( pf );
                        printTop( g2D );
                        currSizeY = 0;
                        printJComponent( comp, g2D );
                        currSizeY += comp.getSize( ).getHeight( );
                    }
                }
            }
        }

        // Only the outermost call pads the remainder of the last page and prints its bottom row.
        recursion--;
        if ( recursion == 0 ) {
            height = getCurrentHeight( pf );
            double labelHeight = height - currSizeY;
            printEmptyLabel( g2D, Math.round( labelHeight ), new Color( 0 ) );
            printBottom( g2D );
        }

        return currSizeY;
    }

    /**
     * Builds a stand-alone table holding rows alreadyPrintedRows to alreadyPrintedRows +
     * printedRows - 1 of the source table. Row spans are kept, so merged cells print the same as
     * on screen.
     */
    private JTable getTmpTable( JTable table, int alreadyPrintedRows, int printedRows, int columnCount ) {
        int rowHeight = table.getRowHeight( );
        JTable tmpTable = null;
        if ( table.getModel( ) instanceof StockDaysTableModel ) {
            try {
                StockDaysTableModel tableModel = (StockDaysTableModel) table.getModel( );
                DefaultCellAttribute oldCellAttr = (DefaultCellAttribute) tableModel.getCellAttribute( );
                // A new list of the same class as the model's list is created reflectively through
                // its (OID, String) constructor and filled with the row slice. On any failure the
                // error is logged and tmpTable stays null, so the setFont call below throws, and
                // print reports that as a PrinterException.
                List group = (List) tableModel.getList( ).getClass( ).
                        getConstructor(
                                Class.forName( "core.aurora.service.OID" ),
                                Class.forName( "java.lang.String" ) )
                        .newInstance( new Object[]{new OID( Integer.valueOf( -1 ) ), "fiction"} );

                // spans is indexed from 0 for the slice, while getSpan reads source row i; for
                // example, with alreadyPrintedRows 30, source row 32 goes to slice row 2.
                int[][][] spans = new int[printedRows][][];
                for ( int i = alreadyPrintedRows; i < alreadyPrintedRows + printedRows; i++ ) {
                    group.add( tableModel.getList( ).get( i ) );
                    spans[i - alreadyPrintedRows] = oldCellAttr.getSpan( i );
                }
                // The cast assumes a table with a StockDaysTableModel is a
                // BulkGroupMultiSpanCellTable; the new table reuses its view object and column
                // model.
                BulkBusinessObjectView obj = ( (BulkGroupMultiSpanCellTable) table ).getBulkBOView( );
                StockDaysTableModel model = new StockDaysTableModel( group, tableModel.getDescriptor( ) );
                ( (DefaultCellAttribute) model.getCellAttribute( ) ).setSpan( spans );
                tmpTable = new BulkGroupMultiSpanCellTable( obj, model, table.getColumnModel( ) );
            }
            catch (Exception e) {
                e.printStackTrace( );
                LoggerContainer.error( "StockDaysTableModel - не удалось создать" );
            }
        }
        else if ( table.getModel( ) instanceof BulkBOTableModel )
        {
            BulkBOTableModel tableModel = (BulkBOTableModel) table.getModel( );
            DefaultCellAttribute oldCellAttr = (DefaultCellAttribute) tableModel.getCellAttribute( );
            BulkBOTableModel.Composition[] compositions = new BulkBOTableModel.Composition[printedRows];
            int[][][] spans = new int[printedRows][][];
            for ( int i = alreadyPrintedRows; i < alreadyPrintedRows + printedRows; i++ ) {
                compositions[i - alreadyPrintedRows] = (BulkBOTableModel.Composition) tableModel.getObjectAt( i );
                spans[i - alreadyPrintedRows] = oldCellAttr.getSpan( i );
            }
            // The overrides pin the counts to the slice, with columnCount taken from the source
            // model, independent of what the compositions array would report.
            BulkBOTableModel model = new BulkBOTableModel( compositions ) {
                public int getColumnCount( ) {
                    return columnCount;
                }

                public int getRowCount( ) {
                    return printedRows;
                }

            };

            DefaultCellAttribute cellAtr = new DefaultCellAttribute( printedRows, columnCount );
            cellAtr.setSpan( spans );
            model.setCellAttribute( cellAtr );
            // copyTable gives a table of the same kind, which then receives the sliced model.
            tmpTable = ( (BulkBOTable) table ).copyTable( );
            tmpTable.setModel( model );
        }
        else {
            // Values are copied per cell into the slice model, and the column model is shared, so
            // widths and renderers match the original table.
            TM model = new TM( printedRows, columnCount );
            tmpTable = new JTable( model, table.getColumnModel( ) );
            for ( int i = alreadyPrintedRows; i < alreadyPrintedRows + printedRows; i++ ) {

                for ( int j = 0; j < columnCount; j++ ) {
                    tmpTable.setValueAt( table.getModel( ).getValueAt( i, j ), i - alreadyPrintedRows, j );

                }
            }
        }
        // Print styling is applied to every kind of slice.
        tmpTable.setFont( UIManager.getFont( "Table.printableFont" ) );
        tmpTable.setGridColor( AuColor.COLOR_PRINT_FORE );
        tmpTable.setBackground( AuColor.COLOR_PRINT_BACK );
        tmpTable.setRowHeight( rowHeight );
        // The slice is never laid out by a container, so its size is set here: width from the
        // source table, height as rows × row height. For example, 11 rows × 20 px give 220.
        tmpTable.setSize( new Dimension( table.getWidth( ), rowHeight * printedRows ) );
        tmpTable.setVisible( true );
        return tmpTable;
    }

    //отличается от printJcomponent тем что здесь пытаемся разбить таблицу
    protected double printJTable( JTable table, Graphics2D g2D, double sizeY, PageFormat pf ) {
        // Same contract as printJComponent: takes and returns the fill height of the current page.
        // A table that fits whole is printed as is; otherwise it is printed in row chunks, one
        // chunk per page.
        double height = getCurrentHeight( pf ); // учитывается колонтетул
        if ( sizeY + table.getHeight( ) <= height ) {
            printJComponent( table, g2D );
            sizeY += table.getHeight( );
        }
        else {
            int rowHeight = table.getRowHeight( );
            int rowCount = table.getModel( ).getRowCount( );
            int columnCount = table.getModel( ).getColumnCount( );
            boolean exit = false;
            int alreadyPrintedRows = 0;
            while ( !exit ) {
                //начало итерации
                int printedRows = (int) ( ( height - sizeY - 1 ) / rowHeight );
                boolean hasSpace = false;
                // The remaining rows all fit, so this is the last chunk and no page break follows.
                if ( printedRows >= rowCount ) {
                    hasSpace = true;
                    printedRows = rowCount;
                }
                JTable tmpTable = getTmpTable( table, alreadyPrintedRows, printedRows, columnCount );
                // sizeY is advanced by the chunk height before the padding is measured. The
                // padding is therefore the space left below the chunk.
                sizeY = sizeY + tmpTable.getRowCount( ) * tmpTable.getRowHeight( );

                int componentHeight = 0;
                double borderHeight = 0;
                if ( hasSpace ) {
                    componentHeight = ( printedRows ) * rowHeight;
                }
                else {
                    componentHeight = (int) ( printedRows * rowHeight + height - sizeY );
                    // Blank space under a chunk that ends a page. It is floored, so the origin
                    // moves by whole units.
                    borderHeight = Math.floor( height - sizeY );
                }
                // A 1 px line in the print colour is drawn above every chunk, and the origin moves
                // down 1. This is the space reserved by the −1 above, and it is counted in sizeY.
                Color oldColor = g2D.getColor( );
                g2D.setColor( AuColor.COLOR_PRINT_FORE );
                g2D.drawLine( 0, 0, table.getWidth( ), 0 );
                AffineTransform translating = AffineTransform.getTranslateInstance( 0, 1 );
                g2D.transform( translating );
                g2D.setColor( oldColor );
                sizeY++;

                printJComponent( tmpTable, g2D );
                // The slice shares or copies a column model that registered it as a listener;
                // removing it keeps printed slices from staying attached.
                tmpTable.getColumnModel( ).removeColumnModelListener( tmpTable );

                if ( borderHeight > 0 ) {
                    printEmptyLabel( g2D, borderHeight, table.getBackground( ) );
                }
                // More rows remain, so the page is closed and the next page opened. On
                // continuation pages only, the header is printed again when NEED_TABLE_HEADER is
                // set, and its height starts the new sizeY.
                if ( rowCount - printedRows > 0 ) {
                    rowCount -= printedRows;
                    sizeY = 0;
                    alreadyPrintedRows += printedRows;
                    printBottom( g2D );
                    height = getCurrentHeight( pf );
                    printTop( g2D );
                    try {
                        if ( (documentConfig != null) && (documentConfig.get( NEED_TABLE_HEADER )) ) {
                            sizeY += printTableHeader( table, g2D );
                        }
                    }
                    catch (Exception e) {
                        LoggerContainer.debug( "documentConfig.NEED_TABLE_HEADER - не установлен" );
                    }
                }
                else {
                    exit = true;
                }
            }

        }
        return sizeY;

    }

    /**
     * Prints the page-number label. Bottom: moves down vert_space, prints "N of pageCount", then
     * moves by the label height. Top: prints "N" centred on "width", then moves by vert_space plus
     * the label height. Both match what getServiceSize reserves.
     */
    private void printNumPages( Graphics2D g2D, String location ) {

        showNumPages.setText( "Страница " + currentPage );
        int width = ( (Integer) printing.get( "width" ) ).intValue( );
        double labelHeight = showNumPages.getSize( ).getHeight( );

        if ( location.equals( BOTTOM_PAGE_COUNT ) ) {
            showNumPages.setText( "Страница " + currentPage + " из " + printing.get( "pageCount" ) );
            AffineTransform translating = AffineTransform.getTranslateInstance( 0, vert_space );
            g2D.transform( translating );
            showNumPages.print( g2D );
            translateByComponent( showNumPages, g2D );
        }
        if ( location.equals( TOP_PAGE_COUNT ) ) {
            // Centring uses the label's laid-out width, not a width measured for the new text. For
            // example, a width of 600 and a 100 px label give x = 250. The translation is undone
            // afterwards, so the left edge stays at 0.
            int startpos = Math.round( width / 2 ) - Math.round( showNumPages.getWidth( ) / 2 );
            double dx = startpos;
            AffineTransform translating = AffineTransform.getTranslateInstance( dx, 0 );
            g2D.transform( translating );
            showNumPages.print( g2D );
            translating = AffineTransform.getTranslateInstance( -dx, vert_space );
            g2D.transform( translating );
            translateByComponent( showNumPages, g2D );
        }
        // Only the label height is counted here, not vert_space.
        realHeight += labelHeight;
    }

    /**
     * Prints the title component at the origin and moves down by its height.
     */
    private void printColonTitle( Graphics2D g2D, Component colonTitle ) {

        colonTitle.print( g2D );
        translateByComponent( colonTitle, g2D );

    }


    /**
     * Advances the origin without drawing, which is how leftover page space is skipped.
     */
    protected void printEmptyLabel( Graphics2D g2D, double labelHeight, Color color ) {
        realHeight += labelHeight;
        AffineTransform translating = AffineTransform.getTranslateInstance( 0, labelHeight );
        g2D.transform( translating );

    }

    protected void log( String s ) {
    }

    /**
     * Maps page pageIndex onto the laid-out content. The origin goes to the imageable corner; the
     * index picks a column (pageIndex % pageCountByX) and a row (pageIndex / pageCountByX), and
     * the content is shifted back by that many imageable widths and heights. For example, with 2
     * pages across, index 3 is column 1, row 1. Scaling comes last, so these offsets are in page
     * units.
     */
    protected void initialTransform( PageFormat pf, Graphics2D g2D,
                                     int pageIndex ) {
        //make (0,0) equal to the upper left corner of the imageable area
        double dx = pf.getImageableX( );
        double dy = pf.getImageableY( );
        AffineTransform translating =
                AffineTransform.getTranslateInstance( dx, dy );
        g2D.transform( translating );
        log( "graphics translated by (" + dx + "," + dy + ")" );
        //implement by-x scrolling
        long pageCountByX =
                ( (Long) printing.get( "pageCountByX" ) ).longValue( );
        double offsetX =
                pf.getImageableWidth( ) * ( pageIndex % pageCountByX );
        double offsetY =
                pf.getImageableHeight( ) * ( pageIndex / pageCountByX );
        AffineTransform translatingBack =
                AffineTransform.getTranslateInstance( -offsetX, -offsetY );
        g2D.transform( translatingBack );
        log( "graphics translated by (" + offsetX + "," + offsetY + ")" );
        //fit current page size to printable
        double kx = ( (Double) printing.get( "xScalingFactor" ) ).doubleValue( );
        double ky = ( (Double) printing.get( "yScalingFactor" ) ).doubleValue( );
        AffineTransform scaling = AffineTransform.getScaleInstance( kx, ky );
        g2D.transform( scaling );
    }

    protected abstract void preparePrinting( PageFormat pageFormat )
            throws Exception;


    /**
     * Paints this form's own border over the area given by "width" and "height", then moves the
     * origin inside the insets so content starts at the border's inner corner. Without a border
     * only a log call happens.
     */
    protected void printBorder( Component component, Graphics2D g2D ) {
        Border border = getBorder( );
        int borderWidth = ( (Integer) printing.get( "width" ) ).intValue( );
        int borderHeight = ( (Integer) printing.get( "height" ) ).intValue( );
        //Paint the border
        if ( border != null ) {
            border.paintBorder( component, g2D, 0, 0, borderWidth, borderHeight );
            //Shift the graphics to keep (0,0) at left top inside the border
            double dx = border.getBorderInsets( this ).left;
            double dy = border.getBorderInsets( this ).top;
            AffineTransform translating =
                    AffineTransform.getTranslateInstance( dx, dy );
            g2D.transform( translating );
        } else {
            log( "border is null" );
        }
    }


    public JPanel getPreviewPane( ) {
        return preview;
    }

    /**
     * Returns the children ordered by y, then x. The comparator never returns 0, so the TreeSet
     * keeps components at identical positions instead of dropping them, and the result has the
     * same length as the input.
     */
    protected Component[] sortComponents( Component[] comps ) {
        Component[] result = new java.awt.Component[comps.length];
        TreeSet set = new TreeSet( new ComponentComporator( ) );
        Collections.addAll( set, comps );
        Object[] objs = set.toArray( );
        for ( int i = 0; i < comps.length; i++ ) {
            result[i] = (Component) objs[i];
        }
        return result;
    }

    /**
     * Tells whether a container may be divided across pages. A leaf gives false. A container gives
     * true if it holds a JTable, a child that itself needs splitting, or children at different y
     * positions. Children all on one row are printed together.
     */
    private boolean isNeedSplitted( Component comp ) {
        double height = comp.getSize( ).getHeight( );
        boolean result = false;
        Component[] comps = ( (Container) comp ).getComponents( );
        if ( comps.length == 0 ) {
            result = comp.getSize( ).getHeight( ) != height;
        }
        int defaultYpos = 0;
        for ( int i = 0; i < comps.length; i++ ) {
            if ( comps[i] instanceof JTable ) {
                result = true;
                break;
            }
            if ( i == 0 ) {
                defaultYpos = comps[i].getY( );
            }
            if ( isNeedSplitted( comps[i] ) ||
                    defaultYpos != comps[i].getY( ) ) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Refreshes the preview's BoxLayout so placement changes are picked up before the usual
     * revalidation.
     */
    public void revalidate( ) {
        if ( boxLayout != null ) {
            boxLayout.invalidateLayout( getPreviewPane( ) );
        }
        super.revalidate( );
    }

    /**
     * Printable entry point, called once per page index. Each call rebuilds the whole layout from
     * page 1, then keeps what falls inside this page's translated window.
     */
    public int print( Graphics g, PageFormat pageFormat, int pageIndex )
            throws PrinterException {
        realHeight = 0;
        try {
            Graphics2D g2D = (Graphics2D) g;
            if ( !isPrepared ) {
                preparePrinting( pageFormat );
            }

            // Total pages are rows × columns. The first index past that ends the job and clears
            // the preparation state, so the next print job prepares again.
            int indexToExit =
                    printing.get( "pageCount" ).intValue( ) *
                            printing.get( "pageCountByX" ).intValue( );
            if ( pageIndex >= indexToExit ) {
                isPrepared = false;
                printing.clear( );
                log( "printing completed: " + pageIndex + " page(s)" );
                return Printable.NO_SUCH_PAGE;
            }
            // The static page counter and the first-top-row flag must be reset here, since every
            // call replays the layout from the top.
            currentPage = 1;
            startPrint = false;
            initialTransform( pageFormat, g2D, pageIndex );
            printBorder( getPreviewPane( ), g2D );
            //true print starts from here...

            AffineTransform translating =
                    AffineTransform.getTranslateInstance( 1, 0 );
            // A 1 px shift to the right; the origin ends up one unit inside the border.
            g2D.transform( translating );

            printJComponent( getPreviewPane( ), g2D, pageFormat, 0 );
            //true print ends up here
            g2D.setColor( AuColor.COLOR_PRINT_FORE );
        }
        catch (Exception e) {
            //only PrinterException is thrown by print method
            if ( e instanceof PrinterException ) {
                throw (PrinterException) e;
            } else {
                // Printable.print may only throw PrinterException, so other failures are wrapped
                // with the original exception kept as the cause.
                PrinterException pe = new PrinterException( "Exception occurs" +
                        " while printing:\n" + e.toString( ) );
                pe.initCause( e );
                throw pe;
            }
        }
        return Printable.PAGE_EXISTS;
    }


    public java.awt.Component getComponent( ) {
        return this;
    }

    public int getDefaultOrientation( ) {
        return PageFormat.PORTRAIT;
    }

    public boolean getShowPageDialog( ) {
        return true;
    }

    public boolean getShowPrintDialog( ) {
        return true;
    }

    /**
     * Prints the table's column header at the current origin and returns its height for the
     * caller's page fill. An AuTable uses its own header. Other tables get a new header on the
     * shared column model, sized to the table width by one row height.
     */
    protected double printTableHeader( JTable table, Graphics2D g2D ) {
        JTableHeader header;
        if ( table instanceof AuTable ) {
            header = table.getTableHeader( );
        }
        else {
            TableColumnModel headermodel = table.getColumnModel( );
            header = new JTableHeader( headermodel );
            header.setSize( new Dimension( table.getWidth( ), table.getRowHeight( ) ) );
            header.setFont( UIManager.getFont( "Table.printableFont" ) );
            header.setEnabled( true );
            header.setVisible( true );
        }
        header.setForeground( AuColor.COLOR_PRINT_FORE );
        header.setBackground( AuColor.COLOR_PRINT_BACK );
        printJComponent( header, g2D );

        return header.getHeight( );
    }

    /**
     * Orders components by y, then x, for sortComponents. Equal positions return 1 instead of 0,
     * so a TreeSet keeps each of them.
     */
    protected class ComponentComporator implements Comparator {
        public int compare( Object value1, Object value2 ) {
            JComponent comp1 = (JComponent) value1;
            JComponent comp2 = (JComponent) value2;
            if ( comp1.getLocation( ).getY( ) < comp2.getLocation( ).getY( ) ) {
                return -1;
            }
            else if ( comp1.getLocation( ).getY( ) > comp2.getLocation( ).getY( ) ) {
                return 1;
            }
            else if ( comp1.getLocation( ).getX( ) < comp2.getLocation( ).getX( ) ) {
                return -1;
            }
            else {
                return 1;
            }
        }
    };

};
