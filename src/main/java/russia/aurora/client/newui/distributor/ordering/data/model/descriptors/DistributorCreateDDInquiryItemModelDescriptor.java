/*
 * Defines the columns of the editable inquiry item table: seventeen columns read from
 * InquiryItemModel and drawn by EditableInquiryItemRenderer, of which pallets, layers, cases and
 * comment have setters and editors. Each quantity editor runs a TableModelInputVerifier. It
 * rebuilds the order in cases from the row's pallets, layers and cases, puts the typed value in
 * place of the one being edited, and rejects it when getQuotaErrorMessage returns text.
 * isEditable, from DynamicallyEditableDescriptor, unlocks quantity columns per row through the
 * model's order-by flags and addresses columns by index, so it depends on the order of the
 * addColumn calls here. Total cases and cost carry a checker based on checkForSurchargeWarning.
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

public class DistributorCreateDDInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {

    public DistributorCreateDDInquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // inquiry body
        addColumn(new AuTableColumn("Код",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getSapcode();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Наименование продукта",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getProductName();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Цена",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getPrice();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("НДС %",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getVat();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Надбавка за неполную паллету",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getSurcharge();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Вес короба брутто, кг",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getWeight();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Кор./Палл.",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getCasePerPallet();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Сл./Палл.",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getLayerPerPallet();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Кор./Сл.",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getCasePerLayer();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        // Column 9 counted from zero, after the nine read-only columns above; it matches case 9 in
        // isEditable, and layers and cases follow as 10 and 11.
        AuTableColumn palletsColumn = new AuTableColumn("Паллет",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getPallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((InquiryItemModel) obj).setPallets(Integer.parseInt((String) value));
                        setModelChanged(true);
                    }
                });
        GenericValueEditor genericValueEditor = new GenericValueEditor();
        // The verifier is built with a message asking for a whole number of pallets; checkValue
        // replaces it through customErrorMessage when the quota check fails.
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет") {
            @Override
            protected void checkValue(String value) throws Exception {
                // getRow is a view row. convertRowIndexToModel maps it through any sorting before
                // the row object is fetched; without that, a sorted table would check a different
                // item.
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                // The typed pallets are combined with the row's current layers and cases. A
                // non-integer makes parseInt throw here, before the quota check runs.
                customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(value), checkingModel.getLayers(), checkingModel.getCases());
                if (customErrorMessage != null) {
                    // A failure is signalled by throwing. The exception carries no text; the
                    // message travels in customErrorMessage.
                    throw new Exception();
                }
            }
        });
        // Pallets, layers and cases are the only columns marked summable.
        palletsColumn.setSummable();
        // This four-argument addColumn, with the true flag, renderer and editor, is used only for
        // the four columns that have setters.
        addColumn(palletsColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);
        AuTableColumn layersColumn =  new AuTableColumn("Слоев",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getLayers();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((InquiryItemModel) obj).setLayers(Integer.parseInt((String) value));
                        setModelChanged(true);
                    }
                });
        genericValueEditor = new GenericValueEditor();
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев") {
            @Override
            protected void checkValue(String value) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                // Same check as for pallets, with the typed layers in place of the row's layers;
                // the cases verifier below does the same for cases.
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), Integer.parseInt(value), checkingModel.getCases());
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });
        layersColumn.setSummable();
        addColumn(layersColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);
        AuTableColumn casesColumn =  new AuTableColumn("Коробов",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getCases();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((InquiryItemModel) obj).setCases(Integer.parseInt((String) value));
                        setModelChanged(true);
                    }
                });
        genericValueEditor = new GenericValueEditor();
        genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов") {
            @Override
            protected void checkValue(String value) throws Exception {
                InquiryItemModel checkingModel = (InquiryItemModel) ((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
                customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), checkingModel.getLayers(), Integer.parseInt(value));
                if (customErrorMessage != null) {
                    throw new Exception();
                }
            }
        });
        casesColumn.setSummable();
        addColumn(casesColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);
        AuTableColumn totalCasesColumn = new AuTableColumn("Всего кор  заказано",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getTotalCases();
                    }
                });
        // Total cases and cost share this checker, so both cells of a row are flagged by the same
        // pallet-multiple test.
        totalCasesColumn.setChecker(new AuTableColumn.WarningValueChecker() {
            @Override
            public boolean checkForWarning(Object object) {
                return checkForSurchargeWarning((InquiryItemModel)object);
            }
        });
        addColumn(totalCasesColumn, new EditableInquiryItemRenderer());

        addColumn(new AuTableColumn("Вес брутто, кг",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getTotalWeightBrutto();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        addColumn(new AuTableColumn("Вес нетто, кг",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getTotalWeightNetto();
                    }
                }),
                new EditableInquiryItemRenderer()
        );
        AuTableColumn costColumn = new AuTableColumn("Стоимость",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getTotalCost();
                    }
                });
        costColumn.setChecker(new AuTableColumn.WarningValueChecker() {
            @Override
            public boolean checkForWarning(Object object) {
                return checkForSurchargeWarning((InquiryItemModel)object);
            }
        });
        addColumn(costColumn, new EditableInquiryItemRenderer());

        genericValueEditor = new GenericValueEditor();
        AuTableColumn remarkColumn = new AuTableColumn("Комментарий",
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) {
                        return ((InquiryItemModel) obj).getComment();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((InquiryItemModel) obj).setComment((String) value);
                        setModelChanged(true);
                    }
                });
        remarkColumn.setMaxLength(250);
        // The comment editor gets no verifier; only the 250-character limit applies.
        addColumn(remarkColumn, true, new EditableInquiryItemRenderer(), genericValueEditor);


    }

    /**
     * Converts the order to cases and tests whether it fills whole pallets. Example: 40 cases per
     * pallet, 8 per layer, 1 pallet, 5 layers and 0 cases gives 40+40=80, and 80 % 40 is 0, so it
     * returns true; with 4 more cases, 84 % 40 is 4 and it returns false. A casePerPallet of 0
     * makes the integer modulo throw ArithmeticException.
     */
    private boolean checkForSurchargeWarning(InquiryItemModel model) {
        // проверка заказанного количества на кратность паллете
        return ( Integer.valueOf(model.getCases()) +
                 Integer.valueOf(model.getLayers()) * Integer.valueOf(model.getCasePerLayer()) +
                 Integer.valueOf(model.getPallets()) * Integer.valueOf(model.getCasePerPallet())
               ) % Integer.valueOf(model.getCasePerPallet())  == 0;
    }

    @Override
    public boolean isEditable(DataModel model, int row, int col) {
        // Rows that are not InquiryItemModel are never editable.
        if (!(model instanceof InquiryItemModel))
            return false;

        InquiryItemModel inquiryItemModel = (InquiryItemModel) model;

        // The indices follow the addColumn order in the constructor. Reference and computed
        // columns fall to default, so inserting or moving a column above index 16 shifts these
        // checks.
        switch (col)
        {
            case 9: // паллеты
                return inquiryItemModel.isCanOrderByPallets();
            case 10: // слои
                return inquiryItemModel.isCanOrderByLayers();
            case 11: // коробки
                return inquiryItemModel.isCanOrderByCases();
            case 16: // комментарий
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null when the amounts are allowed and a Russian message otherwise. Unquoted items
     * always pass; quoted items are checked first for a negative quota, then for the order in
     * cases exceeding it.
     */
    private static String getQuotaErrorMessage(InquiryItemModel model, int pallets, int layers, int cases) {
        if (!model.isQuoted()) {
            return null;
        }
        int quotedCases = model.getQuotaCases();
        // квота на регион/дистрибьютора меньше нуля
        if (quotedCases < 0) {
            if (!model.isQuotaOnRegion()) {
                return "Вы не можете заказать этот продукт. Квота неположительна (" + quotedCases + " кор.)";
            } else {
                return "Лимит по региональной квоте выбран";
            }
        }
        // Example: 40 cases per pallet and 8 per layer, with 1 pallet, 2 layers and 3 cases, gives
        // 40+16+3=59; with a quota of 50 this exceeds it and the message reports 50 cases
        // remaining.
        int orderedCases = pallets * model.getCasePerPallet() + layers * model.getCasePerLayer() + cases;
        if (orderedCases > quotedCases) {
            // Without a regional quota the explanation stays empty, which leaves two spaces
            // between the words around it in the message.
            String quotaTypeExplanation = "";
            if (model.isQuotaOnRegion()) {
                quotaTypeExplanation = "региональной";
            }
            return "Заказанное количество продукции превышает остаток " + quotaTypeExplanation +  " квоты " + quotedCases + " кор.";
        }
        return null;
    }


}
