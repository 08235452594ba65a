package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Refreshable;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import javax.swing.JTable;

/**
 * Navigator of the claim items grid. The damaged, missing and superfluous cells are not edited in
 * the grid: reaching one opens the claim item block dialog of the user's part of the application
 * for that item and block, and the item it returns is handed to the refreshable form.
 */
public class EditableClaimItemsGridNavigator extends GridNavigator {

    /**
     * Whose claim form the grid belongs to: it chooses the block dialog.
     */
    public enum UserType {
        DISTRIBUTOR, MANAGER
    }

    /* grid columns of the blocks and their block types (1 - missing, 2 - damaged, 3 - superfluous) */
    private static final int DAMAGED_COLUMN = 4;
    private static final int MISSING_COLUMN = 5;
    private static final int SUPERFLUOUS_COLUMN = 6;

    private UserType userType = UserType.DISTRIBUTOR;
    private UiNode formNode;
    private Refreshable refreshable;
    private boolean editable = true;
    private boolean dialogOpened = false;

    protected EditableClaimItemsGridNavigator(AbstractWidget widget, JTable grid) {
        super(widget, grid);
    }

    /**
     * The constructor attaches nothing, so only a navigator made here receives the grid's key,
     * mouse and selection events.
     */
    public static EditableClaimItemsGridNavigator setNavigator(AbstractWidget widget, JTable grid) {
        EditableClaimItemsGridNavigator newInstance = new EditableClaimItemsGridNavigator(widget, grid);
        grid.addKeyListener(newInstance);
        grid.addMouseListener(newInstance);
        grid.getSelectionModel().addListSelectionListener(newInstance);
        return newInstance;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setFormNode(UiNode formNode) {
        this.formNode = formNode;
    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected boolean tryToEdit() {
        // Only the three block columns open a dialog. Every other column keeps the base grid's own
        // editing.
        int blockType = blockType(col);
        if (blockType == 0) {
            return super.tryToEdit();
        }
        // dialogOpened refuses a second dialog while one is already shown for this grid. The row
        // is checked against the view's row count before it is converted.
        if (!editable || dialogOpened || row < 0 || row >= grid.getRowCount()) {
            return false;
        }
        // row is a view index, so it is mapped through any sorting or filtering before indexing
        // the model's data. The grid's model must be a GroupTableModel.
        Object item = ((GroupTableModel) grid.getModel()).getData().get(grid.convertRowIndexToModel(row));
        // Group header and total rows carry no claim item, so they never open a dialog.
        if (item instanceof GroupElement || item instanceof TotalElement) {
            return false;
        }
        // The flag is cleared in finally, so a dialog that throws does not block later edits.
        dialogOpened = true;
        try {
            Object result = showBlockDialog(item, blockType);
            // A null result leaves the form as it is.
            if (result != null && refreshable != null) {
                refreshable.refresh(result);
            }
            return true;
        } catch (Exception e) {
            LoggerContainer.error(e);
            return false;
        } finally {
            dialogOpened = false;
        }
    }

    /**
     * The block type does not follow column order. Column 5 gives 1, column 4 gives 2, column 6
     * gives 3, and any other column gives 0 for no block.
     */
    private static int blockType(int column) {
        switch (column) {
            case MISSING_COLUMN:
                return 1;
            case DAMAGED_COLUMN:
                return 2;
            case SUPERFLUOUS_COLUMN:
                return 3;
            default:
                return 0;
        }
    }

    private Object showBlockDialog(Object item, int blockType) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CRIT_CLAIM_ITEM", item);
        criteria.setCriterion("CRIT_CLAIM_BLOCK_ITEM_TYPE", blockType);
        String title = grid.getColumnName(col);
        // the dialog of the user's part of the application, made by its name
        String dialogClassName = userType == UserType.MANAGER
                ? "ceab.aurora.client.newui.manager.claims.widget.impl.EditClaimItemBlockForm"
                : "ceab.aurora.client.newui.distributor.claims.widget.impl.EditClaimItemBlockForm";
        // The class is found by name at run time. It must extend DialogForm and have a public
        // (String, UiNode, Object, String) constructor, otherwise the exception ends in
        // tryToEdit's catch.
        DialogForm dialog = (DialogForm) Class.forName(dialogClassName)
                .getConstructor(String.class, UiNode.class, Object.class, String.class)
                .newInstance(title, formNode, criteria, "");
        // createUi runs before initialize. showModal returns the dialog's result once it closes.
        dialog.createUi();
        dialog.initialize();
        return dialog.showModal();
    }
}
