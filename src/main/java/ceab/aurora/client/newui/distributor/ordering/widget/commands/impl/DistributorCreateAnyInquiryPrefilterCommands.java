/*
 * Holds the Cancel and "Next" actions of the prefilter dialog that opens inquiry creation. Cancel
 * ends the modal dialog with null. Ok picks how to build the criteria from the runtime type of the
 * director's transformer. A DD prefilter transformer contributes the selected address and a plant
 * id derived from that address. Any other transformer is treated as the simple inquiry one, which
 * contributes the selected address and the selected loading mapping. Both paths also copy the
 * "param_selected_distributor" parameter into DistributorId.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateDDInquiryPrefilterTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateInquiryPrefilterTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorCreateAnyInquiryPrefilterCommands {

	public static final String CANCEL = "CANCEL";
	public static final String OK = "OK";

	// -----------------------------------------------------------------------
	// Закрыть форму префильтра (Cancel)
	public static class Close extends BaseAction {

		public Close(Director director) {
			// @formatter:off
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")), 
					Glossary.get("glossary.button.cancel"), 
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	// -----------------------------------------------------------------------
	// Ок
	public static class Ok extends BaseAction {

		/**
		 * Labelled "Далее" in both the label and the tooltip rather than with a glossary OK text,
		 * yet it uses the OK command id.
		 */
		public Ok(Director director) {
			// @formatter:off
			super(OK, 
					"Далее",
					UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
					"Далее",
					null, 
					null, 
					director);
			// @formatter:on
			setActionCode(0);
		}

		/**
		 * Passes the AuCriteria built by getCriteria as the dialog result; an exception thrown
		 * while building it propagates out of doIt before destroyModal is reached.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(getCriteria((WidgetDirector) director));
		}

		/**
		 * Dispatches on the transformer type: the DD branch is checked first, and anything else
		 * falls through to the simple branch.
		 */
		private AuCriteria getCriteria(WidgetDirector widgetDirector) throws Exception {
			Transformer transformer = widgetDirector.getTransformer();
			if (isItDDInquiryAddressPrefilter(transformer)) {
				return getCriteriaForDDInquiry((DistributorCreateDDInquiryPrefilterTransformer) transformer, widgetDirector);
			}
			// A transformer of neither type fails with a ClassCastException here.
			return getCriteriaForSimpleInquiry((DistributorCreateInquiryPrefilterTransformer) transformer, widgetDirector);
		}

		private boolean isItDDInquiryAddressPrefilter(Transformer transformer) {
			return transformer instanceof DistributorCreateDDInquiryPrefilterTransformer;
		}

		/**
		 * The plant id is worked out by the transformer from the same address model that goes into
		 * SELECTED_ADDRESS, so the two always refer to one address.
		 */
		private AuCriteria getCriteriaForDDInquiry(DistributorCreateDDInquiryPrefilterTransformer transformer, WidgetDirector widgetDirector) throws Exception {
			AuCriteria criteria = new AuCriteria();
			AddressModel addressModel = transformer.getSelectedAddressModel();
			criteria.setCriterion("SELECTED_ADDRESS", addressModel);
			criteria.setCriterion("DistributorId", widgetDirector.getParameter("param_selected_distributor"));
			criteria.setCriterion("PlantId", transformer.getPlantId(addressModel));
			return criteria;
		}

		/**
		 * Differs from the DD branch by adding SELECTED_LOADING_MAPPING and leaving out PlantId.
		 */
		private AuCriteria getCriteriaForSimpleInquiry(DistributorCreateInquiryPrefilterTransformer transformer, WidgetDirector widgetDirector) {
			AuCriteria criteria = new AuCriteria();
			AddressModel addressModel = transformer.getSelectedAddressModel();
			criteria.setCriterion("SELECTED_ADDRESS", addressModel);
			LoadingMappingModel loadingMappingModel = transformer.getSelectedLoadingMappingModel();
			criteria.setCriterion("SELECTED_LOADING_MAPPING", loadingMappingModel);
			// DistributorId is copied as whatever object the director parameter holds, without
			// conversion.
			criteria.setCriterion("DistributorId", widgetDirector.getParameter("param_selected_distributor"));
			return criteria;
		}
	}
}
