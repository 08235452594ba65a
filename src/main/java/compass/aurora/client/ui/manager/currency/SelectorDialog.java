/*
 * Modal dialog that lists one checkbox per currency. It keeps a single static instance and static
 * state shared by every caller. initialize must run first: it builds the dialog and its boxes from
 * a CurrencyList after resorting that list by getId. showDialog ticks each box whose currency OID
 * matches an entry in the given list, blocks until the dialog closes, and returns that same list.
 * OK sets the ok flag and refills the list in place from the ticked boxes. Cancel only hides the
 * dialog.
 */
package compass.aurora.client.ui.manager.currency;

import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class SelectorDialog
        extends JDialog {

    /**
     * The one dialog instance; each call to initialize replaces it with a newly built one.
     */
    private static SelectorDialog dialog;
    private static int WIDTH = 300;
    private static int HEIGHT = 350;
    /**
     * The list passed to the latest showDialog call. OK clears and refills this same object, so
     * the caller's reference sees the result.
     */
    private static List<Currency> selectedCurrency;
    /**
     * Created in prepareDialog with one box per currency, in sorted order. It stays null until
     * initialize runs, so setSelectedCurrency needs initialize first.
     */
    private static CurrencyCheckBox[] checkBoxes;
    /**
     * Reset to false at the start of each showDialog call; only the OK button sets it to true.
     */
    private static boolean ok = false;

    public static void initialize(Component comp, String title,
                                  CurrencyList currencyList) {
        // The dialog is owned by the frame that contains comp, as JOptionPane.getFrameForComponent
        // resolves it.
        Frame frame = JOptionPane.getFrameForComponent(comp);
        dialog = new SelectorDialog(frame, title, currencyList);
    }

    /**
     * Because the dialog is modal, setVisible(true) returns only after OK or Cancel hides it, so
     * the return value reflects the user's choice.
     */
    public static List<Currency> showDialog(Component comp, List<Currency> selectedCurrency) {
        if (dialog != null) {
            ok = false;
            setSelectedCurrency(selectedCurrency);
            dialog.setSize(WIDTH, HEIGHT);
            dialog.setResizable(false);
            dialog.setLocationRelativeTo(comp);
            // pack resizes the dialog to its preferred size, which the scroll pane's WIDTH x
            // HEIGHT preference and the button row determine.
            dialog.pack();
            dialog.setVisible(true);
        } else {
            // Without initialize nothing is shown, and the method returns whatever list the static
            // field already holds.
            LoggerContainer.debug("SelectorDialog requires you to call initialize before calling showDialog.");
        }
        return getSelectedCurrency();
    }

    public static boolean isOk() {
        return ok;
    }

    /**
     * Set the selected values
     */
    public static void setSelectedCurrency(List<Currency> selectedCurrency) {
        // Matching uses OID equality, not object identity, so currencies from another list
        // instance still tick their boxes. For example, boxes for OIDs 1, 2 and 3 with a list
        // holding only OID 2 leave just the second box ticked. Each box is compared with every
        // list entry.
        SelectorDialog.selectedCurrency = selectedCurrency;
        for (int i = 0; i < checkBoxes.length; i++) {
            boolean selected = false;
            for (int j = 0; j < selectedCurrency.size(); j++) {
                if (checkBoxes[i].getCurrency().getOid().equals(selectedCurrency.get(j).getOid())) {
                    selected = true;
                    break;
                }
            }
            checkBoxes[i].setSelected(selected);
        }
    }

    /**
     * Get the selected values
     */
    public static List<Currency> getSelectedCurrency() {
        return selectedCurrency;
    }

    /**
     * Method called when the Ok button is pressed
     */
    public void changeSelectedCurrency() {
        // The list must be modifiable. It ends up holding the ticked currencies in checkbox order
        // and is empty when nothing is ticked.
        selectedCurrency.clear();
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isSelected()) {
                selectedCurrency.add(checkBoxes[i].getCurrency());
            }
        }
    }

    /**
     * Private constructor
     */
    private SelectorDialog(Frame frame, String title,
                           CurrencyList currencyList) {
        // true makes the dialog modal, which showDialog relies on to block.
        super(frame, title, true);
        prepareDialog(currencyList);
    }

    private void prepareDialog(final CurrencyList currencyList) {
        AuButton bCancel = new AuButton("Cancel");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves both ok and the list untouched.
                SelectorDialog.dialog.setVisible(false);
            }
        });

        AuButton bSave = new AuButton("OK");
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // ok is set before the dialog is hidden, so it is already true when showDialog
                // returns to its caller.
                SelectorDialog.ok = true;
                changeSelectedCurrency();
                SelectorDialog.dialog.setVisible(false);
            }
        });

        JLabel downLabel = new JLabel();
        // An empty fixed-size label that works as a gap between OK and Cancel.
        downLabel.setPreferredSize(new Dimension(20, 20));

        JPanel downPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        downPane.setBackground(AuColor.COLOR_BACK);
        downPane.setForeground(AuColor.COLOR_FORE);
        downPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
        downPane.add(bSave);
        downPane.add(downLabel);
        downPane.add(bCancel);

        JPanel checkPane = new JPanel();
        checkPane.setBackground(AuColor.COLOR_BACK);
        checkPane.setForeground(AuColor.COLOR_FORE);
        checkPane.setLayout(new BoxLayout(checkPane, javax.swing.BoxLayout.Y_AXIS));

        // The array takes its size from the list before resort, and boxes are created in the order
        // getBO returns after sorting by getId.
        checkBoxes = new CurrencyCheckBox[currencyList.size()];
        currencyList.resort(Currency.class.getName(), "getId", 1);
        for (int i = 0; i < currencyList.size(); i++) {
            checkBoxes[i] = new CurrencyCheckBox((Currency)currencyList.getBO(i));
            checkPane.add(checkBoxes[i]);
        }

        JScrollPane scrollPane = new JScrollPane(checkPane);
        scrollPane.setBackground(AuColor.COLOR_BACK);
        scrollPane.setForeground(AuColor.COLOR_FORE);
        // This preferred size is what pack uses for the checkbox area; longer lists scroll inside
        // it.
        scrollPane.setPreferredSize(new Dimension(WIDTH, HEIGHT));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(AuColor.COLOR_BACK);
        getContentPane().setForeground(AuColor.COLOR_FORE);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(downPane, BorderLayout.SOUTH);
    }

}
