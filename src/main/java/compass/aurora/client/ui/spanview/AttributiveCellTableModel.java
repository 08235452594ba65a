package compass.aurora.client.ui.spanview;

import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.client.ui.NoSuchAccessorException;

import java.util.List;

/**
 * List table model that also keeps per-cell attributes (spans, colours, fonts) for a
 * MultiSpanCellTable. The attribute grid is made for the rows and columns of the list given to
 * init; subclasses that lay out their rows themselves set cellAtt on their own.
 */
public class AttributiveCellTableModel extends ListTableModel {

    /**
     * Null until init runs or setCellAttribute is called; the no-argument constructor leaves it
     * null.
     */
    protected CellAttribute cellAtt;

    public AttributiveCellTableModel() {
    }

    public AttributiveCellTableModel(List list, TableModelDescriptor modelDescriptor) throws NoSuchAccessorException {
        super(list, modelDescriptor);
    }

    protected void init(List list, TableModelDescriptor modelDescriptor) {
        super.init(list, modelDescriptor);
        // The grid is sized from the list at init time; later changes to the list do not resize it
        // here.
        cellAtt = new DefaultCellAttribute(getList().size(), getColumnCount());
    }

    public CellAttribute getCellAttribute() {
        return cellAtt;
    }

    public void setCellAttribute(CellAttribute cellAtt) {
        this.cellAtt = cellAtt;
    }
}
