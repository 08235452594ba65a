/*
 * Describes how one search list field behaves: its data type, which operators it offers, whether
 * it takes one entry or many, and whether it shows a favourites button, search checkboxes or a
 * custom filter. It also records how results are turned into viewable text. The inner Builder
 * writes into its enclosing instance and build returns that same object, so the getters read
 * whatever the setters left. The flag setters only turn options on. The operator list starts
 * empty, and the default arrays here are only used if a caller passes one to setOperators.
 */
package compass.aurora.client.newui.compass.search;

import compass.aurora.service.SearchDataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

public class AuListSelectionFieldMeta {

	/**
	 * The three arrays hold the same comparisons for numbers and dates in different orders, and
	 * LIKE forms for strings.
	 */
	public static final String[] NUMERIC_DEFAULT_OPERATORS = new String[] { "=", "<>", "<", "<=", ">", ">=" };
	public static final String[] DATE_DEFAULT_OPERATORS = new String[] { "<", "<=", "<>", "=", ">", ">=" };
	public static final String[] STRING_DEFAULT_OPERATORS = new String[] { "LIKE", "NOT LIKE", "=", "<>" };

	private SearchDataType dataType;
	private boolean isOnlyOneEntryAllowed = false;
	private boolean isFavouritesButtonPresent = false;
	private boolean hasSearchCheckBoxes = false;
	private Function<String, String> converterToViewableString;
	private boolean hasCustomFilter = false;
	/**
	 * getOperators returns this live list, so changes made by callers show up in later reads.
	 */
	private final ArrayList<String> operators = new ArrayList<>();
	private boolean treatAsBoolean = false;
	private boolean simpleField = false;

	private String masterDataFormDatasourceName;
	private int masterDataFormColumnIndex;

	private AuListSelectionFieldMeta() {
	}

	public static Builder Builder() {
		return new AuListSelectionFieldMeta().new Builder();
	}

	public SearchDataType getDataType() {
		return dataType;
	}

	public boolean getTreatAsBoolean() {
		return treatAsBoolean;
	}

	public boolean isOnlyOneEntryAllowed() {
		return isOnlyOneEntryAllowed;
	}

	public boolean isFavouritesButtonPresent() {
		return isFavouritesButtonPresent;
	}

	public boolean isHasSearchCheckBoxes() {
		return hasSearchCheckBoxes;
	}

	public ArrayList<String> getOperators() {
		return operators;
	}

	public boolean isSimpleField() {
		return simpleField;
	}

	public boolean hasCustomFilter() {
		return hasCustomFilter;
	}

	public String getMasterDataDatasourceName() {
		// The datasource name is given only once setListCheckBox has run. The column index is
		// returned in any case and is 0 if never set.
		return hasSearchCheckBoxes ? masterDataFormDatasourceName : null;
	}

	public int getMasterDataColumnIndex() {
		return masterDataFormColumnIndex;
	}

	public Function<String, String> getConverterToViewableString() {
		return converterToViewableString;
	}

	public class Builder {
		public Builder setDataType(SearchDataType dataType) {
			AuListSelectionFieldMeta.this.dataType = dataType;
			return this;
		}

		public Builder setTreatAsBoolean(boolean treatAsBoolean) {
			AuListSelectionFieldMeta.this.treatAsBoolean = treatAsBoolean;
			return this;
		}

		/**
		 * None of the flag setters takes an argument, so a flag cannot be turned off again through
		 * the builder.
		 */
		public Builder setOnlyOneEntryAllowed() {
			AuListSelectionFieldMeta.this.isOnlyOneEntryAllowed = true;
			return this;
		}

		public Builder setFavouritesButton() {
			AuListSelectionFieldMeta.this.isFavouritesButtonPresent = true;
			return this;
		}

		/**
		 * Turns checkboxes on and records the datasource and column together, so
		 * getMasterDataDatasourceName returns a value only in this case.
		 */
		public Builder setListCheckBox(String masterDataFormDatasourceName, int actualColumnIndex) {
			AuListSelectionFieldMeta.this.hasSearchCheckBoxes = true;
			AuListSelectionFieldMeta.this.masterDataFormDatasourceName = masterDataFormDatasourceName;
			AuListSelectionFieldMeta.this.masterDataFormColumnIndex = actualColumnIndex;
			return this;
		}

		public Builder setCustomFilter() {
			AuListSelectionFieldMeta.this.hasCustomFilter = true;
			return this;
		}

		/**
		 * Clears the list before adding, so each call replaces the previous operators. Calling it
		 * with no arguments leaves the list empty.
		 */
		public Builder setOperators(String... operators) {
			AuListSelectionFieldMeta.this.operators.clear();
			AuListSelectionFieldMeta.this.operators.addAll(Arrays.asList(operators));
			return this;
		}

		public Builder setSimpleField() {
			AuListSelectionFieldMeta.this.simpleField = true;
			return this;
		}

		/**
		 * Reads the converter once at this call, and a null argument throws NullPointerException.
		 */
		public Builder setSearchResultsDataType(SearchResultsDataType searchResultsDataType) {
			AuListSelectionFieldMeta.this.converterToViewableString = searchResultsDataType
					.getConverterToViewableString();
			return this;
		}

		/**
		 * Returns the object the setters filled, not a copy.
		 */
		public AuListSelectionFieldMeta build() {
			return AuListSelectionFieldMeta.this;
		}
	}

}
