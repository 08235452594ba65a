/*
 * Builds a vertical panel that shows the editable date interval of the FinanceOperationList
 * business object and a calendar field for picking a date inside it. Each refresh rebuilds every
 * child from the current business object and listener. A Continue button appears only if a
 * listener was set before refresh runs. getValue reads the field built by the latest refresh, so
 * refresh must have run first.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuButtonPane;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.service.Command;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

/*
 *	Панель с текущим интервалом и выбором даты оплаты
 */

class IntervalView extends AuPanelView {
    /**
     * Replaced on every refresh; getValue reads this field, so it is null until the first refresh.
     */
    private AuCalendarField tf;
    /**
     * Attached to the Continue button only while refresh runs, so changing it takes effect at the
     * next refresh.
     */
    private ActionListener listener;

    public IntervalView() {
        super("DatesInterval");
    }

    @Override
    public void refresh() {
        // Clears the previous build so repeated refreshes do not stack copies of the rows.
        removeAll();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // The business object must be a FinanceOperationList, or this cast throws
        // ClassCastException.
        FinanceOperationList list = (FinanceOperationList) businessObject;

        LoggerContainer.debug("Вот такой у нас список " + list.getEditableStartDate() + "-" + list.getEditableFinishDate());

        AuPanelView info = new AuPanelView();
        AuPanelView dates = new AuPanelView();
        AuButtonPane buttons = new AuButtonPane(340);

        Dimension dim0 = new Dimension(30, 20);
        Dimension dim1 = new Dimension(150, 20);
        JLabel l1 = new JLabel("   Текущий интервал");
        l1.setPreferredSize(dim1);
        JLabel l3 = new JLabel("   Дата оплаты");
        l3.setPreferredSize(dim1);
        JLabel l0 = new JLabel("");
        l0.setPreferredSize(dim0);

        info.add(l1, BorderLayout.WEST);

        info.add(new JLabel(list.getEditableStartDate().toString() + " - " + list.getEditableFinishDate().toString()),
                BorderLayout.CENTER);

        // The field starts at the interval's start date, and the min and max limits keep the
        // choice within start..finish.
        tf = new AuCalendarField("dd.MM.yyyy", list.getEditableStartDate());
        tf.setMinValue(list.getEditableStartDate());
        tf.setMaxValue(list.getEditableFinishDate());

        tf.setToolTipText("Введите дату, для которой будет построен график платежей");

        dates.add(l3, BorderLayout.WEST);
        dates.add(tf, BorderLayout.CENTER);
        dates.add(l0, BorderLayout.EAST);

        AuButton bContinue = new AuButton(new Command("Continue", "this"), "Продолжить");

        add(info);
        add(dates);

        // Without a listener the button pane is left out entirely, so the panel shows only the
        // interval and the date field.
        if (null != listener) {
            bContinue.addActionListener(listener);
            buttons.setControlWidth(120);
            buttons.addControl(bContinue);

            buttons.refresh();
            add(buttons);
        }

        revalidate();
        // Puts focus in the date field so the date can be typed at once.
        tf.requestFocus();
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
    public void clearActionListener() {
        this.listener = null;
    }

    public AuDate getValue() {
        return new AuDate((AuDate) tf.getValue());
    }

}
