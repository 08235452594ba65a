/*
 * Column layout of the correction grid, built in init: manager, distributor, date, amount,
 * currency and remark columns, with the boolean third argument false only for the first two.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.client.ui.AuGridView;

/**
 * Грид корректировок
 */
public class CorrectionView extends AuGridView {

    public CorrectionView() {
        super(6, 1);
    }

    @Override
    public void init() {
        descriptor.addColumn("Менеджер", "Author", false, 150);
        descriptor.addColumn("Дистрибьютор", "DistributorName", false, 150);
        descriptor.addColumn("Дата выпуска", "Date", true, 100);
        descriptor.addColumn("Сумма", "TotalAmount", true, 120);
        // The currency column shows PossibleCurrencyList, and it gets the extra object accessor
        // "Currency" as the tail column right after it is added.
        descriptor.addColumn("Валюта", "PossibleCurrencyList", true, 50);
        descriptor.getTailColumn().setExtraObjectAccessor("Currency");
        descriptor.addColumn("Описание", "Remark", true, 150);
        descriptor.getTailColumn().setCheckable(false);
    }
}
