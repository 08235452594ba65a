/*
 * Holds the layout of a checkbox list field: its labels, its column and row counts, a preferred
 * width and an initial checked state. The inner Builder writes straight into its enclosing
 * instance, so build returns the very object the setters changed. Unset numbers stay 0 and unset
 * labels stay null.
 */
package compass.aurora.client.newui.compass.search;

import java.awt.GridBagConstraints;
import java.util.Collection;

public class AuCheckBoxListFieldMeta {

	private Collection<String> labels;
	private int columns;
	private int rows;
	private int fieldWidth;
	private boolean checked;

	private AuCheckBoxListFieldMeta() {
	}

	public static Builder Builder() {
		// Each call makes a new instance, so builders never share state.
		return new AuCheckBoxListFieldMeta().new Builder();
	}

	public Collection<String> getLabels() {
		return labels;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public int getPreferredFieldWidth() {
		return fieldWidth;
	}

	public boolean isChecked() {
		return checked;
	}

	public class Builder {
		public Builder setCheckBoxLabels(Collection<String> labels) {
			AuCheckBoxListFieldMeta.this.labels = labels;
			return this;
		}

		/**
		 * Reads gridx as the column count and gridy as the row count. For example, gridx 2 and
		 * gridy 5 give 2 columns and 5 rows.
		 */
		public Builder setCheckBoxGridConstraints(GridBagConstraints constraints) {
			AuCheckBoxListFieldMeta.this.columns = constraints.gridx;
			AuCheckBoxListFieldMeta.this.rows = constraints.gridy;
			return this;
		}

		public Builder setCheckBoxGridConstraints(int rows, int columns) {
			AuCheckBoxListFieldMeta.this.rows = rows;
			AuCheckBoxListFieldMeta.this.columns = columns;
			return this;
		}

		public Builder setPreferredFieldWidth(int width) {
			AuCheckBoxListFieldMeta.this.fieldWidth = width;
			return this;
		}

		public Builder setChecked(boolean checked) {
			AuCheckBoxListFieldMeta.this.checked = checked;
			return this;
		}

		public AuCheckBoxListFieldMeta build() {
			// Returns the same object, not a copy, so setters called after build still change it.
			return AuCheckBoxListFieldMeta.this;
		}
	}

}
