/*
 * Maps string keys to navigation actions for the manager side of the client and hands them out by
 * key. The constructor stores the Director and fills a HashMap with one BaseAction subclass per
 * key constant, each built with that Director; getCommand then returns the stored instance for a
 * key. When run, every action but one builds a CommandSwitchForm, passes it a form name made of a
 * class name, '#' and a title, plus a root level name, and fires it. The direct delivery list
 * action instead builds its form itself and shows it modally. getCommand refuses to answer while
 * the Director is null.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.widget.impl.DistributorsSelectionClaimsForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.DistributorsSelectionDistributorParametersForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDistributorTypeListForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetDistrChannelForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetDistrChannelPlantForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetDistrListForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetListPlantForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetPricePlantForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetPriceTypeForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetReconciliationForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetSalesOrgForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerProductGroupListForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.PriceListForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.DistributorSelectionAvailableMaterialsForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlHistoryListForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlListForm;
import ceab.aurora.client.newui.manager.monitoring.widget.impl.IDOCMonitoringForm;
import ceab.aurora.client.newui.manager.monitoring.widget.impl.PriceReprocessingForm;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryAssignForm;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryListForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.DistributorsSelectionOrderInquiryForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.DistributorsSelectionQuotasForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerQuotaImportForm;
import ceab.aurora.client.newui.manager.quiz.widget.impl.ManagerQuizListForm;
import ceab.aurora.client.newui.manager.salesman.widget.impl.CreateOrEditSalesmanForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.ProductListForm;
import ceab.aurora.client.service.Glossary;

import java.util.HashMap;
import java.util.Map;

import jiconfont.icons.FontAwesome;

public class ManagerCommands {
	public static final String INQUIRES_AND_ORDERS = "inquires_and_orders";  // Просмотр заявок и заказов
	public static final String QUOTAS = "quotas";  // Распределение квот

	public static final String IMPORT_QUOTAS = "import_quotas";  // Импорт квот

	public static final String CLAIMS = "CLAIMS";  // Претензии
	/**
	 * Key values mix lower and upper case, and lookups match the exact string, so callers should
	 * pass these constants rather than retyped literals.
	 */
	public static final String PRODUCT_GROUP_LIST = "product_group_list";
	public static final String PRODUCT_LIST = "product_list";
	public static final String DISTRIBUTOR_TYPE_LIST = "distributor_type_list";

	public static final String GET_DD_LISTS = "get_dd_lists";
	public static final String GET_DD_DISTRIBUTOR_LIST = "get_dd_distributor_list";

	public static final String GET_MD_PLANT_LIST = "GET_MD_PLANT_LIST";
	public static final String GET_MD_PRICETYPE_LIST = "GET_MD_PRICETYPE_LIST";

	public static final String GET_MD_DISTR_CHANNEL_LIST = "GET_MD_DISTR_CHANNEL_LIST";
	public static final String GET_MD_SALES_ORG_LIST = "GET_MD_SALES_ORG_LIST";
	public static final String GET_MD_PRICE_PLANT_LIST = "GET_MD_PRICE_PLANT_LIST";
	public static final String GET_MD_DISTRCHANNEL_PLANT_LIST = "GET_MD_DISTRCHANNEL_PLANT_LIST";
	public static final String GET_MD_SOLD_SHIP_LIST = "GET_MD_SOLD_SHIP_LIST";
	public static final String TO_MD_RECONCILIATION_FORM = "TO_MD_RECONCILIATION_FORM";

	public static final String DISTRIBUTORS = "DISTRIBUTORS";
	public static final String PRICE_LIST = "PRICE_LIST";

	public static final String GET_IDOCS_LIST = "GET_IDOCS_LIST";
	public static final String PRICE_REPROCESSING = "PRICE_REPROCESSING";

	public static final String CREATE_OR_EDIT_SALESMAN = "CREATE_OR_EDIT_SALESMAN";

	public static final String GET_QUIZ_LIST = "GET_QUIZ_LIST";
	public static final String CREATE_MATDET = "CREATE_MATDET";
	public static final String AVAILABLE_MATERIALS = "AVAILABLE_MATERIALS";
	public static final String MATDET_HISTORY = "MATDET_HISTORY";
	/**
	 * Raw map from key constant to its action, filled once in the constructor and only read
	 * afterwards. Repeated lookups of one key therefore return the same action object, and
	 * getCommand has to cast because the map is untyped.
	 */
	private Map commands = new HashMap();
	/**
	 * Set at the start of the constructor; getCommand treats a null here as an uninitialized
	 * registry.
	 */
	private Director director;

	/**
	 * Registers one action per key constant; the key values are all distinct, so no put replaces
	 * an earlier one. A new command needs a constant, a BaseAction subclass and a put here,
	 * otherwise getCommand returns null for its key.
	 */
	public ManagerCommands(Director director) {
		this.director = director;

		commands.put(INQUIRES_AND_ORDERS, new OpenInquiresAndOrdersForm(director));
		commands.put(QUOTAS, new OpenQuotasForm(director));
		commands.put(IMPORT_QUOTAS, new OpenImportQuotasForm(director));
		commands.put(GET_DD_LISTS, new OpenDirectDeliveryListForm(director));
		commands.put(GET_DD_DISTRIBUTOR_LIST, new OpenDirectDeliveryAssignForm(director));
		commands.put(CLAIMS, new OpenClaimsForm(director));

		commands.put(PRODUCT_GROUP_LIST, new OpenProductGroupListForm(director));
		commands.put(PRODUCT_LIST, new OpenProductListForm(director));
		commands.put(DISTRIBUTOR_TYPE_LIST, new OpenDistributorTypeListForm(director));
		commands.put(PRICE_LIST, new OpenPriceListForm(director));
		commands.put(DISTRIBUTORS, new OpenDistributorParamtersForm(director));

		commands.put(GET_MD_PLANT_LIST, new OpenMatDetPlantListForm(director));
		commands.put(GET_MD_PRICETYPE_LIST, new OpenMatDetPriceTypeForm(director));
		commands.put(GET_MD_DISTR_CHANNEL_LIST, new OpenMatDetDistrChannelForm(director));
		commands.put(GET_MD_SALES_ORG_LIST, new OpenMatDetSalesOrgForm(director));
		commands.put(GET_MD_PRICE_PLANT_LIST, new OpenMatDetPricePlantForm(director));
		commands.put(GET_MD_DISTRCHANNEL_PLANT_LIST, new OpenMatDetDistrChannelPlantForm(director));
		commands.put(GET_MD_SOLD_SHIP_LIST, new OpenMatDetSoldShipForm(director));
		commands.put(TO_MD_RECONCILIATION_FORM, new OpenMatDetReconciliationForm(director));

		commands.put(GET_IDOCS_LIST, new OpenIDOCsList(director));
		commands.put(PRICE_REPROCESSING, new OpenPriceReprocessingList(director));

		commands.put(CREATE_OR_EDIT_SALESMAN, new OpenCreateOrEditSalesmanForm(director));
		commands.put(GET_QUIZ_LIST, new OpenQuizListForm(director));

		commands.put(CREATE_MATDET, new OpenManagerMatDetControlListForm(director));
		commands.put(AVAILABLE_MATERIALS, new OpenAvailableMaterialsForm(director));
		commands.put(MATDET_HISTORY, new OpenManagerMatDetControlHistoryListForm(director));
	}

	/**
	 * Returns the action stored under commandName. For example, getCommand(PRICE_LIST) yields the
	 * OpenPriceListForm instance, while getCommand("price_list") yields null because the stored
	 * key is "PRICE_LIST".
	 */
	public BaseAction getCommand(String commandName) {
		// Only the constructor assigns the director, so this is null only when null was passed in;
		// every lookup then throws, even though the map was still filled.
		if (director == null)
			throw new UnsupportedOperationException("Command array must be initialized before using!");
		// HashMap.get returns null for a missing key and the cast lets null through, so callers
		// must check the result before using it.
		return (BaseAction) commands.get(commandName);
	}

	/**
	 * Создание команды для открытия формы "Список дистрибьюторов" на форме "Заявки и заказы"
	 */
	public class OpenInquiresAndOrdersForm extends BaseAction {
		/**
		 * The same glossary entry is passed for both text arguments, so the wording changes in the
		 * glossary and not here.
		 */
		public OpenInquiresAndOrdersForm(Director director){
			super(INQUIRES_AND_ORDERS, Glossary.get("glossary.button.inquiries_and_orders"),
					UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT),
					Glossary.get("glossary.button.inquiries_and_orders"), null, null, director);
			setActionCode(1);
			setActionCode(5);
		}

		@Override
		protected void doIt() throws Exception {
			// The switch command is built from the director and this action's formNode, then given
			// the target form and its root level as named parameters.
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			// The form name is the fully qualified class name, a '#', then the title; here that
			// gives
			// ceab.aurora.client.newui.manager.ordering.widget.impl.DistributorsSelectionOrderInquiryForm#Список
			// дистрибьюторов.
			cmd.putParameter("param_form_name", DistributorsSelectionOrderInquiryForm.class.getName() +
					"#Список дистрибьюторов");
			cmd.putParameter("param_root_level_name", "Заявки и заказы");
			// Fired from code rather than from a component, so null is passed as the event.
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Создание команды для открытия формы "Список дистрибьюторов" на форме "Распределение продуктов"
	 */
	public class OpenQuotasForm extends BaseAction {
		/**
		 * Same steps as the inquiries command but for DistributorsSelectionQuotasForm; the label
		 * and tooltip are fixed strings instead of glossary entries.
		 */
		public OpenQuotasForm(Director director){
			super(QUOTAS, "Распределение продуктов",
					UiUtils.createDefaultIcon(FontAwesome.EXCHANGE),
					"Распределение продуктов", null, null, director);
			setActionCode(87);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", DistributorsSelectionQuotasForm.class.getName() +
					"#Список дистрибьюторов");
			cmd.putParameter("param_root_level_name", "Распределение продуктов");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Создание команды для открытия формы "Импорт квот"
	 */
	public class OpenImportQuotasForm extends BaseAction {
		/**
		 * Opens the quota import form under the root level "Квоты", which differs from the root
		 * level the QUOTAS command passes.
		 */
		public OpenImportQuotasForm(Director director){
			super(IMPORT_QUOTAS, "Импорт квот",
					UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O),
					"Импорт квот",null, null, director);
			setActionCode(88);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ManagerQuotaImportForm.class.getName() + "#Импорт квот");
			cmd.putParameter("param_root_level_name", "Квоты");
			// Fired through invokeManually rather than actionPerformed(null); the salesman and
			// quiz list commands do the same.
			cmd.invokeManually();
		}
	}

	/**
	 * Создание команды для открытия формы "Претензии"
	 */
	public class OpenClaimsForm extends BaseAction {
		public OpenClaimsForm(Director director){
			// The tooltip argument is an empty string, as with the permission control commands
			// near the end of the class.
			super(CLAIMS, "Выбрать дистрибьюторов",
					UiUtils.createDefaultIcon(FontAwesome.USERS),
					"",null, null, director);
			setActionCode(60);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", DistributorsSelectionClaimsForm.class.getName() +
					"#Список дистрибьюторов");
			cmd.putParameter("param_root_level_name", "Претензии");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Opens the direct delivery list without CommandSwitchForm: the action builds and shows the
	 * form itself, so no form name or root level name is passed.
	 */
	public class OpenDirectDeliveryListForm extends BaseAction{
		public OpenDirectDeliveryListForm(Director director) {
			super(GET_DD_LISTS, "Создать/Редактировать",
					UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE_O),
					"Открыть список прямых поставок для создания или редактирования", null, null, director);
			setActionCode(106);
		}

		@Override
		protected void doIt() throws Exception {
			ManagerDirectDeliveryListForm form = new ManagerDirectDeliveryListForm("Список прямых поставок",
					formNode, null, "");
			// A new form is built on every run, so nothing carries over between openings; createUi
			// and initialize both run on it before showModal displays it.
			form.createUi();
			form.initialize();
			form.showModal();
		}
	}

	/**
	 * Of the two direct delivery commands, only this one goes through CommandSwitchForm, under the
	 * root level "Прямые поставки".
	 */
	public class OpenDirectDeliveryAssignForm extends BaseAction{
		public OpenDirectDeliveryAssignForm(Director director) {
			super(GET_DD_DISTRIBUTOR_LIST, "Назначить",
					UiUtils.createDefaultIcon(FontAwesome.LINK),
					"Назначить прямые поставки дистрибьюторам", null, null, director);
			setActionCode(107);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ManagerDirectDeliveryAssignForm.class.getName() + "#Назначить списки");
			// Boolean flag also set by the permission commands, price reprocessing, and the
			// permission control list and history; all other commands leave it out.
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_root_level_name", "Прямые поставки");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Being private, this and the following classes are reachable from outside only through
	 * getCommand, typed as BaseAction. The master data commands up to the distributor parameters
	 * one share a shape: glossary label and tooltip, a '#'-joined form name, and the root level
	 * "Мастер данные".
	 */
	private class OpenProductGroupListForm extends BaseAction {
		public OpenProductGroupListForm(Director director) {
			super(PRODUCT_GROUP_LIST, Glossary.get("glossary.button.product_groups"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_ALT),
					Glossary.get("glossary.button.product_groups"), null, null, director);
			setActionCode(22);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			// The class part comes from Class.getName, so it follows a rename or move of the form
			// class; the result is
			// ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerProductGroupListForm#Группы
			// продуктов.
			cmd.putParameter("param_form_name", ManagerProductGroupListForm.class.getName() + "#Группы продуктов");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Opens ProductListForm from the general widget package rather than a manager-specific form;
	 * everything else matches the other master data commands.
	 */
	private class OpenProductListForm extends BaseAction {
		public OpenProductListForm(Director director) {
			super(PRODUCT_LIST, Glossary.get("glossary.button.products"),
					UiUtils.createDefaultIcon(FontAwesome.SHOPPING_BASKET),
					Glossary.get("glossary.button.products"), null, null, director);
			setActionCode(38);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ProductListForm.class.getName() + "#Продукты");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenDistributorTypeListForm extends BaseAction {
		public OpenDistributorTypeListForm(Director director) {
			super(DISTRIBUTOR_TYPE_LIST, Glossary.get("glossary.button.distributor_types"),
					UiUtils.createDefaultIcon(FontAwesome.SITEMAP),
					Glossary.get("glossary.button.distributor_types"), null, null, director);
			setActionCode(46);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ManagerDistributorTypeListForm.class.getName() +
					"#Типы дистрибьюторов");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Form name example:
	 * ceab.aurora.client.newui.manager.masterdata.widget.impl.PriceListForm#Прайс-лист. Its key
	 * PRICE_LIST is upper case, while the neighbouring product keys are lower case.
	 */
	private class OpenPriceListForm extends BaseAction {
		public OpenPriceListForm(Director director) {
			super(PRICE_LIST, Glossary.get("glossary.button.pricelists"),
					UiUtils.createDefaultIcon(FontAwesome.FILE_POWERPOINT_O),
					Glossary.get("glossary.button.pricelists"), null, null, director);
			setActionCode(49);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", PriceListForm.class.getName() +
					"#Прайс-лист");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenDistributorParamtersForm extends BaseAction {
		public OpenDistributorParamtersForm(Director director) {
			super(DISTRIBUTORS, Glossary.get("glossary.button.distributors"),
					UiUtils.createDefaultIcon(FontAwesome.USERS),
					Glossary.get("glossary.button.distributors"), null, null, director);
			setActionCode(44);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", DistributorsSelectionDistributorParametersForm.class.getName() +
					"#Выбор дистрибьютора");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * The permission commands from here to the reconciliation one all pass the same value, 333, to
	 * setActionCode, and all use the "Мастер данные" root level.
	 */
	private class OpenMatDetPriceTypeForm extends BaseAction {
		public OpenMatDetPriceTypeForm(Director director) {
			super(GET_MD_PRICETYPE_LIST, Glossary.get("glossary.button.det_region"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_region"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetPriceTypeForm.class.getName() + "#Разрешения по региональным прайс-листам");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Registered first among the permission commands in the constructor even though it is declared
	 * second; a HashMap keeps no insertion order, so this has no effect.
	 */
	private class OpenMatDetPlantListForm extends BaseAction {
		public OpenMatDetPlantListForm(Director director) {
			super(GET_MD_PLANT_LIST, Glossary.get("glossary.button.det_plant"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_plant"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetListPlantForm.class.getName() + "#Разрешения по заводам");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenMatDetDistrChannelForm extends BaseAction {
		public OpenMatDetDistrChannelForm(Director director) {
			super(GET_MD_DISTR_CHANNEL_LIST, Glossary.get("glossary.button.det_channel"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_channel"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetDistrChannelForm.class.getName() + "#Разрешения по каналам сбыта");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenMatDetSalesOrgForm extends BaseAction {
		public OpenMatDetSalesOrgForm(Director director) {
			super(GET_MD_SALES_ORG_LIST, Glossary.get("glossary.button.det_salesorg"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_salesorg"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetSalesOrgForm.class.getName() + "#Разрешения по сбытовым организациям");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenMatDetPricePlantForm extends BaseAction {
		public OpenMatDetPricePlantForm(Director director) {
			super(GET_MD_PRICE_PLANT_LIST, Glossary.get("glossary.button.det_pricelist_plant"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_pricelist_plant"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetPricePlantForm.class.getName() + "#Разрешения для прайслиста-завода");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	private class OpenMatDetDistrChannelPlantForm extends BaseAction {
		public OpenMatDetDistrChannelPlantForm(Director director) {
			super(GET_MD_DISTRCHANNEL_PLANT_LIST, Glossary.get("glossary.button.det_distrchannel_plant"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_distrchannel_plant"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetDistrChannelPlantForm.class.getName() + "#Разрешения для канала сбыта - завода");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * The key GET_MD_SOLD_SHIP_LIST and the opened class ManagerMatDetDistrListForm are named
	 * differently; the only link between them is this method and the matching put in the
	 * constructor.
	 */
	private class OpenMatDetSoldShipForm extends BaseAction {
		public OpenMatDetSoldShipForm(Director director) {
			super(GET_MD_SOLD_SHIP_LIST, Glossary.get("glossary.button.det_distr"),
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					Glossary.get("glossary.button.det_distr"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			// Unlike the other permission commands around it, this one passes no
			// param_ask_when_closing.
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ManagerMatDetDistrListForm.class.getName() +
					"#Разрешения для дистрибьютора и его адресов доставки");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Uses the ALIGN_JUSTIFY icon where the other permission commands use LIST_UL, and it opens
	 * ManagerMatDetReconciliationForm with the flag set.
	 */
	private class OpenMatDetReconciliationForm extends BaseAction {
		public OpenMatDetReconciliationForm(Director director) {
			super(TO_MD_RECONCILIATION_FORM, Glossary.get("glossary.button.det_reconciliation"),
					UiUtils.createDefaultIcon(FontAwesome.ALIGN_JUSTIFY),
					Glossary.get("glossary.button.det_reconciliation"), null, null, director);
			setActionCode(333);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetReconciliationForm.class.getName() + "#Сверка разрешений");
			cmd.putParameter("param_root_level_name", "Мастер данные");
			cmd.actionPerformed(null);
		}
	}

	/**
	 * The two monitoring commands share the root level "Мониторинг"; of the two, only the price
	 * reprocessing one sets param_ask_when_closing.
	 */
	private class OpenIDOCsList extends BaseAction {
		public OpenIDOCsList(Director director) {
			super(GET_IDOCS_LIST, "Отслеживание документов",
					UiUtils.createDefaultIcon(FontAwesome.MAP_PIN),
					"Отслеживание документов", null, null, director);
			setActionCode(200);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", IDOCMonitoringForm.class.getName() + "#Полученные документы");
			cmd.putParameter("param_root_level_name", "Мониторинг");
			cmd.actionPerformed(null);
		}
	}

	private class OpenPriceReprocessingList extends BaseAction {

		public OpenPriceReprocessingList(Director director) {
			super(PRICE_REPROCESSING, "Список цен для повторной обработки",
					UiUtils.createDefaultIcon(FontAwesome.LIST_UL),
					"Список цен для повторной обработки", null, null, director);
			setActionCode(250);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", PriceReprocessingForm.class.getName() +
					"#Список цен для повторной обработки");
			cmd.putParameter("param_root_level_name", "Мониторинг");
			// Here the flag is put after the root level name, while the permission commands put it
			// before the form name.
			cmd.putParameter("param_ask_when_closing", true);
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Fired through invokeManually under the root level "Рассылка", which it shares with the quiz
	 * list command.
	 */
	private class OpenCreateOrEditSalesmanForm extends BaseAction {
		public OpenCreateOrEditSalesmanForm(Director director) {
			super(CREATE_OR_EDIT_SALESMAN, "Создать/редактировать пользователя ASM",
					UiUtils.createDefaultIcon(FontAwesome.USERS),
					"Создать/редактировать пользователя ASM", null, null, director);
			setActionCode(53);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", CreateOrEditSalesmanForm.class.getName() +
					"#Создание/редактирование пользователя ASM");
			cmd.putParameter("param_root_level_name", "Рассылка");
			cmd.invokeManually();
		}
	}

	private class OpenQuizListForm extends BaseAction {
		public OpenQuizListForm(Director director) {
			// The tooltip text differs from the label here, and this constructor makes no
			// setActionCode call.
			super(GET_QUIZ_LIST, "Список опросов",
					UiUtils.createDefaultIcon(FontAwesome.USERS),
					"Просмотр списка опросов", null, null, director);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", ManagerQuizListForm.class.getName() +
					"#Списов опросов");
			cmd.putParameter("param_root_level_name", "Рассылка");
			cmd.invokeManually();
		}
	}
	/**
	 * Создание команды для открытия формы "Создать/редактировать" на форме "РАЗРЕШЕНИЯ"
	 */
	public class OpenManagerMatDetControlListForm extends BaseAction {
		/**
		 * The list and history permission control commands both pass 450 to setActionCode, and all
		 * three permission control commands take their root level name from the glossary.
		 */
		public OpenManagerMatDetControlListForm(Director director){
			super(CREATE_MATDET, "Создать/редактировать",
					UiUtils.createDefaultIcon(FontAwesome.FILES_O),
					"",null, null, director);
			setActionCode(450);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetControlListForm.class.getName() + "#Создание/редактирование разрешений");
			// The root level comes from Glossary.BUTTON_OPENMANAGERMATDETCONTROL rather than a
			// literal, so the three permission control commands share whatever text that key
			// resolves to.
			cmd.putParameter("param_root_level_name", Glossary.get(Glossary.BUTTON_OPENMANAGERMATDETCONTROL));
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Создание команды для открытия формы "Доступные материалы" на форме "РАЗРЕШЕНИЯ"
	 */
	public static class OpenAvailableMaterialsForm extends BaseAction {
		/**
		 * Declared static, so it has no enclosing ManagerCommands instance; the director and
		 * formNode used in doIt must come from BaseAction, and the class can be built without a
		 * ManagerCommands.
		 */
		public OpenAvailableMaterialsForm(Director director){
			super(AVAILABLE_MATERIALS, Glossary.get(Glossary.MANAGER_COMMANDS_DISTRIBUTOR_SELECTION_AVAILABLE_MATERIALS),
					UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT),
					"",null, null, director);
			// Passes 0 as the action code, where its two permission control siblings pass 450.
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// Both the title after '#' and the root level come from the glossary. The full form
			// name, the DistributorSelectionAvailableMaterialsForm class name followed by '#' and
			// the resolved glossary text, is therefore only known at run time.
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_form_name", DistributorSelectionAvailableMaterialsForm.class.getName() +
					"#" + Glossary.get(Glossary.FORM_DISTRIBUTOR_SELECTION_AVAILABLE_MATERIALS));
			cmd.putParameter("param_root_level_name", Glossary.get(Glossary.BUTTON_OPENMANAGERMATDETCONTROL));
			cmd.actionPerformed(null);
		}
	}

	/**
	 * Создание команды для открытия формы "История разрешений" на форме "РАЗРЕШЕНИЯ"
	 */
	public class OpenManagerMatDetControlHistoryListForm extends BaseAction {
		/**
		 * Mirrors the create/edit permission command in flag, root level and action code 450; only
		 * the form class and its title differ.
		 */
		public OpenManagerMatDetControlHistoryListForm(Director director){
			super(MATDET_HISTORY, "История разрешений",
					UiUtils.createDefaultIcon(FontAwesome.HISTORY),
					"",null, null, director);
			setActionCode(450);
		}

		@Override
		protected void doIt() throws Exception {
			CommandSwitchForm cmd = new CommandSwitchForm(director, formNode);
			cmd.putParameter("param_ask_when_closing", true);
			cmd.putParameter("param_form_name", ManagerMatDetControlHistoryListForm.class.getName() + "#Просмотр истории разрешений");
			cmd.putParameter("param_root_level_name", Glossary.get(Glossary.BUTTON_OPENMANAGERMATDETCONTROL));
			cmd.actionPerformed(null);
		}
	}
}
