/*
 * Shows the distributor stock report screen. A header grid shows the list's interval and refresh
 * time, and below it a split pane puts rowView on the left and view on the right. A colour legend
 * sits at the bottom. prepare builds the components once, and resume then loads the StockDayList
 * from object storage, sorts it and wraps it in a new ComplexReportBulk given to both views, so
 * prepare must run first. The two vertical scrollbars follow each other so rows stay level.
 * Focusing a table on one side clears the selection on the other side.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockDayList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import compass.aurora.client.ui.employee.stock.print.StockDaysPrintableForm;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.Scrollable;

public class StockDaysForm extends AuForm {

    private StockDaysView rowView;
    private StockDaysView view;

    /**
     * Two-row header grid bound to the StockDayList in resume, with 200-pixel labels.
     */
    private AuGridView topHeaderView = new AuGridView(2, 1) {
        @Override
        public void init() {
            getDescriptor().addColumn(new AuTableColumn("Информация за", StockDayList.Interval_OA));
            getDescriptor().addColumn(new AuTableColumn("Время обновления", StockDayList.RefreshDatetime_OA));
            setLabelSize(200);
        }
    };

    private JScrollPane scrollPane = new JScrollPane();

    private JScrollPane rowViewScrollPane;
    private JScrollPane viewScrollPane;

    /**
     * The colour fields are passed to view in prepare and reused by the legend, so changing one
     * field changes both.
     */
    private Color stockReportBackground = Color.cyan;
    private Color editableStockReportBackground = Color.red;
    private Color editableStockReportForeground = Color.white;

    private Color socratReportBackground = Color.decode("#A4F097");
    private Color editableSocratReportBackground = Color.yellow;
    private Color editableSocratReportForeground = Color.black;

    private Color emptyBackground = Color.lightGray;

    public StockDaysForm(AuPane pane) {
        super(pane, "Отчетность Дистрибьюторов по Складам");
        resumeForm = false;
        setPrintableTwinName(StockDaysPrintableForm.class.getName());
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);

        createToolBarButton(EmployeeStockActions.REFRESH_STOCK_REPORT_LIST);
        createToolBarButton(EmployeeStockActions.DELETE_STOCK_DAY);
        createToolBarButton(EmployeeStockActions.DELETE_REPORT);
        createToolBarButton(EmployeeStockActions.UNLOCK_REPORT);
        createToolBarButton(EmployeeStockActions.VIEW_REPORT);

        createToolBarButton(SystemActions.PRINT);

        rowView = new StockDaysView(this, 2, false, false);
        view = new StockDaysView(this, 3, false, false);

        rowViewScrollPane = new JScrollPane(rowView);
        // The left pane shows no vertical bar of its own, but its bar still follows the right one
        // through the synchronizer.
        rowViewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        rowViewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        rowViewScrollPane.setBorder(null);

        view.setStockReportBackground(stockReportBackground);
        view.setEditableStockReportBackground(editableStockReportBackground);
        view.setEditableStockReportForeground(editableStockReportForeground);

        view.setSocratReportBackground(socratReportBackground);
        view.setEditableSocratReportBackground(editableSocratReportBackground);
        view.setEditableSocratReportForeground(editableSocratReportForeground);

        view.setEmptyBackground(emptyBackground);

        viewScrollPane = new JScrollPane(view);
        viewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        viewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        viewScrollPane.setBorder(null);

        JScrollBar sb1 = rowViewScrollPane.getVerticalScrollBar();
        JScrollBar sb2 = viewScrollPane.getVerticalScrollBar();

        // Each bar copies the other's value; setting an unchanged value fires no further event in
        // Swing's default range model, so the pair does not loop.
        sb1.addAdjustmentListener(new ScrollSynchronizer(sb2));
        sb2.addAdjustmentListener(new ScrollSynchronizer(sb1));

        // The split pane tracks the viewport's width and height, so the outer pane's vertical bar
        // is turned off and the inner panes do the scrolling.
        final ScrollableSplitPane panel = new ScrollableSplitPane();
        panel.setLeftComponent(rowViewScrollPane);
        panel.setRightComponent(viewScrollPane);
        scrollPane.setViewportView(panel);

        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

        JPanel panetop = new JPanel(new BorderLayout());
        panetop.setBackground(AuColor.COLOR_BACK);
        panetop.setForeground(AuColor.COLOR_FORE);
        panetop.add(topHeaderView, BorderLayout.CENTER);
        getForm().add(panetop, BorderLayout.NORTH);
        getForm().add(scrollPane, BorderLayout.CENTER);
        getForm().add(getLegendPanel(), BorderLayout.SOUTH);
    }

    @Override
    public void resume() throws Exception {
        // The stored object under the StockDayList class name is cast to StockDayList. It is
        // sorted by distributor SAP code and then report date, so stock days reach the bulk in
        // that order, and the last one processed sets the root item's last report date.
        final StockDayList list =
                (StockDayList) getPane().getApplication().getObjectStorage().get(StockDayList.class.getName());
        list.resort(StockDay.DistributorSapCode_OA, StockDay.ReportDate_OA, true);

        // A new bulk is built on every resume, so items reflect the list as it is now.
        final ComplexReportBulk reports = new ComplexReportBulk(list);
        rowView.setBusinessObject(reports);
        view.setBusinessObject(reports);
        topHeaderView.setBusinessObject(list);

        rowViewScrollPane.setColumnHeaderView(rowView.getTitleTableHeader());
        viewScrollPane.setColumnHeaderView(view.getTitleTableHeader());

        // Brings the report area back to its first column.
        viewScrollPane.getHorizontalScrollBar().setValue(0);

        // Focusing any table in view clears every rowView selection, and the loop below does the
        // reverse, so at most one side shows a selection.
        for (int i = 0; i < view.getAllTables().size(); i++) {
            view.getAllTables().get(i).addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    for (int i = 0; i < rowView.getAllTables().size(); i++) {
                        rowView.getAllTables().get(i).clearSelection();
                    }
                }

                @Override
                public void focusLost(FocusEvent e) {
                }
            });
        }

        for (int i = 0; i < rowView.getAllTables().size(); i++) {
            rowView.getAllTables().get(i).addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    for (int i = 0; i < view.getAllTables().size(); i++) {
                        view.getAllTables().get(i).clearSelection();
                    }
                }

                @Override
                public void focusLost(FocusEvent e) {
                }
            });
        }
    }

    /**
     * Returns the right-hand report view, not rowView.
     */
    public View getMainView() throws Exception {
        return view;
    }

    private JPanel getLegendPanel() {
        // A 3x2 grid; the blank label fills the cell beside "no report", so the stock and Socrat
        // entries pair up in the next two rows.
        JPanel panel = new JPanel(new GridLayout(3, 2));
        panel.setBackground(AuColor.COLOR_BACK);
        panel.setForeground(AuColor.COLOR_FORE);
        panel.add(getLegendItemPanel(emptyBackground, " - нет отчета"));
        panel.add(new JLabel());
        panel.add(getLegendItemPanel(stockReportBackground, " - Отчет о движении товара"));
        panel.add(getLegendItemPanel(socratReportBackground, " - Отчет по собственному складу"));
        panel.add(getLegendItemPanel(editableStockReportBackground, " - редактируемый Отчет о движении товара"));
        panel.add(
                getLegendItemPanel(editableSocratReportBackground, " - редактируемый Отчет по собственному складу"));
        return panel;
    }

    /**
     * Builds a 20x10 colour swatch with a one-pixel black border to the left of the text.
     */
    private JPanel getLegendItemPanel(Color background, String text) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(AuColor.COLOR_BACK);
        panel.setForeground(AuColor.COLOR_FORE);
        JPanel p = new JPanel();
        p.setPreferredSize(new Dimension(20, 10));
        p.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        p.setBackground(background);
        JLabel l = new JLabel(text);
        l.setBackground(AuColor.COLOR_BACK);
        l.setForeground(AuColor.COLOR_FORE);
        panel.add(p, BorderLayout.WEST);
        panel.add(l, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Copies a scrollbar value onto the target bar it holds.
     */
    private class ScrollSynchronizer implements AdjustmentListener {

        private JScrollBar sb;

        public ScrollSynchronizer(JScrollBar sb) {
            this.sb = sb;
        }

        public void adjustmentValueChanged(AdjustmentEvent event) {
            sb.setValue(event.getValue());
        }
    }

    /**
     * Split pane with a 250-pixel left side and a 2-pixel divider; its scroll increments are 1
     * pixel.
     */
    private class ScrollableSplitPane extends JSplitPane implements Scrollable {

        public ScrollableSplitPane() {
            super(JSplitPane.HORIZONTAL_SPLIT);
            setDividerLocation(250);
            setDividerSize(2);
        }

        public Dimension getPreferredScrollableViewportSize() {
            return super.getPreferredSize();
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            return 1;
        }

        public boolean getScrollableTracksViewportHeight() {
            return true;
        }

        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            return 1;
        }
    }

}
