/*
 * Supplies the actions of the distributor settings form: saving, reloading one datasource, and
 * opening modal dialogs for delivery addresses and the legal address. Save and Reload are
 * background actions: doIt does the transformer call and onSuccess refreshes widgets. The two
 * dialog openers run directly. They build their prefilter form from the distributor held by the
 * director's transformer, which must therefore be a ManagerDistributorSettingsFormTransformer.
 * Every widget used here is fetched by its name constant from the form node's children.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerDistributorSettingsFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDeliveryAddressesPrefilterForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDistributorSettingsForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerLegalAddressPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Набор действий для формы настроек дистрибьютора.
 *
 */
public class ManagerDistributorSettingsFormCommands {

	/** Сохранить */
	public static final String SAVE = "SAVE";
	/** Адреса доставки */
	public static final String OPEN_DELIVERY_ADDRESSES = "OPEN_DELIVERY_ADDRESSES";
	/** Юридический адрес */
	public static final String OPEN_LEGAL_ADDRESS = "OPEN_LEGAL_ADDRESS";
	/** Обновить */
	public static final String RELOAD = "RELOAD";

	/**
	 * Команда сохранения изменений
	 */
	public static class Save extends BackgroundAction {

		/**
		 * These widget references are filled in doIt and read in onSuccess, so onSuccess depends
		 * on doIt having run first on the same instance.
		 */
		private GridObjectWidget headerWidget;
		private GridObjectWidget centerWidget;
		private GridWidget bottomWidget;
		
		private GridObjectWidget currencyWidget;
		private GridObjectWidget mainWidget;
		private GridObjectWidget requisitesWidget;
		private GridObjectWidget orderWidget;
		
		private GridObjectWidget sapSchemaWidget;
		private GridObjectWidget deliveryTypesWidget;

		public Save(Director director) {
			super(SAVE,
					Glossary.get("glossary.button.save"), 
					UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
					"Сохранить", null, null, director);

			setActionCode(45);
		}

		@Override
		protected void doIt() throws Exception {
			
			// The lookups happen when the action executes, not in the constructor, so the form's
			// children only need to exist by the time Save runs.
			this.headerWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.HEADER_WIDGET_NAME);
			
			this.currencyWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.CURRENCY_WIDGET_NAME);
			this.mainWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.MAIN_WIDGET_NAME);
			this.requisitesWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.REQUISITES_WIDGET_NAME);
			this.orderWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.ORDER_WIDGET_NAME);
			
			this.sapSchemaWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.SAPSCHEMA_WIDGET_NAME);
			// After the last lookup, save(null) on the director's transformer is the only
			// persisting call here. If it throws, doIt stops before any widget is refreshed.
			this.deliveryTypesWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.DELIVERYTYPES_WIDGET_NAME);
			
			((WidgetDirector) director).getTransformer().save(null);
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// The success message goes through the applet's form director, so appNode must be the
			// MainApplet and its form director a FormDirector.
			FormDirector formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
			formDirector.showMessageBox(Glossary.get("glossary.msg.saved_changes"), formNode, NotifyDialogForm.Type.SUCCESS);
			
			// Each section gets its own new EmptyFilterStub: header, currency, main, requisites,
			// order, delivery types and SAP schema. A name that found no child leaves its field
			// null, and its refresh then throws NullPointerException.
			this.headerWidget.refresh(new EmptyFilterStub());
			this.currencyWidget.refresh(new EmptyFilterStub());
			this.mainWidget.refresh(new EmptyFilterStub());
			this.requisitesWidget.refresh(new EmptyFilterStub());
			this.orderWidget.refresh(new EmptyFilterStub());
			this.deliveryTypesWidget.refresh(new EmptyFilterStub());
			this.sapSchemaWidget.refresh(new EmptyFilterStub());
		}

	}

	/**
	 * Команда, заменяющая значения в таблице настроек на соответствующие
	 * эквиваленты из базы.
	 */
	public static class Reload extends BackgroundAction {

		/**
		 * Holds the widget stored under CURRENCY_WIDGET_NAME. Its datasource name decides what
		 * doIt reloads, and the same widget is refreshed in onSuccess.
		 */
		private GridObjectWidget centerWidget;
		private Transformer transformer;

		public Reload(Director director) {
			super(RELOAD, director);
			// The lookup runs in the constructor, so formNode must already be set when this action
			// is constructed.
			this.centerWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.CURRENCY_WIDGET_NAME);

			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = ((WidgetDirector) director).getTransformer();
			// Only this widget's datasource is reloaded, selected by its name and with null as the
			// second argument. No other section of the form is touched.
			transformer.reload(centerWidget.getDatasource().getName(), null);
		}

		@Override
		protected void onSuccess(Object result) throws Exception {
			// A new EmptyFilterStub is used for the refresh, as in Save.
			centerWidget.refresh(new EmptyFilterStub());
		}

	}
	
	/**
	 * 
	 * Команда, открывающая диалог для просмотра и ввода информации об адресах доставки.
	 *
	 */
	public static class OpenDeliveryAddressesDialog extends BaseAction {
		
		private GridObjectWidget centerWidget;
		private Transformer transformer;

		public OpenDeliveryAddressesDialog(Director director) {
			super(OPEN_DELIVERY_ADDRESSES, 
					"Адреса доставки", 
					UiUtils.createDefaultIcon(FontAwesome.LIST, 11f, UIManager.getColor("Widget.headerTextColor")), 
					"Адреса доставки", 
					null, 
					null, 
					director);
			// As in Reload, this lookup needs formNode to be set at construction time.
			this.centerWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.CURRENCY_WIDGET_NAME);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// The transformer is cast to ManagerDistributorSettingsFormTransformer to obtain the
			// distributor the dialog works on. Any other transformer type throws
			// ClassCastException.
			transformer = ((WidgetDirector) director).getTransformer();
			ManagerDeliveryAddressesPrefilterForm prefilterForm = 
					new ManagerDeliveryAddressesPrefilterForm(
							"Адреса доставки", 
							formNode,
							((ManagerDistributorSettingsFormTransformer)transformer).getDistributor(),
							""
							);
			// The dialog is built, then initialized, and only then shown modally. The result it
			// closes with is not read by this action.
			prefilterForm.createUi();
			prefilterForm.initialize();
			prefilterForm.showModal();
		}
		
	}
	
	/**
	 * 
	 * Команда, открывающая диалог с информацией о юридическом адресе дистрибьютора.
	 *
	 */
	public static class OpenLegalAddressDialog extends BaseAction {
		private GridObjectWidget centerWidget;
		private Transformer transformer;

		public OpenLegalAddressDialog(Director director) {
			super(OPEN_LEGAL_ADDRESS, 
					Glossary.get("glossary.legal_address"), 
					UiUtils.createDefaultIcon(FontAwesome.LIST_ALT, 11f, UIManager.getColor("Widget.headerTextColor")), 
					Glossary.get("glossary.legal_address"), 
					null, 
					null, 
					director);
			// Construction-time lookup again, so formNode must be set before this action is
			// created.
			this.centerWidget = (GridObjectWidget) formNode.getChildrens()
					.get(ManagerDistributorSettingsForm.CURRENCY_WIDGET_NAME);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			transformer = ((WidgetDirector) director).getTransformer();
			// Same flow as the delivery addresses dialog: the settings form node is the parent,
			// the distributor comes from the settings transformer, and an empty string is the last
			// argument.
			ManagerLegalAddressPrefilterForm prefilterForm = 
					new ManagerLegalAddressPrefilterForm("Юридический адрес", 
							formNode, 
							((ManagerDistributorSettingsFormTransformer)transformer).getDistributor(),
							"");
			prefilterForm.createUi();
			prefilterForm.initialize();
			prefilterForm.showModal();
		}
		
	}
	
}
