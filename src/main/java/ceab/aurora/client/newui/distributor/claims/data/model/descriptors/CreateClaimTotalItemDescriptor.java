/*
 * Builds the column layout for a totals row that lines up under the claim item table. Two
 * unlabeled AuTableColumn(true) columns are added first, and a third replaces the comment column.
 * As a result, each total falls in the same position as its counterpart among the item
 * descriptor's nine columns. Each labeled column reads one ClaimTotalItem getter through an
 * ObjectAccessor. No column has a setter or an editor, so nothing here writes back to the model.
 * The damaged, missing and superfluous totals show only the box count, not the combined boxes,
 * pieces and code string used per item.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

@SuppressWarnings({"SameReturnValue"})
public class CreateClaimTotalItemDescriptor extends TableModelDescriptor {
    public CreateClaimTotalItemDescriptor(String descriptorName) {
        super(descriptorName);
        // These two placeholder columns fill positions 0 and 1, under the code and name columns of
        // the item table. Removing either would shift every total one column to the left.
        addColumn(new AuTableColumn(true));
        addColumn(new AuTableColumn(true));
        //price === documentation cases count
        AuTableColumn priceColumn = new AuTableColumn("По документам, кор.", new ObjectAccessor() {
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getDocumentationCasesCount();
            }
        });
        addColumn(priceColumn, false, new GroupTableCellRenderer(), null);
        //misfit === for sale cases count
        AuTableColumn misfitColumn = new AuTableColumn("К продаже, кор.", new ObjectAccessor() {
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getForSaleCasesCount();
            }
        });
        addColumn(misfitColumn, true, new GroupTableCellRenderer(), null);
        //to sale ===  damaged
        AuTableColumn toSaleColumn = new AuTableColumn("Повреждено", new ObjectAccessor() {
            // Only the box count is shown here. The item table instead renders boxes, pieces and a
            // code as a single string.
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getDamagedBoxesCount();
            }
        });
        addColumn(toSaleColumn, false, new GroupTableCellRenderer(), null);
        //to return === missing
        AuTableColumn toReturnColumn = new AuTableColumn("Отсутствуют", new ObjectAccessor() {
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getMissingBoxesCount();
            }
        });
        addColumn(toReturnColumn, false, new GroupTableCellRenderer(), null);
        //to destruction === superfluous
        AuTableColumn toDestructionColumn = new AuTableColumn("Лишнее", new ObjectAccessor() {
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getSuperfluousBoxesCount();
            }
        });
        addColumn(toDestructionColumn, false, new GroupTableCellRenderer(), null);
        //documentation === comment
        addColumn(new AuTableColumn(true));
        //compensation cases
        AuTableColumn compensationTotalCasesColumn = new AuTableColumn("Всего, кор.", new ObjectAccessor() {
            // Index 8 comes after the placeholder that takes the comment column's position 7 in
            // the item table.
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getTotalCases();
            }
        });
        addColumn(compensationTotalCasesColumn, false, new GroupTableCellRenderer(), null);
        AuTableColumn compensationTotalCostColumn = new AuTableColumn("Всего, стоимость", new ObjectAccessor() {
            public Object getValue(Object claimTotalItem) throws Exception {
                return ((ClaimTotalItem) claimTotalItem).getTotalCost();
            }
        });
        addColumn(compensationTotalCostColumn, false, new GroupTableCellRenderer(), null);

    }
}
