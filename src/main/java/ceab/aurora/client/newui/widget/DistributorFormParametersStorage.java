/*
 * Adds only string constants to the inherited parameter storage, with no behavior of its own. They
 * form groups for three lists: one value named as a dates prefix, plus one or two values named as
 * models.
 */
package ceab.aurora.client.newui.widget;

public class DistributorFormParametersStorage extends FormsParametersStorageImpl {

	/**
	 * The prefix values are shorter strings than their constant names, so code keyed on these
	 * strings should use the constants.
	 */
	public static final String ARCH_INQUIRYS_DATES_PREFILTER_PREFIX = "ARCH_INQURIES";
	public static final String ARCH_INQUIRYS_ADDRESS_PREFILTER_MODEL = "ARCH_INQUIRYS_ADDRESS_PREFILTER_MODEL";

	public static final String ORDERS_LIST_DATES_PREFILTER_PREFIX = "ORDERS_LIST";
	public static final String ORDERS_LIST_ADDRESS_PREFILTER_MODEL = "ORDERS_LIST_ADDRESS_PREFILTER_MODEL";
	public static final String ORDERS_LIST_STATUSES_TREE_PREFILTER_MODEL = "ORDERS_LIST_STATUSES_TREE_PREFILTER_MODEL";

	public static final String CLAIMS_LIST_DATES_PREFILTER_PREFIX = "CLAIMS_LIST";
	public static final String CLAIMS_LIST_ADDRESS_PREFILTER_MODEL = "CLAIMS_LIST_ADDRESS_PREFILTER_MODEL";
	public static final String CLAIMS_LIST_STATUSES_TREE_PREFILTER_MODEL = "CLAIMS_LIST_STATUSES_TREE_PREFILTER_MODEL";
}
