/*
 * Declares a table model's per-column type lookup and its descriptor accessor.
 */
package compass.aurora.client.ui;

public interface AuroraSpecificTM
{
    public Class getColumnType(int columnIndex);

    public TableModelDescriptor getDescriptor();
}
