/*
 * A grid view that passes its row and column counts to its parent; init does nothing.
 */
package compass.aurora.client.ui.manager;

import compass.aurora.client.ui.WiseGridView;

public class ManagerView extends WiseGridView
{
    public ManagerView(int rows, int columns)
    {
        super(rows, columns);
    }

    public void init()
    {
    }
}
