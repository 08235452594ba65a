package core.aurora.client.newui.table;

import core.aurora.client.newui.AuInputVerifier;

import javax.swing.table.TableModel;

/**
 * A special case of InputVerifier that require table model for it's work
 * 
 *
 */
public abstract class TableModelInputVerifier extends AuInputVerifier {
    
    /**
     * Stays null until the editor injects its model at commit time; subclasses must tolerate null.
     */
    private TableModel tableModel;
    
    protected TableModelInputVerifier(String errorMessage) {
        super(errorMessage);
    }

    /**
     * @return Returns the tableModel.
     */
    protected TableModel getTableModel() {
        return tableModel;
    }

    /**
     * @param tableModel The tableModel to set.
     */
    public void setTableModel(TableModel tableModel) {
        this.tableModel = tableModel;
    }
}
