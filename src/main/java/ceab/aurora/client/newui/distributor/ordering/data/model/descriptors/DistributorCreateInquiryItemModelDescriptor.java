/*
 * Describes the item table of an inquiry. The constructor adds seventeen AuTableColumn objects in
 * a fixed order, each reading from InquiryItemModel through an ObjectAccessor and drawn by an
 * EditableInquiryItemRenderer. Product data and totals are only read, while the pallets, layers,
 * cases and comment columns get setters and GenericValueEditor instances. The three quantity
 * editors share one check: their verifier finds the edited row's model, combines the typed number
 * with the row's other two quantities and asks getQuotaErrorMessage whether the resulting case
 * count fits the quota. isEditable decides per row which of those columns may be edited, and two
 * total columns flag rows through checkForSurchargeWarning.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.widget.renderers.EditableInquiryItemRenderer;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.table.TableModelInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор модели позиции заявки.
 */
public class DistributorCreateInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {

    /**
     * The order of addColumn calls here fixes the column indices tested in isEditable, so adding,
     * removing or moving a column shifts them.
     */
    public DistributorCreateInquiryItemModelDescriptor(String key) {
        super(key);

        addColumn(new AuTableColumn("Код", new ObjectAccessor (){

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getSapcode();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getProductName();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Цена", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getPrice();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getVat();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getSurcharge();
            }
        }), new EditableInquiryItemRenderer());


        addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getWeight();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getCasePerPallet();
            }
        }), new EditableInquiryItemRenderer());


        addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getLayerPerPallet();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getCasePerLayer();
            }
        }), new EditableInquiryItemRenderer());

        AuTableColumn palletsColumn = new AuTableColumn("Паллет", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getPallets();
            }

            // Integer.parseInt throws NumberFormatException for empty or non-integer text, and the
            // cast requires the editor to deliver a String.
            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) object).setPallets(Integer.parseInt((String) value));
                setModelChanged(true);
            }
        });

        // The same variable is later reassigned for the layers, cases and comment columns, each
        // time to a fresh GenericValueEditor, so each column keeps its own verifier.
        GenericValueEditor genericValueEditor = new GenericValueEditor();

        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет") {

            @Override
            protected void checkValue(String inputValue) throws Exception {
                // convertRowIndexToModel maps the edited view row to the model row, so the check
                // reads the right item even when the view order differs; the casts assume a
                // GroupTableModel holding InquiryItemModel rows.
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel())
                        .getRowObject(getTable().convertRowIndexToModel(getRow()));

                // The typed pallets are combined with the row's current layers and cases, so the
                // quota is checked on the total the edit would produce; non-integer input makes
                // parseInt throw before the quota is consulted.
                customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(inputValue), checkingModel.getLayers(), checkingModel.getCases());
                if (customErrorMessage != null) {
                    // The message travels in customErrorMessage; the plain Exception only signals
                    // that the check failed.
                    throw new Exception();
                }
            }
        });

        palletsColumn.setSummable();
        addColumn(palletsColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);

        AuTableColumn layersColumn = new AuTableColumn("Слоев", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getLayers();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) object).setLayers(Integer.parseInt((String) value));
                setModelChanged(true);
            }
        });


        genericValueEditor = new GenericValueEditor();

        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев") {

            @Override
            protected void checkValue(String inputValue) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel())
                        .getRowObject(getTable().convertRowIndexToModel(getRow()));

                // Here the typed value replaces layers, while pallets and cases come from the row.
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), Integer.parseInt(inputValue), checkingModel.getCases());
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });

        layersColumn.setSummable();
        addColumn(layersColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);


        AuTableColumn casesColumn = new AuTableColumn("Коробов", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getCases();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) object).setCases(Integer.parseInt((String) value));
                setModelChanged(true);
            }
        });

        genericValueEditor = new GenericValueEditor();

        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов") {

            @Override
            protected void checkValue(String inputValue) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel) getTableModel())
                        .getRowObject(getTable().convertRowIndexToModel(getRow()));

                // Here the typed value replaces cases, while pallets and layers come from the row.
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), checkingModel.getLayers(), Integer.parseInt(inputValue));
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });

        casesColumn.setSummable();
        addColumn(casesColumn, true,  new EditableInquiryItemRenderer(), genericValueEditor);

        AuTableColumn totalCasesColumn = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getTotalCases();
            }
        });

        // The checker recomputes the total from pallets, layers and cases instead of reading
        // getTotalCases; the cost column below uses the same check.
        totalCasesColumn.setChecker(new AuTableColumn.WarningValueChecker() {

            @Override
            public boolean checkForWarning(Object object) {
                return checkForSurchargeWarning((InquiryItemModel) object);

            }
        });

        addColumn(totalCasesColumn, new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getTotalWeightBrutto();
            }
        }), new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getTotalWeightNetto();
            }
        }), new EditableInquiryItemRenderer());


        AuTableColumn costColumn = new AuTableColumn("Стоимость", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getTotalCost();
            }
        });

        costColumn.setChecker(new AuTableColumn.WarningValueChecker() {

            @Override
            public boolean checkForWarning(Object object) {
                return checkForSurchargeWarning((InquiryItemModel) object);
            }
        });

        addColumn(costColumn, new EditableInquiryItemRenderer());

        // This editor gets no verifier, so the comment is bounded only by setMaxLength.
        genericValueEditor = new GenericValueEditor();

        AuTableColumn remarkColumn = new AuTableColumn("Комментарий", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryItemModel) object).getComment();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryItemModel) object).setComment((String) value);
                setModelChanged(true);
            }
        });

        remarkColumn.setMaxLength(250);
        addColumn(remarkColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);
    }

    /**
     * Converts the order to cases and returns true when the total is a whole number of pallets.
     * With 40 cases per pallet and 8 per layer, 1 pallet, 5 layers and 0 cases give 40 + 40 + 0 =
     * 80, and 80 % 40 == 0 yields true; 1 pallet, 2 layers and 4 cases give 60, so false. A
     * casePerPallet of 0 makes the modulo throw ArithmeticException.
     */
    private boolean checkForSurchargeWarning(InquiryItemModel checkingModel) {
        int totalCases = Integer.valueOf(checkingModel.getPallets()) * checkingModel.getCasePerPallet()
                + Integer.valueOf(checkingModel.getLayers()) * checkingModel.getCasePerLayer()
                + Integer.valueOf(checkingModel.getCases());

        return totalCases % checkingModel.getCasePerPallet() == 0;
    }

    @Override
    public boolean isEditable(DataModel model, int rowIndex, int colIndex) {
        // Any other model type leaves every column of the row read-only.
        if (!(model instanceof InquiryItemModel)) {
            return false;
        }

        InquiryItemModel inquiryItemModel = (InquiryItemModel) model;

        // Indices are 0-based positions in the constructor's add order: 9 pallets, 10 layers, 11
        // cases, 16 comment. Pallets, layers and cases depend on the item's ordering flags, the
        // comment is always editable, and every other column returns false.
        switch (colIndex) {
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

    /**
     * Returns null when the item is not quoted or the order fits the quota; otherwise returns the
     * text the verifiers store in customErrorMessage.
     */
    private static String getQuotaErrorMessage(InquiryItemModel checkingModel, int pallets, int layers, int cases) {
        if (!checkingModel.isQuoted()) {
            return null;
        }

        int quotedCases = checkingModel.getQuotaCases();
        // A negative quota blocks ordering outright, with a separate message for regional quotas;
        // a quota of exactly 0 passes this branch and is rejected below as soon as any case is
        // ordered.
        if (quotedCases < 0) {
            if (!checkingModel.isQuotaOnRegion()) {
                return "Вы не можете заказать этот продукт. Квота неположительна (" + quotedCases + " кор.)";
            }

            return "Лимит по региональной квоте выбран";
        }

        // With 40 cases per pallet, 8 per layer and a quota of 100, 2 pallets, 1 layer and 3 cases
        // give 80 + 8 + 3 = 91, which fits; 3 pallets alone give 120 and produce the message.
        int casesCount = pallets * checkingModel.getCasePerPallet() + layers * checkingModel.getCasePerLayer() + cases;

        if (casesCount > quotedCases) {
            String quotaTypeExplanation = "";
            // Only regional quotas add the adjective; otherwise the empty string is inserted.
            if (checkingModel.isQuotaOnRegion()) {
                quotaTypeExplanation = "региональной";
            }
            return "Заказанное количество продукции превышает остаток " + quotaTypeExplanation
                    + " квоты " + quotedCases + " кор.";
        }

        return null;
    }

}
