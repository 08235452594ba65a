package compass.aurora.client.ui;

import compass.aurora.business.Distributor;

import core.aurora.client.ui.AuTableColumn;

/**
 * Форма списка Crm-клиентов.
 */
public class DistributorView extends AuGridView {

    /** Режим вывода заголовков столбцов (вертикально/горизонтально). */
    private boolean vertical = false;

    /** Конструктор по умолчанию. */
    public DistributorView() {
        this(false);
    }

    /** Конструктор с режимом вывода заголовков.
     * @param vertical true, если вертикально, иначе false
     */
    public DistributorView(boolean vertical) {
        // Vertical mode uses a 3-by-1 grid and horizontal mode a 1-by-2 grid. Only vertical mode
        // builds the descriptor and calls init() here.
        super(vertical ? 3 : 1, vertical ? 1 : 2);
        setLabelSize(90);
        this.vertical = vertical;
        if (this.vertical) {
            descriptor = new TableModelDescriptor();
            init();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void init() {

        descriptor.addColumn(new AuTableColumn("Код клиента", "DistributorCode", Distributor.DistributorCode_OA, 50), false);
        descriptor.addColumn(new AuTableColumn("Клиент", "Name", Distributor.Name_OA, 200), false);
        // The type column is added only in vertical mode, which matches the third grid cell.
        if (vertical) {
            descriptor.addColumn(new AuTableColumn("Тип", "DistributorTypeName",
                                                  Distributor.DistributorTypeName_OA));
        }
    }

}
