/*
 * Sends the inquiry in the active form. beforeDoing commits pending table edits, runs the
 * client-side control checks, rejects an inquiry with no cases or with any item over its product
 * quota, and then updates the business object. doSomething prepares the inquiry through
 * GetInquiryAction.checkAndSetupInquiry before running the parent's work. afterDoing then uses the
 * remote flag to pick the next action: the inquiry list, or a connection warning with no next
 * action.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;

import core.aurora.business.Item;
import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JTable;

public class SendInquiryAction extends SendAction {

    public SendInquiryAction() {
        super("Отослать заявку");
        setActionCode(4);
        setConfirmationTitle("Отсылка заявки");
        setConfirmationMessage("После отсылки заявка перестанет быть редактируемой.\n\nОтослать заявку?");
        setUseLocalStore(true);
    }

    @Override
    public ProgressStepList createProgressStepList(){
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение Sap Групп"));
        psList.add(new ProgressStep("Получение прайслиста"));
        psList.add(new ProgressStep("Получение Sap Info"));
        psList.add(new ProgressStep("Формирование данных"));
        psList.add(new ProgressStep("Отправка данных"));
        return psList;
    }


    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
        AuForm form=getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Only an InquiryForm has its tables scanned; for any other form the later checks run
        // without this step.
        if (form instanceof InquiryForm) {
            InquiryForm inquiryForm = (InquiryForm) form;
            List<JTable> allTables = inquiryForm.getView().getAllTables();
            for (JTable table : allTables) {
                if (table.isEditing()){
                    // Stops any cell editor still open so the typed value reaches the model before
                    // checkControls and updateBO read it.
                    table.getCellEditor().stopCellEditing();
                }
            }
        }

        remote = true;
        //check client side
        getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView().checkControls();
        Inquiry inquiry = (Inquiry) form.getMainView().getBusinessObject();
        //check count cases
        if (inquiry.getTotalCases().intValue() <= 0) {
            throw new AuWarningException("Укажите позиции для заказа.");
        }
        //check product quota
        for (Item item : inquiry.getAllItems()) {
           InquiryItem inquiryItem = (InquiryItem) item;
           // A quota below zero, for example -1, skips the check for that product. With a quota of
           // 10, an item with 12 cases is rejected, while one with 10 passes; an item with 0 cases
           // is never rejected.
           int quantityForProduct = inquiry.getQuota().getQuantityForProduct(inquiryItem.getOid());
           if ((quantityForProduct > -1) && (inquiryItem.getTotalCases().intValue() > 0) &&
                   (quantityForProduct < inquiryItem.getTotalCases().intValue())) {
               throw new AuWarningException("В некоторых позициях превышена квота на продукт. Необходимо отредактировать эти позиции.");
           }
        }
        //update bo
        getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView().updateBO();
    }


    @Override
    public void doSomething(ActionEvent event) throws Exception {
        AuForm form=getApplication().getPaneContainer().getActivePane().getActiveForm();
        Inquiry inquiry = (Inquiry) form.getMainView().getBusinessObject();

        try
        {
            // On false the next action becomes SHOW_BAD and nothing is sent; on true any
            // previously set next action is cleared, so afterDoing can choose the inquiry list.
            if(!GetInquiryAction.checkAndSetupInquiry(getApplication(), inquiry)) {
                setNextActionDinamically(InquiryActionContainer.SHOW_BAD);
                return;
            } else {
                setNextAction(null);
            }
        }
        catch(Exception e) {
            // Any failure during setup is logged and replaced by a warning that suggests saving
            // locally.
            LoggerContainer.error(e);
            throw new AuWarningException("Ошибка отправки. Попробуйте еще раз. Для локального сохранения нажмите кнопку 'Сохранить заявку'");
        }

        // The parent's work runs only once setup has succeeded.
        super.doSomething(event);
        if (remote) {
            // The status is set only if remote is true at this point.
            inquiry.setStatus(true);
        }
        notification = "Заявка номер "+inquiry.getNumber()+" успешно отослана";
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        if (remote) {       
            super.afterDoing(e);
            
            // Moves on to the inquiry list unless a next action has already been chosen.
            if( getNextAction() == null ) {
                setNextActionDinamically(InquiryActionContainer.GET_INQUIRY_LIST);
            }
        } else {
            // When remote is false, the user is told that no automatic move to the list will
            // happen, and the next action is cleared.
            this.showMessageDialog("Во время отправки заявки был обнаружен сбой соединения, " +
                    "\nпоэтому автоматический переход к списку заявок сделан не будет. " +
                    "\nДождитесь восстановления связи.", "Aurora");
            setNextAction(null);
        }
    }

}
