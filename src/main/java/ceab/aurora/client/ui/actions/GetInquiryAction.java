/*
 * Loads the inquiry picked in a list, rebuilds it against fresh server data and opens the matching
 * edit form. doSomething fetches the inquiry by the selected id and passes it to the static
 * checkAndSetupInquiry. If items were dropped it warns, then chooses the direct-delivery or
 * ordinary inquiry form by isDD. checkAndSetupInquiry gathers the distributor, product list,
 * mat-det list, price list, SAP info, division map and, for editable inquiries, the personal
 * quota. It takes progress steps from the watcher in a fixed order: distributor, product list,
 * price list, SAP info, then the final forming step.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetInquiryAction extends GetSelectedObjectAction implements ThreadableAction
{

    /**
     * Конструтор
     */
    public GetInquiryAction()
    {
        super("Загрузить заявку");
        // doSomething reuses this class name as the storage key when it loads the inquiry.
        setObjectClassName(Inquiry.class.getName());
        setAttributeName("InquiryId");
        setObjectNotSelectedMessage("Из списка не выбрана ни одна заявка.\n\nДля продолжения работы выберите нужную заявку\n"
                + "и нажмите кнопку \"Загрузить заявку\"");
    }

    /** {@inheritDoc} */
    @Override
    public ProgressStepList createProgressStepList()
    {
        // Step captions are shown to the user; checkAndSetupInquiry takes steps from the watcher
        // one at a time, in call order.
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение заявки"));
        psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение Sap Групп"));
        psList.add(new ProgressStep("Получение прайслиста"));
        psList.add(new ProgressStep("Получение Sap Info"));
        psList.add(new ProgressStep("Формирование данных"));

        return psList;
    }

    /** {@inheritDoc} */
    @Override
    protected void doSomething(ActionEvent event) throws Exception
    {
        // The parent runs first, and getSelectedId is read only after it returns.
        super.doSomething(event);

        ObjectStorage storage = getApplication().getObjectStorage();
        AuCriteria critInq = new AuCriteria(getSelectedId());

        Inquiry inquiry = (Inquiry) storage.get(getObjectClassName(), critInq);

        // A false result means some items were moved out of the inquiry; the user is only warned,
        // and loading goes on to the form switch.
        if (!checkAndSetupInquiry(getApplication(), inquiry))
            JOptionPane.showMessageDialog(getApplication().getComponent(),
                    "Для просмотра списка товаров, исключенных из заявки, в режиме редактирования заявки нажмите кнопку \"Исключенные позиции\""
                    , "Заявка", JOptionPane.WARNING_MESSAGE);

        // isDD returns an int: 1 picks the direct-delivery form, and any other value picks the
        // ordinary form.
        if (inquiry.isDD() == 1)
            setNextActionDinamically(InquiryActionContainer.TO_DDINQUIRY_FORM_SWITCH);
        else
            setNextActionDinamically(InquiryActionContainer.TO_INQUIRY_FORM_SWITCH);
    }

    /**
     * Проверяет актуальность заявки, обновляет заявку. метод включает в себя горячие запросы данных с сервера.
     * @param app - ссылка на приложение
     * @param inquiry - проверяемая/обновляемаю заявка.
     * @return true - со всеми проверенными позициями можно дальше работать,
     * false - есть позиции, которые выведены из заявки
     *
     * @throws Exception
     */
    public static boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception
    {
        // чистим заявку
        inquiry.clearBadItems();

        ObjectStorage storage = app.getObjectStorage();
        AuProgressWatcher progress = app.getProgressWatcher();

        PriceList pl;
        // Change events stay off for the whole rebuild so that the many setters below fire no
        // listeners; they are turned back on just before the direct-delivery filtering and the
        // bad-item check.
        inquiry.setFireOnChange(false);

        Distributor distributor = (Distributor) storage.get(Distributor.class.getName(), inquiry.getDistributorId(), progress.getNextProgressStep());
        inquiry.setDistributor(distributor);

        // сбрасываем закешированный список продуктов, чтобы получить его заново
        storage.remove(ProductList.class.getName(), OID.POSITIVE);

        // OID.POSITIVE is the key for the single shared product list; the division map below is
        // fetched under the same key.
        ProductList pc = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE, progress.getNextProgressStep());

        AuCriteria matDetListCriteria = new AuCriteria();
        // Mat-det rows are requested for every level.
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        // This runs before the null-address check further down, so the address is sent only
        // when one is set.
        if (null != inquiry.getAddress())
            matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
        MatDetList matdetList = (MatDetList) storage.get(MatDetList.class.getName(), matDetListCriteria);
        // The mat-det list is added to storage and is used again later by applyMatDet and
        // checkAndAddBadItems.
        storage.add(matdetList);


        if (inquiry.isEditable())
        {
            // если зявка редактируема
            AuCriteria critGetCurrent = new AuCriteria();
            critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());

            // The first get finds the current list, its OID is removed from storage, and a second
            // get with the same criteria loads it again, so the inquiry is not built on the copy
            // held before.
            pl = (PriceList) storage.get(PriceList.class.getName(), critGetCurrent, progress.getNextProgressStep());
            storage.remove(PriceList.class.getName(), pl.getOid());
            pl = (PriceList) storage.get(PriceList.class.getName(), critGetCurrent);

            // задаем в заявку новый OID Прайса
            inquiry.setPriceListId((DateOID) pl.getOid());
            // задаем в заявку прайс
            inquiry.setPriceList(pl);

            //проверяем что мы загружаем заявку не  в то время когдв изменилась валюта
            if (!inquiry.getCurrencyId().equals(pl.getCurrencyId()))
            {
                // On a currency mismatch the inquiry is switched to the price list's currency
                // after the warning.
                JOptionPane.showMessageDialog(app.getComponent(), "Внимание! Расчетная валюта изменена."
                        , "Внимание!", JOptionPane.WARNING_MESSAGE);
                inquiry.setCurrency(pl.getCurrency());
            }

            // заявка проверяет матдет на себе
            inquiry.applyMatDet(matdetList);
        }
        else
        {
            // для нередактируемой заявки берем прайс на дату заявки
            AuCriteria getInquiryPriceCriteria = new AuCriteria();
            // A non-editable inquiry is priced from the list fixed by its distributor, its own
            // date as dd.MM.yyyy and its stored price list id; its price list id is not changed
            // here.
            getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
            getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());

            pl = (PriceList) storage.get(PriceList.class.getName(), getInquiryPriceCriteria, progress.getNextProgressStep());
        }

        AuCriteria sapInfoCriteria = new AuCriteria();
        // SAP info is keyed by the distributor id, passed under the "OID" criterion.
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
        inquiry.setSapInfo((SapInfo) storage.get(SapInfo.class.getName(), sapInfoCriteria, progress.getNextProgressStep()));


        // The last step is driven by hand: 0 here, 80 after calculation, 100 once the address is
        // settled.
        ProgressStep formStep = progress.getNextProgressStep();
        formStep.setProgress(0);

        // This applies in both branches; in the editable branch it repeats the currency set after
        // the mismatch warning.
        inquiry.setCurrency(pl.getCurrency());
        DivisionMap dm = (DivisionMap) storage.get(DivisionMap.class.getName(), OID.POSITIVE);

        if (inquiry.isEditable())
        {
            PersonalQuota pa;

            // The quota needs both the distributor id and the address id; only editable inquiries
            // get one.
            pa = getPersonalQuota(app, inquiry.getDistributorId(), inquiry.getAddressId());
            inquiry.setQuota(pa, pl);
        }

        //устанавливается все вместе и в последнюю очередь.
        inquiry.setup(pc, pl, dm);
        inquiry.calculate();

        //заглушка, устанавливающая адрес доставки.
        formStep.setProgress(80);

        // With no address set, a placeholder with OID 0 is put at the head of the distributor's
        // addresses and selected. It is not added when the first entry already has OID 0, so
        // repeated loads add no duplicate. The list must not be empty, because get(0) is called on
        // it.
        if (null == inquiry.getAddress())
        {
            // если адрес не задан, подставляем пункт <выберите адрес для доставки заказа>
            Address address = new Address(new OID(0), "<выберите адрес для доставки заказа>");
            if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt())
                inquiry.getDistributorAddresses().add(0, address);
            inquiry.setAddress(address);
        }
        // прогресс бар завершение
        formStep.setProgress(100);

        inquiry.setFireOnChange(true);

        // The changed flag is cleared after events are back on, so the rebuild does not count as a
        // user edit.
        inquiry.setChanged(false);

        if (inquiry.isDD() == 1)
        {
            // инициализируем дистрибьютором
            AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());

            // Direct-delivery filters are loaded for the distributor and applied with the current
            // address, which may be the placeholder.
            DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) storage.get(DirectDeliveryFilterList.class.getName(), getDDs);

            InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
        }

        // заявка проверяет себя на уже имеющиеся bad позиции в себе и постепенно набивает их.
        inquiry.checkAndAddBadItems(pl, matdetList);
        // The totals are recalculated because direct-delivery filtering and the bad-item check can
        // change the items after the first calculation.
        inquiry.calculate();

        // The flavour-migration flag is read from the global application, not from the app
        // parameter.
        if (AuToolkit.getApplication().isFlavourMigration())
        {
            inquiry.setFlavour();
        }

        // True only when no bad items remain after the check.
        return !inquiry.hasBadItems();
    }

    /**
     * Looks up the personal quota by distributor and ship-to address; getQuotaActive is sent with
     * a fixed text value. Both ids are turned into strings, so neither may be null.
     */
    protected static PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception
    {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }
}
