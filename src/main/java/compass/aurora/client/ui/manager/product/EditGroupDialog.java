/*
 * Modal dialog for editing one ProductGroup: its names through an embedded ProductGroupView and
 * its showbox flag through a check box. initialize builds one shared instance, and each showDialog
 * call reuses it. showDialog loads the group into the controls and blocks until the dialog is
 * hidden. Save checks that both name fields are non-blank, writes the controls back into that same
 * group object and records CLICK_SAVE. Cancel or closing the window leaves CLICK_CANCEL. Either
 * way the caller gets the group back and reads getClick to learn which button ended the dialog.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.ProductGroup;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.EmptyFieldException;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.product.ProductGroupView;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class EditGroupDialog extends JDialog implements View {

    /**
     * Shared instance created by initialize; the static showDialog and both button listeners act
     * on it.
     */
    private static EditGroupDialog dialog;
    private ProductGroupView productGroupView = new ProductGroupView();
    private JCheckBox showboxFordistributorCheckBox = new JCheckBox("Showbox in Stock Report for Pseudo Consignee");
    private ProductGroup group;

    /**
     * Static because the dialog is a singleton; it is reset to Cancel on each showDialog call, so
     * closing the window without a button reads as Cancel.
     */
    private static int click = 0;

    /**
     * Values stored in click: 1 after a Save that passed validation, 0 otherwise.
     */
    public static int CLICK_SAVE = 1;
    public static int CLICK_CANCEL = 0;

    public static int getClick() {
        return click;
    }

    public void setClick(int click) {
        EditGroupDialog.click = click;
    }

    /**
     * Must run before showDialog. It finds the frame that owns comp, makes it the parent of a new
     * modal dialog and replaces any earlier instance.
     */
    public static void initialize(Component comp, String title) {
        Frame frame = JOptionPane.getFrameForComponent(comp);
        dialog = new EditGroupDialog(frame, title);
    }

    /**
     * Blocks until the dialog is hidden, because the dialog is modal and setVisible(true) does not
     * return before then. The returned group is the object passed in; this dialog writes control
     * values into it only on Save.
     */
    public static ProductGroup showDialog(Component comp, ProductGroup initialGroup, String title) {
        if (dialog != null) {
            // Reset before showing, so a Save from an earlier display does not carry over.
            dialog.setClick(CLICK_CANCEL);
            dialog.setTitle(title);
            dialog.setBusinessObject(initialGroup);
            dialog.setResizable(false);
            dialog.setLocationRelativeTo(comp);
            dialog.pack();
            dialog.setVisible(true);
        } else {
            LoggerContainer.debug("EditGroupDialog requires you to call initialize before calling showDialog.");
        }
        return (ProductGroup) dialog.getBusinessObject();
    }

    private EditGroupDialog(Frame frame, String title) {
        super(frame, title, true);

        //Create an action listener to hide the dialog when the Cancel button is pressed.
        AuButton cancelButton = new AuButton(null, "Отменить");
        cancelButton.setBackground(AuColor.COLOR_BACK);
        cancelButton.setForeground(AuColor.COLOR_FORE);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setClick(CLICK_CANCEL);
                dialog.setVisible(false);
            }
        });

        //Create an action listener to validate, save and hide the dialog when the Save button is pressed.
        AuButton saveButton = new AuButton(null, "Сохранить");
        saveButton.setBackground(AuColor.COLOR_BACK);
        saveButton.setForeground(AuColor.COLOR_FORE);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // checkControls either returns true or throws, so a blank name never reaches
                    // updateBO.
                    if (dialog.checkControls()) {
                        dialog.updateBO();
                        dialog.setClick(CLICK_SAVE);
                        dialog.setVisible(false);
                    }
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(dialog, ex.getMessage(), "Группы продуктов", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });

        //Create a panel for the Save/Cancel buttons.
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBackground(AuColor.COLOR_BACK);
        buttonPane.setForeground(AuColor.COLOR_FORE);
        buttonPane.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        // Glue takes the spare width, pushing Save and Cancel to the right edge with a 10-pixel
        // gap between them.
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(saveButton);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(cancelButton);

        productGroupView.setPreferredSize(new Dimension(400, 50));

        // Right-to-left orientation puts the box after its text, on the right side.
        showboxFordistributorCheckBox.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        showboxFordistributorCheckBox.setBackground(AuColor.COLOR_BACK);
        showboxFordistributorCheckBox.setForeground(AuColor.COLOR_FORE);

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(AuColor.COLOR_BACK);
        centerPanel.setForeground(AuColor.COLOR_FORE);

        centerPanel.add(productGroupView, BorderLayout.CENTER);
        centerPanel.add(showboxFordistributorCheckBox, BorderLayout.SOUTH);

        JLabel label = new JLabel("Заполните поля:");
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);
        label.setFont(new Font("Arial", Font.BOLD, 12));

        getContentPane().setBackground(AuColor.COLOR_BACK);
        getContentPane().setForeground(AuColor.COLOR_FORE);

        JPanel panel = new JPanel();
        panel.setBackground(AuColor.COLOR_BACK);
        panel.setForeground(AuColor.COLOR_FORE);
        panel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        panel.setLayout(new BorderLayout());

        panel.add(label, BorderLayout.NORTH);
        panel.add(centerPanel, BorderLayout.CENTER);
        panel.add(buttonPane, BorderLayout.SOUTH);

        getContentPane().add(panel, BorderLayout.CENTER);
    }

    /**
     * bo must be a non-null ProductGroup, because it is cast and its showbox flag is read at once.
     */
    public void setBusinessObject(BusinessObject bo) {
        this.group = (ProductGroup) bo;
        productGroupView.setBusinessObject(group);
        showboxFordistributorCheckBox.setSelected(group.isShowboxForPseudo());
    }

    public BusinessObject getBusinessObject() {
        return group;
    }

    public void refresh() {
    }

    /**
     * Collects every blank name field before throwing, so one message can list both International
     * Name and National Name when both are missing.
     */
    public boolean checkControls() throws Exception {
        Collection<String> emptyFields = new LinkedList<String>();
        // The control value is cast to String and handed to isEmpty, which needs it non-null.
        if (isEmpty((String) productGroupView.getControlComponent("InternationalName").getValue())) {
            emptyFields.add("International Name");
        }
        if (isEmpty((String) productGroupView.getControlComponent("NationalName").getValue())) {
            emptyFields.add("National Name");
        }

        if (emptyFields.size() > 0) {
            throw new EmptyFieldException(emptyFields);
        }
        return true;
    }

    /**
     * Copies the view's fields into the group first, then the check box state; the Save handler
     * calls it only after checkControls has passed.
     */
    public void updateBO() throws Exception {
        productGroupView.updateBO();
        group.setShowboxForPseudo(showboxFordistributorCheckBox.isSelected());
    }

    /**
     * True when str holds no character other than the plain space. So "" and "   " count as empty,
     * while a string with a tab or newline does not. str must not be null.
     */
    public boolean isEmpty(String str) {
        char simbols[] = str.toCharArray();
        for (char simbol : simbols) {
            if (simbol != ' ') {
                return false;
            }
        }
        return true;
    }
}
