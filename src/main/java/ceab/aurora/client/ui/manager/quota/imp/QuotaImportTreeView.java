/*
 * Builds a tree table of imported quota rows for review before saving. createRootNode first
 * rebuilds the column set, then adds one top-level node per imported item; items with errors or
 * similar quotas get one child per error message and per similar quota, and clean items stay
 * leaves. Columns 0–7 show item fields, and columns 8–11 show child values. After the base spans
 * are set, spanColumns walks the same tree in display order and merges columns 8–11 on every
 * top-level row and every error row.
 */
package ceab.aurora.client.ui.manager.quota.imp;

import ceab.aurora.business.quota.imp.ComparableQuotaItem;
import ceab.aurora.business.quota.imp.ErrorMessage;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuTreeTableView;
import ceab.aurora.client.ui.table.AuTreeTableNode;
import ceab.aurora.client.ui.table.MultiLineHeaderRenderer;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.ObjectAccessor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

@SuppressWarnings("serial")
public class QuotaImportTreeView extends AuTreeTableView {
    private static final String ROOT_LABEL = "";
    /**
     * Indexes of the error and similar-quota columns; they must stay in step with the last four
     * columns added in initColumns.
     */
    private static final int[] SPAN_ERROR_COLUMNS = new int[] { 8, 9, 10, 11 };

    @Override
    protected AuTreeTableNode createRootNode() {
        // Columns are rebuilt on every root build; initColumns clears columnArray first, so
        // repeated builds do not duplicate columns.
        initColumns();

        BusinessObjectList list = (BusinessObjectList) getBusinessObject();
        AuTreeTableNode root = new AuTreeTableNode(list, singleParentTmd, ROOT_LABEL);
        for (Object obj : list) {
            ImportedQuotaItem item = (ImportedQuotaItem) obj;
            // Each item's changed flag is reset as it is loaded into the view.
            item.setChanged(false);
            AuTreeTableNode allocNode;
            // An item with neither errors nor similar items becomes a childless node; any error or
            // similar item makes it a parent.
            if (!item.hasErrors() && !item.hasSameItems()) {
                allocNode = createLeafQuotaNode(item);
            } else {
                allocNode = createParentQuotaNode(item);
            }
            root.addChild(allocNode);
        }
        return root;
    }

    /**
     * параметры с ошибкой и / или с похожей квотой
     */
    private AuTreeTableNode createParentQuotaNode(ImportedQuotaItem item) {
        AuTreeTableNode allocNode;
        allocNode = new AuTreeTableNode(item, parentTmd, ROOT_LABEL);
        // Parent nodes get state 1, while leaf, error and similar-item nodes get state 0.
        allocNode.setState(1);
        // Error children are added before similar-item children, which is the order spanColumns
        // walks when it counts rows.
        addErrorNodes(allocNode, item.getBOErr());
        addSameItems(allocNode, item.getObtainedSameItems());
        return allocNode;
    }

    /**
     * корректные параметры квоты
     */
    private AuTreeTableNode createLeafQuotaNode(ImportedQuotaItem item) {
        AuTreeTableNode allocNode;
        allocNode = new AuTreeTableNode(item, singleParentTmd, ROOT_LABEL);
        allocNode.setState(0);
        return allocNode;
    }

    private void addSameItems(AuTreeTableNode sesNode, List<ComparableQuotaItem> sameItems) {
        for (ComparableQuotaItem sameItem : sameItems) {
            AuTreeTableNode sameItemNode = new AuTreeTableNode(sameItem, leafTmd, ROOT_LABEL);
            sameItemNode.setState(0);
            sesNode.addChild(sameItemNode);
        }
    }

    private void addErrorNodes(AuTreeTableNode sesNode, ErrorMessage[] err) {
        for (ErrorMessage anErr : err) {
            AuTreeTableNode errorNode = new AuTreeTableNode(anErr, leafTmd, ROOT_LABEL);
            errorNode.setState(0);
            sesNode.addChild(errorNode);
        }
    }

    private void initColumns() {
        // The first eight item columns are spanned here; the last four are merged per row later in
        // spanColumns.
        setSpannedColumns(new int[] { 0, 1, 2, 3, 4, 5, 6, 7 });

        columnArray.clear();

        // The first column reads the position number from whichever BusinessObject the row holds,
        // so it works for items and child nodes alike.
        columnArray.add(new Column("Номер п/п", 10, JLabel.LEFT, new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((BusinessObject) obj).getPositionNumber();
            }
        }));
        columnArray.add(new Column("Регион", 30, JLabel.LEFT, ImportedQuotaItem.RegionName_OA));
        columnArray.add(new Column("Дистрибьютор", 20, JLabel.LEFT, ImportedQuotaItem.Distributor_OA));
        columnArray.add(new Column("Адрес доставки", 20, JLabel.LEFT, ImportedQuotaItem.ShipToAddress_OA));
        columnArray.add(new Column("Продукт", 10, JLabel.LEFT, ImportedQuotaItem.Product_OA));
        columnArray.add(new Column("Дата начала", 40, JLabel.LEFT, ImportedQuotaItem.QuotaStartDate_OA));
        columnArray.add(new Column("Дата окончания", 60, JLabel.LEFT, ImportedQuotaItem.QuotaFinishDate_OA));
        columnArray.add(new Column("Количество", 10, JLabel.LEFT, ImportedQuotaItem.Quantity_OA));
        // The last four columns take two accessors: Util.EmptyString_OA first, then one that reads
        // an ErrorMessage or ComparableQuotaItem field.
        columnArray.add(new Column("Ошибка", 0, JLabel.LEFT, Util.EmptyString_OA, ErrorMessage.Message_OA));
        columnArray.add(new Column("Дата начала похожей квоты", 70, JLabel.LEFT, Util.EmptyString_OA, ComparableQuotaItem.QuotaStartDate_OA));
        columnArray.add(new Column("Дата окончания похожей квоты", 70, JLabel.LEFT, Util.EmptyString_OA, ComparableQuotaItem.QuotaFinishDate_OA));
        columnArray.add(new Column("Количество похожей квоты", 10, JLabel.LEFT, Util.EmptyString_OA, ComparableQuotaItem.Quantity_OA));

        buildDescriptors();

    }

    @Override
    protected Color getCellBackground(BusinessObject bo) {
        return AuColor.COLOR_CELL_BACK;
    }

    @Override
    public BusinessObject getValueObject(int row) {
        // Item rows return their own object; child rows (errors, similar quotas) fall back to
        // getBusinessObject(row).
        BusinessObject bo = getValue(row);
        if (bo instanceof ImportedQuotaItem) {
            return bo;
        } else {
            return getBusinessObject(row);
        }
    }

    @Override
    protected void init() {
        // комманды не нужны
    }

    @Override
    public void spans() {
        // The base spans are applied first, then the per-row merges for columns 8–11 are combined
        // on top of them.
        super.spans();
        spanColumns();
    }

    private void spanColumns() {
        AuTreeTableNode root = getRootNode();
        // The first top-level node is counted as row 1, and each child is assumed to sit in the
        // row right after its parent or previous sibling.
        int currentRow = 0;
        for (Object o : root.getChilds()) {
            currentRow++;
            spanRow(currentRow, SPAN_ERROR_COLUMNS);
            AuTreeTableNode importedItemNode = (AuTreeTableNode) o;
            if (importedItemNode.getChilds().size() > 0) {
                // The helper returns the row of the last child, so the next top-level node lands
                // one row below it.
                currentRow = spanColumns(currentRow, importedItemNode.getChilds());
            }
        }
    }

    private int spanColumns(int currentRow, List<AuTreeTableNode> childs) {
        int i;
        // Children start one row below the parent. For a parent on row 1 with two children, the
        // children are rows 2 and 3; the loop ends at 4 and returns 3.
        currentRow++;
        for (i = 0; i < childs.size(); i++) {
            BusinessObject bo = childs.get(i).getBusinessObject();
            // Only error rows are merged; similar-quota rows keep columns 8–11 separate so their
            // date and quantity values show apart.
            if (bo instanceof ErrorMessage) {
                spanRow(currentRow, SPAN_ERROR_COLUMNS);
            }
            currentRow++;
        }
        currentRow = currentRow - 1;
        return currentRow;
    }

    private void spanRow(int currentRow, int[] columns) {
        int[] rows = { currentRow };
        getCellSpan().combine(rows, columns);
    }

    @Override
    public void rendererTable() {
        for (int i = 0; i < treeTable.getColumnModel().getColumnCount(); i++) {
            // Every column except the tree column gets the icon-less item renderer.
            if (i != TREE_COLUMN) {
                treeTable.getColumnModel().getColumn(i).setCellRenderer(new QuotaItemRenderer());
            }
        }
        treeTable.getTableHeader().setDefaultRenderer(new AllocItemHeaderRenderer());
        // Spans are added after the renderers and header are installed.
        addSpans();
    }

    private class QuotaItemRenderer extends TableTreeCellRenderer {
        public QuotaItemRenderer() {
            this(false, false);
        }

        public QuotaItemRenderer(boolean boldFont) {
            this(boldFont, false);
        }

        public QuotaItemRenderer(boolean boldFont, boolean treeRenderer) {
            super(boldFont, treeRenderer);
        }

        @Override
        protected ImageIcon getIcon(AuTreeTableNode node) {
            // A null icon removes the node icons that the base renderer would draw.
            return null;
        }
    }

    private class AllocItemHeaderRenderer extends MultiLineHeaderRenderer {
        private Font font = new Font("Dialog", Font.PLAIN, 9);
        private Color background = Color.decode("#C0C0C0");

        public AllocItemHeaderRenderer() {
            super();
        }

        public AllocItemHeaderRenderer(Font font, Color background) {
            this.font = font;
            this.background = background;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Column 0's tooltip is ROOT_LABEL; other columns use the column's tooltip with line
            // breaks flattened to spaces.
            setToolTipText(column == 0 ? ROOT_LABEL : QuotaImportTreeView.this.columnArray.get(column).tooltip.replace('\n', ' '));
            setFont(font);
            setBorder(BorderFactory.createRaisedBevelBorder());
            // Printable mode swaps the grey header background for the print background colour.
            setBackground(QuotaImportTreeView.this.isPrintable() ? AuColor.COLOR_PRINT_BACK : background);
            return this;
        }
    }
}
