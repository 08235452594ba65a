/*
 * Builds the column layout for the claim item table. Each column pairs a header with an
 * ObjectAccessor that reads one ClaimItemModel getter, and is registered through addColumn with a
 * boolean flag, a GroupTableCellRenderer and an optional editor. The flag is true only for the
 * for-sale count and comment columns; these two also have a setValue and an editor. Both setters
 * write into the row model and then flag the descriptor's model as changed. The damaged, missing
 * and superfluous columns merge three model values into one string through
 * getClaimItemBlockAsString. Their comparators are set by index, so the order of the addColumn
 * calls fixes which column each comparator lands on.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

@SuppressWarnings({"SameReturnValue"})
public class CreateClaimItemModelDescriptor extends TableModelDescriptor {
    public CreateClaimItemModelDescriptor(String descriptorName) {
        super(descriptorName);
        //SapCode
        AuTableColumn sapCodeColumn = new AuTableColumn("Код", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getSapCode();
            }
        });
        addColumn(sapCodeColumn, false, new GroupTableCellRenderer(), null);
        //Name
        AuTableColumn nameColumn = new AuTableColumn("Наименование", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getName();
            }
        });
        addColumn(nameColumn, false, new GroupTableCellRenderer(), null);
        //price === documentation cases count
        AuTableColumn priceColumn = new AuTableColumn("По документам, кор.", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getDocumentationCasesCount();
            }
        });
        addColumn(priceColumn, false, new GroupTableCellRenderer(), null);
        //misfit === for sale cases count
        AuTableColumn misfitColumn = new AuTableColumn("К продаже, кор.", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getForSaleCasesCount();
            }

            // The edited cell value is cast to String and handed to the AuDouble constructor. The
            // editor built below carries an AuDoubleInputVerifier for this text.
            public void setValue(Object claimItemModel, Object value) {
                ((ClaimItemModel) claimItemModel).setForSaleCasesCount(new AuDouble((String) value));
                // The qualified this is needed because a bare this inside the anonymous accessor
                // would be the accessor, not the descriptor. Without this call, an edit would
                // update the row but leave the descriptor's changed flag as it was.
                CreateClaimItemModelDescriptor.this.setModelChanged(true);
            }
        });
        GenericValueEditor editor = new GenericValueEditor();
        editor.setVerifier(new AuDoubleInputVerifier());
        // The checker receives the whole row object, not the cell value, and returns the row's
        // isCorrect() result unchanged.
        misfitColumn.setChecker(new AuTableColumn.WarningValueChecker() {
            public boolean checkForWarning(Object modelObject) {
                return ((ClaimItemModel) modelObject).isCorrect();
            }
        });
        addColumn(misfitColumn, true, new GroupTableCellRenderer(), editor);

        //to sale ===  damaged
        AuTableColumn toSaleColumn = new AuTableColumn("Повреждено", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                ClaimItemModel model = (ClaimItemModel) claimItemModel;
                return getClaimItemBlockAsString(model.getDamagedBoxesCount(), model.getDamagedPiecesCount(),
                        model.getDamagedMisfitCode());
            }
        });
        // Index 4 is the position this column takes once it is added: code 0, name 1, documents 2,
        // for sale 3, damaged 4. If any column is inserted or removed above, the comparator
        // indexes here and below must shift with it. The cell value is a composite string rather
        // than a number, which is why a string comparator is set.
        setComparator(4, new AlphanumComparator());
        addColumn(toSaleColumn, false, new GroupTableCellRenderer(), null);
        //to return === missing
        AuTableColumn toReturnColumn = new AuTableColumn("Отсутствуют", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                ClaimItemModel model = (ClaimItemModel) claimItemModel;
                return getClaimItemBlockAsString(model.getMissingBoxesCount(), model.getMissingPiecesCount(),
                        model.getMissingMisfitCode());
            }
        });
        // Same rule as above: the missing column is the sixth added, so it has index 5.
        setComparator(5, new AlphanumComparator());
        addColumn(toReturnColumn, false, new GroupTableCellRenderer(), null);
        //to destruction === superfluous
        AuTableColumn toDestructionColumn = new AuTableColumn("Лишнее", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                ClaimItemModel model = (ClaimItemModel) claimItemModel;
                return getClaimItemBlockAsString(model.getSuperfluousBoxesCount(), model.getSuperfluousPiecesCount(),
                        model.getSuperfluousMisfitCode());
            }
        });
        // The superfluous column is the seventh added, so it has index 6.
        setComparator(6, new AlphanumComparator());
        addColumn(toDestructionColumn, false, new GroupTableCellRenderer(), null);
        //documentation === comment
        AuTableColumn commentColumn = new AuTableColumn("Комментарий", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getComment();
            }

            public void setValue(Object claimItemModel, Object value) {
                ((ClaimItemModel) claimItemModel).setComment((String) value);
                CreateClaimItemModelDescriptor.this.setModelChanged(true);
            }
        });
        // Unlike the for-sale column, this editor has no verifier, so any text is accepted and
        // stored as the comment.
        addColumn(commentColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());
        //compensation cases
        
        AuTableColumn compensationTotalCasesColumn = new AuTableColumn("Всего, кор.", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getTotalCases();
            }
        });
        addColumn(compensationTotalCasesColumn, false, new GroupTableCellRenderer(), null);
        AuTableColumn compensationTotalCostColumn = new AuTableColumn("Всего, стоимость", new ObjectAccessor() {
            public Object getValue(Object claimItemModel) {
                return ((ClaimItemModel) claimItemModel).getTotalCost();
            }
        });
        addColumn(compensationTotalCostColumn, false, new GroupTableCellRenderer(), null);

    }

    // Builds the text as cases, " Кор. ", pieces, " Шт. ", then the code, using the values' string
    // forms. For example, counts printing as 2 and 7 with code "D1" give "2 Кор. 7 Шт. D1".
    // StringBuilder appends a null argument as the text "null", so a missing count or code shows
    // up literally in the cell.
    private String getClaimItemBlockAsString(AuInteger cases, AuInteger pieces, String msifit) {
        StringBuilder sb = new StringBuilder();
        sb.append(cases).append(" Кор. ");
        sb.append(pieces).append(" Шт. ");
        sb.append(msifit);
        return sb.toString();
    }
}
