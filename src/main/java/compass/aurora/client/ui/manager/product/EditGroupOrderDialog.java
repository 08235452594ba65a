/*
 * Modal dialog for reordering a ProductGroupList with Up and Down buttons. The dialog instance,
 * the OrderList it shows and the change flag are all static and shared. initialize builds the
 * dialog. showDialog loads the list into OrderList, clears change and blocks while the modal
 * dialog is visible. Up and Down swap the selected entry with a neighbour in OrderList's array.
 * Only Save sets change before hiding, and only then does showDialog return a rebuilt, renumbered
 * list; Cancel or closing returns the argument as given.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.ProductGroupList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class EditGroupOrderDialog extends JDialog {

    /**
     * Created by initialize; while it is still null, showDialog only logs a debug message.
     */
    private static EditGroupOrderDialog dialog;
    private static int WIDTH = 250;
    private static int HEIGHT = 350;
    /**
     * Static so that the static up, down and showDialog methods work on the same list component
     * that prepareDialog puts in the layout.
     */
    private static OrderList orderList = new OrderList();
    /**
     * Set only by save. showDialog clears it before each display and reads it after the modal call
     * returns.
     */
    private static boolean change = false;

    public static void initialize(Component comp, String title) {
        Frame frame = JOptionPane.getFrameForComponent(comp);
        dialog = new EditGroupOrderDialog(frame, title);
    }

    public static ProductGroupList showDialog(Component comp, ProductGroupList groupList) {
        if (dialog != null) {
            // Cleared first so a Save from an earlier display does not carry over.
            change = false;
            orderList.setGroupList(groupList);
            dialog.setSize(WIDTH, HEIGHT);
            dialog.setResizable(false);
            dialog.setLocationRelativeTo(comp);
            dialog.pack();
            dialog.setVisible(true);
        } else {
            LoggerContainer.debug("EditGroupOrderDialog requires you to call initialize before calling showDialog.");
        }
        // setVisible(true) has returned, so the user has finished. getGroupList, which renumbers
        // and flags moved groups, runs only when Save was pressed.
        return change ? orderList.getGroupList() : groupList;
    }

    private EditGroupOrderDialog(Frame frame, String title) {
        super(frame, title, true);
        prepareDialog();
    }

    /**
     * Swaps the selected entry with the one above. Nothing happens on the first row or with no
     * selection, since getSelectedIndex is then 0 or -1.
     */
    public static void up() {
        if (orderList.getSelectedIndex() > 0) {
            orderList.reverse(orderList.getSelectedIndex(), orderList.getSelectedIndex() - 1);
        }
    }

    /**
     * Swaps the selected entry with the one below unless it is already the last row.
     */
    public static void down() {
        if (orderList.getSelectedIndex() < (orderList.getCount() - 1)) {
            orderList.reverse(orderList.getSelectedIndex(), orderList.getSelectedIndex() + 1);
        }
    }

    /**
     * The modal showDialog call resumes once the dialog is hidden and sees change set.
     */
    public static void save(ActionEvent e) {
        change = true;
        dialog.setVisible(false);
    }

    private void prepareDialog() {
        AuButton bCancel = new AuButton("Отменить");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        });

        AuButton bSave = new AuButton("Сохранить");
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save(e);
            }
        });

        //Lay out the buttons at the bottom of the dialog.
        JLabel downLabel = new JLabel();
        // Empty label used as a 20-pixel spacer between Save and Cancel in the right-aligned flow.
        downLabel.setPreferredSize(new Dimension(20, 20));
        JPanel downPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        downPane.setBackground(AuColor.COLOR_BACK);
        downPane.setForeground(AuColor.COLOR_FORE);
        downPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
        downPane.add(bSave);
        downPane.add(downLabel);
        downPane.add(bCancel);   

        AuButton bUp = new AuButton(" Up ");
        bUp.setBackground(AuColor.COLOR_BACK);
        bUp.setForeground(AuColor.COLOR_FORE);
        bUp.setSize(80, 25);
        bUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                up();
            }
        });

        AuButton bDown = new AuButton("Down");
        bDown.setBackground(AuColor.COLOR_BACK);
        bDown.setForeground(AuColor.COLOR_FORE);
        bDown.setSize(80, 25);
        bDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                down();
            }
        });

        // Blank label that spaces the stacked Up and Down buttons apart.
        JLabel buttonLabel = new JLabel(" ");
        buttonLabel.setPreferredSize(new Dimension(80, 20));

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.Y_AXIS));
        buttonPane.setBackground(AuColor.COLOR_BACK);
        buttonPane.setForeground(AuColor.COLOR_FORE);
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        buttonPane.setPreferredSize(new Dimension(80, 200));
        buttonPane.add(bUp);
        buttonPane.add(buttonLabel);
        buttonPane.add(bDown);

        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBackground(AuColor.COLOR_BACK);
        centerPane.setForeground(AuColor.COLOR_FORE);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // The list fills the centre and takes the remaining space; the Up/Down column sits to its
        // right.
        centerPane.add(orderList, BorderLayout.CENTER);
        centerPane.add(buttonPane, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(AuColor.COLOR_BACK);
        getContentPane().setForeground(AuColor.COLOR_FORE);
        getContentPane().add(centerPane, BorderLayout.CENTER);
        getContentPane().add(downPane, BorderLayout.SOUTH);
    }
}
