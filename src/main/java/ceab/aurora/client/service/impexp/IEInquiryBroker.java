/*
 * Converts an inquiry to and from tab-separated text. Export calls getHeader and then getBody:
 * initDescriptor builds the column list, and it differs depending on whether the inquiry's
 * distributor is pieced. Both methods walk that same descriptor field, so getBody depends on an
 * earlier initDescriptor call. Import registers the editable quantity columns and the quota
 * validator, then loads the rows with change events switched off. It fires one change event
 * afterwards and recalculates the inquiry.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.OrderBOItemGroup;
import ceab.aurora.business.Product;
import ceab.aurora.business.impexp.ImpExp;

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

    protected static final String COL_PALLETS = "Паллет";
    protected static final String COL_LAYERS  = "Слоев";
    protected static final String COL_CASES   = "Коробов";
    private static final String COL_PIECES = "Штук";

    /**
     * Replaced on every initDescriptor call and read by getHeader, getBody and getDescriptor; it
     * is null until the first initDescriptor call.
     */
    private DesDescriptor descriptor;

    /**
     * Returns a clone of the source item whose total cases have been recomputed with
     * setTotalCases.
     */
    protected Product createItem(Product srcItem) throws CloneNotSupportedException {
        InquiryItem item = (InquiryItem) srcItem;
        InquiryItem retItem = (InquiryItem) item.clone();
        retItem.setTotalCases();
        return retItem;
    }

    /**
     * Recomputes total cases before comparing, so the check sees the imported quantities. A quoted
     * item with 120 cases against a quota of 100 gets the error message. Exactly 100 passes
     * because the test is strict. Returning null means the item is valid.
     */
    public static class InquiryItemValidator implements IEItemValidator {
        public String validate(Product product) {
            InquiryItem item = (InquiryItem) product;
            item.setTotalCases();
            if(item.isQuoted() && item.getTotalCases().intValue() > item.getQuotaCases()) {
                return "Количество материала ("+item.getTotalCases()+") превышает количество квоты ("+item.getQuotaCases()+")";
            }
            return null;
        }
    }

    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        Inquiry inquiry = (Inquiry) impexp.getBO();
        initDescriptor(inquiry);

        List headers = (List) impexp.getItems().get(HEADERS);
        // Non-pieced distributors get three editable columns: pallets, layers and cases. Pieced
        // distributors get a single pieces column, which writes to the same Cases_OA accessor.
        // Each column gets a validator built with the negative-values message and an integer
        // converter.
        if(!inquiry.getDistributor().isPieced()) {
            tryAddColumn(headers, COL_PALLETS, InquiryItem.Pallet_OA, new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
            tryAddColumn(headers, COL_LAYERS,  InquiryItem.Layer_OA,  new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
            tryAddColumn(headers, COL_CASES,   InquiryItem.Cases_OA,  new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
        } else {
            tryAddColumn(headers, COL_PIECES, InquiryItem.Cases_OA,  new IEIntNegativeValidator("Отрицательные значения запрещены!"), new IEIntegerConverter());
        }

        getImportBroker().setItemValidator(new InquiryItemValidator());
        getImportBroker().setIsQuoted(false);
        // Change events are suspended so the bulk import does not fire once per value. Only one
        // event is fired after it. If importValues throws, fire-on-change stays false.
        impexp.getBO().setFireOnChange(false);
        getImportBroker().importValues((BulkBusinessObject) impexp.getBO(), impexp.getItems());
        impexp.getBO().setFireOnChange(true);
        impexp.getBO().fireBOChanged();

        // Recalculates after the event so inquiry totals reflect the imported quantities.
        inquiry.calculate();
        LoggerContainer.debug("inquiry["+inquiry.getOid().toString()+"].getTotalCases()="+inquiry.getTotalCases());

        return impexp.getBO();
    }


    /**
     * Rebuilds the descriptor and joins the entry names with tabs, ending with a newline. Three
     * entries A, B, C give "A\tB\tC\n". initDescriptor always adds entries, so the loop never runs
     * empty.
     */
    protected String getHeader(BusinessObject bo) throws Exception {
        initDescriptor(bo);

        String s="";
        for(int i=0; i<getDescriptor().size(); i++) {
            s = s + getDescriptor().getEntry(i).getName();
            if(i<getDescriptor().size()-1) {
                s += '\t';
            } else {
                s += '\n';
            }
        }
        return s;
    }

    @Override
    protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException {
        // The first imported line is the header row. An empty list throws
        // IndexOutOfBoundsException.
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
        List<String> key = new ArrayList<String>();
        key.add(itemValues.get(0));
        return key;
    }

    @Override
    protected boolean isPieced() {
        return false;
    }

    /**
     * Relies on the descriptor already built by a prior getHeader call for the same inquiry; a null
     * attribute is written as an empty cell.
     */
    protected String getBody(BusinessObject bo) throws Exception {
        String s="";
        Inquiry inquiry = (Inquiry) bo;
        // Writes one line per item, group by group in the order getGroups returns them. Each cell
        // is the item attribute named by the descriptor entry at the same position.
        for(Group group1 : inquiry.getGroups()) {
            OrderBOItemGroup group = (OrderBOItemGroup) group1;
            for(int j=0; j<group.size(); j++) {
                Item item = group.getItem(j);
                for(int k=0; k<getDescriptor().size(); k++) {
                    Object value = item.getAttribute(getDescriptor().getEntry(k).getAttributeName());
                    s = s + StringUtil.toString(value);
                    if(k<getDescriptor().size()-1) {
                        s += '\t';
                    } else {
                        s += '\n';
                    }
                }
            }
        }
        return s;
    }

    /**
     * Builds the column list in a fixed order: six common columns, then six for non-pieced or two
     * for pieced distributors, then five totals and remarks. That gives 17 or 13 columns.
     */
    protected void initDescriptor(BusinessObject bo) {
        Inquiry inquiry = (Inquiry) bo;
        descriptor = new DesDescriptor();
        descriptor.add(new DesDescriptorEntry("Код", "SapCode"));
        descriptor.add(new DesDescriptorEntry("Наименование продукта", "Name"));
        descriptor.add(new DesDescriptorEntry("Цена", "Price"));
        descriptor.add(new DesDescriptorEntry("НДС, %", "Vat"));
        descriptor.add(new DesDescriptorEntry("Надбавка за неполную паллету", "Surcharge"));
        descriptor.add(new DesDescriptorEntry("Вес короба брутто, кг", "WeightBrutto"));
        if(!inquiry.getDistributor().isPieced()) {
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

    /**
     * Null before the first initDescriptor call.
     */
    public DesDescriptor getDescriptor() {
        return descriptor;
    }

}
