/*
 * Builds and renders the tree table that shows imported quota items before they are saved.
 * createRootNode reads the list held as the view's business object and adds one top-level node per
 * ImportedQuotaItem: a plain node for a clean item, or a parent node whose children are the item's
 * error messages followed by its similar quotas. initColumns defines twelve columns, and the last
 * four read child rows through a second accessor. spans walks the same tree and counts rows to
 * merge columns 8 to 11, so its counting must match the way createRootNode adds children.
 */
package compass.aurora.client.ui.manager.quota.imp;

import compass.aurora.business.quota.imp.ComparableQuotaItem;
import compass.aurora.business.quota.imp.ErrorMessage;
import compass.aurora.business.quota.imp.ImportedQuotaItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuTreeTableView;
import compass.aurora.client.ui.table.AuTreeTableNode;
import compass.aurora.client.ui.table.MultiLineHeaderRenderer;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.ObjectAccessor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class QuotaImportTreeView extends AuTreeTableView
{
    /**
     * Model indexes 8 to 11 are merged into one cell on item rows and error rows, so an error
     * message can use the width of the similar-quota columns.
     */
    private static final int[] SPAN_ERROR_COLUMNS = {8, 9, 10, 11};
    private static final String ROOT_LABEL = "";

    /**
     * Columns are rebuilt before any node is created. Each item's changed flag is reset here. An
     * item becomes a parent node when it has errors or similar quotas; otherwise it becomes a leaf
     * built with singleParentTmd.
     */
    protected AuTreeTableNode createRootNode()
    {
        initColumns();

        final BusinessObjectList list = (BusinessObjectList) getBusinessObject();
        final AuTreeTableNode root = new AuTreeTableNode(list, singleParentTmd, ROOT_LABEL);

        for (Object obj : list)
        {
            ImportedQuotaItem item = (ImportedQuotaItem) obj;
            item.setChanged(false);

            final AuTreeTableNode allocNode = 
                !item.hasErrors() && !item.hasSameItems() ?
                createLeafQuotaNode(item) : createParentQuotaNode(item);
            
            root.addChild(allocNode);
        }

        return root;
    }
    
    /**
     * Error nodes are added before similar-quota nodes. spanColumns checks each child's type
     * rather than its position, but it counts every child as one row.
     */
    private AuTreeTableNode createParentQuotaNode(ImportedQuotaItem item)
    {
        final AuTreeTableNode allocNode = new AuTreeTableNode(item, parentTmd, ROOT_LABEL);
        allocNode.setState(1); 

        addErrorNodes(allocNode, item.getBOErr());
        addSameItems(allocNode, item.getObtainedSameItems());
        
        return allocNode;
    }

    private AuTreeTableNode createLeafQuotaNode(ImportedQuotaItem item)
    {
        final AuTreeTableNode allocNode = new AuTreeTableNode(item, singleParentTmd, ROOT_LABEL);
        allocNode.setState(0);   
        
        return allocNode;
    }
    
    /**
     * Each similar quota becomes a leaf built with leafTmd, and an empty list adds no children.
     */
    private void addSameItems(AuTreeTableNode parentNode, List<ComparableQuotaItem> sameItems)
    {
        for (ComparableQuotaItem  sameItem : sameItems)
        {
            final AuTreeTableNode sameItemNode = new AuTreeTableNode(sameItem, leafTmd, ROOT_LABEL);
            sameItemNode.setState(0);
            parentNode.addChild(sameItemNode);
        }
        
    }
    
    private void addErrorNodes(AuTreeTableNode parentNode, ErrorMessage[] err)
    {
        for (ErrorMessage anErr : err)
        {
            final AuTreeTableNode errorNode = new AuTreeTableNode(anErr, leafTmd, ROOT_LABEL);
            errorNode.setState(0);
            parentNode.addChild(errorNode); 
        }
        
    }

    /**
     * Columns 0 to 7 are set as spanned, and then the whole column list is replaced, so repeated
     * calls do not pile up columns.
     */
    private void initColumns()
    {
        setSpannedColumns(new int[]
        {0, 1, 2, 3, 4, 5, 6, 7});

        columnArray.clear();

        // The position column reads getPositionNumber from any BusinessObject, so it works for
        // item, error and similar-quota rows alike.
        columnArray.add(new Column("Номер п/п", 10, 2,
            new ObjectAccessor()
        {
            public Object getValue(final Object obj) throws Exception
            {
                return ((BusinessObject) obj).getPositionNumber();
            }
        }));

        columnArray.add(new Column("Регион", 30, 2,
            ImportedQuotaItem.RegionName_OA
        ));

        columnArray.add(new Column("Дистрибьютор", 20, 2,
            ImportedQuotaItem.Distributor_OA
        ));

        columnArray.add(new Column("Адрес доставки", 20, 2,
            ImportedQuotaItem.ShipToAddress_OA
        ));

        columnArray.add(new Column("Продукт", 10, 2,
            ImportedQuotaItem.Product_OA
        ));

        columnArray.add(new Column("Дата начала", 40, 2,
            ImportedQuotaItem.QuotaStartDate_OA
        ));

        columnArray.add(new Column("Дата окончания", 60, 2,
            ImportedQuotaItem.QuotaFinishDate_OA
        ));

        columnArray.add(new Column("Количество", 10, 2,
            ImportedQuotaItem.Quantity_OA
        ));
        
        // From here on, each column takes two accessors: Util.EmptyString_OA first, then one that
        // reads ErrorMessage or ComparableQuotaItem, which are the types used for child rows.
        columnArray.add(new Column("Ошибка", 0, 2,
            Util.EmptyString_OA, ErrorMessage.Message_OA
            ));

        columnArray.add(new Column("Дата начала похожей квоты", 70, 2,
            Util.EmptyString_OA, ComparableQuotaItem.QuotaStartDate_OA
            ));
        
        columnArray.add(new Column("Дата окончания похожей квоты", 70, 2,
            Util.EmptyString_OA, ComparableQuotaItem.QuotaFinishDate_OA
            ));
        
        columnArray.add(new Column("Количество похожей квоты", 10, 2,
            Util.EmptyString_OA, ComparableQuotaItem.Quantity_OA
            ));
        
            
        // Descriptors are built only after columnArray holds all twelve columns.
        buildDescriptors();
    }

    protected Color getCellBackground(BusinessObject bo)
    {
        return AuColor.COLOR_CELL_BACK;
    }

    /**
     * Rows of imported items return the item itself; error rows and similar-quota rows fall back
     * to getBusinessObject(row).
     */
    public BusinessObject getValueObject(int row)
    {
        final BusinessObject bo = getValue(row);
        if (bo instanceof ImportedQuotaItem)
            return bo;
        else
            return getBusinessObject(row);
    }

    @Override
    protected void init()
    {
    }

    /**
     * The base spans are applied first, and the error-column merges are added on top of them.
     */
    @Override
    public void spans()
    {
        super.spans();
        spanColumns();
    }

    /**
     * Row numbers start at 1 for the first item. Every item row is merged across
     * SPAN_ERROR_COLUMNS whether or not it has children, and any children are handed to the
     * overload below.
     */
    private void spanColumns()
    {
        AuTreeTableNode root = getRootNode();
        
        int currentRow = 0;

        for (Object o : root.getChilds())
        {
            currentRow++;

            spanRow(currentRow, SPAN_ERROR_COLUMNS);

            AuTreeTableNode importedItemNode = (AuTreeTableNode) o;
            if (importedItemNode.getChilds().size() > 0)
            {
                currentRow = spanColumns(currentRow, importedItemNode.getChilds());
            }
        }
    }
    
    /**
     * Returns the row of the last child. For example, take an item on row 1 with an error and a
     * similar quota: the counter becomes 2, row 2 (the error) is merged, row 3 is not, the loop
     * leaves 4, and the decrement returns 3, so the next item lands on row 4.
     */
    private int spanColumns(int currentRow, List<AuTreeTableNode> childs)
    {
        currentRow++;
        
        for (int i = 0; i < childs.size(); i++, currentRow++)
        {
            final BusinessObject bo = childs.get(i).getBusinessObject();
            
            if (bo instanceof ErrorMessage)
                spanRow(currentRow, SPAN_ERROR_COLUMNS);
        }
        
        currentRow--;
        
        return currentRow;
    }

    private void spanRow(int currentRow, int[] columns)
    {
        final int[] rows =
        {
            currentRow
        };
        getCellSpan().combine(rows, columns);
    }

    /**
     * Every column except TREE_COLUMN gets its own QuotaItemRenderer, and addSpans runs last,
     * after the renderers and the header are in place.
     */
    public void rendererTable()
    {
        for (int i = 0; i < treeTable.getColumnModel().getColumnCount(); i++)
        {
            if (i != TREE_COLUMN)
            {
                treeTable.getColumnModel().getColumn(i).setCellRenderer(
                        new QuotaItemRenderer());
            }
        }

        treeTable.getTableHeader().setDefaultRenderer(
                new AllocItemHeaderRenderer());

        addSpans();
    }

    /**
     * Header renderer with a small plain Dialog font and a raised bevel; the grey background is
     * swapped for the print colour when the view is printable.
     */
    private class AllocItemHeaderRenderer extends MultiLineHeaderRenderer
    {
        private Font font = new Font("Dialog", Font.PLAIN, 9);
        private Color background = Color.decode("#C0C0C0");

        public AllocItemHeaderRenderer()
        {
        }

        public AllocItemHeaderRenderer(Font font, Color background)
        {
            this.font = font;
            this.background = background;
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);

            // The tooltip comes from the columnArray entry at the same index as the view column,
            // with line breaks turned into spaces; column 0 gets an empty tooltip.
            setToolTipText((column == 0) ? "" : columnArray.get(column).tooltip.
                    replace('\n', ' '));
            setFont(font);
            setBorder(BorderFactory.createRaisedBevelBorder());
            setBackground(isPrintable() ? AuColor.COLOR_PRINT_BACK : background);

            return this;
        }
    }

    /**
     * Cell renderer that draws no node icon, because getIcon returns null for every node.
     */
    private class QuotaItemRenderer extends TableTreeCellRenderer
    {
        public QuotaItemRenderer()
        {
            this(false, false);
        }

        public QuotaItemRenderer(boolean boldFont)
        {
            this(boldFont, false);
        }

        public QuotaItemRenderer(boolean boldFont, boolean treeRenderer)
        {
            super(boldFont, treeRenderer);
        }

        protected ImageIcon getIcon(AuTreeTableNode node)
        {
            return null;
        }
    }

}
