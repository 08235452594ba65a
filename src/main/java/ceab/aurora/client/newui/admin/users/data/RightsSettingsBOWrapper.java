/*
 * Builds the models for the user rights settings screen: a template picker list, a grouped list of
 * rights with their enabled state, and an account model carrying the chosen template name. Callers
 * set userRights and userTypeCode before converting lists, because both are read during
 * conversion. Converting a TemplateList fills templatesByNames. Converting a rights list rebuilds
 * the two link maps that getDeleteLinkActionRights and getAddLinkActionRights read, so those
 * getters return null until a rights list has been converted.
 */
package ceab.aurora.client.newui.admin.users.data;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsGroupModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModelList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BOAction;
import core.aurora.business.BObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightsSettingsBOWrapper extends GenericAuroraBOWrapper {
	//rights parameters
	private Rights userRights;
	/**
	 * Filters both the template list and the rights groups, so it must be set before
	 * convertToDataModelList is called.
	 */
	private OID userTypeCode;
	/**
	 * Filled during template list conversion and keyed by template name. It is never cleared, so
	 * repeated conversions add to it, and a later template with the same name replaces an earlier
	 * one.
	 */
	private Map<String, Template> templatesByNames = new HashMap<String, Template>();
	/**
	 * Maps an action id to the rights ids its link allows. Null until a rights list is converted,
	 * and replaced by a fresh map on each such conversion.
	 */
	private Map<Integer, List<Integer>> deleteLinkActionsRights;
	private Map<Integer, List<Integer>> addLinkActionsRights;

	private String selectedRightsTemplateName;

	public static final String NULL_SELECTED_TEMPLATE_NAME = "--Выберите шаблон--";


	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		if (bo instanceof UserAccount && dataModelClassName.equalsIgnoreCase(UserAccountModel.class.getName())) {
			final UserAccount userAccount = (UserAccount) bo;
			final UserAccountModel model = new UserAccountModel(userAccount.getOidAsInt());
			// A null selection becomes an empty template name on the model.
			model.setRightsTemplate((selectedRightsTemplateName == null) ? "" : selectedRightsTemplateName);

			return model;
		}
		else return null;
	}


	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) 
	throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		if (boList instanceof TemplateList && dataModelListClassName.equalsIgnoreCase(UserRightsTemplateModelList.class.getName())) {
			final TemplateList templateList = (TemplateList) boList;

			final UserRightsTemplateModelList list = new UserRightsTemplateModelList(boList.getOidAsInt());

			// The first row is a placeholder with the negative OID and the prompt name, so the
			// picker starts with a no-selection item. The placeholder is not put into
			// templatesByNames.
			final UserRightsTemplateModel nullTemplateModel = new UserRightsTemplateModel(OID.NEGATIVE.toInt());
			nullTemplateModel.setName(NULL_SELECTED_TEMPLATE_NAME);
			list.add(nullTemplateModel);

			for (Object o : templateList) {
				final Template template = (Template) o;
				// Only templates of the configured user type are listed and registered by name.
				if (!template.getUserTypeCode().equals(userTypeCode)) {
					continue;
				}

				final UserRightsTemplateModel model = new UserRightsTemplateModel(template.getOidAsInt());
				model.setName(template.getName());
				list.add(model);

				templatesByNames.put(template.getName(), template);
			}

			return list;
		}
		else if (dataModelListClassName.equalsIgnoreCase(UserRightsModelList.class.getName())) {
			// Recreated here so that link entries from an earlier conversion do not linger.
			deleteLinkActionsRights = new HashMap<Integer, List<Integer>>();
			addLinkActionsRights = new HashMap<Integer, List<Integer>>();

			final UserRightsModelList list = new UserRightsModelList(OID.POSITIVE.toInt());

			for (Object o : boList) {
				final BObject bObject = (BObject) o;
				if (!bObject.isCategory(userTypeCode)) {
					continue;
				}

				final UserRightsGroupModel groupModel = new UserRightsGroupModel(bObject.getOidAsInt());
				groupModel.setGroupName(bObject.getName());
				list.add(groupModel);
				for (Object actionObject : bObject.getActions()) {
					final BOAction action = (BOAction) actionObject;

					// action 48 is not offered for user type 1 (distributors)
					if (action.getOidAsInt() == 48 && userTypeCode.toInt() == 1) {
						continue;
					}

					final UserRightsModel model = new UserRightsModel(action.getOidAsInt());
					model.setRightsName(action.getName());
					// The enabled flag comes from userRights, which must be set before this
					// conversion.
					model.setEnabled(userRights.isAllowed(action.getOidAsInt()));
					list.add(model);

					// For each listed action, records which rights its delete link and its add
					// link allow, keyed by the model id (the action id) for later lookup.
					addRightsLinking(deleteLinkActionsRights, model.getId(), action.getDeleteLinkAction());
					addRightsLinking(addLinkActionsRights, model.getId(), action.getAddLinkAction());
				}
			}

			return list;
		}

		return null;
	}

	public void setUserRights(Rights userRights) {
		this.userRights = userRights;
	}

	public Map<String, Template> getTemplatesByNamesMap() {
		return templatesByNames;
	}

	/**
	 * Copies the allowed rights ids of the given Rights into a new list and stores it under
	 * actionId, replacing any earlier entry for that id. An action with no allowed rights gets an
	 * empty list, not a missing entry.
	 */
	private void addRightsLinking(Map<Integer, List<Integer>> linkActionsRights, int actionId, Rights rights) {
		final List<Integer> rightsIds = new ArrayList<Integer>();

		for (int i : rights.getAllowedRights()) {
			final Integer right = Integer.valueOf(i);
			rightsIds.add(right);
		}

		linkActionsRights.put(actionId, rightsIds);
	}

	public void setSelectedRightsTemplateName(String selectedRightsTemplateName) {
		this.selectedRightsTemplateName = selectedRightsTemplateName;
	}

	public String getSelectedRightsTemplateName() {
		return selectedRightsTemplateName;
	}

	/**
	 * Returns null both before any rights list conversion and for an action id that was not
	 * listed.
	 */
	public List<Integer> getDeleteLinkActionRights(int actionId) {
		if (deleteLinkActionsRights == null) {
			return null;
		}

		return deleteLinkActionsRights.get(actionId);
	}

	public List<Integer> getAddLinkActionRights(int actionId) {
		if (addLinkActionsRights == null) {
			return null;
		}

		return addLinkActionsRights.get(actionId);
	}
	
	public void setUserTypeCode(OID userTypeCode) {
		this.userTypeCode = userTypeCode;
	}
}
