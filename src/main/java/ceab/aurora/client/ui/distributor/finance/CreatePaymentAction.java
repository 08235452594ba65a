/*
 * Creates a new payment for the distributor shown in the active payment schedule form, lets the
 * user edit it in a dialog and, if saved, folds it into the form's report, operation list and
 * payment list. A blank payment is first created in object storage for the distributor and
 * prefilled by the form, and its date is pinned to the form's end date. The save path copies the
 * edits into the business object, checks the controls, saves, reads the stored payment back and
 * then updates the form's views.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.FinanceOperation;
import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class CreatePaymentAction extends SimpleAction {

    public CreatePaymentAction() {
        super("Ввести платежку");
        setActionCode(26);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Assumes the active form is a PaymentScheduleForm whose main view is a
        // PaymentPrepareView; any other form makes the cast fail.
        PaymentScheduleForm form = (PaymentScheduleForm) this.getApplication().getPaneContainer().getActivePane().getActiveForm();
        PaymentPrepareView paym = (PaymentPrepareView) form.getMainView();
        AuCriteria criteria0 = new AuCriteria();
        criteria0.setCriterion("DistributorId", form.getDistributor().getOid().toString());
        LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Пробуем создать заготовку платежки");
        OID pid = null;
        try {
            // Error code 20519 becomes a warning that the time for entering a payment is over; any
            // other database error is passed on to the caller.
            pid = this.getApplication().getObjectStorage().create(Payment.class.getName(), criteria0);
        } catch (AuDbException dbexc) {
            if (dbexc.getErrorCode() == 20519) {
                throw new AuWarningException("Время для ввода платежа истекло.");
            }
            throw dbexc;
        }
        // The starting amount is the outgoing arrear when it is above zero and zero otherwise: an
        // arrear of 150 gives 150, one of -20 gives 0.
        paym.setBusinessObject(form.preparePayment(pid, form.getReport().getOutgoingArrear().gt(AuMoney.ZERO)
                ? form.getReport().getOutgoingArrear()
                : new AuMoney(AuMoney.ZERO)));
        // Minimum, maximum and value are all set to the form's end date, so the user cannot pick
        // another date; a Date control of any other type ends in an error.
        if (((JComponent) paym.getControlComponent("Date")) instanceof AuCalendarField) {
            ((AuCalendarField) paym.getControlComponent("Date")).setMinValue(form.getDateTo());
            ((AuCalendarField) paym.getControlComponent("Date")).setMaxValue(form.getDateTo());
            ((AuCalendarField) paym.getControlComponent("Date")).setValue(form.getDateTo());
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Пока все путем - немного поредактируем новую платежку");
            int dlgres = JOptionPane.showOptionDialog(this.getApplication().getComponent(),
                    paym,
                    "Новая платежка",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null, new Object[]{"Сохранить", "Не сохранять"}, null);
            // Index 0 is the save button; the other button, or closing the dialog, returns without
            // saving.
            if (0 != dlgres) {
                LoggerContainer.debug(" ==> Выбран вариант <Не сохранять>!");
                return;
            }
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Теперь будем сохранять платежку, но сначала проверим корректность");
            paym.updateBO();
            paym.checkControls();
            Payment payment = (Payment) paym.getBusinessObject();
            OID id = this.getApplication().getObjectStorage().saveBO(payment);
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE): Сохранена платежка - " + id);
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("OID", id.toString());
            // The payment is read back by its new OID, so the amount and date used below are the
            // ones held in storage.
            payment = (Payment) this.getApplication().getObjectStorage().get(Payment.class.getName(), criteria);
            payment.getTotalAmount().setDelimited(true);
            // A factor of +1 adds the payment total to the declared payments sum in the report.
            form.getReport().recalcAuroraOperationSum("AuroraDeclaredPayments", payment.getTotalAmount(), +1);
            FinanceOperation fo = new FinanceOperation("AuroraDeclaredPayments");
            fo.setSum(payment.getTotalAmount().doubleValue());
            fo.setDate(payment.getDate());
            fo.setOid(payment.getOid());
            form.getList().addBO(fo);
            // The payment is added only if the list does not already hold its OID, and the
            // selected row then moves to the new last entry.
            if (!form.getPayments().containsOid(id)) {
                form.getPayments().addBO(payment);
                form.setRowPayment(form.getPayments().size() - 1);
            }
            form.reorganizeView();
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE): Теперь доступный интервал такой -> " + form.getDateFrom() + " - " + form.getDateTo());
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE): Вот тебе и платежка!");

        } else {
            throw new AuErrorException("Неверная работа с календарем ( неправильная реализация");
        }
    }
}
