/*
 * Holds one totals row for order tables: two flags saying whether the row is a group total or a
 * document total, plus title and amount fields kept as preformatted strings. The flags back the
 * two TotalElement methods and are set independently, so a row can report both kinds or neither.
 * Every other field is a plain string with its own getter and setter.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;

public class OrderTotalItemModel extends DataModel implements TotalElement
{
    /**
     * Both flags default to false until setGroup or setDocument is called.
     */
    private boolean isGroup;
    private boolean isDocument;

    //Табl. ИТОГО
    private String inquiryTotalTitle;       //Заголовок ИТОГО запроса

    /**
     * The totals are strings, so any number formatting happens before the setter, and nothing here
     * sums, parses or checks them.
     */
    private String totalCases;                //табл. Итого заявка #Кол-во упаковок

    private String totalLowCost;             //табл. Заявке ИТОГО #С НДС
    private String totalWeightBrutto;        //табл. Заявке ИТОГО #Вес Брутто
    private String totalWeightNetto;         //табл. Заявке ИТОГО #Вес Нетто

    //Табл. Итого по группе
    private String orderTotalTitle = "Итого по группе";       //Заголовок ИТОГО групп
    private String inquiryTotalCases;         //Итого по группе #Целые



    public OrderTotalItemModel(int i) {
        super(i);
        // Replaces the null default, so getInquiryTotalTitle returns text even if its setter is
        // never called.
        inquiryTotalTitle = "Итого по группе";
    }

    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public String getInquiryTotalCases() {
        return inquiryTotalCases;
    }

    public void setInquiryTotalCases(String inquiryTotalCases) {
        this.inquiryTotalCases = inquiryTotalCases;
    }

    public String getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(String totalCases) {
        this.totalCases = totalCases;
    }


    public String getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(String totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public String getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(String totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public String getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(String totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }

    public String getInquiryTotalTitle() {
        return inquiryTotalTitle;
    }

    public void setInquiryTotalTitle(String inquiryTotalTitle) {
        this.inquiryTotalTitle = inquiryTotalTitle;
    }

    public String getOrderTotalTitle() {
        return orderTotalTitle;
    }

    public void setOrderTotalTitle(String orderTotalTitle) {
        this.orderTotalTitle = orderTotalTitle;
    }
}
