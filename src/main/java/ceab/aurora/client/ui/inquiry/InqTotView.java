/*
 * Shows the inquiry's totals of cases, pallets, gross weight and cost, plus an emitter-volume cell
 * when flavour migration is on. The cells are laid out as a single column or a single row.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuToolkit;

import java.awt.Dimension;

/**
 * Итоги по редактируемой заявке
 * 
 */
class InqTotView extends AuGridView {
	/**
	 * Конструктор
	 * 
	 * @param vertical
	 */
	public InqTotView(boolean vertical) {
		this(vertical, false);
	}

	public InqTotView(boolean vertical, boolean printable) {
		// The cell count matches init: five with migration, four without. Vertical gives
		// count-by-1 and horizontal gives 1-by-count, so without migration a vertical view is
		// 4-by-1.
		super(vertical ? AuToolkit.getApplication().isFlavourMigration() ? 5 : 4 : 1,
			  vertical ? 1 : AuToolkit.getApplication().isFlavourMigration() ? 5 : 4,
					  printable);
		setLabelSize(150);
		if (vertical) {
			this.setPreferredSize(new Dimension(280, this.getHeight()));
		}
	}

	/**
	 * Загрузка компонентов
	 */
	@Override
	public void init() {
		getDescriptor().addColumn("Всего коробов",
				"TotalCases");
		getDescriptor().addColumn("Всего паллет", 
				"TotalPallet");
		getDescriptor().addColumn("Общий вес",
				"TotalWeightBrutto");
		getDescriptor().addColumn("Общая стоимость",
				"TotalCost");
		
		if(AuToolkit.getApplication().isFlavourMigration()){
			getDescriptor().addColumn("Объем flavour", 
									"TotalEmittersVolumeString");
		}
	}
}
