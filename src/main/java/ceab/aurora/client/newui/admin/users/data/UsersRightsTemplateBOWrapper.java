/*
 * Builds the models for editing a rights template: the template header with its user type name,
 * the list of user types to choose from, and the grouped rights list showing which actions the
 * template allows. setTemplate must be called before converting the rights list, because that
 * conversion reads the template's user type and rights; the user type list uses the template only
 * to filter. Converting the template also records its user type name for getLastSettedUserType.
 */
package ceab.aurora.client.newui.admin.users.data;

import ceab.aurora.business.Template;
import ceab.aurora.business.UserType;
import ceab.aurora.business.UserTypeList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsGroupModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserTypeModel;
import ceab.aurora.client.newui.admin.users.data.model.UserTypeModelList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BOAction;
import core.aurora.business.BObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class UsersRightsTemplateBOWrapper extends GenericAuroraBOWrapper {
	/**
	 * Read by both list conversions; null means no template, which the user type list handles but
	 * the rights list does not.
	 */
	private Template template;

	/**
	 * Holds the user type name of the most recently converted template. It is empty when no type
	 * matched, and null before any conversion.
	 */
	private String lastSettedUserType;

	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) {
		if (dataModelClassName.equalsIgnoreCase(UserRightsTemplateModel.class.getName()) && bo instanceof Template) {
			final Template template = (Template) bo;

			final UserRightsTemplateModel model = new UserRightsTemplateModel(template.getOidAsInt());

			model.setName(template.getName());

			// Searches UserTypeList in order for the type whose OID equals the template's user
			// type code; the first match wins.
			UserType userType = null;
			for (Object o : UserTypeList.getList()) {
				final UserType type = (UserType) o;
				if (type.getOid().equals(template.getUserTypeCode())) {
					userType = type;
					break;
				}
			}
			model.setUserType((userType == null) ? "" : userType.getName());
			this.lastSettedUserType = model.getUserType();

			return model;
		}
		else return null;
	}

	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) {
		if (dataModelListClassName.equalsIgnoreCase(UserTypeModelList.class.getName())) {
			final UserTypeModelList list = new UserTypeModelList(OID.POSITIVE.toInt());

			// With no template set, every user type is listed.
			for (Object o : boList) {
				final UserType userType = (UserType) o;

				// user type 6 (test account) is offered only for templates of that type
				if (template != null && (template.getUserTypeCode().toInt() != 6 && userType.getOidAsInt() == 6)) {
					continue;
				}

				final UserTypeModel model = new UserTypeModel(userType.getOidAsInt());
				model.setName(userType.getName());

				list.add(model);
			}

			return list;
		}
		else if (dataModelListClassName.equalsIgnoreCase(UserRightsModelList.class.getName())) {
			// Needs a template; its user type code drives the group filter below.
			final OID userTypeCode = template.getUserTypeCode();

			final UserRightsModelList list = new UserRightsModelList(OID.POSITIVE.toInt());

			for (Object o : boList) {
				final BObject bObject = (BObject) o;
				// A group is kept if it belongs to the template's user type, or if the template is
				// of type 6 and the group has category 1. So a type 6 template sees both its own
				// groups and the category 1 groups.
				if (!bObject.isCategory(userTypeCode) && !(bObject.getCategories().contains(new OID(Integer.valueOf(1))) && userTypeCode.equals(new OID(Integer.valueOf(6))))) {
					continue;
				}

				final UserRightsGroupModel groupModel = new UserRightsGroupModel(bObject.getOidAsInt());
				groupModel.setGroupName(bObject.getName());
				list.add(groupModel);

				for (Object actionObject : bObject.getActions()) {
					final BOAction action = (BOAction) actionObject;

					// Action 48 is left out when the template's user type is 1.
					if (action.getOidAsInt() == 48 && userTypeCode.toInt() == 1) {
						continue;
					}

					final UserRightsModel model = new UserRightsModel(action.getOidAsInt());
					model.setRightsName(action.getName());
					// The enabled state comes from the template's own rights, not from any user's
					// rights.
					model.setEnabled(template.getRights().isAllowed(action.getOidAsInt()));
					list.add(model);
				}
			}

			return list;
		}

		return null;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public String getLastSettedUserType() {
		return lastSettedUserType;
	}
}
