/*
 * Prints the form's preview panel as a sequence of pages through Java's Printable interface. On
 * each print call the map of print settings is prepared if needed, and the graphics are translated
 * and scaled so that only this page's region lands on paper. The whole panel is then replayed from
 * the top. Children are walked in reading order, and each one is placed below the last by moving
 * the graphics origin. When a component does not fit, the rest of the page is padded, the bottom
 * and top service areas are drawn, and printing continues on the next page. Tables are cut into
 * row slices, and flags in documentConfig switch page numbers, colontitles and repeated table
 * headers on or off.
 */
package compass.aurora.service.print;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.employee.stock.StockDaysTableModel;
import compass.aurora.client.ui.spanview.BulkGroupMultiSpanCellTable;
import compass.aurora.client.ui.spanview.DefaultCellAttribute;
import compass.aurora.client.ui.table.BulkBOTable;
import compass.aurora.client.ui.table.BulkBOTableModel;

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

public abstract class AuAbstractPrintableForm extends AuForm implements PrintableForm {

    /**
     * Backs the temporary slice tables that getTmpTable builds for tables whose model is neither
     * StockDaysTableModel nor BulkBOTableModel.
     */
    class TM extends DefaultTableModel{
        public TM(int x, int y){super(x, y);}
        /**
         * Column class comes from row 0; an empty model or a null value there gives Object.
         */
        public Class getColumnClass(int c){Object v = getRowCount()>0 ? getValueAt(0, c) : null; return v != null ? v.getClass() : Object.class;}
    }

    /**
     * One label is reused for every page number; its text is reset before each print, and its
     * height is counted in getServiceSize.
     */
    protected JLabel showNumPages = new JLabel("Страница 1");
    protected boolean isPrepared = false;
    /**
     * Holds the settings that preparePrinting fills in. pageCount, pageCountByX, xScalingFactor,
     * yScalingFactor, width and height are read from here, and print clears the map after the last
     * page.
     */
    protected Map<String, Number> printing = new Hashtable();
    /**
     * Static, so it is shared by every instance. It counts logical pages while the document is
     * walked, and print resets it to 1 on each call.
     */
    protected static int currentPage = 1;
    protected BoxLayout boxLayout = null;
    protected JCheckBox cbFitToPage = new JCheckBox("Уместить на странице (по ширине)");
    protected double realHeight;
    protected Component topColonTitle = null;
    protected Component bottomColonTitle = null;
    /**
     * Maps the flag constants below to on/off. A missing key makes get return null, so
     * booleanValue throws; the catch blocks log this and the feature counts as off.
     */
    protected Hashtable<String, Boolean> documentConfig = null;
    protected boolean startPrint = false;
    /**
     * Static nesting depth of printJComponent with a PageFormat, used so that only the outermost
     * call closes the last page.
     */
    protected static int recursion = 0;
    public static final String NEED_TABLE_HEADER = "NEED_TABLE_HEADER";
    public static final String BOTTOM_PAGE_COUNT = "BOTTOM_PAGE_COUNT";
    public static final String TOP_PAGE_COUNT = "TOP_PAGE_COUNT";
    public static final String TOP_COLONTITLE = "TOP_COLONTITLE";
    public static final String BOTTOM_COLONTITLE = "BOTTOM_COLONTITLE";
    /**
     * Gap added next to a page-number label, both when it is drawn and in getServiceSize.
     */
    protected double vert_space = 20;
    protected JPanel preview = new JPanel();
    public AuAbstractPrintableForm(AuPane pane) {super(pane);}

    /**
     * return a component to preview this form
     */
    public JPanel getPreview(){return preview;}

    public  void setTopColonTitle(Component comp){this.topColonTitle = comp;}
    public  void setBottomColonTitle(Component comp){this.bottomColonTitle = comp;}

    protected Component getTopColonTitle(){return topColonTitle;}
    protected Component getBottomColonTitle(){return bottomColonTitle;}

    public abstract void prepare() throws Exception;
    protected abstract void placeComponents() throws Exception;

    /**
     * Moves the origin down by the component's height so the next print lands directly below it;
     * the transforms build up on g2D.
     */
    protected static void translateByComponent(Component component, Graphics2D g2D){
        double dx2 = 0;
        double dy2 = component.getHeight();
        AffineTransform translating = AffineTransform.getTranslateInstance(dx2, dy2);
        g2D.transform(translating);
    }

    protected void printTop(Graphics2D g2D){
        try{
            // A missing TOP_PAGE_COUNT key throws here and is only logged, so the top colontitle
            // below is still tried.
            if((documentConfig != null) && documentConfig.get(TOP_PAGE_COUNT).booleanValue()){
                printNumPages(g2D, TOP_PAGE_COUNT);
            }
            }catch(Exception e){LoggerContainer.debug("documentConfig."+TOP_PAGE_COUNT+" - не установлен");}

            try{
                if((documentConfig != null) && documentConfig.get(TOP_COLONTITLE).booleanValue()){
                    printColonTitle(g2D, getTopColonTitle());
                }
            }catch(Exception e){LoggerContainer.debug("documentConfig."+TOP_COLONTITLE+" не настроен");}
    }

    protected void printBottom(Graphics2D g2D){
        try{
            if(documentConfig != null){
                // The bottom colontitle is drawn on every page except the last; with pageCount 3
                // it appears on pages 1 and 2 only.
                if( (documentConfig.get(BOTTOM_COLONTITLE).booleanValue()) && (currentPage < printing.get("pageCount").intValue() ) ){
                    printColonTitle(g2D, getBottomColonTitle());
                }
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+BOTTOM_PAGE_COUNT+" не настроен");}

        try{
            if((documentConfig != null) && documentConfig.get(BOTTOM_PAGE_COUNT).booleanValue()){
                printNumPages(g2D, BOTTOM_PAGE_COUNT);
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+BOTTOM_PAGE_COUNT+" не настроен");}
        // Incremented after the bottom area, so a page counts as finished once its footer is
        // drawn.
        currentPage++;
    }

    /**
     * Height reserved for page numbers and colontitles on the current page. The bottom colontitle
     * counts only before the last page, matching where printBottom draws it.
     */
    protected double getServiceSize(){
        // Adds label height plus vert_space for each enabled page number and the colontitle
        // heights. For example, a 15-unit label with both counters on gives 2 × (15 + 20) = 70.
        double size = 0;
        try{
            if((documentConfig != null) && documentConfig.get(BOTTOM_PAGE_COUNT).booleanValue()){
                size+=showNumPages.getHeight();
                size+=vert_space;
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+BOTTOM_PAGE_COUNT+" - не установлен");}

        try{
            if((documentConfig != null) && documentConfig.get(TOP_PAGE_COUNT).booleanValue()){
                size+=showNumPages.getHeight();
                size+=vert_space;
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+TOP_PAGE_COUNT+" - не установлен");}

        try{
            if((documentConfig != null) && documentConfig.get(TOP_COLONTITLE).booleanValue()){
                double height = getTopColonTitle().getHeight();
                size+=height;
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+TOP_COLONTITLE+" - не установлен");}

        try{
            // The currentPage test mirrors printBottom, so the last page does not reserve
            // colontitle space it will not use.
            if((documentConfig != null) && (currentPage<printing.get("pageCount").intValue()) && documentConfig.get(BOTTOM_COLONTITLE).booleanValue()){
                double height = getBottomColonTitle().getHeight();
                size+=height;
            }
        }catch(Exception e){LoggerContainer.debug("documentConfig."+TOP_COLONTITLE+" - не установлен");}
        return size;
    }
    protected double getCurrentHeight(PageFormat pf){
        // usable page height minus the space taken by page numbers and colontitles
        double yScaleFactor = (Double)printing.get("yScalingFactor");
        // Dividing by the y scale converts paper units to form units. For example, an imageable
        // height of 720 at scale 0.8 gives 900 units, and with 70 units of service size, 830
        // remain. The cast requires yScalingFactor to be stored as a Double.
        return (pf.getImageableHeight()/yScaleFactor) - getServiceSize();
    }

    /**
     * Prints at the current origin and then advances the origin below the component, so calls in
     * sequence stack vertically.
     */
    protected void printJComponent(Component component, Graphics2D g2D)
    {
        realHeight+=component.getHeight();
        component.print(g2D);
        translateByComponent(component, g2D);
    }

    /**
     * Lays out component's children top to bottom from offset sizeY on the current page, adding
     * page breaks as needed, and returns the offset reached. The cast below requires component to
     * be a Container.
     */
    protected double printJComponent(Component component, Graphics2D g2D, PageFormat pf, double sizeY){
        double currSizeY = sizeY;
        double height = getCurrentHeight(pf);

        recursion++;
        // startPrint is reset in print, so the first page's top area is drawn exactly once per
        // print call.
        if(!startPrint) {
            printTop(g2D);
            startPrint = true;
        }
        Component[] comps = ((Container) component).getComponents();
        comps = sortComponents(comps);

        // A component without children is printed whole. If it does not fit, it moves to a fresh
        // page, even when it is taller than the page.
        if(comps.length==0){
            double componentHeight = component.getSize().getHeight();
            if(currSizeY+componentHeight<=height){
                printJComponent(component, g2D);
                currSizeY+=componentHeight;
            } else {
                double labelHeight = height - currSizeY;
                // Padding advances the origin to the page's end, so the next page's top area
                // starts on the page boundary.
                printEmptyLabel(g2D, Math.round(labelHeight), component.getBackground());
                printBottom(g2D);

                height = getCurrentHeight(pf);
                printTop(g2D);
                currSizeY = 0.0;
                printJComponent(component, g2D);
                currSizeY+=component.getSize().getHeight();
            }
        }

        for(Component comp : comps){
            if(comp instanceof JTable) {
                // Tables go through printJTable, which can split them by rows across pages.
                currSizeY = printJTable((JTable)comp, g2D, currSizeY, pf);
            } else {
                height = getCurrentHeight(pf);

                double componentHeight = comp.getSize().getHeight();
                if(currSizeY+componentHeight<=height){
                    printJComponent(comp, g2D);
                    currSizeY+=componentHeight;
                } else {
                    // Splittable containers recurse with the current offset, so their children
                    // keep filling the same page.
                    if(isNeedSplitted(comp)) currSizeY = printJComponent(comp, g2D, pf, currSizeY);
                    else{
                        double labelHeight = height - currSizeY;
                        printEmptyLabel(g2D, Math.round(labelHeight), comp.getBackground());
                        printBottom(g2D);

                        height = getCurrentHeight(pf);
                        printTop(g2D);
                        currSizeY = 0.0;
                        printJComponent(comp, g2D);
                        currSizeY+=comp.getSize().getHeight();
                    }
                }
            }
        }

        recursion--;
        // Only the outermost call pads the last page and draws its bottom area; nested calls
        // return just their offset.
        if(recursion==0){
            height = getCurrentHeight(pf);
            double labelHeight = height - currSizeY;
            printEmptyLabel(g2D, Math.round(labelHeight), new Color(0x000000));
            printBottom(g2D);
        }
        return currSizeY;
    }

    /**
     * Builds a detached table holding rows alreadyPrintedRows to alreadyPrintedRows + printedRows
     * - 1 of table, keeping the row spans and the column model of the original.
     */
    private JTable getTmpTable(JTable table, int alreadyPrintedRows, int printedRows, int columnCount){
        int rowHeight = table.getRowHeight();
        JTable tmpTable = null;
        if(table.getModel() instanceof StockDaysTableModel){
            try{
                StockDaysTableModel tableModel = (StockDaysTableModel)table.getModel();
                DefaultCellAttribute oldCellAttr = (DefaultCellAttribute)tableModel.getCellAttribute();

                // The slice list is made as a new instance of the source list's own runtime class,
                // through its (OID, String) constructor.
                Object[] argList = new Object[]{new OID(Integer.valueOf(-1)), "fiction"};
                List group = (List)tableModel.getList().
                                getClass().
                                getConstructor(Class.forName("core.aurora.service.OID"),
                                            Class.forName("java.lang.String")).
                                                newInstance(argList);

                // Spans are copied row by row with indices shifted to start at 0, so merged cells
                // keep their layout within the slice.
                int[][][] spans = new int[printedRows][][];
                for(int i=alreadyPrintedRows;i<alreadyPrintedRows+printedRows;i++){
                    group.add(tableModel.getList().get(i));
                    spans[i-alreadyPrintedRows] = oldCellAttr.getSpan(i);
                }
                BulkBusinessObjectView obj = ((BulkGroupMultiSpanCellTable)table).getBulkBOView();
                StockDaysTableModel model = new StockDaysTableModel(group, tableModel.getDescriptor());

                ((DefaultCellAttribute)model.getCellAttribute()).setSpan(spans);
                // Sharing the original column model keeps the slice's column widths identical to
                // the source table.
                tmpTable = new BulkGroupMultiSpanCellTable(obj, model, table.getColumnModel());
            }catch(Exception e){e.printStackTrace();LoggerContainer.error("StockDaysTableModel - не удалось создать");}
        } else {
            if(table.getModel() instanceof BulkBOTableModel){
                BulkBOTableModel tableModel = (BulkBOTableModel)table.getModel();
                DefaultCellAttribute oldCellAttr = (DefaultCellAttribute)tableModel.getCellAttribute();
                BulkBOTableModel.Composition[] compositions= new BulkBOTableModel.Composition[printedRows];

                int[][][] spans = new int[printedRows][][];
                for(int i=alreadyPrintedRows;i<alreadyPrintedRows+printedRows;i++){
                    compositions[i-alreadyPrintedRows] = (BulkBOTableModel.Composition)tableModel.getObjectAt(i);
                    spans[i-alreadyPrintedRows] = oldCellAttr.getSpan(i);
                }

                // Counts are fixed to the slice: the original column count and printedRows rows.
                BulkBOTableModel model = new BulkBOTableModel(compositions){
                    public int getColumnCount(){return columnCount;}
                    public int getRowCount(){return printedRows;}
                };
                DefaultCellAttribute cellAtr = new DefaultCellAttribute(printedRows, columnCount);
                cellAtr.setSpan(spans);
                model.setCellAttribute(cellAtr);

                // The cast requires that any table with a BulkBOTableModel is a BulkBOTable.
                tmpTable = ((BulkBOTable)table).copyTable();
                tmpTable.setModel(model);
            } else {
                TM model = new TM(printedRows, columnCount);
                tmpTable = new JTable(model,table.getColumnModel());
                for(int i=alreadyPrintedRows;i<alreadyPrintedRows+printedRows;i++){
                    for(int j=0;j<columnCount;j++){
                        tmpTable.setValueAt(table.getModel().getValueAt(i, j), i-alreadyPrintedRows, j);
                    }
                }
            }
        }

        // The size is set by hand because the slice is not added to any container here. Its height
        // is exactly printedRows rows, so translateByComponent advances by that amount.
        tmpTable.setFont(UIManager.getFont("Table.printableFont"));
        tmpTable.setGridColor(AuColor.COLOR_PRINT_FORE);
        tmpTable.setBackground(AuColor.COLOR_PRINT_BACK);
        tmpTable.setRowHeight(rowHeight);
        tmpTable.setSize(new Dimension(table.getWidth(), rowHeight*printedRows));
        tmpTable.setVisible(true);
        return tmpTable;
    }

    /**
     * Prints the table whole if it fits below sizeY. Otherwise it is printed in slices, one per
     * page, and the offset reached on the last page is returned.
     */
    protected double printJTable(JTable table, Graphics2D g2D, double sizeY, PageFormat pf){
        double height = getCurrentHeight(pf);
        AffineTransform translating;
        if(sizeY+table.getHeight()<=height){
            printJComponent(table, g2D);
            sizeY+=table.getHeight();
        } else {
            int rowHeight = table.getRowHeight();
            int rowCount = table.getModel().getRowCount();
            int columnCount = table.getModel().getColumnCount();
            boolean exit = false;
            int alreadyPrintedRows = 0;
            while(!exit){
                // One unit is held back for the separator line drawn below. For example, with
                // height 500, sizeY 100 and rows of 20, (500 - 100 - 1) / 20 = 19 rows fit.
                int printedRows = (int)((height-sizeY-1)/rowHeight);
                boolean hasSpace = false;
                // When all remaining rows fit, the last slice takes all remaining rows and no
                // padding is added below it.
                if(printedRows>=rowCount){hasSpace = true;printedRows = rowCount;}
                JTable tmpTable = getTmpTable(table, alreadyPrintedRows, printedRows, columnCount);
                // Continuing the example, sizeY becomes 100 + 19 × 20 = 480, which leaves 20 units
                // for borderHeight below.
                sizeY+=tmpTable.getRowCount()*tmpTable.getRowHeight();
                int componentHeight = 0;
                double borderHeight = 0;
                if(hasSpace) componentHeight = printedRows*rowHeight;
                else {
                    componentHeight = (int)(printedRows*rowHeight+height-sizeY);// rest of available place on page
                    borderHeight = Math.floor(height-sizeY);
                }

                Color oldColor = g2D.getColor();
                g2D.setColor(AuColor.COLOR_PRINT_FORE);
                // Draws a 1-unit line above each slice and shifts the origin past it; sizeY counts
                // it next.
                g2D.drawLine(0,0, table.getWidth(), 0);
                translating = AffineTransform.getTranslateInstance(0, 1);
                g2D.transform(translating);
                g2D.setColor(oldColor);

                sizeY+=1;

                printJComponent(tmpTable, g2D);
                // JTable registers itself as a listener on the column model it is given; removing
                // it detaches the slice from the shared model.
                tmpTable.getColumnModel().removeColumnModelListener(tmpTable);
                if(borderHeight>0) printEmptyLabel(g2D, borderHeight, table.getBackground());
                // rowCount holds the rows still to print. Continuing the example, 50 becomes 31,
                // the next page starts at offset 0 and the next slice begins at row 19.
                if((rowCount-printedRows)>0){
                    rowCount-=printedRows;
                    sizeY = 0.0;
                    alreadyPrintedRows+=printedRows;

                    printBottom(g2D);
                    height = getCurrentHeight(pf);
                    printTop(g2D);
                    try{
                        // When enabled, each continuation page repeats the column header, and its
                        // height counts toward the page.
                        if((documentConfig != null) && documentConfig.get(NEED_TABLE_HEADER).booleanValue()){
                            sizeY+=printTableHeader(table,g2D);
                        }
                    }catch(Exception e){LoggerContainer.debug("documentConfig."+NEED_TABLE_HEADER+" - не установлен");}
                } else exit = true;
            }
        }
        return sizeY;
    }

    private void printNumPages(Graphics2D g2D, String location){

        showNumPages.setText("Страница " + currentPage);
        AffineTransform translating;
        // The cast requires width to be stored as an Integer.
        int width = (Integer)printing.get("width");
        double labelHeight = showNumPages.getSize().getHeight();

        // At the bottom, a gap of vert_space comes first, and the text adds the total page count.
        if(location.equals(BOTTOM_PAGE_COUNT)){
            showNumPages.setText("Страница " + currentPage + " из " + printing.get("pageCount"));
            translating = AffineTransform.getTranslateInstance(0, vert_space);
            g2D.transform(translating);
            showNumPages.print(g2D);
            translateByComponent(showNumPages, g2D);
        }
        if(location.equals(TOP_PAGE_COUNT)){
            // The label is centred within width, and the horizontal shift is undone in the next
            // transform.
            int startpos = Math.round(width/2) - Math.round(showNumPages.getWidth()/2);
            translating = AffineTransform.getTranslateInstance(startpos, 0);
            g2D.transform(translating);
            showNumPages.print(g2D);
            translating = AffineTransform.getTranslateInstance(-startpos, vert_space);
            g2D.transform(translating);
            translateByComponent(showNumPages, g2D);
        }
        realHeight+=labelHeight;
    }

    private void printColonTitle(Graphics2D g2D, Component colonTitle){
        colonTitle.print(g2D);
        translateByComponent(colonTitle, g2D);
    }

    /**
     * Draws nothing: it only moves the origin down by labelHeight and adds it to realHeight.
     */
    protected void printEmptyLabel(Graphics2D g2D, double labelHeight, java.awt.Color color){
        AffineTransform translating;
        realHeight+=labelHeight;
        translating = AffineTransform.getTranslateInstance(0, labelHeight);
        g2D.transform(translating);
    }

    protected void log(String s)
    {
    }

    /**
     * Selects this page's region of the full document. For example, with pageCountByX 2, pageIndex
     * 3 lies in column 3 % 2 = 1 and row 3 / 2 = 1, so the origin shifts back by one imageable
     * width and one imageable height. Scaling follows.
     */
    protected void initialTransform(PageFormat pf, Graphics2D g2D, int pageIndex) {
        double dx, dy, kx, ky; // x, y translation and x, y scaling factors

        // transforming on imageable x,y
        dx = pf.getImageableX();
        dy = pf.getImageableY();
        AffineTransform translating = AffineTransform.getTranslateInstance(dx, dy);
        g2D.transform(translating);
        log("graphics translated by (" + dx + "," + dy + ")");

        // The cast requires pageCountByX to be stored as a Long; print reads it as any Number.
        long pageCountByX = (Long)printing.get("pageCountByX");

        dx = pf.getImageableWidth() * (pageIndex % pageCountByX);
        dy = pf.getImageableHeight() * (pageIndex / pageCountByX);
        AffineTransform translating2 = AffineTransform.getTranslateInstance(-dx, -dy);
        g2D.transform(translating2);
        log("graphics translated by (" + dx + "," + dy + ")");

        // scaling
        kx = (Double)printing.get("xScalingFactor");
        ky = (Double)printing.get("yScalingFactor");

        AffineTransform scaling = AffineTransform.getScaleInstance(kx, ky);
        g2D.transform(scaling);
    }

    /**
     * Must fill the printing map with the keys and value types that the casts in this class
     * expect.
     */
    protected abstract void preparePrinting(PageFormat pf) throws Exception;


    /**
     * Paints this form's border over the width × height area from printing, then moves the origin
     * inside the border's top and left insets.
     */
    protected void printBorder(Component component, Graphics2D g2D){
        Border border = getBorder();
        int borderWidth = (Integer)printing.get("width");
        int borderHeight = (Integer)printing.get("height");
        AffineTransform translating;

        if (border != null) {
            border.paintBorder(component, g2D, 0, 0, borderWidth, borderHeight);
            double dx3 = border.getBorderInsets(this).left;
            double dy3 = border.getBorderInsets(this).top;
            translating = AffineTransform.getTranslateInstance(dx3, dy3);
            g2D.transform(translating);
        } else {
            log("border is null");
        }
    }

    public JPanel getPreviewPane(){return preview;}

    protected Component[] sortComponents(Component[] comps){
        // The comparator never returns 0, so the TreeSet treats no two components as equal and
        // keeps all of them; result is therefore always filled completely.
        Component[] result = new Component[comps.length];
        TreeSet set = new TreeSet(new ComponentComporator());
        Collections.addAll(set, comps);
        Object[] objs = set.toArray();
        for(int i=0;i<comps.length;i++) result[i]=(Component)objs[i];
        return result;
    }

    /**
     * Returns true if comp directly holds a JTable, if any child needs splitting, or if its
     * children sit at different y positions. Children lying all in one row are printed as a unit.
     * A component without children yields false.
     */
    private boolean isNeedSplitted(Component comp){
        double height = comp.getSize().getHeight();
        boolean result = false;
        Component[] comps = ((Container) comp).getComponents();
        if(comps.length==0){
            result = comp.getSize().getHeight()!=height;
        }
        int defaultYpos = 0;
        for(int i=0;i<comps.length;i++){
            if(comps[i] instanceof JTable){result = true;break;}
            if(i==0) defaultYpos = comps[i].getY();
            if(isNeedSplitted(comps[i]) || (defaultYpos!=comps[i].getY())){
                result = true;break;
            }
        }
        return result;
    }

    public void revalidate(){
        // The BoxLayout's cached sizes for the preview pane are dropped so the following
        // revalidation recomputes them.
        if(boxLayout!=null) boxLayout.invalidateLayout(getPreviewPane());
        super.revalidate();
    }

    /**
     * Each call replays the whole document from page 1, and initialTransform decides which part
     * lands on the paper.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
        throws PrinterException {
            realHeight = 0.0;
            try{
            Graphics2D g2D = (Graphics2D)g;
            if(!isPrepared) preparePrinting(pageFormat);

            // Total physical pages; for example, 3 pages down × 2 across gives 6, so indices 0 to
            // 5 print and index 6 ends the job.
            int indexToExit = printing.get("pageCount").intValue()*printing.get("pageCountByX").intValue();

            if(pageIndex >= indexToExit){
                isPrepared = false;
                // Clearing the settings makes the next job prepare again.
                printing.clear();
                log("printing completed: "+pageIndex+" page(s)");

                return Printable.NO_SUCH_PAGE;
            }

            currentPage = 1;
            startPrint = false;
            initialTransform(pageFormat, g2D, pageIndex);
            printBorder(getPreviewPane(), g2D);

            AffineTransform translating;
            translating = AffineTransform.getTranslateInstance(1,0);
            g2D.transform(translating);

            printJComponent(getPreviewPane(), g2D, pageFormat, 0.0);
            g2D.setColor(AuColor.COLOR_PRINT_FORE);

            return Printable.PAGE_EXISTS;
        }catch(Exception e) {
           // Any other exception is wrapped in a PrinterException, keeping the original as its
           // cause.
           if(e instanceof PrinterException) throw (PrinterException)e;
               else{
                   PrinterException pe = new PrinterException("Exception occurs while printing:\n"+e.toString());
                   pe.initCause(e);
                   throw pe;
           }
        }
    }

    public Component getComponent(){return this;}

    public int getDefaultOrientation(){return PageFormat.PORTRAIT;}
    public boolean getShowPageDialog(){return true;}
    public boolean getShowPrintDialog(){return true;}


    /**
     * An AuTable prints its own header. Any other table gets a new header on its column model,
     * sized to the table width and one row height. The header height is returned for the caller's
     * offset.
     */
    protected double printTableHeader(JTable table, Graphics2D g2D) {
        JTableHeader header;
        if(table instanceof AuTable) {
            header = table.getTableHeader();
        } else {
            TableColumnModel headermodel = table.getColumnModel();
            header = new JTableHeader(headermodel);
            header.setSize(new Dimension(table.getWidth(), table.getRowHeight()));

            header.setFont(javax.swing.UIManager.getFont("Table.printableFont"));
            header.setEnabled(true);
            header.setVisible(true);
        }
        header.setForeground(AuColor.COLOR_PRINT_FORE);
        header.setBackground(AuColor.COLOR_PRINT_BACK);
        printJComponent(header, g2D);
        return header.getHeight();
    }

    /**
     * Orders components by y, then by x, giving top-to-bottom, left-to-right reading order. Both
     * values must be JComponents.
     */
    protected class ComponentComporator implements Comparator{
        public int compare(Object value1, Object value2){
            JComponent comp1 = (JComponent)value1;
            JComponent comp2 = (JComponent)value2;
            if(comp1.getLocation().getY()<comp2.getLocation().getY()) return -1;
            else{
                if(comp1.getLocation().getY()>comp2.getLocation().getY()) return 1;
                else if(comp1.getLocation().getX()<comp2.getLocation().getX())return -1;
            }
            return 1;
        }
    }

}
