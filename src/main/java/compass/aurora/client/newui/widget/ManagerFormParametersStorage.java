package compass.aurora.client.newui.widget;

/**
 * Key constants for stored form parameters. Each value equals its constant name, except
 * DISTRIBUTORS_SELECTION_DATES_FILTER_PREFIX, which is only a prefix.
 */
public class ManagerFormParametersStorage extends FormsParametersStorageImpl {
	
	/** Префикс ключа для парметров периода для которого отображаются дистрибуторы */	
	public static final String DISTRIBUTORS_SELECTION_DATES_FILTER_PREFIX = "DISTRIBUTORS_SELECTION";
	/** Модель фильтра дерева дистрибуторов */
	public static final String DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL = "DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL";
	/** Список выбанных данных дистрибуторов */
	public static final String DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS = "DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS";
	/** Модель выбранного дистрибутора */
	public static final String DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL = "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL";
	/** Модель выбранного адреса */
	public static final String DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL = "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL";
	
	/**
	 * Keys for the pre-filter models of the IDOCS list grid and tree.
	 */
	public static final String IDOCS_LIST_GRID_OBJECT_PREFILTER_MODEL = "IDOCS_LIST_GRID_OBJECT_PREFILTER_MODEL";
	
	/**
	 * Keys are plain strings, so two constants with equal values would address the same stored
	 * parameter.
	 */
	public static final String IDOCS_LIST_TREE_PREFILTER_MODEL = "IDOCS_LIST_TREE_PREFILTER_MODEL";
	
	/** Список выбанных данных дистрибуторов */
	public static final String DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS = "DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS";
	/** Модель выбранного дистрибутора */
	public static final String DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL = "DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL";
}
