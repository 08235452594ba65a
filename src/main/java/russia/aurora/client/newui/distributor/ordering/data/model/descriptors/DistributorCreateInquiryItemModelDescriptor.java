/*
 * Defines the columns of an editable table of inquiry items, where each row is an
 * InquiryItemModel. Most columns only read a product or total value. Pallets, layers and cases can
 * be edited: each editor parses the typed integer into the row and runs a verifier that checks the
 * row's whole case count against the product quota through getQuotaErrorMessage. The total-cases
 * and cost columns get a warning checker based on pallet divisibility, and the comment column is
 * free text. isEditable picks the editable cells by column position, so it depends on the order of
 * the addColumn calls.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.table.TableModelInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import russia.aurora.client.newui.widget.renderers.EditableInquiryItemRenderer;

public class DistributorCreateInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {

    public DistributorCreateInquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);
        // Columns are numbered from 0 in the order they are added, and isEditable switches on
        // those numbers: this is 0, pallets 9, layers 10, cases 11, comment 16. Inserting,
        // removing or reordering a column here moves those positions.
        this.addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Every accessor casts its object to InquiryItemModel without checking, so only
                // item rows may be given to this descriptor.
                return ((InquiryItemModel) (object)).getSapcode();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getProductName();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getPrice();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getVat();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getSurcharge();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getWeight();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getCasePerPallet();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getLayerPerPallet();
            }
        }), new EditableInquiryItemRenderer());
        this.addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getCasePerLayer();
            }
        }), new EditableInquiryItemRenderer());

        // Only this column and the layers, cases and comment columns get a setValue, so only they
        // accept edits.
        AuTableColumn auCol = new AuTableColumn("Паллет", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getPallets();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) (object)).setPallets(Integer.parseInt((String) value));
                // The row is marked as changed after each accepted edit, so the new quantity is
                // seen as an unsaved change.
                setModelChanged(true);
            }
        });

        // Each editable quantity column gets its own editor and verifier, and each verifier
        // differs only in which of the three quantities it takes from the typed text.
        GenericValueEditor genericValueEditor = new GenericValueEditor();
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет") {
            @Override
            protected void checkValue(String value) throws Exception {
                // The table's view row is converted to its model row, so the right item is checked
                // even when the rows are sorted or filtered.
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                // The typed pallet count is combined with the row's stored layers and cases, so
                // the quota check covers the whole row as it would be after the edit. A null
                // message means the value is accepted.
                customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(value), checkingModel.getLayers(), checkingModel.getCases());
                if (customErrorMessage != null) {
                    // The exception carries no text, because the message to show is left in
                    // customErrorMessage. A value that is not an integer also ends here, because
                    // parseInt throws.
                    throw new Exception();
                }
            }
        });
        // The pallets, layers and cases columns are all marked summable.
        auCol.setSummable();
        this.addColumn(auCol, true, new EditableInquiryItemRenderer(), (genericValueEditor));

        auCol = new AuTableColumn("Слоев", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getLayers();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) (object)).setLayers(Integer.parseInt((String) value));
                setModelChanged(true);
            }
        });
        genericValueEditor = new GenericValueEditor();
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев") {
            @Override
            protected void checkValue(String value) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                // The same check as for pallets, but here the typed text is the layer count and
                // the stored pallets and cases are used.
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), Integer.parseInt(value), checkingModel.getCases());
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });
        auCol.setSummable();
        this.addColumn(auCol, true, new EditableInquiryItemRenderer(), (genericValueEditor));


        auCol = new AuTableColumn("Коробов", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getCases();

            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) (object)).setCases(Integer.parseInt((String) value));
                setModelChanged(true);
            }
        });
        genericValueEditor = new GenericValueEditor();
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов") {
            @Override
            protected void checkValue(String value) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                // The same check again, with the typed text as the case count.
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), checkingModel.getLayers(), Integer.parseInt(value));
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });
        auCol.setSummable();
        this.addColumn(auCol, true, new EditableInquiryItemRenderer(), (genericValueEditor));

        auCol = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getTotalCases();
            }
        });
        // The total-cases and cost columns share one warning test, checkForSurchargeWarning.
        auCol.setChecker(new AuTableColumn.WarningValueChecker() {
            public boolean checkForWarning(Object value) {
                return checkForSurchargeWarning((InquiryItemModel) value);
            }

        });
        this.addColumn(auCol, new EditableInquiryItemRenderer());

        this.addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getTotalWeightBrutto();
            }

        }), new EditableInquiryItemRenderer());

        this.addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getTotalWeightNetto();
            }

        }), new EditableInquiryItemRenderer());

        auCol = new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getTotalCost();
            }
        });
        // The same surcharge test is used here as on the total-cases column, so the two columns
        // always give the same warning.
        auCol.setChecker(new AuTableColumn.WarningValueChecker() {
            public boolean checkForWarning(Object value) {
                return checkForSurchargeWarning((InquiryItemModel) value);
            }

        });
        this.addColumn(auCol, new EditableInquiryItemRenderer());

        // The comment editor has no verifier, so any text up to the 250-character limit is
        // accepted.
        genericValueEditor = new GenericValueEditor();
        auCol = new AuTableColumn("Комментарий", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) (object)).getComment();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) (object)).setComment((String) value);
                setModelChanged(true);
            }

        });
        auCol.setMaxLength(250);
        this.addColumn(auCol, true, new EditableInquiryItemRenderer(), genericValueEditor);
    }

    // True when the total ordered cases fill whole pallets exactly
    private boolean checkForSurchargeWarning(InquiryItemModel value) {
        // All quantities are counted in cases. For example, with 4 cases, 1 layer of 10, 2 pallets
        // of 50 and 50 cases per pallet, the total is 4 + 10 + 100 = 114, and 114 % 50 = 14, which
        // gives false. casePerPallet must not be zero, because this is integer division.
        return (((Integer.valueOf(value.getCases()) + Integer.valueOf(value.getLayers()) * Integer.valueOf(value.getCasePerLayer()) + Integer.valueOf(value.getPallets()) * Integer.valueOf(value.getCasePerPallet()))) % (Integer.valueOf(value.getCasePerPallet())) == 0);
    }

    @Override
    public boolean isEditable(DataModel model, int row, int col) {
        // Rows that are not items, such as total rows, are never editable.
        if (!(model instanceof InquiryItemModel)) {
            return false;
        }

        InquiryItemModel inquiryItemModel = (InquiryItemModel) model;
        // Each quantity column can be edited only when the item allows ordering in that unit. The
        // comment column can always be edited.
        switch (col) {
            case 9:
                return inquiryItemModel.isCanOrderByPallets();
            case 10:
                return inquiryItemModel.isCanOrderByLayers();
            case 11:
                return inquiryItemModel.isCanOrderByCases();
            case 16:
                return true;
            default:
                return false;
        }

    }

    private static String getQuotaErrorMessage(InquiryItemModel model, int pallets, int layers, int cases) {

        // Items without a quota have no limit, so any quantity passes.
        if (!model.isQuoted()) {
            return null;
        }

        int quotedCases = model.getQuotaCases();

        // Only a negative quota is refused at once. A zero quota continues, so an order of 0 cases
        // passes and any larger order fails the check below.
        if (quotedCases < 0) {

            if (!model.isQuotaOnRegion()) {
                return "Вы не можете заказать этот продукт. Квота неположительна (" + quotedCases + " кор.)";
            } else {
                return "Лимит по региональной квоте выбран";
            }

        }

        // For example, 1 pallet of 50, 2 layers of 10 and 3 cases give 73 cases. With a quota of
        // 70 this is refused, and with a quota of 73 it passes.
        int orderedCases = pallets * model.getCasePerPallet() + layers * model.getCasePerLayer() + cases;

        if (orderedCases > quotedCases) {

            String quotaTypeExplanation = "";

            if (model.isQuotaOnRegion()) {
                quotaTypeExplanation = "региональной";
            }

            // The region wording is added only for regional quotas, so for other quotas the text
            // simply has an empty qualifier.
            return "Заказанное количество продукции превышает остаток " + quotaTypeExplanation + " квоты " + quotedCases + " кор.";
        }

        return null;
    }
}
