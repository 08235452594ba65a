/*
 * Edits one credit line business object in a Swing panel built from three nested views: a grid of
 * client, manager, remark and date fields; a panel for the credit type and its number of days; and
 * a panel that sets how the credit amount is bounded (percent of sales with a fixed cap, percent
 * only, or fixed sum only) plus a total limit for the line. setBusinessObject hands the same
 * CreditLine to all three views and then rebuilds this panel, and each view's refresh fills its
 * own controls from that object. Controls are locked once the current date is later than the
 * line's creation date, and the type and amount controls are also locked when the view was built
 * non-editable. checkControls turns bad input into AuWarningException or AuErrorException
 * messages, while updateBO parses and stores the same fields in grid, type, amount order.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.CreditLine;
import compass.aurora.business.CreditType;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.NumberVerifier;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class CreditLineView extends AuPanelView {
    /**
     * Only the type and amount sub-views read this flag; the grid's lock depends on the creation
     * date alone.
     */
    private boolean isEditable = true;

    public CreditLineView(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * All three sub-views must share this one object, because updateBO writes each view's controls
     * into whatever object that view holds.
     */
    public void setBusinessObject(BusinessObject businessObject) {
        this.businessObject = businessObject;
        topView.setBusinessObject(businessObject);
        creditTypeView.setBusinessObject(businessObject);
        numberView.setBusinessObject(businessObject);
        // Only re-lays out the three sub-views inside this panel.
        refresh();
    }

    private boolean isEditable() {
        return isEditable;
    }

    private AuGridView topView = new AuGridView(6, 1) {
        public void init() {
            descriptor.addColumn("Код клиента", "DistributorCode", false, 150);
            descriptor.addColumn("Клиент", "DistributorName", false, 150);
            descriptor.addColumn("Менеджер", "Creator", false, 150);
            descriptor.addColumn("Комментарий", "Remark", true, 200);
            descriptor.getTailColumn().setCheckable(false);
            descriptor.addColumn("Дата открытия", "DateFrom", true, 100);
            descriptor.addColumn("Дата закрытия", "DateTo", true, 100);
            descriptor.getTailColumn().setCheckable(false);
        }

        // Runs the grid's own fill first, then enables or disables two fields; DateTo is left as
        // the grid set it. For example, a line created on an earlier day makes later() true, so
        // DateFrom and Remark become read-only while DateTo can still be edited.
        public void refresh() {
            super.refresh();
            CreditLine creditLine = (CreditLine) getBusinessObject();
            //Если текущая дата позже даты создания, то дату открытия и комментарий менять нельзя
            if (AuDate.getCurrentDate().later(creditLine.getDate())) {
                ((JComponent) getControlComponent("DateFrom")).setEnabled(false);
                ((JComponent) getControlComponent("Remark")).setEnabled(false);
            } else {
                ((JComponent) getControlComponent("DateFrom")).setEnabled(true);
                ((JComponent) getControlComponent("Remark")).setEnabled(true);
            }
        }
    };

    private CreditTypeView creditTypeView = new CreditTypeView();

    private class CreditTypeView extends AuPanelView {
        private JLabel lName = new JLabel("Тип ");
        private String initialDaysLabel = "Кол-во дней:";
        private JLabel lDays = new JLabel(initialDaysLabel);
        private AuComboBoxView types = new AuComboBoxView();
        private JTextField days = new JTextField(5);
        /**
         * Set by refresh; condition writes the chosen type into this object, so condition needs
         * refresh to have run at least once.
         */
        private CreditLine creditLine = null;

        public CreditTypeView() {
            // The days field accepts values from 0 to 999.
            days.setInputVerifier(new NumberVerifier(0d, 999d));
            lName.setBackground(AuColor.COLOR_BACK);
            lName.setForeground(AuColor.COLOR_FORE);
            lName.setFont(UIManager.getFont("GridView.labelFont"));
            lDays.setBackground(AuColor.COLOR_BACK);
            lDays.setForeground(AuColor.COLOR_FORE);
            lDays.setFont(UIManager.getFont("GridView.labelFont"));
            // Every selection change runs condition, which stores the new type in the CreditLine
            // right away rather than waiting for updateBO.
            types.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    condition();
                }
            });
        }

        public void condition() {
            //Тип 1 - кол-во дней вводится вручную;
            //тип 20 - срок определяется датой закрытия, поле дней скрывается
            CreditType type = (CreditType) types.getSelectedItem();
            // With nothing selected, neither the controls nor the object change.
            if (type == null)
                return;
            // Either branch below prefills the days field with the type's default delay; only type
            // 1 leaves the field editable.
            if (type.getOid().toInt() == 1) {
                // The label is reset on every call so the suffix added for type 20 does not pile
                // up on repeated selections.
                lDays.setText(initialDaysLabel);
                lDays.setEnabled(true);
                days.setText(type.getDelayDays().toString());
                days.setVisible(true);
                days.setEnabled(true);
            } else {
                lDays.setText(initialDaysLabel);
                lDays.setEnabled(false);
                days.setText(type.getDelayDays().toString());
                days.setEnabled(false);
                days.setVisible(true);
            }
            // Runs after the branch above and overrides it, hiding the field that the else branch
            // had just made visible.
            if (type.getOid().toInt() == 20) {
                days.setVisible(false);
                lDays.setText(lDays.getText() + "  определяется датой закрытия.");
            }
            creditLine.setCreditType(type);
        }

        /**
         * Rebuilds the row from scratch, reloads the type list from the CreditLine, selects the
         * stored type, and then applies condition and the edit lock.
         */
        public void refresh() {
            creditLine = (CreditLine) getBusinessObject();
//  removing all components
            removeAll();
//  filling
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(lName);
            add(types);
            add(lDays);
            add(days);
            // The listener added in the constructor is taken off while the list is replaced and
            // the stored type is selected, so those programmatic changes do not fire condition
            // halfway through the reload. It is put back at index 0 and condition is called once,
            // explicitly.
            EventListener[] listener = types.getListeners(ActionListener.class);
            types.removeActionListener((ActionListener) listener[0]);
            types.setBusinessObjectList(creditLine.getCreditTypeList());
            if (creditLine.getCreditType() != null)
                types.setSelectedObject(creditLine.getCreditType().getOid());
            types.addActionListener((ActionListener) listener[0]);
            condition();
            // condition has just filled the field with the type's default, so for type 1 the
            // stored real delay replaces it. For example, a default of 30 and a stored 45 leaves
            // 45 in the field.
            if (creditLine.getCreditType() != null && creditLine.getCreditType().getOid().toInt() == 1) {
                days.setText("" + creditLine.getRealDelayTime());
            }
            // Only the type combo is locked here; the enabled state of the days field still comes
            // from condition.
            if (!AuDate.getCurrentDate().later(creditLine.getDate()) && CreditLineView.this.isEditable()) {
                types.setEnabled(true);
            } else {
                types.setEnabled(false);
            }
            revalidate();
        }

        /**
         * Reads the combo again rather than relying on condition, then fills in the real delay,
         * either from the dates for type 20 or from the days field for all other types.
         */
        public void updateBO() throws Exception {
            CreditType type = (CreditType) types.getSelectedItem();
            CreditLine creditLine = (CreditLine) this.getBusinessObject();
            creditLine.setCreditType(type);
            if (type.getOid().toInt() == 20) {
                if (creditLine.getDateTo() == null ||
                        creditLine.getDateTo().toString().equals("")) {
                    throw new AuWarningException("Для данного типа кредитной линии " +
                            "надо указать дату закрытия");
                } else {
                    // A difference of 0 or less from minusDate is rejected; any positive
                    // difference becomes the stored real delay.
                    int diffDays = creditLine.getDateTo().minusDate(creditLine.getDateFrom());
                    if (diffDays <= 0) {
                        throw new AuWarningException("Срок действия кредитной линии должен быть минимум 1 день");
                    }
                    creditLine.setRealDelayTime(diffDays);
                }
            } else {
                // For other types the text is parsed directly, so non-numeric text raises
                // NumberFormatException here when checkControls skipped this field.
                creditLine.setRealDelayTime(Integer.valueOf(days.getText()));
            }
        }

        /**
         * Days are checked only when the type's default delay is 0 and the type is not 20. In that
         * case "abc" gives the numeric-field warning and "0" gives the enter-days warning; types
         * with a non-zero default pass without any check.
         */
        public boolean checkControls() throws Exception {
            CreditType type = (CreditType) types.getSelectedItem();
            if (type.getDelayDays().intValue() == 0 && type.getOid().toInt() != 20) {
                int delay;
                try {
                    delay = Integer.valueOf(days.getText()).intValue();
                } catch (NumberFormatException ex) {
                    throw new AuWarningException("Кол-во дней - числовое поле");
                }
                if (delay <= 0) {
                    throw new AuWarningException("Введите кол-во дней до оплаты кредита");
                }
            }
            return true;
        }
    }

    private NumberView numberView = new NumberView();

    /**
     * The three radio buttons form one group, so exactly one amount mode is active and condition
     * enables only that mode's controls.
     */
    private class NumberView extends AuPanelView implements ActionListener {

        /**
         * Upper bound shared by the total limit and both fixed-sum fields.
         */
        private static final double NUMBER18_MAXVAL = 1e18;

        /**
         * The combined mode starts selected, matching the else branches in condition, updateBO and
         * checkControls.
         */
        private JRadioButton rPS = new JRadioButton("", true);
        private JRadioButton rP = new JRadioButton("");
        private JRadioButton rS = new JRadioButton("");

        private JTextField tPSPercent = new JTextField(5);
        private JTextField tPPercent = new JTextField(5);
        private JTextField tPSSumma = new JTextField(5);
        private JTextField tSSumma = new JTextField(5);
        private JTextField maxLineSum = new JTextField(5);

        private AuComboBoxView bPSCurrency = new AuComboBoxView();
        private AuComboBoxView bSCurrency = new AuComboBoxView();

        private JLabel lPS = new JLabel(" % от продаж, но не более ");
        private JLabel lP = new JLabel(" % от продаж");
        private JLabel lS = new JLabel(" не более ");
        private JLabel lLS = new JLabel(" Всего по кредитной линии ");

        public NumberView() {
            // Only the percent-only and fixed-only fields get a starting text; the combined fields
            // and the total limit start empty until refresh fills them.
            tSSumma.setText("0.0");
            tPPercent.setText("0.0");

            rPS.setBackground(AuColor.COLOR_BACK);
            rPS.addActionListener(this);
            rP.setBackground(AuColor.COLOR_BACK);
            rP.addActionListener(this);
            rS.setBackground(AuColor.COLOR_BACK);
            rS.addActionListener(this);
            ButtonGroup group = new ButtonGroup();
            group.add(rPS);
            group.add(rP);
            group.add(rS);

            // One verifier instance is shared by all three sum fields.
            NumberVerifier number18Verifier = new NumberVerifier(0d, NUMBER18_MAXVAL, false);
            maxLineSum.setInputVerifier(number18Verifier);
            tPSSumma.setInputVerifier(number18Verifier);
            tSSumma.setInputVerifier(number18Verifier);

            NumberVerifier percentVerifier = new NumberVerifier(0d, 100d, false);
            tPSPercent.setInputVerifier(percentVerifier);
            tPPercent.setInputVerifier(percentVerifier);

        }

        /**
         * Fired by any of the three radio buttons.
         */
        public void actionPerformed(ActionEvent e) {
            condition();
        }

        /**
         * The radio buttons and the total-limit field are enabled again here, which would undo the
         * lock in refresh; refresh therefore calls this only when editing is allowed, and locked
         * radios cannot be clicked.
         */
        private void condition() {
            rP.setEnabled(true);
            rPS.setEnabled(true);
            rS.setEnabled(true);
            maxLineSum.setEnabled(true);
            if (rS.isSelected()) {
                LoggerContainer.debug("rS selected");
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                lS.setEnabled(true);
                tSSumma.setEnabled(true);
                bSCurrency.setEnabled(true);
            } else if (rP.isSelected()) {
                LoggerContainer.debug("rP selected");
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                tPPercent.setEnabled(true);
                lP.setEnabled(true);
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
            } else {
                LoggerContainer.debug("rPS selected");
                tPSPercent.setEnabled(true);
                lPS.setEnabled(true);
                tPSSumma.setEnabled(true);
                bPSCurrency.setEnabled(true);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
            }

        }

        /**
         * Fresh sub-panels are built on each refresh, but the fields and combos inside them are
         * the same instances and keep their text between refreshes.
         */
        public void refresh() {
//  removing all components
            removeAll();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
//  preparing subpanes
            AuPanelView pLS = new AuPanelView();
            pLS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pLS.add(maxLineSum);
            pLS.add(lLS);
            AuPanelView pPS = new AuPanelView();
            pPS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pPS.add(rPS);
            pPS.add(tPSPercent);
            pPS.add(lPS);
            pPS.add(tPSSumma);
            pPS.add(bPSCurrency);
            AuPanelView pP = new AuPanelView();
            pP.setLayout(new FlowLayout(FlowLayout.LEFT));
            pP.add(rP);
            pP.add(tPPercent);
            pP.add(lP);
            AuPanelView pS = new AuPanelView();
            pS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pS.add(rS);
            pS.add(lS);
            pS.add(tSSumma);
            pS.add(bSCurrency);
//  filling
            add(pLS);
            add(pPS);
            add(pP);
            add(pS);
            CreditLine creditLine = (CreditLine) getBusinessObject();
            maxLineSum.setText("" + creditLine.getMaxCreditLineSum().doubleValue());
            bPSCurrency.setBusinessObjectList(creditLine.getFixCurrencyList());
            bSCurrency.setBusinessObjectList(creditLine.getFixCurrencyList());
            // The mode is inferred from the stored values. Percent 5 with fixed amount 0 selects
            // percent-only, percent 0 with amount 1000 selects fixed-only, and anything else,
            // including both zero or both positive, selects the combined mode.
            if (creditLine.getPercent().doubleValue() > 0d && creditLine.getFixAmount().doubleValue() == 0) {
                rP.setSelected(true);
                LoggerContainer.debug("rP selected");
                tPPercent.setText(creditLine.getPercent().toString());
            } else if (creditLine.getPercent().doubleValue() == 0 &&
                    creditLine.getFixAmount().doubleValue() > 0d) {
                rS.setSelected(true);
                LoggerContainer.debug("rS selected");
                tSSumma.setText("" + creditLine.getFixAmount().doubleValue());
                bSCurrency.setSelectedObject(creditLine.getFixCurrency().getOid());
            } else {
                LoggerContainer.debug("rPS selected");
                rPS.setSelected(true);
                tPSPercent.setText(creditLine.getPercent().toString());
                tPSSumma.setText("" + creditLine.getFixAmount().doubleValue());
                // In the combined mode the currency may be missing; in that case no currency is
                // selected.
                if (creditLine.getFixCurrency() != null)
                    bPSCurrency.setSelectedObject(creditLine.getFixCurrency().getOid());
            }
//            если текущая дата позже даты создания или вид не редактируемый, то запрещаем редактирование
            if (AuDate.getCurrentDate().later(creditLine.getDate()) || CreditLineView.this.isEditable() == false) {
                rPS.setEnabled(false);
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                rP.setEnabled(false);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                rS.setEnabled(false);
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
                maxLineSum.setEnabled(false);
            } else {
                // Applies the per-mode enabling only when no lock is in force.
                condition();
            }
            revalidate();
        }

        /**
         * Writes the controls of the selected mode only; values typed into the other modes' fields
         * are not saved.
         */
        public void updateBO() throws Exception {
            String maxSum = maxLineSum.getText();
            // An empty total limit is stored as 0, while any other text goes to the string setter.
            if (maxSum.equals("")) {
                ((CreditLine) getBusinessObject()).setMaxCreditLineSum(0d);
            } else {
                ((CreditLine) getBusinessObject()).setMaxCreditLineSum(maxSum);
            }
            // Each mode zeroes the values it does not use. This lets refresh infer the same mode
            // from the stored data; for example, saving percent-only stores fixed amount 0 and no
            // currency, which later reselects percent-only.
            if (rS.isSelected()) {
                ((CreditLine) getBusinessObject()).setPercent(0d);
                ((CreditLine) getBusinessObject()).setFixAmount(tSSumma.getText());
                ((CreditLine) getBusinessObject()).setFixCurrency((Currency) bSCurrency.getSelectedItem());
            } else if (rP.isSelected()) {
                ((CreditLine) getBusinessObject()).setPercent(tPPercent.getText());
                ((CreditLine) getBusinessObject()).setFixAmount(0d);
                ((CreditLine) getBusinessObject()).setFixCurrency(null);
            } else {
                ((CreditLine) getBusinessObject()).setPercent(tPSPercent.getText());
                ((CreditLine) getBusinessObject()).setFixAmount(tPSSumma.getText());
                ((CreditLine) getBusinessObject()).setFixCurrency((Currency) bPSCurrency.getSelectedItem());
            }
        }

        /**
         * Checks run in order and the first failure throws. The total limit is checked first, so
         * an empty total field fails here even though updateBO would store it as 0.
         */
        public boolean checkControls() throws Exception {
            double value;
            //проверяем, что в поле с ограничением кредитной линии по сумме попало правильное число
            try {
                value = Double.valueOf(maxLineSum.getText()).doubleValue();
            } catch (NumberFormatException ex) {
                throw new AuWarningException("Ограничение кредитной линии по сумме - числовое поле");
            }
            if (rS.isSelected()) {
                LoggerContainer.debug("rS selected");
                try {
                    value = Double.valueOf(tSSumma.getText()).doubleValue();
                } catch (NumberFormatException ex) {
                    throw new AuWarningException("Фиксированная сумма - это числовое поле.");
                }
                if (value <= 0) {
                    throw new AuWarningException("Введите фиксированную сумму кредита.");
                }
            } else if (rP.isSelected()) {
                LoggerContainer.debug("rP selected");
                try {
                    value = Double.valueOf(tPPercent.getText()).doubleValue();
                } catch (NumberFormatException ex) {
                    throw new AuWarningException("Процент - это числовое поле.");
                }
                if (value <= 0) {
                    throw new AuWarningException("Введите процент от продаж.");
                }
                if (value > 100) {
                    throw new AuWarningException("Максимально доступный процент - 100 %");
                }
            } else {
                // The fixed sum is checked before the percent. Its failures are thrown as
                // AuErrorException, while the percent failures are warnings.
                LoggerContainer.debug("rPS selected");
                try {
                    value = Double.valueOf(tPSSumma.getText()).doubleValue();
                } catch (NumberFormatException ex) {
                    throw new AuErrorException("Фиксированная сумма - это числовое поле.");
                }
                if (value <= 0) {
                    throw new AuErrorException("Введите фиксированную сумму кредита.");
                }
                try {
                    value = Double.valueOf(tPSPercent.getText()).doubleValue();
                } catch (NumberFormatException ex) {
                    throw new AuWarningException("Процент - это числовое поле.");
                }
                if (value <= 0) {
                    throw new AuWarningException("Введите процент от продаж.");
                }
                if (value > 100) {
                    throw new AuWarningException("Максимально доступный процент - 100 %");
                }
            }
            return true;
        }
    }

    /**
     * Lays out the three sub-views only; it does not refill their controls.
     */
    public void refresh() {
//  removing all components
        removeAll();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
//  preparing subpanes
        AuPanelView pane = new AuPanelView();
        pane.setLayout(new FlowLayout(FlowLayout.LEFT));
        pane.add(topView);
        numberView.setBorder(new AuTitledBorder(" Величина кредита ", true));
//  filling
        add(pane);
        add(creditTypeView);
        add(numberView);
        revalidate();
    }

    /**
     * The type view reads the DateFrom and DateTo values for type 20, so the grid writes its dates
     * into the object first.
     */
    public void updateBO() throws Exception {
        topView.updateBO();
        creditTypeView.updateBO();
        numberView.updateBO();
    }

    /**
     * The boolean results are ignored; the first sub-view that throws stops the later checks, so
     * only one message is shown at a time.
     */
    public boolean checkControls() throws Exception {
        topView.checkControls();
        creditTypeView.checkControls();
        numberView.checkControls();
        return true;
    }
}
