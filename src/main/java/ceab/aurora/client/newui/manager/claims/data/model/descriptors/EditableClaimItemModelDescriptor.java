/*
 * Builds the claim-item table: each column reads one field of a ClaimItemModel row through an
 * ObjectAccessor and draws it with a GroupTableCellRenderer. The four quantity columns (for sale,
 * return, destruction, samples) and the Accepted column also have setValue, which writes the
 * edited value back into the row and calls setModelChanged(true). isEditable then chooses, per
 * row, which of those cells may be edited, from the row's group name. A "Повреждено" row exposes
 * all four quantities, a "Лишние" row only sale and return, and an "Отсутствуют" row none, so
 * getValue and isEditable must be changed together.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

import javax.swing.JCheckBox;

public class EditableClaimItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {
    public EditableClaimItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Code, name, price and the misfit summary are display-only: their accessors define only
        // getValue, and they are added without an editable flag or editor.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                return claim.getSapCode();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Наименование", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                return claim.getName();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                return claim.getPrice();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Несоответствие", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                // Folds three fields into one cell through getClaimItemBlockAsString; for 2 boxes,
                // 5 pieces and code "X" the cell reads "2 Кор. 5 Шт. X".
                ClaimItemModel claim = (ClaimItemModel)model;
                AuInteger cases = claim.getMisfitBoxesCount();
                AuInteger pieces = claim.getMisfitPiecesCount();
                String misfitCode = claim.getMisfitCode();
                return getClaimItemBlockAsString(cases, pieces, misfitCode);
            }
        }), new GroupTableCellRenderer());

        //Чтобы можно было редактировать значение
        AuTableColumn toSaleColumn = new AuTableColumn("На продажу", new ObjectAccessor() {
            // A switch on a String throws NullPointerException when the group name is null.
            // Damaged and surplus rows show the stored count, and every other group shows an empty
            // string.
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                switch (claim.getGroupName()) {
                    case "Повреждено":
                    case "Лишние": {
                        return claim.getForSaleCasesCount();
                    }
                    case "Отсутствуют": {
                        return "";
                    }
                    default: return "";
                }
            }
            @Override
            public void setValue(Object model, Object value) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                // The editor is expected to hand over the typed text as a String, and any other
                // type throws ClassCastException. The AuDouble is built from that text, and
                // setModelChanged(true) records that the row was edited.
                claim.setForSaleCasesCount(new AuDouble((String)value));
                setModelChanged(true);
            }
        } );
        // Each editable column gets its own GenericValueEditor with an AuDoubleInputVerifier; the
        // variable is reused below, but a new instance is created every time.
        GenericValueEditor editor = new GenericValueEditor();
        editor.setVerifier(new AuDoubleInputVerifier());
        addColumn(toSaleColumn, true,  new GroupTableCellRenderer(), editor);

        //Возврат
        AuTableColumn toReturnColumn = new AuTableColumn("Возврат", new ObjectAccessor() {
            // Return follows the same rule as for-sale: the count is shown only for damaged and
            // surplus rows.
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                switch (claim.getGroupName()) {
                    case "Повреждено":
                    case "Лишние": {
                        return claim.getReturnCasesCount();
                    }
                    case "Отсутствуют": {
                        return "";
                    }
                    default: return "";
                }
            }
            @Override
            public void setValue(Object model, Object value) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                claim.setReturnCasesCount(new AuDouble((String)value));
                setModelChanged(true);
            }
        } );
        editor = new GenericValueEditor();
        editor.setVerifier(new AuDoubleInputVerifier());
        addColumn(toReturnColumn, true,  new GroupTableCellRenderer(), editor);

        //Уничтожение
        AuTableColumn toDesctructColumn = new AuTableColumn("Уничтожение", new ObjectAccessor() {
            // Destruction, and samples below, show a count only for "Повреждено" rows; surplus and
            // missing rows stay blank.
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                switch (claim.getGroupName()) {
                    case "Повреждено": {
                        return claim.getDesctructCasesCount();
                    }
                    case "Лишние":
                    case "Отсутствуют": {
                        return "";
                    }
                    default: return "";
                }
            }
            @Override
            public void setValue(Object model, Object value) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                claim.setDesctructCasesCount(new AuDouble((String)value));
                setModelChanged(true);
            }
        } );
        editor = new GenericValueEditor();
        editor.setVerifier(new AuDoubleInputVerifier());
        addColumn(toDesctructColumn, true,  new GroupTableCellRenderer(), editor);

        //Образцы
        AuTableColumn samplesColumn = new AuTableColumn("Образцы", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                switch (claim.getGroupName()) {
                    case "Повреждено": {
                        return claim.getSamplesCasesCount();
                    }
                    case "Лишние":
                    case "Отсутствуют": {
                        return "";
                    }
                    default: return "";
                }
            }
            @Override
            public void setValue(Object model, Object value) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                claim.setSamplesCasesCount(new AuDouble((String)value));
                setModelChanged(true);
            }
        } );
        editor = new GenericValueEditor();
        editor.setVerifier(new AuDoubleInputVerifier());
        addColumn(samplesColumn, true,  new GroupTableCellRenderer(), editor);



        addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
               return claim.getComment();
            }
        }), new GroupTableCellRenderer());

        // Its getValue and setValue carry a Boolean, which the JCheckBox-based
        // OperationTableCellEditor below edits. setValue throws ClassCastException on a
        // non-Boolean value.
        AuTableColumn acceptedColumn = new AuTableColumn("Accepted", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                 return claim.isAccepted();
            }

            @Override
            public void setValue(Object model, Object value) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                claim.setAccepted( (Boolean)value);
                setModelChanged(true);
            }
        });

        addColumn(acceptedColumn, true, new GroupTableCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));


        // The two compensation columns are read-only and are added last, so they follow the ten
        // columns above. EditableClaimTotalItemDescriptor places its totals after ten blank
        // columns to line up under them.
        addColumn(new AuTableColumn("Коробов (к возмещению)", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                return claim.getCompensationTotalCases();
            }
        }), new GroupTableCellRenderer());

        addColumn(new AuTableColumn("Сумма (к возмещению)", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                ClaimItemModel claim = (ClaimItemModel) model;
                return claim.getCompensationTotalCost();
            }
        }), new GroupTableCellRenderer());

    }

    /**
     * AuInteger values are joined through string concatenation, so a null count or code appears as
     * the text "null".
     */
    private String getClaimItemBlockAsString(AuInteger cases, AuInteger pieces, String misfitCode) {
        return cases + " Кор. " + pieces + " Шт. " + misfitCode;
    }

    /**
     * Column numbers here follow the order of the addColumn calls in the constructor: 4 for sale,
     * 5 return, 6 destruction, 7 samples, 9 Accepted. Adding, removing or reordering columns
     * shifts these numbers.
     */
    @Override
    public boolean isEditable(DataModel model, int row, int col) {
        // Rows of any other model type are never editable.
        if (!(model instanceof ClaimItemModel)) {
            return false;
        }

        ClaimItemModel claimItemModel = (ClaimItemModel)model;

        //Если все еще нет данных
        if (claimItemModel.isDamageSortingListNotCreated()) {
            return false;
        }

        // Accepted stays editable in every group, but only after the sorting-list check above, so
        // it is locked while that list does not exist.
        if (col == 9) {
            return true;
        }

        // Must match the getValue switches: a "Лишние" row at column 6 returns false because
        // destruction is blank for surplus rows. A null group name throws here just as in
        // getValue.
        switch ( claimItemModel.getGroupName()) {
            case "Повреждено": {
                return col == 4 || col == 5 || col == 6 || col == 7;
            }
            case "Лишние": {
                return col == 4 || col == 5;
            }
            case "Отсутствуют": {
                return false;
            }
            default:
                return false;
        }
    }
}
