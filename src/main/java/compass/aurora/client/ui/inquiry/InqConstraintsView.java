/*
 * Shows an inquiry's limits (maximum pallets, weight limit and credit limit) as rows of fixed text
 * rather than as bound properties. The constructor stores the three values, attaches an empty
 * SingleBusinessObject, installs a new descriptor and calls init. init adds a blank row and then
 * one dummy column per limit, so indexes 1, 2 and 3 hold pallet, weight and credit. Each setter
 * replaces the stored value, rewrites the text of the column at its index and refreshes. The
 * plain-number overloads wrap their argument in the typed value first.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.SingleBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.awt.Dimension;

class InqConstraintsView extends AuGridView {
	
	private AuDoubleCounter pallet;
	private AuWeight weight;
	private AuMoney credit;
	
	public InqConstraintsView(AuDoubleCounter pallet, AuWeight weight, AuMoney credit) {
		this(pallet, weight, credit, false);
	}
	
	public InqConstraintsView(AuDoubleCounter pallet, AuWeight weight, AuMoney credit, boolean printable) {
		super(5, 1, printable);
		// An empty object is attached because the rows that init builds carry fixed text instead
		// of property names.
		setBusinessObject(new SingleBusinessObject());
		this.pallet = pallet;
		this.weight = weight;
		this.credit = credit;
		this.setLabelSize(150);
		this.setPreferredSize(new Dimension(280, this.getHeight()));
        // The descriptor is replaced before init so that the columns are built only once, from the
        // values stored just above.
        this.descriptor = new TableModelDescriptor();		
        this.init();
	}

	@Override
	public void init() {
		// With a null pallet no columns are added, so the indexes the setters use exist only when
		// a pallet was given.
		if (null == pallet) return;
		// This blank column takes index 0 and moves the three limits to indexes 1 to 3, which the
		// setters depend on.
		getDescriptor().addDummyColumn("");
		getDescriptor().addDummyColumn("Максимум паллет", pallet.toString());
		getDescriptor().addDummyColumn("Предельный вес", weight.toString());
		getDescriptor().addDummyColumn("Кредитный лимит", credit.toString());
	}
	
	public void setCreditLimit(AuMoney credit) {
		this.credit = credit;
		// Index 3 is the credit row; its identifier and both accessors get the same text, so the
		// new value shows after refresh.
		AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(3);
		tableColumn.setIdentifier(credit.toString());
		tableColumn.setObjectAccessor(credit.toString());
		tableColumn.setExtraObjectAccessor(credit.toString());
		refresh();
	}
	
	/**
	 * Example: setMaximumPallet(12.0) wraps the value in an AuDoubleCounter and passes it to the
	 * AuDoubleCounter overload, which rewrites column 1.
	 */
	public void setMaximumPallet(double maximumPallet) {
		setMaximumPallet(new AuDoubleCounter(maximumPallet));
	}

	public void setMaximumPallet(Double maximumPallet) {
		setMaximumPallet(new AuDoubleCounter(maximumPallet));
	}

	public void setMaximumPallet(AuDouble maximumPallet) {
		setMaximumPallet(new AuDoubleCounter(maximumPallet));
	}
	
	public void setMaximumPallet(AuDoubleCounter maximumPallet) {
		this.pallet = maximumPallet;
		AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(1);
		tableColumn.setIdentifier(maximumPallet.toString());
		tableColumn.setObjectAccessor(maximumPallet.toString());
		tableColumn.setExtraObjectAccessor(maximumPallet.toString());
		refresh();
	}
	
	public AuDoubleCounter getMaximumPallet() {
		return this.pallet;
	}
	
	public void setMaximumWeight(double weight) {
		this.setMaximumWeight(new AuWeight(weight));
	}

	public void setMaximumWeight(Double weight) {
		this.setMaximumWeight(new AuWeight(weight));
	}

	public void setMaximumWeight(AuDouble weight) {
		this.setMaximumWeight(new AuWeight(weight));
	}
	
	/**
	 * Index 2 is the weight row; it is updated the same way as the pallet and credit rows.
	 */
	public void setMaximumWeight(AuWeight weight) {
		this.weight = weight;
		AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(2);
		tableColumn.setIdentifier(weight.toString());
		tableColumn.setObjectAccessor(weight.toString());
		tableColumn.setExtraObjectAccessor(weight.toString());
		refresh();
	}
	
	public AuWeight getMaximumWeight() {
		return this.weight;
	}
	
}
