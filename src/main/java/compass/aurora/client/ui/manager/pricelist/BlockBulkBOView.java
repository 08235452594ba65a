/*
 * Abstract view over a BlockBulkBO that rebuilds its descriptor on every refresh and adds an
 * instrument panel at the top. Subclasses can turn on two extras. An All/Active radio filter
 * appears when isNeedUseActiveFilter returns true. A redefine checkbox appears when
 * getRedefineText returns a label and the business object is editable. The filter switches the
 * business object between full and active-only content and then refreshes, while showActiveOnly
 * keeps the choice across refreshes. updateBO copies the checkbox state back into the business
 * object.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.block.BlockBulkBO;
import compass.aurora.client.ui.BulkBOView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.table.BulkBOTable;

import core.aurora.business.BulkBusinessObject;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class BlockBulkBOView extends BulkBOView {

    private JCheckBox cbRedefine;
    private BlockEditor editor;
    /**
     * Survives refresh, which recreates the radio buttons, and decides which of the new buttons
     * starts selected.
     */
    private boolean showActiveOnly = false;
    protected BlockBulkBOTable table;
    protected BlockBulkBOTable totalTable;

    /**
     * These initial buttons are replaced by new ones on every refresh that shows the filter, so
     * the getters return whichever pair was built last.
     */
    private JRadioButton rbAll = new JRadioButton("Все");
    private JRadioButton rbActive = new JRadioButton("Активные");

    public BlockBulkBOView() {
        super("BlockBulkBOView", false);
    }

    public BlockEditor getEditor() {
        return editor;
    }

    public void setEditor(BlockEditor editor) {
        this.editor = editor;
    }

    public void refresh() {
        // Clearing first makes buildBulkBODescriptor start from an empty descriptor instead of
        // adding to the previous one.
        getBulkBODescriptor().clear();
        buildBulkBODescriptor();
        super.refresh();
        JPanel p;
        JPanel instrumentPanel = UiUtils.createPanel(new BorderLayout());
        if (isNeedUseActiveFilter()) {
            p = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
            rbActive = UiUtils.createRadioButton("Активные");
            rbAll = UiUtils.createRadioButton("Все");
            rbAll.setSelected(!showActiveOnly);
            rbActive.setSelected(showActiveOnly);
            ButtonGroup filterGroup = new ButtonGroup();
            filterGroup.add(rbAll);
            filterGroup.add(rbActive);
            p.add(rbAll);
            p.add(rbActive);
            // One listener serves both buttons. It switches the business object, records the
            // choice and calls refresh, which builds a new pair of buttons with this choice
            // preselected.
            ActionListener filterActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (rbAll.isSelected()) {
                        ((BlockBulkBO) getBusinessObject()).switchToFull(true);
                        showActiveOnly = false;
                    } else if (rbActive.isSelected()) {
                        ((BlockBulkBO) getBusinessObject()).switchToFull(false);
                        showActiveOnly = true;
                    }
                    refresh();
                    revalidate();
                }
            };
            rbAll.addActionListener(filterActionListener);
            rbActive.addActionListener(filterActionListener);
            instrumentPanel.add(p, BorderLayout.NORTH);
        }
        // The checkbox is created only when the business object is editable and the subclass
        // supplies a label; its initial state comes from the object's redefine flag.
        if (((BlockBulkBO) getBusinessObject()).isEditable()) {
            if (getRedefineText() != null) {
                p = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
                cbRedefine = UiUtils.createCheckBox(getRedefineText(), ((BlockBulkBO) getBusinessObject()).isRedefine());
                p.add(cbRedefine);
                instrumentPanel.add(p, BorderLayout.SOUTH);
            }
        }
        add(instrumentPanel, BorderLayout.NORTH);
    }

    public void updateBO() throws Exception {
        super.updateBO();
        // cbRedefine stays null until a refresh has created the checkbox, and in that case the
        // redefine flag is left unchanged.
        if (cbRedefine != null) {
            ((BlockBulkBO) getBusinessObject()).setRedefine(cbRedefine.isSelected());
        }
    }

    /**
     * Returning null hides the redefine checkbox; subclasses return a label to show it.
     */
    protected String getRedefineText() {
        return null;
    }

    /**
     * Subclasses return true to show the All/Active filter.
     */
    protected boolean isNeedUseActiveFilter() {
        return false;
    }

    public JRadioButton getRbAll() {
        return rbAll;
    }

    public JRadioButton getRbActive() {
        return rbActive;
    }

    /**
     * Creates a new table on every call and keeps the latest one in the table field.
     */
    public BulkBOTable getTable() {
        table = new BlockBulkBOTable((BulkBusinessObject) getBusinessObject(), getBulkBODescriptor(), isPrintable());
        return table;
    }

    public void setShowActiveOnly(boolean showActiveOnly) {
        this.showActiveOnly = showActiveOnly;
    }

}
