/*
 * Opens the distributor's inquiry list, but first, when local saving is allowed, looks for an
 * inquiry saved on this computer. If one is found, the user can save it to the server and then
 * load the list, or keep editing it. Keeping it rebuilds the inquiry much as GetInquiryAction does
 * and goes straight to InquiryForm. Otherwise the parent loads the list with the criteria built in
 * beforeDoing. isLocalEdit records that the user chose to keep editing.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.InquiryLocalSavingBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * GetInquiryListAction: действие загрузки списка заявок дистрибютора.
 *
 */
public class GetInquiryListAction extends GetObjectAction implements ThreadableAction
{
    /**
     * Признак редактирования локально сохраненной заявки
     */
    private boolean isLocalEdit = false;

    /**
     * Конструктор
     */
    public GetInquiryListAction()
    {
        super("Редактирование заявок");
        // This repeats the field's initial value; only the keep-editing branch of doSomething sets
        // it to true.
        isLocalEdit = false;
    }

    /** {@inheritDoc} */
    @Override
    public ProgressStepList createProgressStepList()
    {
        // A single step serves every path; doSomething drives it by hand when a local inquiry is
        // found.
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение заявок"));

        return psList;
    }

    /** {@inheritDoc} */
    @Override
    protected void beforeDoing(ActionEvent event) throws Exception
    {
        ObjectStorage storage = getApplication().getObjectStorage();
        setObjectClassName(InquiryList.class.getName());

        // The inherited criteria field is used both by the parent's load and by the reload after a
        // local save. It is built from the "i_e_o" template plus the current distributor's OID.
        criteria = AuCriteria.getCriteria("i_e_o");
        criteria.setCriterion("DistributorId", storage.get(Distributor.class.getName()).getOid().toString());
    }

    /** {@inheritDoc} */
    @Override
    public void doSomething(ActionEvent e) throws Exception
    {
        // The list-form switch is the default and is set only when no next action has been chosen
        // already.
        if (getNextAction() == null){
            setNextActionDinamically(InquiryActionContainer.TO_INQUIRY_LIST_FORM_SWITCH);
        }
        ObjectStorage storage = getApplication().getObjectStorage();
        AuProgressWatcher watcher = getApplication().getProgressWatcher();

        // The storage must be a DataBroker here; the cast fails for any other storage.
        if (((DataBroker) storage).isLocalSavingAllowed()){
            LoggerContainer.debug("look for locally saved object");
            InquiryLocalSavingBroker broker = new InquiryLocalSavingBroker();
            broker.setApplication(getApplication());
            // A null result means nothing was saved locally, and the parent loads the list as
            // usual.
            Inquiry inquiry = (Inquiry) broker.get();

            if (inquiry != null){
                ceab.aurora.client.service.progress.ProgressStep step = watcher.getNextProgressStep();
                String message = "<html>На вашем компьютере найдена сохраненная ранее заявка.<br>";
                message += "Перед началом работы необходимо сохранить имеющуюся заявку на сервере.</html>";
                Object[] options = {"Сохранить заявку", "Продолжить редактирование заявки"};
                // options[0] is the default. YES_OPTION is the first button (save) and NO_OPTION
                // is the second (keep editing). Closing the dialog returns neither, so nothing is
                // loaded on this path.
                int option = JOptionPane.showOptionDialog(getApplication().getComponent(), message, "Локальное сохранение данных", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                if (option == JOptionPane.YES_OPTION){
                    LoggerContainer.debug("user's going to save the inquiry");
                    if (step != null)
                    {
                        step.setProgress(80);
                    }

                    // The inquiry is added to storage before saveBO. Its local copy is deleted
                    // only after the save returns, so a failed save leaves it on disk.
                    storage.add(inquiry);
                    LoggerContainer.debug("saveBO(inquiry)");
                    storage.saveBO(inquiry);

                    if (step != null){
                        step.setProgress(90);
                    }

                    (new LocalObjectBroker(getApplication())).delete(inquiry);

                    LoggerContainer.debug("delete local (inquiry)");
                    showMessageDialog("Заявка сохранена" , "Aurora");

                    // The list is loaded with the same criteria and step that beforeDoing set up;
                    // the return value is not kept here.
                    getStorage().get(getObjectClassName(), criteria, step);
                }
                else if (option == JOptionPane.NO_OPTION){
                    LoggerContainer.debug("user's going to edit the report");
                    isLocalEdit = true;

                    if (step != null){
                        step.setProgress(10);
                    }

                    storage.add(inquiry);
                    storage.get(Inquiry.class.getName(), inquiry.getOid());
                    inquiry.setFireOnChange(false);

                    if (step != null){
                        step.setProgress(30);
                    }

                    inquiry.setDistributor((Distributor) storage.get(Distributor.class.getName(), inquiry.getDistributorId(), step));
                    if (step != null){
                        step.setProgress(55);
                    }

                    // The product list is not removed from storage before this get, unlike in
                    // GetInquiryAction.
                    ProductList pc = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE, step);

                    if (step != null){
                        step.setProgress(80);
                    }

                    // An editable inquiry takes the distributor's current price list. A
                    // non-editable one is pinned by its price list id and its creating date as
                    // dd.MM.yyyy.
                    AuCriteria getCurrentCriteria = new AuCriteria();
                    getCurrentCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
                    if (!inquiry.isEditable()){
                        getCurrentCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
                        getCurrentCriteria.setCriterion("Date", inquiry.getCreatingDate().format("dd.MM.yyyy"));
                    }

                    PriceList pl = (PriceList) storage.get(PriceList.class.getName(), getCurrentCriteria, step);

                    // The price list id is overwritten in both cases.
                    inquiry.setPriceListId((DateOID) pl.getOid());

                    AuCriteria crit = new AuCriteria();
                    crit.setCriterion("OID", inquiry.getDistributorId().toString());

                    if (step != null)
                        step.setProgress(90);

                    inquiry.setSapInfo((SapInfo)storage.get(SapInfo.class.getName(), crit, step));

                    LoggerContainer.debug("формирование данных");

                    // This repeats the forming part of GetInquiryAction.checkAndSetupInquiry,
                    // without the mat-det check, bad items, address placeholder or direct-delivery
                    // filtering.
                    inquiry.setCurrency(pl.getCurrency());
                    if (inquiry.isEditable())
                    {
                        PersonalQuota pa;
                        // This uses the inherited application field rather than getApplication().
                        pa = getPersonalQuota(application, inquiry.getDistributorId(), inquiry.getAddressId());
                        inquiry.setQuota(pa, pl);
                    }

                    DivisionMap dm = (DivisionMap) getApplication().getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
                    inquiry.setup(pc, pl, dm);
                    inquiry.calculate();
                    inquiry.setFireOnChange(true);
                    inquiry.setChanged(false);

                    String oid = inquiry.getOid().toString();

                    // The form reads the inquiry OID from the InquiryId parameter; the switch
                    // happens here rather than through the next action.
                    addFormParameter("InquiryId", oid);
                    getApplication().getPaneContainer().switchForm(InquiryForm.class.getName());

                    (new LocalObjectBroker(getApplication())).delete(inquiry);
                    // Clears the list-form switch set at the start, since InquiryForm is already
                    // shown.
                    setNextAction(null);
                }
            }
            else {
                // No locally saved inquiry, so the list loads normally.
                super.doSomething(e);
            }
        }
        else {
            super.doSomething(e);
        }
    }

    /**
     * A private copy of GetInquiryAction.getPersonalQuota, with the same criteria.
     */
    private PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception
    {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }
}
