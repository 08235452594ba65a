/*
 * Totals grid for an inquiry: cases, pallets, gross weight and cost, plus flavour volume when
 * isFlavourMigration is true.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuToolkit;

import java.awt.Dimension;

class InqTotView extends AuGridView {

	public InqTotView(boolean vertical) {
		this(vertical, false);
	}

	public InqTotView(boolean vertical, boolean printable) {
		// The first two arguments swap between the vertical and horizontal layouts; the 5 replaces
		// the 4 exactly when init adds the extra flavour column, so the grid size matches the
		// column count.
		super(vertical ? (AuToolkit.getApplication().isFlavourMigration() ? 5 : 4) : 1, vertical ? 1 : (AuToolkit.getApplication().isFlavourMigration() ? 5 : 4), printable);
		this.setLabelSize(150);
		// The 280 preferred width is set only for the vertical layout.
		if (vertical)
			this.setPreferredSize(new Dimension(280, this.getHeight()));
	}

	@Override
	public void init() {
		getDescriptor().addColumn("Всего коробов", "TotalCases");
		getDescriptor().addColumn("Всего паллет", "TotalPallet");
		getDescriptor().addColumn("Общий вес", "TotalWeightBrutto");
		getDescriptor().addColumn("Общая стоимость", "TotalCost");
		if (AuToolkit.getApplication().isFlavourMigration()) {
			getDescriptor().addColumn("Объем flavour", "TotalEmittersVolumeString");
		}
	}

}
