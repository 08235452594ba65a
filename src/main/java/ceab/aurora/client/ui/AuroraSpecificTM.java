package ceab.aurora.client.ui;

/**
 * Special interface for TableModels in Aurora
 */
public interface AuroraSpecificTM {

    /**
     * Defines the class of table column specified value
     *
     * @param columnIndex index of the column
     * @return the common class of each element in specified column
     */
    Class getColumnType(int columnIndex);

    /**
     * @return descriptor of this table model
     */
    TableModelDescriptor getDescriptor();
}
