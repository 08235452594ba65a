/*
 * Holds the labels of a combo box list field. Builder writes them into its enclosing instance, and
 * build returns that same object; labels stay null until set.
 */
package compass.aurora.client.newui.compass.search;

import java.util.List;

public class AuComboBoxListFieldMeta {

	private List<String> labels;

	private AuComboBoxListFieldMeta() {
	}

	public static Builder Builder() {
		return new AuComboBoxListFieldMeta().new Builder();
	}

	public List<String> getLabels() {
		return labels;
	}

	public class Builder {
		public Builder setComboBoxLabels(List<String> labels) {
			AuComboBoxListFieldMeta.this.labels = labels;
			return this;
		}

		public AuComboBoxListFieldMeta build() {
			return AuComboBoxListFieldMeta.this;
		}
	}

}
