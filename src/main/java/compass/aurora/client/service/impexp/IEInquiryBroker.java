/*
 * Exports an inquiry as tab-separated text and imports such text back into it. On export,
 * getHeader rebuilds the descriptor and writes its column names as the first line, then getBody
 * writes one line per item using that same descriptor, so getHeader must run before getBody. On
 * import, the first line is read as headers and rows are matched to items by their first column,
 * the product code. Quantity columns are registered according to whether the distributor is
 * pieced, each item is checked against its quota, and the inquiry is recalculated.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryItem;
import compass.aurora.business.OrderBOItemGroup;
import compass.aurora.business.Product;
import compass.aurora.business.impexp.ImpExp;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.server.service.externalizer.DesDescriptorEntry;
import core.aurora.service.AuErrorException;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IEInquiryBroker extends ImpExpObjectBroker {
    protected final static String COL_PALLETS = "Паллет";
    protected final static String COL_LAYERS = "Слоев";
    protected final static String COL_CASES = "Коробов";
    private final static String COL_PIECES = "Штук";

    /**
     * Null until initDescriptor runs; every call to initDescriptor replaces it, and getBody reads
     * it without rebuilding it.
     */
    private DesDescriptor descriptor;

    @Override
    protected Product createItem(Product srcItem) throws CloneNotSupportedException {
        InquiryItem item = (InquiryItem) srcItem;
        InquiryItem retItem = (InquiryItem) item.clone();
        retItem.setTotalCases();
        return retItem;
    }

    public static class InquiryItemValidator implements IEItemValidator {
        /**
         * Recomputes total cases first, so the check sees the imported quantities. Returns an
         * error message only for a quoted item whose total exceeds its quota (for example 12 cases
         * against a quota of 10); otherwise returns null.
         */
        public String validate(Product product) {
            InquiryItem item = (InquiryItem) product;
            item.setTotalCases();
            if (item.isQuoted() && (item.getTotalCases().intValue() > item.getQuotaCases()))
                return "Количество материала (" + item.getTotalCases() + ") превышает количество квоты (" + item.getQuotaCases() + ")";
            else
                return null;
        }
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        Inquiry inquiry = (Inquiry) impexp.getBO();
        initDescriptor(inquiry);
        List headers = (List) impexp.getItems().get(HEADERS);

        // Non-pieced distributors import pallets, layers and cases; pieced distributors import a
        // single pieces column that is written into the cases attribute. These header texts equal
        // the names used in initDescriptor, so an exported file lines up with the same columns
        // when re-imported.
        if (!inquiry.getDistributor().isPieced()) {
            tryAddColumn(headers, COL_PALLETS, InquiryItem.Pallet_OA, new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
            tryAddColumn(headers, COL_LAYERS, InquiryItem.Layer_OA, new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
            tryAddColumn(headers, COL_CASES, InquiryItem.Cases_OA, new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
        } else {
            tryAddColumn(headers, COL_PIECES, InquiryItem.Cases_OA, new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
        }

        getImportBroker().setItemValidator(new InquiryItemValidator());
        getImportBroker().setIsQuoted(false);

        // Change notification is switched off while values are imported and switched back on
        // afterwards, followed by one explicit change event. Totals are then recalculated from the
        // imported values.
        impexp.getBO().setFireOnChange(false);
        getImportBroker().importValues((BulkBusinessObject) impexp.getBO(), impexp.getItems());
        impexp.getBO().setFireOnChange(true);
        impexp.getBO().fireBOChanged();
        inquiry.calculate();

        LoggerContainer.debug("inquiry[" + inquiry.getOid().toString() + "].getTotalCases()=" + inquiry.getTotalCases());
        return impexp.getBO();
    }

    @Override
    protected String getHeader(BusinessObject bo) throws Exception {
        initDescriptor(bo);
        String s = "";
        for (int i = 0; i < getDescriptor().size(); i++) {
            s += getDescriptor().getEntry(i).getName();
            if (i < getDescriptor().size() - 1)
                s += '\t';
            else
                s += '\n';
        }
        return s;
    }

    @Override
    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // Only the first line is used; an empty list makes get(0) throw. String.split drops
        // trailing empty fields, so blank trailing header cells are lost.
        return Arrays.asList(importedItemList.get(0).split(String.valueOf('\t')));
    }

    @Override
    protected List<ObjectAccessor> createImportCriteria() {
        List<ObjectAccessor> importCriteria = new ArrayList<ObjectAccessor>();
        importCriteria.add(InquiryItem.SapCode_OA);
        return importCriteria;
    }

    @Override
    protected List<String> createKey(List<String> itemValues) {
        // Column 0 holds the code because initDescriptor puts the code entry first.
        List<String> key = new ArrayList<String>();
        key.add(itemValues.get(0)); // SapCode
        return key;
    }

    @Override
    protected boolean isPieced() {
        return false;
    }

    @Override
    protected String getBody(BusinessObject bo) throws Exception {
        String s = "";
        Inquiry inquiry = (Inquiry) bo;
        for (Group group1 : inquiry.getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup) group1;
            for (int j = 0; j < group.size(); j++) {
                Item item = group.getItem(j);
                for (int k = 0; k < getDescriptor().size(); k++) {
                    // A null attribute value is written as an empty cell; each item produces one
                    // tab-separated line in descriptor order.
                    Object value = item.getAttribute(getDescriptor().getEntry(k).getAttributeName());
                    s += StringUtil.toString(value);
                    if (k < getDescriptor().size() - 1)
                        s += '\t';
                    else
                        s += '\n';
                }
            }
        }
        return s;
    }

    protected void initDescriptor(BusinessObject bo) {
        Inquiry inquiry = (Inquiry) bo;

        // Column order is fixed: product data, then packaging and quantity columns chosen by the
        // distributor's pieced flag, then totals and the remark.
        descriptor = new DesDescriptor();
        descriptor.add(new DesDescriptorEntry("Код", "SapCode"));
        descriptor.add(new DesDescriptorEntry("Наименование продукта", "Name"));
        descriptor.add(new DesDescriptorEntry("Цена", "Price"));
        descriptor.add(new DesDescriptorEntry("НДС, %", "Vat"));
        descriptor.add(new DesDescriptorEntry("Надбавка за неполную паллету", "Surcharge"));
        descriptor.add(new DesDescriptorEntry("Вес короба брутто, кг", "WeightBrutto"));
        if (!inquiry.getDistributor().isPieced()) {
            descriptor.add(new DesDescriptorEntry("Кор./Палл.", "CasePerPallet"));
            descriptor.add(new DesDescriptorEntry("Сл./Палл.", "LayerPerPallet"));
            descriptor.add(new DesDescriptorEntry("Кор./Сл.", "CasePerLayer"));
            descriptor.add(new DesDescriptorEntry("Паллет", "Pallet"));
            descriptor.add(new DesDescriptorEntry("Слоев", "Layer"));
            descriptor.add(new DesDescriptorEntry("Коробов", "Cases"));
        } else {
            descriptor.add(new DesDescriptorEntry("Шт./Кор.", "PiecePerCase"));
            descriptor.add(new DesDescriptorEntry("Штук", "Piece"));
        }
        descriptor.add(new DesDescriptorEntry("Всего коробов заказано", "TotalCases"));
        descriptor.add(new DesDescriptorEntry("Вес брутто, кг", "TotalWeightBrutto"));
        descriptor.add(new DesDescriptorEntry("Вес нетто, кг", "TotalWeightNetto"));
        descriptor.add(new DesDescriptorEntry("Стоимость", "TotalLowCost"));
        descriptor.add(new DesDescriptorEntry("Комментарий", "Remark"));
    }

    public DesDescriptor getDescriptor() {
        return descriptor;
    }
}
