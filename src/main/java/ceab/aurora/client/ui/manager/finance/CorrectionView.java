/*
 * Grid view that defines six columns for a correction record, from manager and distributor through
 * to remark.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.client.ui.AuGridView;

public class CorrectionView extends AuGridView{

    public CorrectionView() {
        super(6, 1);
    }
    
     public void init(){
        descriptor.addColumn("Менеджер", "Author", false, 150);
        descriptor.addColumn("Дистрибьютор", "DistributorName", false, 150);
        descriptor.addColumn("Дата выпуска", "Date", true, 100);
        descriptor.addColumn("Сумма", "TotalAmount", true, 120);
        descriptor.addColumn("Валюта", "PossibleCurrencyList", true, 50);
        // getTailColumn returns the column just added, so this line configures the currency column
        // and must stay right after it. The same holds for the remark line below.
        descriptor.getTailColumn().setExtraObjectAccessor("Currency");
        descriptor.addColumn("Описание", "Remark", true, 150);
        descriptor.getTailColumn().setCheckable(false);
    }
}
