/*
 * Builds the print preview of one claim. resume reads the claim id from the form parameter, loads
 * the claim from object storage and binds it to the header grids and the document view. It wraps
 * the claim in a ProcessedClaim for the item and totals tables. rebuild then splits the delivery
 * address into lines, recreates the shipment, comment and decision panels and stacks everything
 * vertically in the preview pane. The items view's etalon table sets the column widths, font, grid
 * colour, row height and selection modes of the totals table and of every other item table, both
 * when the items view is resized and when a title-header column is dragged.
 */
package compass.aurora.client.ui.employee.claims.print;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimReasonList;
import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.service.AuFont;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.claims.ClaimDocCountView;
import compass.aurora.client.ui.claims.print.AbstractPrintableClaimForm;
import compass.aurora.client.ui.employee.claims.ClaimItemBulkView;
import compass.aurora.client.ui.employee.claims.ClaimItemTotalsView;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

public class PrintableClaimForm extends AbstractPrintableClaimForm {
    private static final String TITLE = "Претензия [менеджер]";
 
    /**
     * Longest address piece that rebuild puts on one line; a longer address is cut at the last
     * space at or before this index.
     */
    private static final int MAX_ADDRESS_LINE_LEN = 85;

    private Claim claim;
    /**
     * Scrollbar width from the current look and feel; the first title-header column is not allowed
     * to shrink below it.
     */
    private int SCROLLBAR_WIDTH = UIManager.getInt("ScrollBar.width");
    
    private ClaimItemBulkView claimItemsView = new ClaimItemBulkView(this, false, false, true, new ClaimReasonList());
    private AuPanelView bulkView = new AuPanelView(true);
    private ClaimItemTotalsView totalsView = new PrintableClaimItemTotalView(new BorderLayout());
    private ClaimDocCountView claimDocsView = new ClaimDocCountView(false, true, 3, 2);
    
    /**
     * Realigns the totals table and every non-etalon item table with the etalon table whenever the
     * items view is resized; the constructor makes this the items view's only component listener.
     */
    private ComponentAdapter componentAdapter = new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
            alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
            for (JTable table:claimItemsView.getAllTables()) {
                if (table != claimItemsView.getEtalonTable()) {
                    alignTables(claimItemsView.getEtalonTable(), table);
                }
            }
        }
    };
    
    // Начало.
    private AuGridView claimBasicHeader = new AuGridView(9, 1, true) {
        // Nine columns are added here, matching the 9 passed to the constructor; the transport (4)
        // and remark (8) headers keep the same pairing. Each label maps to a property of the bound
        // claim by name.
        public void init() {
            descriptor.addColumn("Регион", "DistributorRegion");
            descriptor.addColumn("Код клиента", "DistributorCode");
            descriptor.addColumn("Клиент", "DistributorName");
            descriptor.addColumn("№ претензии", "ClaimNumber");
            descriptor.addColumn("Состояние:", "StateAsString");
            descriptor.addColumn("Дата составления", "Date");
            descriptor.addColumn("№ заказа, дата", "OrderNumber");
            descriptor.addColumn("Валюта", "Currency");
            descriptor.addColumn("Ф.И. террит. предст.", "AreaSalesManager");
            setLabelSize(170); // Это задает маштабирование меток и полей
        }
    };
    // Шапки.
    private AuGridView claimShipmentHeader;
    private AuGridView claimTransportHeader = new AuGridView(4, 1, true) {
        public void init() {
            descriptor.addColumn("№ тр. средства", "Branding");
            descriptor.addColumn("Ф.И.О. водителя", "DriverName");
            descriptor.addColumn("Склад отгрузки", "PlantCode");
            descriptor.addColumn("Дата отгрузки", "LoadingDate");
            setLabelSize(170); // Это задает маштабирование меток и полей
        }
    };
    private AuGridView claimRemarkHeader = new AuGridView(8, 1, true) {
        public void init() {
            descriptor.addColumn("№ пломбы", "SealNumber");
            descriptor.addColumn("№ пломбы по сопр. док-ам", "SealNumberDoc");
            descriptor.addColumn("Состояние пломбы", "SealState");
            descriptor.addColumn("Сост. и герм. конт-ра", "ContainerState");
            descriptor.addColumn("Сост.уп.пленки паллет", "BalingTapeState");
            descriptor.addColumn("Замечания по кач-ву загр.", "LoadingGoodsRemark");
            descriptor.addColumn("Температурный режим", "TemperatureCondition");
            descriptor.addColumn("Другие замечания", "OtherRemark");
            setLabelSize(170); // Это задает маштабирование меток и полей
        }
    };

    /**
     * Both panels are recreated on every rebuild.
     */
    private AuPanelView commentHeader;
    private AuPanelView decisionHeader;
    
    /**
     * Removes every component listener already on the items view, so only componentAdapter reacts
     * to its resizes.
     */
    public PrintableClaimForm(AuPane pane) {
        super(pane);
        
        for (ComponentListener l:claimItemsView.getComponentListeners()) {
            claimItemsView.removeComponentListener(l);
        }
        claimItemsView.addComponentListener(componentAdapter);
    }

    /**
     * Empty because the layout is assembled in rebuild, which resume calls once the claim is
     * loaded.
     */
    protected void placeComponents() throws Exception {
    }

    public void resume() throws Exception {
        // Null when the ClaimId parameter is missing or empty, which ends the load with an error.
        OID claimId = getClaimId();
        if (claimId == null) {
            throw new AuErrorException("Идентификатор отображаемой претензии не определен");
        }
        
        claim =
            (Claim)getPane().getApplication().
                getObjectStorage().get(Claim.class.getName(), claimId, null);

        claimBasicHeader.setBusinessObject(claim);
        claimTransportHeader.setBusinessObject(claim);
        claimRemarkHeader.setBusinessObject(claim);
        claimDocsView.setBusinessObject(claim);

        // Items and totals are bound to a ProcessedClaim wrapper instead of the claim; its groups
        // are compared through getOidAsInt.
        ProcessedClaim pClaim = new ProcessedClaim(claim);
        pClaim.setMethodNameToCompareGroups("getOidAsInt");
        
        claimItemsView.setBusinessObject(pClaim);
        totalsView.setBusinessObject(pClaim);
        
        // Clearing first keeps a repeated resume from adding the title header, items and totals
        // twice.
        bulkView.removeAll();
        bulkView.setLayout(new BorderLayout());
        
        // Выравниваем размеры колонок.
        alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
        
        // The title header is optional; without it there are no column drags to react to, and only
        // componentAdapter aligns the tables.
        if(claimItemsView.getTitleTableHeader()!=null) {
            bulkView.add(claimItemsView.getTitleTableHeader(), BorderLayout.NORTH);
            claimItemsView.getTitleTableHeader().getColumnModel().addColumnModelListener(new TableColumnModelListener() {
                
                public void columnAdded(TableColumnModelEvent e) {
                }
                
                public void columnRemoved(TableColumnModelEvent e) {
                }
                
                public void columnMoved(TableColumnModelEvent e) {
                }
                
                public void columnMarginChanged(ChangeEvent e) {
                    // getResizingColumn is non-null only while a column is being dragged. For the
                    // etalon's first column the width is kept at least SCROLLBAR_WIDTH: with a
                    // 17-pixel scrollbar, a drag to 10 is set back to 17.
                    TableColumn column = claimItemsView.getTitleTableHeader().getResizingColumn();
                    if(column!=null) {
                        // The dragged column is found by identifier in the etalon table, so index
                        // 0 means the etalon's first column.
                        int idx = claimItemsView.getEtalonTable().getColumnModel().getColumnIndex(column.getIdentifier());
                        if(idx == 0) { //Первая колонка
                            if(column.getWidth()<=SCROLLBAR_WIDTH) {
                                column.setWidth(SCROLLBAR_WIDTH);
                                totalsView.revalidate();
                                totalsView.repaint();
                            }
                        }
                    }
                    
                    // After any margin change every table is realigned to the etalon, as
                    // componentAdapter does on resize.
                    alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
                    for (JTable table:claimItemsView.getAllTables()) {
                        if (table != claimItemsView.getEtalonTable()) {
                            alignTables(claimItemsView.getEtalonTable(), table);
                        }
                    }
                    totalsView.revalidate();
                    totalsView.repaint();
                }
                
                public void columnSelectionChanged(ListSelectionEvent e) {
                }
            });
        }
        bulkView.add(claimItemsView, BorderLayout.CENTER);
        bulkView.add(totalsView, BorderLayout.SOUTH);
        
        rebuild(claim);
        
        // Page decorations: the header label at the top and the page count at the bottom; the
        // other two positions are switched off.
        documentConfig = new Hashtable<String, Boolean>();
        documentConfig.put("TOP_COLONTITLE", true);
        documentConfig.put("BOTTOM_PAGE_COUNT", true);

        documentConfig.put("TOP_PAGE_COUNT", false);
        documentConfig.put("BOTTOM_COLONTITLE", false);

        showNumPages.setSize(300, 20);
        // The header label shows the claim number and the order number taken from the
        // ProcessedClaim.
        topColonTitle = new JLabel(String.format("№ претензии %s, № заказа %s ", claim.getClaimNumber(), pClaim.getOrderNumber()));
        topColonTitle.setFont(AuFont.LABEL_BOLD);
        topColonTitle.setSize(300, 20);
        getPreviewPane().revalidate();
        getPreviewPane().repaint();
        
        revalidate();
        repaint();
        
        // Freezes the current sizes as maxima so the vertical BoxLayout cannot stretch these
        // parts; this needs the revalidate above to have run. The title header is only sized
        // when present, as in the check above.
        if (claimItemsView.getTitleTableHeader() != null)
            claimItemsView.getTitleTableHeader().setMaximumSize(claimItemsView.getTitleTableHeader().getSize());
        claimItemsView.setMaximumSize(claimItemsView.getSize());
        totalsView.setMaximumSize(totalsView.getSize());
    }

    /**
     * Rebuilds the preview pane from scratch. The shipment header is bound to the claim field
     * rather than to c, so resume must assign claim before calling this.
     */
    private void rebuild(final Claim c) {
        String address = c.getDistributorWHAddress();
        final List<String> lines = new ArrayList<String>();
        
        // Разбиваем адрес на строки по последнему пробелу в пределах допустимой длины
        int nl;
        // Example: for a 100-character address whose last space at or before index 85 sits at
        // index 80, the line gets characters 0–79 and the remainder is characters 80–99, 20
        // characters starting with that space. If there is no space at indices 1–85, the cut falls
        // at 85. A null address throws NullPointerException here.
        while (address.length() > MAX_ADDRESS_LINE_LEN) {
            for (nl = MAX_ADDRESS_LINE_LEN; nl > 0 && ' ' != address.charAt(nl); nl--);
            lines.add(address.substring(0, (nl > 0 ? nl : MAX_ADDRESS_LINE_LEN)));
            address = address.substring(nl > 0 ? nl : MAX_ADDRESS_LINE_LEN);
        }
        // The last piece, at most 85 characters, is always added, so lines is never empty and
        // lines.get(0) below always exists.
        lines.add(address);
        
        // Clearing first lets rebuild run again without duplicating the preview contents.
        getPreviewPane().removeAll();
        
        // Rows are one dummy row per address line plus the four fixed fields; only the first
        // address line carries the label, and the rest get an empty one.
        claimShipmentHeader = new AuGridView(4+lines.size(), 1, true) {
            public void init() {
                descriptor.addDummyColumn("Адрес доставки", lines.get(0));
                for (int j = 1; j < lines.size(); j++) {
                    descriptor.addDummyColumn("", lines.get(j));
                }
                descriptor.addColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson");
                descriptor.addColumn("тел. склада или отв.лица", "DistributorWHContacts");
                descriptor.addColumn("Дата разгрузки", "ShipmentDate");
                descriptor.addColumn("Перевозчик", "VendorName");
                setLabelSize(170); // Это задает маштабирование меток и полей
            }
        };
        claimShipmentHeader.setBusinessObject(claim);
        
        // Комментарий
        commentHeader = new AuPanelView(true);
        GridBagConstraints gc = new GridBagConstraints();
        commentHeader.setLayout(new GridBagLayout());
        commentHeader.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 0.3;
        
        // The large bottom inset (120 here, 80 for the decision box) leaves empty space below the
        // label on the printed page.
        gc.insets = new Insets(10, 10, 120, 0);
        JLabel commentLabel = new JLabel("<html><u>Комментарии</u>:<html>");
        commentHeader.add(commentLabel, gc);
        
        // Решение
        decisionHeader = new AuPanelView(true);
        gc = new GridBagConstraints(); //этот объект всегда новый
        decisionHeader.setLayout(new GridBagLayout());
        decisionHeader.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 0.3;
        
        gc.insets = new Insets(10, 10, 80, 0);
        JLabel decisionLabel = new JLabel("<html><u>Решение</u>:<html>");
        decisionHeader.add(decisionLabel, gc);
        
        setupUI(claimBasicHeader);
        setupUI(claimShipmentHeader);
        setupUI(claimTransportHeader);
        setupUI(claimRemarkHeader);
        setupUI(claimDocsView);
        setupUI(claimItemsView);
        setupUI(bulkView);
        setupUI(totalsView);
        setupUI(commentHeader);
        setupUI(decisionHeader);
        
        // The header grids and the document view go into one report panel, each wrapped and
        // separated by a line spacer. The item tables, totals and comment and decision boxes
        // follow it directly in the vertical BoxLayout.
        JPanel reportPanel = createReportPanel(TITLE);
        reportPanel.add(wrapPanel(claimBasicHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimShipmentHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimTransportHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimRemarkHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimDocsView));
        
        getPreviewPane().setLayout(new BoxLayout(getPreviewPane(), BoxLayout.Y_AXIS));
        getPreviewPane().add(reportPanel);
        getPreviewPane().add(bulkView);
        // A Swing component has only one parent, so adding totalsView here moves it out of
        // bulkView's south slot and places it below bulkView in the preview pane.
        getPreviewPane().add(totalsView);
        getPreviewPane().add(createLineSpacer());
        getPreviewPane().add(commentHeader);
        getPreviewPane().add(createLineSpacer());
        getPreviewPane().add(decisionHeader);
        getPreviewPane().add(createLineSpacer());
    }
    
    /**
     * Returns null for a missing or empty parameter; a non-numeric value throws
     * NumberFormatException from parseInt.
     */
    private OID getClaimId() {
        String sid = getFormParameter("ClaimId");
        return sid == null || sid.equals("") ?
               null : new OID(Integer.valueOf(Integer.parseInt(sid)));
    }
    
    /**
     * Copies width, font, grid colour, row height and both selection modes from the etalon, so the
     * stacked tables look uniform.
     */
    private void alignTables(JTable etalon, JTable table) {
        alignTablesWidth(etalon, table);
        table.setFont(etalon.getFont());
        table.setGridColor(etalon.getGridColor());
        table.setRowHeight(etalon.getRowHeight());
        table.getColumnModel().getSelectionModel().setSelectionMode(etalon.getColumnModel().getSelectionModel().getSelectionMode());
        table.setSelectionMode(etalon.getSelectionModel().getSelectionMode());
    }

    /**
     * Has an effect only when the column counts match; otherwise the table is left untouched. Each
     * preferred width is the etalon column's current width, minus 1 for the first and last
     * columns: etalon widths 40, 100 and 60 give 39, 100 and 59.
     */
    private void alignTablesWidth(JTable etalon, JTable table) {
        int columnCount = etalon.getColumnCount();
        if (columnCount == table.getColumnCount()) {
            for (int i=0; i<columnCount; i++) {
                int offset = 0;
                if (i == 0 || i == columnCount-1) {
                    offset = 1;
                }
                table.getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth()-offset);
            }
        }
    }
    
    /**
     * Always false, so the form never asks for the page dialog.
     */
    public boolean getShowPageDialog() {
        return false;
    }
    
    public JPanel getForm() {
        return super.getForm();
    }
}
